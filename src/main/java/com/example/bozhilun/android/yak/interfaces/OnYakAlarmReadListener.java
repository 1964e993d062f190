/*
 * Callback that receives all alarms read from the watch in one list.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakAlarmBean;

import java.util.List;

public interface OnYakAlarmReadListener {
    void readAllAlarmData(List<YakAlarmBean> yakAlarmBeans);
}
