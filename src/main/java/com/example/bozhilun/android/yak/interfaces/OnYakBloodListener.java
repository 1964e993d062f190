/*
 * Callback that receives a list of blood-pressure readings from the watch.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakBloodBean;

import java.util.List;

public interface OnYakBloodListener {
    void yakBloodData(List<YakBloodBean> yakBloodBeans);
}
