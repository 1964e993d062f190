/*
 * Callback reporting only whether an operation on the watch succeeded.
 */
package com.example.bozhilun.android.yak.interfaces;

public interface OnYakIsSuccessListener {
    void isOperateSuccess(boolean isSuccess);
}
