// Stands in for the unserved com.inuker.bluetooth.library: the outcome of one write.
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    /** 0 when the watch took the write, non-zero otherwise. */
    void onResponse(int code);
}
