/*
 * An immutable heart reading: the minute of the day it was taken and the value, read through
 * getters.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * One heart reading; time in minutes from midnight.
 */
public class YakHeartBean {
    private int time;
    private int heartValue;

    public YakHeartBean(int time, int heartValue) {
        this.time = time;
        this.heartValue = heartValue;
    }

    public int getTime() {
        return time;
    }

    public int getHeartValue() {
        return heartValue;
    }
}
