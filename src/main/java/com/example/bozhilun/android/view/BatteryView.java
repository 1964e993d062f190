/*
 * A custom view drawn entirely in onDraw from its size and one clamped power value; setPower
 * stores the level, sets the accessibility description and invalidates so the view redraws. Every
 * size scales with the view: the stroke is a tenth of the height and the tip a tenth of the width.
 */
package com.example.bozhilun.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery: the outline with its tip, filled to the power level (0..100), red at 20 or less.
 */
public class BatteryView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int power;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power) {
        // Clamping draws 130 as 100 and -5 as 0, which keeps the fill inside the outline and the
        // description between 0% and 100%.
        this.power = Math.max(0, Math.min(power, 100));
        setContentDescription(this.power + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), stroke = h / 10f, tip = w / 10f;
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawRect(stroke / 2, stroke / 2, w - tip - stroke / 2, h - stroke / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - tip, h / 3, w, h * 2 / 3, paint);
        paint.setColor(power <= 20 ? Color.RED : Color.rgb(0x43, 0xA0, 0x47));
        float inner = w - tip - 2 * stroke;
        // With w 100 and h 40: stroke 4, tip 10, inner 82, so power 100 fills x from 6 to 84 and
        // power 50 from 6 to 45, half a stroke inside the outline's inner edges at 4 and 86.
        canvas.drawRect(stroke * 1.5f, stroke * 1.5f, stroke * 1.5f + (inner - stroke) * power / 100f, h - stroke * 1.5f, paint);
    }
}
