// Stand-in for MPAndroidChart's BarChart (not served): only shown by a layout, none of its members is called.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, where MPAndroidChart's BarChart shows its no-data text.
 */
public class BarChart extends View {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
