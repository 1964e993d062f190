/*
 * Callback that receives the upper and lower blood-sugar limits once they are read back.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakBpSugarMaxAndMinBean;

public interface OnYakMaxAndMinBpSugarListener {
    void bpSugarMaxAndMinData(YakBpSugarMaxAndMinBean yakBpSugarMaxAndMinBean);
}
