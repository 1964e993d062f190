// Stands in for the unserved com.inuker.bluetooth.library: notifications of one characteristic.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    /** A value the watch notified, on the main thread. */
    void onNotify(UUID service, UUID character, byte[] value);

    /** 0 when notifications are on, non-zero otherwise. */
    void onResponse(int code);
}
