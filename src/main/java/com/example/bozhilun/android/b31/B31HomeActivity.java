/*
 * Shows the watch home layout with the saved "mylanya" name as its title and puts a
 * ChildGPSFragment in its frame.
 */
package com.example.bozhilun.android.b31;

import android.os.Bundle;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.b30.b30run.ChildGPSFragment;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * The EVMERO watch's home screen: the title bar with the saved device name over the GPS sport page.
 */
public class B31HomeActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_home_layout);
        TextView titleTv = findViewById(R.id.commentB30TitleTv);
        titleTv.setText((String) SharedPreferencesUtils.readObject(this, "mylanya"));
        // On a restore the fragment manager brings back the fragment it had. Adding only when
        // savedInstanceState is null keeps a second GPS page from stacking over the first.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.watchHomeFrameLayout, new ChildGPSFragment())
                    .commit();
        }
    }
}
