// Stands in for the unserved com.inuker.bluetooth.library: the outcome of a connect.
package com.inuker.bluetooth.library.connect.response;

/**
 * The library's connect response also hands over the found GATT profile; this one passes only the
 * code.
 */
public interface BleConnectResponse {
    /** 0 once the link is up and its services are found, non-zero otherwise. */
    void onResponse(int code);
}
