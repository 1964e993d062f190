/*
 * Holds one blood-pressure reading as immutable ints: the minute of the day it was taken, the
 * upper value (heightBp) and the lower value (lowBp), with getters only.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * One blood-pressure reading; time in minutes from midnight.
 */
public class YakBloodBean {
    private int time;
    private int heightBp;
    private int lowBp;

    public YakBloodBean(int time, int heightBp, int lowBp) {
        this.time = time;
        this.heightBp = heightBp;
        this.lowBp = lowBp;
    }

    public int getTime() {
        return time;
    }

    public int getHeightBp() {
        return heightBp;
    }

    public int getLowBp() {
        return lowBp;
    }
}
