/*
 * Splits 16-bit values into bytes and formats bytes as hex text.
 */
package com.evmero.protocol.util;

public class VpBleByteUtil {

    public static byte loUint16(short v) {
        // (short) 0x1234 gives 0x34.
        return (byte) (v & 0xFF);
    }

    public static byte hiUint16(short v) {
        // (short) 0x1234 gives 0x12; for (short) 0xABCD the sign extension from >> is masked off,
        // giving 0xAB.
        return (byte) ((v >> 8) & 0xFF);
    }

    /** Each byte as two upper-case hex digits. */
    public static String[] byte2HexToStrArr(byte[] data) {
        String[] hex = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            // The & 0xFF turns a negative byte into 0 to 255, so (byte) 0xA5 gives "A5" and 0x0F
            // gives "0F".
            hex[i] = String.format("%02X", data[i] & 0xFF);
        }
        return hex;
    }
}
