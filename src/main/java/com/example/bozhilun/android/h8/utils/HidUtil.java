/*
 * Holds one BluetoothProfile proxy for the input-device profile, obtained asynchronously when the
 * instance is built, and bonds devices through BluetoothDevice. Callers pair first and call
 * connect once the bond exists; both report results only through system broadcasts. Until the
 * proxy's service connects, or after it disconnects, inputDevice is null, so connect does nothing
 * and isConnected returns false.
 */
package com.example.bozhilun.android.h8.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

/**
 * Pairs a watch and connects it through Android's HID input-device profile.
 */
public class HidUtil {
    private static final String TAG = "HidUtil";
    /** BluetoothProfile.HID_HOST, the input-device profile (hidden in the SDK). */
    private static final int INPUT_DEVICE = 4;
    private static HidUtil hidUtil;
    private final Context context;
    private BluetoothProfile inputDevice;

    private HidUtil(Context context) {
        this.context = context;
        // getProfileProxy returns at once and hands over the proxy later through the listener; on
        // a device with no adapter the proxy is never requested.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return;
        adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                inputDevice = proxy;
            }

            @Override
            public void onServiceDisconnected(int profile) {
                inputDevice = null;
            }
        }, INPUT_DEVICE);
    }

    public static synchronized HidUtil getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Keyed to the application context: a different one builds a new instance and requests a
        // new proxy, and keeping the app context rather than an activity avoids holding a screen
        // alive.
        if (hidUtil == null || hidUtil.context != appContext) hidUtil = new HidUtil(appContext);
        return hidUtil;
    }

    /** Creates the bond; the result comes as the bond-state broadcast. */
    public boolean pair(BluetoothDevice device) {
        return device.createBond();
    }

    /** Connects the input-device profile; the result comes as the connection-state broadcast. */
    public void connect(BluetoothDevice device) {
        if (inputDevice == null) return;
        try {
            // connect is looked up by name and invoked reflectively on the proxy; any failure,
            // such as a missing method or an exception thrown inside it, is only logged.
            inputDevice.getClass().getMethod("connect", BluetoothDevice.class).invoke(inputDevice, device);
        } catch (Exception e) {
            Log.e(TAG, "connect failed", e);
        }
    }

    public boolean isConnected(BluetoothDevice device) {
        // A device that is still connecting counts as not connected.
        return inputDevice != null && inputDevice.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED;
    }
}
