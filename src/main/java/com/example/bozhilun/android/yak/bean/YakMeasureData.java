/*
 * A mutable result of one measurement, filled in with setters as values arrive: heart rate and the
 * upper and lower blood pressure. Each value reads 0 until its setter runs.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * The result of one measurement: heart and blood pressure.
 */
public class YakMeasureData {
    private int heartValue;
    private int heightBpValue;
    private int lowBpValue;

    public int getHeartValue() {
        return heartValue;
    }

    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
    }

    public int getHeightBpValue() {
        return heightBpValue;
    }

    public void setHeightBpValue(int heightBpValue) {
        this.heightBpValue = heightBpValue;
    }

    public int getLowBpValue() {
        return lowBpValue;
    }

    public void setLowBpValue(int lowBpValue) {
        this.lowBpValue = lowBpValue;
    }
}
