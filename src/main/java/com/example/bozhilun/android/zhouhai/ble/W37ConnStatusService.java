/*
 * Connects a watch picked in the search and wires up its status. A disconnect listener is
 * registered first, and then the connect runs. On success, the shared name and MAC are stored
 * through MyCommandManager.linked, and the watch's family is notified, chosen by its name.
 */
package com.example.bozhilun.android.zhouhai.ble;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.yak.YakBleOperateManager;
import com.example.bozhilun.android.yak.YakConstant;
import com.inuker.bluetooth.library.Constants;

/**
 * The connect route of the W37-protocol watches found by the search (YAK, XWatch, SWatch).
 */
public class W37ConnStatusService {
    private static final String TAG = "W37ConnStatusService";
    private final Context context;

    public W37ConnStatusService(Context context) {
        this.context = context;
    }

    /**
     * Opens the link, saves name and MAC, then reports: YAK through YakBleOperateManager (message
     * 136), XWatch and SWatch with their connected broadcasts. A drop clears the name and MAC and
     * sends the family's disconnect broadcast.
     */
    public void connBleForSearch(final String mac, final String name) {
        W37BleOperateManager w37BleOperateManager = MyApp.getInstance().getW37BleOperateManager();
        w37BleOperateManager.registerConnectStatusListener(mac, (address, status) -> {
            // Only a disconnect of the watch saved in MyCommandManager.ADDRESS counts, so a
            // listener left from an older MAC does nothing.
            if (status != Constants.STATUS_DISCONNECTED || !address.equals(MyCommandManager.ADDRESS)) return;
            // The name given at connect time picks the broadcast: the YAK name gets the yak
            // disconnect action, and every other name gets the w37 one.
            MyCommandManager.dropped(context, YakConstant.YAK_BLE_NAME.equals(name) ? "com.example.bozhilun.android.yak.disconnect"
                    : "com.example.bozhilun.android.w30s.ble.w37.disconnected");
        });
        w37BleOperateManager.connBleDeviceByMac(mac, code -> {
            if (code != 0) {
                // A failed connect is only logged; nothing is stored and no broadcast goes out.
                Log.e(TAG, "connect failed: " + code);
                return;
            }
            MyCommandManager.linked(context, name, mac);
            if (YakConstant.YAK_BLE_NAME.equals(name)) {
                YakBleOperateManager.getInstance().onYakConnected(mac);
            } else if ("XWatch".equals(name)) {
                sendBroadcast("com.example.bozhilun.android.x_watch_connected");
            } else if ("SWatch".equals(name)) {
                sendBroadcast("com.example.bozhilun.android.s_watch_connected");
            }
        });
    }

    private void sendBroadcast(String action) {
        context.sendBroadcast(new Intent(action));
    }
}
