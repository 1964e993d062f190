/*
 * Single-method callback through which raw received byte frames are passed on to a listener.
 */
package com.example.bozhilun.android.zhouhai.ble;

/**
 * Hears each frame the watch sends after a write.
 */
public interface WriteBackDataListener {
    void backWriteData(byte[] data);
}
