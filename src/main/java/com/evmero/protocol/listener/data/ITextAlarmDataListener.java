/*
 * Receives each TextAlarmData outcome, holding an operation result and alarm list.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.TextAlarmData;

public interface ITextAlarmDataListener {
    void onAlarmDataChangeListListener(TextAlarmData data);
}
