/*
 * A Gson model of one W35 sleep record. Gson writes the private fields directly by name, so each
 * field name must match its JSON key; a renamed field silently stays 0 or null. The top level
 * holds the night's span and totals, and details holds the segments that W35DetailSleepActivity
 * turns into readings.
 */
package com.example.bozhilun.android.moyoung.bean;

import java.util.List;

/**
 * One night's sleep: times in minutes from midnight, durations in minutes, and its segments.
 */
public class W35SleepBean {
    /**
     * A key missing from the JSON leaves its int at 0, so 0 here can mean either a real zero or no
     * data.
     */
    private int startSleepTime;
    private int endSleepTime;
    private int totalTime;
    private int lightTime;
    private int restfulTime;
    private int soberTime;
    private int soberNumber;
    /**
     * Null when the JSON has no details key; the detail screen checks for this before iterating.
     */
    private List<DetailsBean> details;

    public int getStartSleepTime() {
        return startSleepTime;
    }

    public void setStartSleepTime(int startSleepTime) {
        this.startSleepTime = startSleepTime;
    }

    public int getEndSleepTime() {
        return endSleepTime;
    }

    public void setEndSleepTime(int endSleepTime) {
        this.endSleepTime = endSleepTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public int getRestfulTime() {
        return restfulTime;
    }

    public void setRestfulTime(int restfulTime) {
        this.restfulTime = restfulTime;
    }

    public int getSoberTime() {
        return soberTime;
    }

    public void setSoberTime(int soberTime) {
        this.soberTime = soberTime;
    }

    public int getSoberNumber() {
        return soberNumber;
    }

    public void setSoberNumber(int soberNumber) {
        this.soberNumber = soberNumber;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * One segment; type 0 awake, 1 light, 2 deep.
     */
    public static class DetailsBean {
        /**
         * The detail screen uses this value directly as an index into R.array.sleep_types, so it
         * must stay within that array.
         */
        private int type;
        /**
         * Passed to hourMinute for the reading's time label on the detail screen.
         */
        private int startTime;
        private int endTime;
        /**
         * Printed after the type name with a "min" suffix in the reading's label.
         */
        private int totalTime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }
    }
}
