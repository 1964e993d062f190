/*
 * Keeps one process-wide H8BleService, built eagerly with the holder, so every caller shares the
 * same service and the connect listener last set on it.
 */
package com.example.bozhilun.android.h8.bleus;

/**
 * Holds the H8 watch's BLE service.
 */
public class H8BleManagerInstance {
    private static H8BleManagerInstance h8BleManagerInstance;
    private final H8BleService h8BleService = new H8BleService();

    /**
     * Synchronized so two threads racing on the first call cannot each build a holder.
     */
    public static synchronized H8BleManagerInstance getH8BleManagerInstance() {
        if (h8BleManagerInstance == null) h8BleManagerInstance = new H8BleManagerInstance();
        return h8BleManagerInstance;
    }

    public H8BleService getH8BleService() {
        return h8BleService;
    }
}
