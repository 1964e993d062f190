/*
 * Holds static byte-formatting helpers.
 */
package com.example.bozhilun.android.bleutil;

/**
 * Byte helpers for the watch frames.
 */
public class Customdata {

    /**
     * Two upper-case hex digits, e.g. 0x0A gives "0A".
     */
    public static String byteToHex(byte b) {
        // The 0xff mask maps a negative byte into 0..255, so (byte) -1 gives "FF".
        return String.format("%02X", b & 0xff);
    }
}
