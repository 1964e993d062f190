package com.example.bozhilun.android.h8.utils;

/**
 * Flags the search screen leaves for the home screens.
 */
public class WatchConstants {
    /** True when the watch was just connected from the search screen. */
    public static boolean isScanConn = false;
    /** True while the H8 watch is connected. */
    public static boolean H8ConnectState = false;
}
