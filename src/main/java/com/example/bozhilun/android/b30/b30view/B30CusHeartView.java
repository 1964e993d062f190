/*
 * A View with no drawing of its own; the two-argument constructor lets a layout XML inflate it.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The home's heart-rate chart area: a plain view that its layout shows.
 */
public class B30CusHeartView extends View {

    public B30CusHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
