package com.example.bozhilun.android.bleutil;

/**
 * The connected watch: its name (null when none), MAC and family.
 */
public class MyCommandManager {
    public static String DEVICENAME;
    public static String ADDRESS;
    public static DeviceType deviceType = DeviceType.NOONE;
}
