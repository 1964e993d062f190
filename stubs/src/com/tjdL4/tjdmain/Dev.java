// Stands in for the unserved B15P watch maker's SDK (its Dev): links the watch over BluetoothClient.
package com.tjdL4.tjdmain;

import android.app.ActivityThread;
import android.bluetooth.BluetoothDevice;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;

/**
 * The watch's link: a trial connect, then the cached device, which the SDK links again when it
 * drops once the manual mode is closed. L4M's flag follows the link.
 */
public class Dev {

    public interface ConnectReslutCB {
        void OnConnectReslut(boolean isSuccess, BluetoothDevice conDevice);

        void OnNewDev(String s, String s1);
    }

    private static BluetoothDevice cachedDevice;
    private static boolean manual = true;

    /** Links the device and reports whether the link came up. */
    public static void Try_Connect(BluetoothDevice device, ConnectReslutCB cb) {
        manual = true;
        link(device, cb);
    }

    /** Ends the manual mode: from now on the SDK keeps the cached device linked. */
    public static void RemoteDev_CloseManual() {
        manual = false;
    }

    /** The device the SDK keeps linked. */
    public static void Cache_Connect(BluetoothDevice device) {
        cachedDevice = device;
    }

    private static void link(final BluetoothDevice device, final ConnectReslutCB cb) {
        BluetoothClient client = new BluetoothClient(ActivityThread.currentApplication());
        L4M.connectFlag = 1;
        client.connect(device.getAddress(), code -> {
            boolean ok = code == Constants.REQUEST_SUCCESS;
            L4M.connectFlag = ok ? 2 : 0;
            L4M.connectedName = ok ? device.getName() : null;
            if (cb != null) cb.OnConnectReslut(ok, device);
        });
        client.registerConnectStatusListener(device.getAddress(), (mac, status) -> {
            if (status != Constants.STATUS_DISCONNECTED) return;
            L4M.connectFlag = 0;
            L4M.connectedName = null;
            if (!manual && cachedDevice != null && cachedDevice.getAddress().equals(mac)) link(cachedDevice, null);
        });
    }
}
