/*
 * A dialog with two NumberPickers: the whole part runs from 1 to 33 and starts at 7, the tenth
 * runs from 0 to 9. The views are built in onCreate, which runs when the dialog is first shown,
 * while the listener is read only at click time, so it may be set before or after show.
 */
package com.example.bozhilun.android.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatDialog;

import com.example.bozhilun.android.R;

/**
 * A dialog picking a blood-sugar value as a whole part and a tenth; confirm hands both to the
 * OnDoubleValueListener.
 */
public class BloodSugarView extends AppCompatDialog {

    private OnDoubleValueListener onDoubleValueListener;

    public BloodSugarView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blood_sugar_view_layout);
        NumberPicker wholePicker = findViewById(R.id.bloodSugarWholePicker);
        NumberPicker tenthPicker = findViewById(R.id.bloodSugarTenthPicker);
        wholePicker.setMinValue(1);
        wholePicker.setMaxValue(33);
        // Set after the range, because NumberPicker clamps a value to its current bounds.
        wholePicker.setValue(7);
        tenthPicker.setMinValue(0);
        tenthPicker.setMaxValue(9);
        findViewById(R.id.bloodSugarSureBtn).setOnClickListener(v -> {
            // With no listener set, confirm does nothing.
            if (onDoubleValueListener != null)
                onDoubleValueListener.onDoubleValue(wholePicker.getValue(), tenthPicker.getValue());
        });
    }

    public void setOnDoubleValueListener(OnDoubleValueListener onDoubleValueListener) {
        this.onDoubleValueListener = onDoubleValueListener;
    }

    public interface OnDoubleValueListener {
        /**
         * before carries the whole picker and after the tenth picker, both as raw ints.
         */
        void onDoubleValue(int before, int after);
    }
}
