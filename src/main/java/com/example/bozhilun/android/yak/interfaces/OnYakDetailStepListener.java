/*
 * Callback that receives one day's step counts with their date.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakDetailStepBean;

public interface OnYakDetailStepListener {
    void onDetailStepData(YakDetailStepBean yakDetailStepBean);
}
