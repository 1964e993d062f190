/*
 * A single shared instance whose umDeviceEvent only writes the device name to Android Log at info
 * level; the context argument is not used.
 */
package com.example.bozhilun.android;

import android.content.Context;
import android.util.Log;

/**
 * Usage events: a plain stand-in for the analytics service that only logs them.
 */
public class CommUmUtils {
    private static final String TAG = "CommUmUtils";
    private static final CommUmUtils commUmUtils = new CommUmUtils();

    public static CommUmUtils getInstance() {
        return commUmUtils;
    }

    public void umDeviceEvent(Context context, String deviceName) {
        Log.i(TAG, "device event: " + deviceName);
    }
}
