// Stand-in for MPAndroidChart's LineChart (not served): draws its lines, axes and legend, and the marker of a touched point.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Locale;

public class LineChart extends ViewGroup {
    private static final String NO_DATA_TEXT = "No chart data available.";

    /**
     * Never drawn by this stub, unlike MPAndroidChart, which draws an enabled description's text
     * at the lower right.
     */
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final RectF content = new RectF();
    private float minX, maxX, minY, maxY;
    private LineData data;
    private MarkerView marker;
    private Entry highlighted;
    /**
     * Black by default here; MPAndroidChart's default no-data text colour is an orange.
     */
    private int noDataTextColor = Color.BLACK;
    /**
     * True from the start here, while MPAndroidChart draws no grid background until
     * setDrawGridBackground(true).
     */
    private boolean drawGridBackground = true;
    private float phaseX = 1f;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
        setWillNotDraw(false);
    }

    /** The marker is drawn, not laid out, so there are no children to place. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    // This chart never zooms or drags, so switching those off changes nothing.
    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    /** Draws the lines from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private boolean hasData() {
        return data != null && data.getEntryCount() > 0;
    }

    /** The value range and the area the lines take, leaving room for the axes' labels. */
    private void computeBounds() {
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (maxX == minX) maxX = minX + 1;
        if (maxY == minY) {
            minY -= 1;
            maxY += 1;
        }
        float pad = 8 * density, label = paint.getTextSize() * 3, line = paint.getTextSize() * 1.6f;
        boolean xShown = xAxis.isEnabled();
        content.set(axisLeft.isEnabled() ? label : pad,
                xShown && xAxis.getPosition() == XAxis.XAxisPosition.TOP ? line : pad,
                getWidth() - (axisRight.isEnabled() ? label : pad),
                getHeight() - (xShown && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? line : pad));
    }

    private float px(float x) {
        return content.left + (x - minX) / (maxX - minX) * content.width();
    }

    private float py(float y) {
        return content.bottom - (y - minY) / (maxY - minY) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        if (!hasData()) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        computeBounds();
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT);
        drawXAxis(canvas);
        for (int s = 0; s < data.getDataSets().size(); s++) {
            drawSet(canvas, data.getDataSets().get(s), s);
        }
        drawLegend(canvas);
        if (marker != null && highlighted != null) {
            marker.refreshContent(highlighted);
            marker.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
            canvas.save();
            // Above the point, kept inside the chart.
            canvas.translate(Math.max(0, Math.min(getWidth() - marker.getWidth(), px(highlighted.getX()) - marker.getWidth() / 2f)),
                    Math.max(0, py(highlighted.getY()) - marker.getHeight()));
            marker.draw(canvas);
            canvas.restore();
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) return;
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float value = minY + (maxY - minY) * i / (count - 1);
            float y = py(value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                paint.setStrokeWidth(axis.getGridLineWidth());
                paint.setPathEffect(axis.getGridDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, paint);
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(axis.getTextColor());
            paint.setTextAlign(align);
            float gap = align == Paint.Align.RIGHT ? -4 * density : 4 * density;
            canvas.drawText(axis.getFormattedLabel(value), x + gap, y + paint.getTextSize() / 3, paint);
        }
        paint.setColor(axis.getAxisLineColor());
        paint.setStrokeWidth(axis.getAxisLineWidth() * density);
        canvas.drawLine(x, content.top, x, content.bottom, paint);
    }

    /** Labels at whole steps of x, as many as the label count allows. */
    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? content.bottom : content.top;
        float step = Math.max(1f, (float) Math.ceil((maxX - minX) / (xAxis.getLabelCount() - 1)));
        paint.setTextAlign(Paint.Align.CENTER);
        for (float value = minX; value <= maxX; value += step) {
            float x = px(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                paint.setStrokeWidth(xAxis.getGridLineWidth());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(xAxis.getFormattedLabel(value), x,
                    bottom ? lineY + paint.getTextSize() * 1.3f : lineY - paint.getTextSize() * 0.4f, paint);
        }
        paint.setColor(xAxis.getAxisLineColor());
        paint.setStrokeWidth(xAxis.getAxisLineWidth() * density);
        canvas.drawLine(content.left, lineY, content.right, lineY, paint);
    }

    private void drawSet(Canvas canvas, ILineDataSet set, int index) {
        float lastX = minX + (maxX - minX) * phaseX;
        Path path = new Path();
        float prevX = 0, prevY = 0;
        int drawn = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() > lastX) break;
            float x = px(e.getX()), y = py(e.getY());
            if (drawn == 0) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = prevX + (x - prevX) / 2;
                path.cubicTo(mid, prevY, mid, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
            drawn++;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < drawn; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX()), y = py(e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(e.getY(), e, index)
                        : String.format(Locale.US, "%.1f", e.getY());
                canvas.drawText(text, x, y - set.getCircleRadius() * density - 2 * density, paint);
            }
        }
    }

    /** Each line's label, after a square of its colour unless the form is NONE. */
    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) return;
        float size = legend.getFormSize() * density;
        boolean right = legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART;
        float x = right ? content.right - 60 * density : content.left;
        float y = right ? content.top + size : getHeight() - 2 * density;
        paint.setTextAlign(Paint.Align.LEFT);
        for (ILineDataSet set : data.getDataSets()) {
            if (legend.getForm() != Legend.LegendForm.NONE) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - size, x + size, y, paint);
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), x + size + 4 * density, y, paint);
            y += size + 4 * density;
        }
    }

    /** A touch picks the point nearest in x, whose marker is then drawn. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData()) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            computeBounds();
            Entry nearest = null;
            for (ILineDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (nearest == null || Math.abs(px(e.getX()) - event.getX()) < Math.abs(px(nearest.getX()) - event.getX())) {
                        nearest = e;
                    }
                }
            }
            // A tap always highlights the nearest point here, even one already highlighted;
            // MPAndroidChart clears the highlight when the same value is tapped again.
            highlighted = nearest;
            invalidate();
            performClick();
        }
        return true;
    }
}
