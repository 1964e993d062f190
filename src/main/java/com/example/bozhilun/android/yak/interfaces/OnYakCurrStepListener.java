/*
 * Callback that receives the current step, distance and kcal total.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakStepNumberBean;

public interface OnYakCurrStepListener {
    void onCurrStepAdBattery(YakStepNumberBean yakStepNumberBean);
}
