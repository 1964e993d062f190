/*
 * continuteConn uses it to report whether the watch accepted a typed password.
 */
package com.example.bozhilun.android.b30.service;

/**
 * The result of a typed EVMERO password.
 */
public interface VerB30PwdListener {
    void verPwdFailed();

    void verPwdSucc();
}
