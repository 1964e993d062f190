/*
 * Pairs a date with that day's step counts; the list is stored and returned by reference, not
 * copied, and its length is not checked here.
 */
package com.example.bozhilun.android.yak.bean;

import java.util.List;

/**
 * One day's steps, 48 half-hour counts.
 */
public class YakDetailStepBean {
    private String date;
    private List<Integer> stepList;

    public YakDetailStepBean(String date, List<Integer> stepList) {
        this.date = date;
        this.stepList = stepList;
    }

    public String getDate() {
        return date;
    }

    public List<Integer> getStepList() {
        return stepList;
    }
}
