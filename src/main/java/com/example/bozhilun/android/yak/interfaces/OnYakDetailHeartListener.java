/*
 * Callback that receives one day's heart readings and their statistics.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakDetailHeartBean;

public interface OnYakDetailHeartListener {
    void yakDetailHeartData(YakDetailHeartBean yakDetailHeartBean);
}
