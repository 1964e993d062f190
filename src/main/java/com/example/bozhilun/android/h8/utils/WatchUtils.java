/*
 * Stateless static helpers: local date strings in yyyy-MM-dd, day stepping capped at today, hex
 * and byte decoding for watch data, rounded division, hour labels, and the name test the search
 * uses. Each date method builds its own SimpleDateFormat, so the non-thread-safe formatter is
 * never shared between callers.
 */
package com.example.bozhilun.android.h8.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date, text and byte helpers shared by the watch families.
 */
public class WatchUtils {

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        // Uses the device's default time zone; Locale.US keeps ASCII digits whatever the user's
        // locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
    }

    /**
     * Tomorrow as "yyyy-MM-dd".
     */
    public static String getNextDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over, so the last day of a month steps into the first day of the
        // next month, and the year rolls the same way.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /**
     * Hex digits to text, two digits a character: "5039" gives "P9".
     */
    public static String convertHexToString(String hex) {
        StringBuilder sb = new StringBuilder();
        // The i + 1 bound drops a trailing odd digit, so "503" gives "P"; a pair that is not hex
        // throws NumberFormatException.
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            sb.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return sb.toString();
    }

    /**
     * Two bytes as one unsigned big-endian value.
     */
    public static int getIntFromBytes(byte high, byte low) {
        // Masking stops sign extension: high 0x01 and low 0xFF give 511, while without the mask
        // the low byte would widen to -1 and the whole result would be -1.
        return ((high & 0xff) << 8) | (low & 0xff);
    }

    /**
     * Each byte's bits, bit 0 first: result[i * 8 + j] is bit j of bytes[i], as 0 or 1.
     */
    public static byte[] bytes2Bits2(byte[] bytes) {
        byte[] bits = new byte[bytes.length * 8];
        for (int i = 0; i < bits.length; i++) {
            // i / 8 picks the byte and i % 8 the bit, so byte 0x05 gives 1,0,1,0,0,0,0,0; the & 1
            // keeps one bit even after the arithmetic shift of a negative byte.
            bits[i] = (byte) ((bytes[i / 8] >> (i % 8)) & 1);
        }
        return bits;
    }

    /**
     * v1 / v2 rounded half up to scale decimals.
     */
    public static double div(double v1, double v2, int scale) {
        // BigDecimal.valueOf uses each double's shortest decimal form, so div(2, 3, 2) gives 0.67;
        // a zero v2 throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** The names the B15P watch maker's SDK connects. */
    public static final String[] TJ_FilterNamas = {"B15P"};

    /**
     * The hours of a day, "00:00" to "23:00".
     */
    public static final String[] hourTimeStr = {
            "00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00",
            "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00",
            "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * The day before (isBefore) or after a "yyyy-MM-dd" date. A day after today gives the date
     * itself, text that is no date gives "".
     */
    public static String obtainAroundDate(String date, boolean isBefore) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.DAY_OF_MONTH, isBefore ? -1 : 1);
            String around = format.format(calendar.getTime());
            // Comparing strings works because yyyy-MM-dd sorts in date order; a step forward that
            // would pass today returns the given date instead, so paging can never reach the
            // future.
            return around.compareTo(getCurrentDate()) > 0 ? date : around;
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Watches that the search lists by name alone: H8 and the B15P SDK's names (the other families
     * are told by their advertisement or their own names).
     */
    public static boolean verBleNameForSearch(String bleName) {
        // H8 may appear anywhere in the name, while a B15P name must match exactly and
        // case-sensitively; a null name throws NullPointerException.
        return bleName.contains("H8") || Arrays.asList(TJ_FilterNamas).contains(bleName);
    }
}
