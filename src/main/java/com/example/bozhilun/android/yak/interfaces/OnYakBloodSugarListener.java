/*
 * Callback that receives one day's blood-sugar readings in a single bean.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakBloodSugarBean;

public interface OnYakBloodSugarListener {
    void yakBloodSugarData(YakBloodSugarBean yakBloodSugarBean);
}
