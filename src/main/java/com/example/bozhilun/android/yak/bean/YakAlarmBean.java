/*
 * Holds one watch alarm as a serializable value: an id and type, an on/off switch, the hour and
 * minute it rings, and one flag per weekday. Being Serializable lets a whole alarm travel in an
 * Intent or Bundle extra. The setters let an editing screen change it in place.
 */
package com.example.bozhilun.android.yak.bean;

import java.io.Serializable;

public class YakAlarmBean implements Serializable {
    private int id;
    private int alarmType;
    private boolean open;
    private int hour;
    private int minute;
    /**
     * The seven weekday flags are separate fields in no calendar order, so code that maps a day
     * index onto them has to name each one.
     */
    private boolean openSaturday;
    private boolean openMonday;
    private boolean openFriday;
    private boolean openThursday;
    private boolean openWednesday;
    private boolean openTuesday;
    private boolean openSunday;

    /**
     * The empty constructor leaves every flag false and every number zero, so a new alarm starts
     * switched off at 0:0 with no repeat days until its setters run.
     */
    public YakAlarmBean() {
    }

    /**
     * The arguments are positional and mostly booleans, so swapping two weekdays still compiles;
     * callers must follow this exact order: Saturday, Monday, Friday, Thursday, Wednesday,
     * Tuesday, Sunday.
     */
    public YakAlarmBean(int id, int alarmType, boolean open, int hour, int minute, boolean openSaturday,
                        boolean openMonday, boolean openFriday, boolean openThursday, boolean openWednesday,
                        boolean openTuesday, boolean openSunday) {
        this.id = id;
        this.alarmType = alarmType;
        this.open = open;
        this.hour = hour;
        this.minute = minute;
        this.openSaturday = openSaturday;
        this.openMonday = openMonday;
        this.openFriday = openFriday;
        this.openThursday = openThursday;
        this.openWednesday = openWednesday;
        this.openTuesday = openTuesday;
        this.openSunday = openSunday;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isOpenSaturday() {
        return openSaturday;
    }

    public void setOpenSaturday(boolean openSaturday) {
        this.openSaturday = openSaturday;
    }

    public boolean isOpenMonday() {
        return openMonday;
    }

    public void setOpenMonday(boolean openMonday) {
        this.openMonday = openMonday;
    }

    public boolean isOpenFriday() {
        return openFriday;
    }

    public void setOpenFriday(boolean openFriday) {
        this.openFriday = openFriday;
    }

    public boolean isOpenThursday() {
        return openThursday;
    }

    public void setOpenThursday(boolean openThursday) {
        this.openThursday = openThursday;
    }

    public boolean isOpenWednesday() {
        return openWednesday;
    }

    public void setOpenWednesday(boolean openWednesday) {
        this.openWednesday = openWednesday;
    }

    public boolean isOpenTuesday() {
        return openTuesday;
    }

    public void setOpenTuesday(boolean openTuesday) {
        this.openTuesday = openTuesday;
    }

    public boolean isOpenSunday() {
        return openSunday;
    }

    public void setOpenSunday(boolean openSunday) {
        this.openSunday = openSunday;
    }

    @Override
    public String toString() {
        // Hour and minute print without padding, so 7 and 5 show as 7:5, and the weekday flags are
        // left out.
        return "YakAlarmBean{id=" + id + ", alarmType=" + alarmType + ", open=" + open + ", " + hour + ":" + minute + "}";
    }
}
