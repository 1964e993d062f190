/*
 * Callback that receives one day's temperature readings with their date.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakTemperatureBean;

public interface OnYakTemperatureListener {
    void yakTemperatureData(YakTemperatureBean yakTemperatureBean);
}
