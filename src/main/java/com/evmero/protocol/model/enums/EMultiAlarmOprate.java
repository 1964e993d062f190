/*
 * One constant per result of a set, clear or read request or a watch report; it is carried in
 * TextAlarmData.
 */
package com.evmero.protocol.model.enums;

/**
 * Outcomes of the text-alarm requests and of the watch's reports.
 */
public enum EMultiAlarmOprate {
    SETTING_SUCCESS,
    SETTING_FAIL,
    CLEAR_SUCCESS,
    CLEAR_FAIL,
    READ_SUCCESS_SAVE,
    READ_SUCCESS_SAME_CRC,
    READ_SUCCESS_NULL,
    READ_FAIL,
    ALARM_REPORT,
    ALARM_REPORT_DATE_ERROR,
    UNKONW
}
