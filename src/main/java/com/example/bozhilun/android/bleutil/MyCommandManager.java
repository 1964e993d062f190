/*
 * Holds the connected watch in static fields shared by every route and screen. linked sets those
 * fields and saves the name and MAC. dropped clears them and sends the route's disconnect action.
 * dropListener wraps dropped as a link-status listener.
 */
package com.example.bozhilun.android.bleutil;

import android.content.Context;
import android.content.Intent;

import com.example.bozhilun.android.MyApp;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * The connected watch: its name (null when none), MAC and family.
 */
public class MyCommandManager {
    public static String DEVICENAME;
    public static String ADDRESS;
    /**
     * linked and dropped leave deviceType as it is.
     */
    public static DeviceType deviceType = DeviceType.NOONE;

    /**
     * A connect route's link is up: saves the watch's name and MAC (mylanya, mylanmac) and makes it
     * the connected watch.
     */
    public static void linked(Context context, String name, String mac) {
        SharedPreferencesUtils.saveObject(context, "mylanya", name);
        SharedPreferencesUtils.saveObject(context, "mylanmac", mac);
        DEVICENAME = name;
        ADDRESS = mac;
        MyApp.getInstance().setMacAddress(mac);
    }

    /**
     * A connect route's link dropped: no watch is connected, and the family's disconnect broadcast
     * goes out.
     */
    public static void dropped(Context context, String action) {
        DEVICENAME = null;
        ADDRESS = null;
        // The saved mylanya and mylanmac are kept, so the home screens still show the last name
        // after a drop.
        context.sendBroadcast(new Intent(action));
    }

    /** Hears a route's link and calls dropped when it goes down. */
    public static BleConnectStatusListener dropListener(final Context context, final String action) {
        return (mac, status) -> {
            // Other statuses are ignored; only a disconnect clears the watch.
            if (status == Constants.STATUS_DISCONNECTED) dropped(context, action);
        };
    }
}
