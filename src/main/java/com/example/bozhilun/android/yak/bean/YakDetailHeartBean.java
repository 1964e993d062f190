/*
 * Bundles one day's heart data as computed elsewhere: the date, its maximum, minimum, average and
 * latest value, a plain list of values and the timed readings. Nothing here derives the statistics
 * from the lists, so they stay only as consistent as the caller made them.
 */
package com.example.bozhilun.android.yak.bean;

import java.util.List;

/**
 * One day's heart readings with their statistics; latelyHeartValue is -1 when there is none.
 */
public class YakDetailHeartBean {
    private String date;
    private int maxHeartValue;
    private int minHeartValue;
    private int avgHeartValue;
    private int latelyHeartValue;
    private List<Integer> heartList;
    private List<YakHeartBean> yakHeartBeanList;

    public YakDetailHeartBean(String date, int maxHeartValue, int minHeartValue, int avgHeartValue, int latelyHeartValue,
                              List<Integer> heartList, List<YakHeartBean> yakHeartBeanList) {
        this.date = date;
        this.maxHeartValue = maxHeartValue;
        this.minHeartValue = minHeartValue;
        this.avgHeartValue = avgHeartValue;
        this.latelyHeartValue = latelyHeartValue;
        // Both lists are stored by reference, not copied, so a caller that keeps changing its list
        // also changes what this bean's getters return.
        this.heartList = heartList;
        this.yakHeartBeanList = yakHeartBeanList;
    }

    public String getDate() {
        return date;
    }

    public int getMaxHeartValue() {
        return maxHeartValue;
    }

    public int getMinHeartValue() {
        return minHeartValue;
    }

    public int getAvgHeartValue() {
        return avgHeartValue;
    }

    public int getLatelyHeartValue() {
        return latelyHeartValue;
    }

    public List<Integer> getHeartList() {
        return heartList;
    }

    public List<YakHeartBean> getYakHeartBeanList() {
        return yakHeartBeanList;
    }
}
