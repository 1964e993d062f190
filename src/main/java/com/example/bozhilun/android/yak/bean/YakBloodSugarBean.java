/*
 * Groups one day's blood-sugar readings under a date string; each reading keeps its time and a
 * value split into whole and tenth parts, read back through getters only.
 */
package com.example.bozhilun.android.yak.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One day's blood-sugar readings.
 */
public class YakBloodSugarBean {
    private String date;
    private List<YakItemBloodSugar> yakItemBloodSugarList;

    public YakBloodSugarBean(String date, List<YakItemBloodSugar> yakItemBloodSugarList) {
        this.date = date;
        // The list is copied, so later changes to the caller's list don't reach this bean, but the
        // getter hands out this copy itself; a null argument throws here.
        this.yakItemBloodSugarList = new ArrayList<>(yakItemBloodSugarList);
    }

    public String getDate() {
        return date;
    }

    public List<YakItemBloodSugar> getYakItemBloodSugarList() {
        return yakItemBloodSugarList;
    }

    /**
     * A reading at time (minutes from midnight): whole value and tenth, e.g. 5 and 6 for 5.6.
     */
    public static class YakItemBloodSugar {
        private int time;
        private int beforeValue;
        private int afterValue;

        public YakItemBloodSugar(int time, int beforeValue, int afterValue) {
            this.time = time;
            this.beforeValue = beforeValue;
            this.afterValue = afterValue;
        }

        public int getTime() {
            return time;
        }

        public int getBeforeValue() {
            return beforeValue;
        }

        public int getAfterValue() {
            return afterValue;
        }
    }
}
