// Stand-in for MPAndroidChart's MarkerView (not served): a layout the chart draws over the touched point.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        // Only inflates; MPAndroidChart also sets layout params, measures and lays out the view
        // here.
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Fills the layout for the touched point before it is drawn. */
    public abstract void refreshContent(Entry e);
}
