/*
 * An immutable pair of an outcome constant and an alarm list, handed to ITextAlarmDataListener.
 * Both values are stored as given and can be null; nothing here checks them.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EMultiAlarmOprate;
import com.evmero.protocol.model.settings.TextAlarm2Setting;

import java.util.List;

/**
 * One outcome of a text-alarm request or report, with the alarm list that goes with it.
 */
public class TextAlarmData {

    private final EMultiAlarmOprate oprate;
    private final List<TextAlarm2Setting> alarmList;

    public TextAlarmData(EMultiAlarmOprate oprate, List<TextAlarm2Setting> alarmList) {
        this.oprate = oprate;
        // The reference is kept, not copied, so later changes to the caller's list show through
        // getAlarmList.
        this.alarmList = alarmList;
    }

    public EMultiAlarmOprate getOprate() {
        return oprate;
    }

    public List<TextAlarm2Setting> getAlarmList() {
        return alarmList;
    }
}
