package com.example.bozhilun.android.moyoung;

import android.content.Context;
import android.content.Intent;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * The W35 connect route over BluetoothClient.
 */
public class W35OperateManager {
    private static W35OperateManager w35OperateManager;
    private final Context context;

    private W35OperateManager(Context context) {
        this.context = context;
    }

    public static synchronized W35OperateManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (w35OperateManager == null || w35OperateManager.context != appContext)
            w35OperateManager = new W35OperateManager(appContext);
        return w35OperateManager;
    }

    public void connW35Device(final String mac, final String name) {
        final BluetoothClient client = new BluetoothClient(context);
        client.connect(mac, new BleConnectResponse() {
            @Override
            public void onResponse(int code) {
                if (code != Constants.REQUEST_SUCCESS) return;
                SharedPreferencesUtils.saveObject(context, "mylanya", name);
                SharedPreferencesUtils.saveObject(context, "mylanmac", mac);
                MyCommandManager.DEVICENAME = name;
                MyCommandManager.ADDRESS = mac;
                MyApp.getInstance().setMacAddress(mac);
                context.sendBroadcast(new Intent("com.example.bozhilun.android.w35.connected"));
                client.registerConnectStatusListener(mac, new BleConnectStatusListener() {
                    @Override
                    public void onConnectStatusChanged(String m, int status) {
                        if (status != Constants.STATUS_DISCONNECTED) return;
                        MyCommandManager.DEVICENAME = null;
                        MyCommandManager.ADDRESS = null;
                        context.sendBroadcast(new Intent("com.example.bozhilun.android.w35.disconnected"));
                    }
                });
            }
        });
    }
}
