/*
 * Wraps one BluetoothClient for a single watch at a time: connBleDeviceByMac opens the link,
 * subscribes to notifications and remembers the MAC that later writes target. Every notified frame
 * goes to the listener given with the most recent write. If a second write comes before the first
 * answer, that answer reaches the new listener, so writes must be paired with their answers one at
 * a time. disBleDeviceByMac forgets the MAC only when it matches.
 */
package com.example.bozhilun.android.zhouhai.ble;

import android.content.Context;
import android.util.Log;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

import java.util.UUID;

/**
 * The link to one watch of the W37 protocol (W37, YAK, XWatch/SWatch): writes frames and hands every
 * frame the watch sends to the listener of the latest write, until the next write.
 */
public class W37BleOperateManager {
    private static final String TAG = "W37BleOperateManager";
    public static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    private final BluetoothClient bluetoothClient;
    /**
     * Set only after a successful connect and cleared on a matching disconnect; while it is null,
     * writes are dropped.
     */
    private String connMac;
    private WriteBackDataListener writeBackDataListener;

    public W37BleOperateManager(Context context) {
        bluetoothClient = new BluetoothClient(context);
    }

    /**
     * Opens the link and the watch's notifications; response hears 0 once frames can flow.
     */
    public void connBleDeviceByMac(final String mac, final BleConnectResponse response) {
        bluetoothClient.connect(mac, code -> {
            // On a failed connect, connMac stays as it was, no notify is requested, and the caller
            // gets the error code.
            if (code != 0) {
                response.onResponse(code);
                return;
            }
            // The MAC is saved before the notify result arrives, so writes can go out even if
            // enabling notifications then fails.
            connMac = mac;
            bluetoothClient.notify(mac, SERVICE_UUID, NOTIFY_UUID, new BleNotifyResponse() {
                @Override
                public void onNotify(UUID service, UUID character, byte[] value) {
                    if (writeBackDataListener != null) writeBackDataListener.backWriteData(value);
                }

                @Override
                public void onResponse(int notifyCode) {
                    response.onResponse(notifyCode);
                }
            });
        });
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        bluetoothClient.registerConnectStatusListener(mac, listener);
    }

    /**
     * Writes one frame to the connected watch; its answers go to listener.
     */
    public void writeB11BleDataToDevice(byte[] data, WriteBackDataListener listener) {
        // The listener is swapped before the connection check, so even a dropped write takes over
        // the incoming answers.
        writeBackDataListener = listener;
        if (connMac == null) return;
        bluetoothClient.write(connMac, SERVICE_UUID, WRITE_UUID, data, code -> {
            if (code != 0) Log.e(TAG, "write failed: " + code);
        });
    }

    public void disBleDeviceByMac(String mac) {
        bluetoothClient.disconnect(mac);
        if (mac != null && mac.equals(connMac)) connMac = null;
    }
}
