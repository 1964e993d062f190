/*
 * Sets the title to the saved device name and adds the YAK record fragment under it.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * The YAK watch's home screen: the title bar with the saved device name, then the YAK home
 * (YakRecordFragment).
 */
public class YakHomeActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_home_layout);
        TextView titleTv = findViewById(R.id.commentB30TitleTv);
        // The name is read from the shared preference key mylanya and cast to String, so it must
        // have been saved as one.
        titleTv.setText((String) SharedPreferencesUtils.readObject(this, "mylanya"));
        // The fragment is added only on first creation; after recreation the restored fragment is
        // reused.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.yakHomeFrameLayout, new YakRecordFragment()).commit();
        }
    }
}
