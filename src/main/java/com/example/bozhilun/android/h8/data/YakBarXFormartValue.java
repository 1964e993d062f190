/*
 * Maps MPAndroidChart's float axis positions onto a fixed list of category labels.
 */
package com.example.bozhilun.android.h8.data;

import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * Labels the x axis: x index i shows the i-th label, an index outside the labels shows nothing.
 */
public class YakBarXFormartValue implements IAxisValueFormatter {

    private final List<String> xList;

    /**
     * @param chart the chart whose x axis it labels
     */
    public YakBarXFormartValue(View chart, List<String> xList) {
        this.xList = xList;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so 2.7 picks label 2 and -0.5 picks label 0.
        int index = (int) value;
        // The bounds check covers an empty list and ticks past either end, where get would throw.
        return index >= 0 && index < xList.size() ? xList.get(index) : "";
    }
}
