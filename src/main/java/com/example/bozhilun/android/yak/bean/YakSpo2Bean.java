/*
 * Holds one day's SpO2 values under a date; the caller passes in the last value rather than this
 * bean finding it in the list.
 */
package com.example.bozhilun.android.yak.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One day's SpO2 readings (0 = none) and the last non-zero one.
 */
public class YakSpo2Bean {
    private String date;
    private List<Integer> spo2List;
    private int lastSPO2Value;

    public YakSpo2Bean(String date, List<Integer> spo2List, int lastSPO2Value) {
        this.date = date;
        // Copied, so later changes to the caller's list don't show here.
        this.spo2List = new ArrayList<>(spo2List);
        this.lastSPO2Value = lastSPO2Value;
    }

    public String getDate() {
        return date;
    }

    public List<Integer> getSpo2List() {
        return spo2List;
    }

    public int getLastSPO2Value() {
        return lastSPO2Value;
    }
}
