/*
 * NewUIAdapter reports tile taps and long presses through it, by adapter position.
 */
package com.example.bozhilun.android.b30.view;

/**
 * Hears a tap or a long press on an item of a list, by position.
 */
public interface OnImgItemClickListener {
    void positionItemClick(int position);

    void positionLongClick(int position);
}
