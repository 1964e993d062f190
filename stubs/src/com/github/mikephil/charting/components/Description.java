// Stand-in for MPAndroidChart's Description (not served): the chart's caption; none is drawn here, so it holds only whether it shows.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
