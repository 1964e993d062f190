/*
 * Callback that receives the watch's version name and code, both as strings.
 */
package com.example.bozhilun.android.yak.interfaces;

public interface OnYakVersionListener {
    void onVersionNameAdCode(String versionName, String versionCode);
}
