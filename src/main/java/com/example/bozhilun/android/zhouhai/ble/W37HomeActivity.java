/*
 * Shows the watch home: the title bar takes the device name saved under the mylanya preference,
 * and the W37 home fragment fills the frame below it.
 */
package com.example.bozhilun.android.zhouhai.ble;

import android.os.Bundle;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * The W30/W31/W37 watch's home screen: the title bar with the saved device name over the W37 home
 * (NewUIW37HomeFragment).
 */
public class W37HomeActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_home_layout);
        TextView titleTv = findViewById(R.id.commentB30TitleTv);
        titleTv.setText((String) SharedPreferencesUtils.readObject(this, "mylanya"));
        // Adding the fragment only on a fresh start avoids a second copy after rotation, since the
        // fragment manager restores the first one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.watchHomeFrameLayout, new NewUIW37HomeFragment())
                    .commit();
        }
    }
}
