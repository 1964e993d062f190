/*
 * Callback that receives the long-sit reminder settings once they are read.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakLongSitBean;

public interface OnLongSitListener {
    void longSitData(YakLongSitBean yakLongSitBean);
}
