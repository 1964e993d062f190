// Stand-in for littlejie's CircleProgress (not served): a ring filled to value / max, the value in its middle.
package com.littlejie.circleprogress.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A progress ring: the arc grows to the value over the animation time. */
public class CircleProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float maxValue = 100;
    private float value;
    private float shownValue;
    private long animTime = 1000L;
    private ValueAnimator animator;

    /**
     * The library's CircleProgress reads its own XML attributes (colours, widths, angles, values,
     * texts); this one reads none, so only plain View attributes from a layout take effect.
     */
    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setAnimTime(long animTime) {
        this.animTime = animTime;
    }

    /** Moves the ring from the value it shows to this one, over the animation time. */
    public void setValue(float value) {
        this.value = value;
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(shownValue, value);
        animator.setDuration(animTime);
        animator.addUpdateListener(a -> {
            shownValue = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        ringPaint.setStrokeWidth(stroke);
        ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.rgb(0x2E, 0x9B, 0x4F));
        float part = maxValue <= 0 ? 0 : Math.min(shownValue / maxValue, 1f);
        canvas.drawArc(ring, -90, 360 * part, false, ringPaint);
        textPaint.setTextSize(Math.min(getWidth(), getHeight()) / 5f);
        canvas.drawText(String.valueOf((int) shownValue), getWidth() / 2f,
                getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
