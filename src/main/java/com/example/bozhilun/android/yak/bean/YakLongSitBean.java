/*
 * An immutable snapshot of the long-sit reminder: its switch, the start and end of the active
 * window as hour and minute, a lunch flag, and the interval between reminders.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * The long-sit reminder settings; interval in minutes.
 */
public class YakLongSitBean {
    private boolean open;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private boolean hasLunch;
    private int interval;

    /**
     * Start and end come as separate hour and minute ints in that order, then hasLunch, then
     * interval; nothing here checks their ranges or that start comes before end.
     */
    public YakLongSitBean(boolean open, int startHour, int startMinute, int endHour, int endMinute, boolean hasLunch, int interval) {
        this.open = open;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.hasLunch = hasLunch;
        this.interval = interval;
    }

    public boolean isOpen() {
        return open;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public boolean isHasLunch() {
        return hasLunch;
    }

    public int getInterval() {
        return interval;
    }
}
