/*
 * Helper for the Bluetooth search screen: it builds the IntentFilter for that screen's broadcast
 * receiver and asks the user to turn Bluetooth on. The filter mixes system Bluetooth actions with
 * the app's own per-watch connect and disconnect actions, so one receiver hears pairing progress
 * and every watch family's connect routes together. The helper holds no state, so the shared
 * instance can serve any caller.
 */
package com.example.bozhilun.android.h8.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The search screen's broadcast filter and the request to switch Bluetooth on.
 */
public class BlueAdapterUtils {
    private static BlueAdapterUtils blueAdapterUtils;

    /**
     * Lazy, synchronized singleton; repeated calls return the same instance.
     */
    public static synchronized BlueAdapterUtils getBlueAdapterUtils(Context context) {
        if (blueAdapterUtils == null) blueAdapterUtils = new BlueAdapterUtils();
        return blueAdapterUtils;
    }

    /**
     * Every action the search screen handles; the pairing request comes first and the filter's
     * priority is high, so the screen can abort the system's pairing prompt.
     */
    public IntentFilter scanIntFilter() {
        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);
        // One below SYSTEM_HIGH_PRIORITY stays inside the range Android allows for app filters
        // while putting this receiver ahead of default-priority ones for the ordered pairing
        // broadcast.
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        // App-defined actions; each string must match exactly what the matching connect manager
        // broadcasts, as the W35 route's connected action does, or the screen never hears that
        // watch connect.
        intentFilter.addAction("com.example.bozhilun.android.b31.connected");
        intentFilter.addAction("com.example.bozhilun.android.b30.disconnected");
        intentFilter.addAction("com.example.bozhilun.android.siswatch.CHANGEPASS");
        intentFilter.addAction("com.example.bozhilun.android.w30s.ble.w37.connected");
        intentFilter.addAction("com.example.bozhilun.android.w35.connected");
        intentFilter.addAction("com.example.bozhilun.android.b18.conn");
        intentFilter.addAction("com.example.bozhilun.android.x_watch_connected");
        intentFilter.addAction("com.example.bozhilun.android.s_watch_connected");
        intentFilter.addAction("com.example.bozhilun.android.yak.connected");
        return intentFilter;
    }

    /**
     * Asks Android to switch Bluetooth on (and stay visible for visibleTime); the answer comes back
     * to the activity under requestCode.
     */
    public void turnOnBlue(Activity activity, int visibleTime, int requestCode) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, visibleTime);
        // The user's answer reaches the activity's onActivityResult under this requestCode, as
        // RESULT_OK or RESULT_CANCELED.
        activity.startActivityForResult(intent, requestCode);
    }
}
