/*
 * A mutable bean for one alarm. VPTextAlarmDbUtil serialises it with Gson and groups instances by
 * bluetoothAddress. The defaults mean a new instance has no repeat days, no one-off date and empty
 * text; only getRepeatIntStatus derives a value, the others return fields as set.
 */
package com.evmero.protocol.model.settings;

/**
 * One text alarm of a watch: time, repeat days, the date of a one-off alarm and its text.
 */
public class TextAlarm2Setting {

    /**
     * VPTextAlarmDbUtil uses this as the storage key, so it must be set before saving or the alarm
     * is grouped under null.
     */
    private String bluetoothAddress;
    private String MAFlag = "";
    /**
     * deleteTextAlarmFromDb removes every stored alarm whose id equals this one.
     */
    private int alarmId;
    /**
     * This is a public field with a setter but no getter, so readers access it directly.
     */
    public boolean isOpen;
    private int alarmHour;
    private int alarmMinute;
    /** Seven binary digits, one a day, e.g. "0000101". */
    private String repeatStatus = "0000000";
    /** yyyy-MM-dd of a one-off alarm, "0000-00-00" when none. */
    private String unRepeatDate = "0000-00-00";
    private String content = "";

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getMAFlag() {
        return MAFlag;
    }

    public void setMAFlag(String MAFlag) {
        this.MAFlag = MAFlag;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public void setRepeatStatus(String repeatStatus) {
        this.repeatStatus = repeatStatus;
    }

    /** The repeat string read as a binary number: "0000101" gives 5. */
    public int getRepeatIntStatus() {
        // Base 2: "1111111" gives 127 and "0000000" gives 0. A null string or one with a digit
        // other than 0 or 1 throws NumberFormatException.
        return Integer.parseInt(repeatStatus, 2);
    }

    public String getUnRepeatDate() {
        return unRepeatDate;
    }

    public void setUnRepeatDate(String unRepeatDate) {
        this.unRepeatDate = unRepeatDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Hour and minute are not zero-padded, so 7 and 5 print as "7:5".
        return "TextAlarm2Setting{bluetoothAddress=" + bluetoothAddress + ", MAFlag=" + MAFlag
                + ", alarmId=" + alarmId + ", isOpen=" + isOpen + ", time=" + alarmHour + ":" + alarmMinute
                + ", repeatStatus=" + repeatStatus + ", unRepeatDate=" + unRepeatDate + ", content=" + content + "}";
    }
}
