/*
 * Callback with one method that receives an AppAlertStatusBean as its result.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.AppAlertStatusBean;

public interface YakAppAlertStatusListener {
    void onResult(AppAlertStatusBean appAlertStatusBean);
}
