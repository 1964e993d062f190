/*
 * Holds one day's temperature readings under a date; each reading is a whole part and a tenth,
 * which getItemPointValue joins into one float.
 */
package com.example.bozhilun.android.yak.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One day's temperature readings.
 */
public class YakTemperatureBean {
    private String date;
    private List<YakItemTem> yakItemTemList;

    public YakTemperatureBean(String date, List<YakItemTem> yakItemTemList) {
        this.date = date;
        // Copied, so later changes to the caller's list don't show here.
        this.yakItemTemList = new ArrayList<>(yakItemTemList);
    }

    public String getDate() {
        return date;
    }

    public List<YakItemTem> getYakItemTemList() {
        return yakItemTemList;
    }

    /**
     * A reading as a whole value and a tenth: 36 and 5 is 36.5.
     */
    public static class YakItemTem {
        private int beforeValue;
        private int afterValue;

        public YakItemTem(int beforeValue, int afterValue) {
            this.beforeValue = beforeValue;
            this.afterValue = afterValue;
        }

        public float getItemPointValue() {
            // The f suffix makes the division floating point; with int division, 5 / 10 would be 0
            // and the tenth would be lost.
            return beforeValue + afterValue / 10f;
        }
    }
}
