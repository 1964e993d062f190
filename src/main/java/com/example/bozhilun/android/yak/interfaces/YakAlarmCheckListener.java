/*
 * Callback passing an int value together with a checked or unchecked state.
 */
package com.example.bozhilun.android.yak.interfaces;

public interface YakAlarmCheckListener {
    void checkListener(int value, boolean isChecked);
}
