/*
 * Converts date strings into TimeData.
 */
package com.evmero.protocol.util;

import com.evmero.protocol.model.datas.TimeData;

public class VpTimeUtils {

    /** Reads a "yyyy-MM-dd" date digit by digit, so "2000-00-00" stays as written. */
    public static TimeData parseTimeData(String date) {
        // Fewer than three parts throws ArrayIndexOutOfBoundsException, and a part that is not a
        // number throws NumberFormatException.
        String[] parts = date.split("-");
        return new TimeData(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }
}
