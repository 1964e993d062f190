/*
 * A mutable holder filled in with setters as the watch reports its features: whether night blood
 * measuring is supported, and the numeric device type. A new instance reads false and 0 until set,
 * and toString prints both.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * What the watch supports (home UI flags) and its device type (101 for P9).
 */
public class YakFunSupportBean {
    private boolean supportNightBlood;
    private int deviceType;

    public boolean isSupportNightBlood() {
        return supportNightBlood;
    }

    public void setSupportNightBlood(boolean supportNightBlood) {
        this.supportNightBlood = supportNightBlood;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        return "YakFunSupportBean{supportNightBlood=" + supportNightBlood + ", deviceType=" + deviceType + "}";
    }
}
