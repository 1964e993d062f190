// Stand-in for MPAndroidChart's Legend (not served): each line's colour and label.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * These are two of MPAndroidChart's many legend positions; its LegendForm likewise also has
     * CIRCLE, LINE and others.
     */
    public enum LegendPosition { RIGHT_OF_CHART, BELOW_CHART_LEFT }

    /** NONE draws the label alone, SQUARE a square of the line's colour before it. */
    public enum LegendForm { NONE, SQUARE }

    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public float getFormSize() {
        return formSize;
    }
}
