package com.example.bozhilun.android.zhouhai.ble;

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
 * The W30/W31/W37 connect route over MyApp's ZH bracelet link; the name is the one the search
 * screen saved under "ble_name_true".
 */
public class ZHBleOperateManager {
    private static ZHBleOperateManager zhBleOperateManager;

    public static synchronized ZHBleOperateManager getInstance() {
        if (zhBleOperateManager == null) zhBleOperateManager = new ZHBleOperateManager();
        return zhBleOperateManager;
    }

    public void connZHDevice(final String mac) {
        final BluetoothClient client = MyApp.getInstance().getZhBraceletService();
        final Context context = MyApp.getContext();
        client.connect(mac, new BleConnectResponse() {
            @Override
            public void onResponse(int code) {
                if (code != Constants.REQUEST_SUCCESS) return;
                String name = (String) SharedPreferencesUtils.readObject(context, "ble_name_true");
                SharedPreferencesUtils.saveObject(context, "mylanya", name);
                SharedPreferencesUtils.saveObject(context, "mylanmac", mac);
                MyCommandManager.DEVICENAME = name;
                MyCommandManager.ADDRESS = mac;
                MyApp.getInstance().setMacAddress(mac);
                context.sendBroadcast(new Intent("com.example.bozhilun.android.w30s.ble.w37.connected"));
                client.registerConnectStatusListener(mac, new BleConnectStatusListener() {
                    @Override
                    public void onConnectStatusChanged(String m, int status) {
                        if (status != Constants.STATUS_DISCONNECTED) return;
                        MyCommandManager.DEVICENAME = null;
                        MyCommandManager.ADDRESS = null;
                        context.sendBroadcast(new Intent("com.example.bozhilun.android.w30s.ble.w37.disconnected"));
                    }
                });
            }
        });
    }
}
