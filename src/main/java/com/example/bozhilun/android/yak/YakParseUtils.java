/*
 * Checks and decodes the watch's replies to read commands of group 0x01. Each public method first
 * passes the frame to isReply with its command and the fewest payload bytes it reads, then takes
 * its fields from byte 5 on. Multi-byte numbers are read big-endian through u, which treats each
 * byte as unsigned.
 */
package com.example.bozhilun.android.yak;

import com.example.bozhilun.android.yak.bean.YakBpSugarMaxAndMinBean;
import com.example.bozhilun.android.yak.bean.YakFunSupportBean;
import com.example.bozhilun.android.yak.bean.YakLongSitBean;
import com.example.bozhilun.android.yak.bean.YakStepNumberBean;

/**
 * Reads the YAK watch's replies: DE group command 00 length payload. A reply that is not the one
 * asked for gives null or false.
 */
public class YakParseUtils {

    /**
     * True when data is the reply to read command 01 cmd and holds at least length payload bytes.
     */
    private static boolean isReply(byte[] data, int cmd, int length) {
        // The length byte is read unsigned and may exceed what is used; extra payload bytes are
        // ignored. The cmd values passed here are all below 0x80, so the signed byte compares
        // equal to them.
        return data != null && data.length >= 5 + length && data[0] == (byte) 0xDE && data[1] == 0x01
                && data[2] == cmd && (data[4] & 0xff) >= length;
    }

    private static int u(byte b) {
        // A byte of 0xC8 gives 200 instead of -56.
        return b & 0xff;
    }

    /**
     * Home UI flags: bit 0 is night blood-oxygen support.
     */
    public static YakFunSupportBean analysisSupportFunData(byte[] data) {
        if (!isReply(data, 0x06, 1)) return null;
        YakFunSupportBean bean = new YakFunSupportBean();
        bean.setSupportNightBlood((data[5] & 0x01) == 0x01);
        return bean;
    }

    public static boolean isOpenSwitchLight(byte[] data) {
        // Only a value of exactly 1 counts as on; any other byte reads as off.
        return isReply(data, 0x0A, 1) && data[5] == 1;
    }

    public static boolean isOpenHeart(byte[] data) {
        return isReply(data, 0x0B, 1) && data[5] == 1;
    }

    public static boolean isOpenDNT(byte[] data) {
        return isReply(data, 0x0C, 1) && data[5] == 1;
    }

    public static boolean isOpenNightBlood(byte[] data) {
        return isReply(data, 0x0D, 1) && data[5] == 1;
    }

    /**
     * open, start hour, start minute, end hour, end minute, lunch, interval.
     */
    public static YakLongSitBean analysisLongSitData(byte[] data) {
        if (!isReply(data, 0x0E, 7)) return null;
        return new YakLongSitBean(data[5] == 1, u(data[6]), u(data[7]), u(data[8]), u(data[9]), data[10] == 1, u(data[11]));
    }

    /**
     * Steps (4 bytes), distance in cm (4 bytes) and kcal (2 bytes), big-endian.
     */
    public static YakStepNumberBean analysisCountStepData(byte[] data) {
        if (!isReply(data, 0x11, 10)) return null;
        // Bytes 00 00 27 10 give 10000 steps; distance is read the same way from bytes 9 to 12.
        int steps = u(data[5]) << 24 | u(data[6]) << 16 | u(data[7]) << 8 | u(data[8]);
        int distance = u(data[9]) << 24 | u(data[10]) << 16 | u(data[11]) << 8 | u(data[12]);
        // Two bytes cap kcal at 65535.
        int kcal = u(data[13]) << 8 | u(data[14]);
        return new YakStepNumberBean(steps, distance, kcal);
    }

    /**
     * Max whole, max tenth, min whole, min tenth.
     */
    public static YakBpSugarMaxAndMinBean analysisBpSugarMaxAndMin(byte[] data) {
        if (!isReply(data, 0x0F, 4)) return null;
        return new YakBpSugarMaxAndMinBean(u(data[5]), u(data[6]), u(data[7]), u(data[8]));
    }
}
