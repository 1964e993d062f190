/*
 * Holds the YAK device fragment in its frame layout.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * The YAK device page: hosts YakDeviceFragment in yakDeviceFrameLayout, where the fragment puts
 * the pages it opens.
 */
public class YakDeviceActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_device_layout);
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // only when there is no saved state keeps a single copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.yakDeviceFrameLayout, YakDeviceFragment.getInstance()).commit();
        }
    }
}
