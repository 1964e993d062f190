/*
 * Callback that receives the result of one heart and blood-pressure measurement.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakMeasureData;

public interface OnYakMeasureDataListener {
    void onYakMeasureData(YakMeasureData yakMeasureData);
}
