/*
 * Chart value labels that drop a useless ".0" from whole numbers.
 */
package com.example.bozhilun.android.h8.data;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.Locale;

/**
 * A point's value as drawn above it: whole values without decimals, others with one.
 */
public class ValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        // 12.0 equals its int cast and prints "12"; 12.34 does not and prints "12.3". Locale.US
        // keeps the dot as the decimal separator in every locale.
        return value == (int) value ? String.valueOf((int) value) : String.format(Locale.US, "%.1f", value);
    }
}
