package com.example.bozhilun.android.b16;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;

/**
 * The B16/B18 connect route over BluetoothClient; success is the b18.conn broadcast with the MAC
 * under "B18Params".
 */
public class B18BleConnManager {
    private static final B18BleConnManager b18BleConnManager = new B18BleConnManager();
    private BluetoothClient client;
    private String connMac;

    public static B18BleConnManager getB18BleConnManager() {
        return b18BleConnManager;
    }

    public void connB18Device(BluetoothDevice device) {
        final Context context = MyApp.getContext();
        final String mac = device.getAddress();
        final BluetoothClient bluetoothClient = new BluetoothClient(context);
        client = bluetoothClient;
        connMac = mac;
        bluetoothClient.connect(mac, new BleConnectResponse() {
            @Override
            public void onResponse(int code) {
                if (code != Constants.REQUEST_SUCCESS) return;
                MyCommandManager.ADDRESS = mac;
                context.sendBroadcast(new Intent("com.example.bozhilun.android.b18.conn").putExtra("B18Params", mac));
                bluetoothClient.registerConnectStatusListener(mac, new BleConnectStatusListener() {
                    @Override
                    public void onConnectStatusChanged(String m, int status) {
                        if (status != Constants.STATUS_DISCONNECTED) return;
                        MyCommandManager.DEVICENAME = null;
                        MyCommandManager.ADDRESS = null;
                        context.sendBroadcast(new Intent("com.example.bozhilun.android.b18.disconnected"));
                    }
                });
            }
        });
    }

    /** Drops the B16/B18 link, if there is one. */
    public void disConnB18Device(Context context) {
        if (client == null) return;
        client.disconnect(connMac);
        client = null;
    }
}
