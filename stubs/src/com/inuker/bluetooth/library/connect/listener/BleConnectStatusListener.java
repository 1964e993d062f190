// Stands in for the unserved com.inuker.bluetooth.library: hears a link come up or drop.
package com.inuker.bluetooth.library.connect.listener;

public interface BleConnectStatusListener {
    /** status is Constants.STATUS_CONNECTED or Constants.STATUS_DISCONNECTED. */
    void onConnectStatusChanged(String mac, int status);
}
