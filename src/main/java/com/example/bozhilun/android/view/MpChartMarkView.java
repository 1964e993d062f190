/*
 * A MarkerView that MPAndroidChart refreshes with the touched entry before drawing it;
 * refreshContent rewrites a single TextView, so the layout passed in must contain mpMarkTv.
 */
package com.example.bozhilun.android.view;

import android.content.Context;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import java.util.List;
import java.util.Locale;

/**
 * The marker of a touched chart point: its x label and its value.
 */
public class MpChartMarkView extends MarkerView {

    private final List<String> xList;
    private final boolean isDecimal;
    private final TextView markTv;

    /**
     * @param xList     the x labels, indexed by the point's x
     * @param isDecimal true shows the value with one decimal, false as a whole number
     */
    public MpChartMarkView(Context context, int layoutResource, List<String> xList, boolean isDecimal) {
        super(context, layoutResource);
        this.xList = xList;
        this.isDecimal = isDecimal;
        markTv = findViewById(R.id.mpMarkTv);
    }

    @Override
    public void refreshContent(Entry e) {
        int index = (int) e.getX();
        // x is truncated to an index into the labels; an out-of-range x drops both the label and
        // its trailing space, leaving only the value.
        String label = index >= 0 && index < xList.size() ? xList.get(index) + " " : "";
        // Whole mode truncates rather than rounds, so 7.9 shows 7, while decimal mode shows 7.9;
        // Locale.US keeps the dot.
        markTv.setText(label + (isDecimal ? String.format(Locale.US, "%.1f", e.getY()) : String.valueOf((int) e.getY())));
    }
}
