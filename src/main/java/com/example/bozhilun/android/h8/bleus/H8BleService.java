package com.example.bozhilun.android.h8.bleus;

import android.content.Intent;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.utils.WatchConstants;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;

/**
 * The H8 watch's BLE link over BluetoothClient; the listener set last hears the result.
 */
public class H8BleService {
    private H8ConnstateListener h8ConnstateListener;

    public void setH8ConnstateListener(H8ConnstateListener h8ConnstateListener) {
        this.h8ConnstateListener = h8ConnstateListener;
    }

    public void connectBleByMac(final String mac) {
        final BluetoothClient client = new BluetoothClient(MyApp.getContext());
        client.connect(mac, new BleConnectResponse() {
            @Override
            public void onResponse(int code) {
                if (code != Constants.REQUEST_SUCCESS) {
                    if (h8ConnstateListener != null) h8ConnstateListener.h8ConnFailed();
                    return;
                }
                MyCommandManager.ADDRESS = mac;
                MyApp.getInstance().setMacAddress(mac);
                client.registerConnectStatusListener(mac, new BleConnectStatusListener() {
                    @Override
                    public void onConnectStatusChanged(String m, int status) {
                        if (status != Constants.STATUS_DISCONNECTED) return;
                        MyCommandManager.DEVICENAME = null;
                        MyCommandManager.ADDRESS = null;
                        WatchConstants.H8ConnectState = false;
                        MyApp.getContext().sendBroadcast(new Intent("com.example.bozhilun.android.h8.disconnected"));
                    }
                });
                if (h8ConnstateListener != null) h8ConnstateListener.h8ConnSucc();
            }
        });
    }
}
