package com.evmero.protocol.listener.data;

/**
 * Handed to readAlarms by the caller; the handler keeps it and reports read outcomes through
 * the ITextAlarmDataListener given to receiveData.
 */
public interface ITextAlarmDataReadListener {
}
