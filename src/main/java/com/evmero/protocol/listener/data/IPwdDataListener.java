/*
 * Called from the notify callback when an answer starting with A1 arrives.
 */
package com.evmero.protocol.listener.data;

/**
 * The watch's answer to a password: right or wrong.
 */
public interface IPwdDataListener {
    void onPwdDataChange(boolean right);
}
