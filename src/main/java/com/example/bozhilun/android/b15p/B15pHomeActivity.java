/*
 * The B15P home screen. It sets the title from the saved "mylanya" value and hosts
 * B15pHomeFragment in watchHomeFrameLayout.
 */
package com.example.bozhilun.android.b15p;

import android.os.Bundle;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.b15p.b15ppagefragment.B15pHomeFragment;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * The B15P watch's home screen: the title bar with the saved device name over the B15P home
 * (B15pHomeFragment).
 */
public class B15pHomeActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_home_layout);
        TextView titleTv = findViewById(R.id.commentB30TitleTv);
        // readObject's result is cast to String, so a stored value of another type throws
        // ClassCastException.
        titleTv.setText((String) SharedPreferencesUtils.readObject(this, "mylanya"));
        // After recreation the FragmentManager restores the fragment itself, so adding it again
        // only when savedInstanceState is null avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.watchHomeFrameLayout, new B15pHomeFragment())
                    .commit();
        }
    }
}
