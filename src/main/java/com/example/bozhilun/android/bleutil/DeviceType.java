/*
 * Names the watch families; MyCommandManager starts at NOONE.
 */
package com.example.bozhilun.android.bleutil;

/**
 * The watch family that is connected.
 */
public enum DeviceType {
    NOONE, EVMERO, ZHOUHAI, MOY, XWATCH, YAK
}
