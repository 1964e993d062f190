// Stand-in for MPAndroidChart's YAxis (not served): a value axis, left or right of the chart.
package com.github.mikephil.charting.components;

/**
 * Takes no AxisDependency, unlike MPAndroidChart's YAxis.
 */
public class YAxis extends AxisBase {
}
