/*
 * Connects to a bracelet by MAC through the shared client from MyApp. Only when the connect
 * succeeds does it record the link, announce it by broadcast and start watching for a later drop.
 * A failed code returns with nothing recorded or sent, so callers hear nothing in that case.
 */
package com.example.bozhilun.android.zhouhai.ble;

import android.content.Context;
import android.content.Intent;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * The W30/W31/W37 connect route over MyApp's ZH bracelet link; the name is the one the search
 * screen saved under "ble_name_true".
 */
public class ZHBleOperateManager {
    private static ZHBleOperateManager zhBleOperateManager;

    /**
     * Lazy, synchronized singleton that holds no state of its own, so one instance serves every
     * caller.
     */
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
                // The name is read back with readObject, so it is null when nothing was saved
                // under this key or the saved value cannot be decoded.
                String name = (String) SharedPreferencesUtils.readObject(context, "ble_name_true");
                MyCommandManager.linked(context, name, mac);
                context.sendBroadcast(new Intent("com.example.bozhilun.android.w30s.ble.w37.connected"));
                // The drop listener is registered only after linked and the connected broadcast,
                // so a drop reported later follows a link already recorded.
                client.registerConnectStatusListener(mac,
                        MyCommandManager.dropListener(context, "com.example.bozhilun.android.w30s.ble.w37.disconnected"));
            }
        });
    }
}
