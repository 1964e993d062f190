/*
 * A bare View with only the XML-inflation constructor; it overrides no drawing, so it shows
 * nothing by itself.
 */
package com.example.bozhilun.android.zhouhai.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A night's sleep chart area: a plain view that its layout shows.
 */
public class W30S_SleepChart extends View {

    public W30S_SleepChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
