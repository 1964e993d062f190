/*
 * The two outcomes H8BleService reports, once per connect attempt.
 */
package com.example.bozhilun.android.h8.bleus;

/**
 * The result of an H8 BLE connect.
 */
public interface H8ConnstateListener {
    void h8ConnSucc();

    void h8ConnFailed();
}
