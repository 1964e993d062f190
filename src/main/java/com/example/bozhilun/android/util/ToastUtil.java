/*
 * Static wrappers around Toast.makeText: showToast is the same as showShort, and showCusToast
 * differs only by centring. Each call builds and shows a new toast, so it must run on a thread
 * with a Looper, normally the main thread.
 */
package com.example.bozhilun.android.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts of a message.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        showShort(context, msg);
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * A toast in the middle of the screen.
     */
    public static void showCusToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
