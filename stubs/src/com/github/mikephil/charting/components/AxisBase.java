// Stand-in for MPAndroidChart's AxisBase (not served): an axis line, its labels and grid lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Locale;

public abstract class AxisBase extends ComponentBase {
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private int labelCount = 6;
    private boolean drawGridLines = true;
    private float gridLineWidth = 1f;
    private DashPathEffect gridDashEffect;
    private IAxisValueFormatter valueFormatter;

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineWidth(float axisLineWidth) {
        this.axisLineWidth = axisLineWidth;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setLabelCount(int count) {
        // Only the lower bound of 2 is kept here; MPAndroidChart also caps the count at 25.
        labelCount = Math.max(2, count);
    }

    /** The labels are always spread evenly here, so force changes nothing. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGridLineWidth(float gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashEffect;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** The label of an axis value: the formatter's, else the value with one decimal. */
    public String getFormattedLabel(float value) {
        // Takes a value rather than MPAndroidChart's label index, and with no formatter set it
        // prints one decimal, where the library falls back to its default formatter.
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this)
                : String.format(Locale.US, "%.1f", value);
    }
}
