/*
 * Holds one shared instance that saves the name and MAC under active_device_name and
 * active_device_mac; each call overwrites the last.
 */
package com.example.bozhilun.android.commdbserver;

import android.content.Context;

import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * The user's active device: keeps the name and MAC of the watch last picked on the search screen.
 */
public class ActiveManage {
    /**
     * Created eagerly when the class loads, so getActiveManage needs no locking.
     */
    private static final ActiveManage activeManage = new ActiveManage();

    public static ActiveManage getActiveManage() {
        return activeManage;
    }

    public void updateUserMac(Context context, String bleName, String bleMac) {
        SharedPreferencesUtils.setParam(context, "active_device_name", bleName);
        SharedPreferencesUtils.setParam(context, "active_device_mac", bleMac);
    }
}
