/*
 * Shows the plain title-bar layout and puts the device name saved under "mylanya" in its title;
 * MyCommandManager.linked writes that name when a connect route links a watch.
 */
package com.example.bozhilun.android.h8;

import android.os.Bundle;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * The H8 watch's home screen: the title bar with the saved device name.
 */
public class H8HomeActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_title);
        TextView titleTv = findViewById(R.id.commentB30TitleTv);
        // The name is read once, when the screen is created, so a later link shows only after the
        // screen is made again.
        titleTv.setText((String) SharedPreferencesUtils.readObject(this, "mylanya"));
    }
}
