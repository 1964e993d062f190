/*
 * Carries the upper and lower blood-sugar limits as immutable pairs of ints, read through getters.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * The blood-sugar thresholds, each as a whole value and a tenth.
 */
public class YakBpSugarMaxAndMinBean {
    private int maxBeforeValue;
    private int maxAfterValue;
    private int minBeforeValue;
    private int minAfterValue;

    /**
     * Each limit is a Before/After pair, whole value then tenth, so maxBeforeValue 7 with
     * maxAfterValue 8 is 7.8; both max parts come before both min parts.
     */
    public YakBpSugarMaxAndMinBean(int maxBeforeValue, int maxAfterValue, int minBeforeValue, int minAfterValue) {
        this.maxBeforeValue = maxBeforeValue;
        this.maxAfterValue = maxAfterValue;
        this.minBeforeValue = minBeforeValue;
        this.minAfterValue = minAfterValue;
    }

    public int getMaxBeforeValue() {
        return maxBeforeValue;
    }

    public int getMaxAfterValue() {
        return maxAfterValue;
    }

    public int getMinBeforeValue() {
        return minBeforeValue;
    }

    public int getMinAfterValue() {
        return minAfterValue;
    }
}
