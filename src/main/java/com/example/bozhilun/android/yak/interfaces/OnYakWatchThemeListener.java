package com.example.bozhilun.android.yak.interfaces;

/**
 * Callback that receives how many watch faces exist and the index of the current one.
 */
public interface OnYakWatchThemeListener {
    void onThemeCount(int watchFaceCount, int currWatchIndex);
}
