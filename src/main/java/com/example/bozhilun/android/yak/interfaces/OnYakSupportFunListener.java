/*
 * Callback that receives the watch's supported features and device type.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakFunSupportBean;

public interface OnYakSupportFunListener {
    void yakHomeSupportFun(YakFunSupportBean yakFunSupportBean);
}
