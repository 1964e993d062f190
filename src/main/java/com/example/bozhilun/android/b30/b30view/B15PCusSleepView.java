/*
 * A View with no drawing of its own; the two-argument constructor lets a layout XML inflate it.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The B15P home's sleep chart area: a plain view that its layout shows.
 */
public class B15PCusSleepView extends View {

    public B15PCusSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
