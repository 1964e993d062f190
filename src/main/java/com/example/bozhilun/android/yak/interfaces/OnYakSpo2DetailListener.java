/*
 * Callback that receives one day's SpO2 readings and the last value.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakSpo2Bean;

public interface OnYakSpo2DetailListener {
    void yakSpo2DetailData(YakSpo2Bean yakSpo2Bean);
}
