/*
 * Computes a 16-bit CRC over alarm bytes, most significant bit first.
 */
package com.evmero.protocol.util;

public class Alarm2Util {

    /** CRC-16/CCITT-FALSE: poly 0x1021, init 0xFFFF, no reflection, no final xor. */
    public static int getAlarmCrc16(byte[] data) {
        // An empty array skips the loop and returns this start value, 0xFFFF.
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                // Only bit 15 is tested. Bits shifted above it do not affect later tests, because
                // left shifts never move them down.
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            // Trims the bits pushed above 16 by the eight shifts, so crc stays within 0 to 0xFFFF
            // between bytes and in the result.
            crc &= 0xFFFF;
        }
        return crc;
    }
}
