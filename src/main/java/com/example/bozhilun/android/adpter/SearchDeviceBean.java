/*
 * Holds one search result as given: the device, its signal text and its raw advertisement bytes.
 */
package com.example.bozhilun.android.adpter;

import android.bluetooth.BluetoothDevice;

/**
 * One device on the search list: the device, its signal as text ("0" for a bonded entry) and its
 * advertisement.
 */
public class SearchDeviceBean {
    private final BluetoothDevice bluetoothDevice;
    private final String rssi;
    /**
     * The array is stored as given, not copied, so changes made by the caller show through
     * getScanRecord.
     */
    private final byte[] scanRecord;

    public SearchDeviceBean(BluetoothDevice bluetoothDevice, String rssi, byte[] scanRecord) {
        this.bluetoothDevice = bluetoothDevice;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public String getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
