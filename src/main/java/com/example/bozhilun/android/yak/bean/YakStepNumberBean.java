/*
 * An immutable running total for the day: step count, distance and kcal. The getters keep the y
 * prefix, as in getyCountStep.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * The current day's total: steps, distance in cm and kcal.
 */
public class YakStepNumberBean {
    private int yCountStep;
    private int yDistance;
    private int yKcal;

    public YakStepNumberBean(int yCountStep, int yDistance, int yKcal) {
        this.yCountStep = yCountStep;
        this.yDistance = yDistance;
        this.yKcal = yKcal;
    }

    public int getyCountStep() {
        return yCountStep;
    }

    public int getyDistance() {
        return yDistance;
    }

    public int getyKcal() {
        return yKcal;
    }
}
