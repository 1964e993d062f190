package com.example.bozhilun.android.b15p;

import android.os.Bundle;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * The B15P watch's home screen; for now the title bar with the saved device name.
 */
public class B15pHomeActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_title);
        TextView titleTv = findViewById(R.id.commentB30TitleTv);
        titleTv.setText((String) SharedPreferencesUtils.readObject(this, "mylanya"));
    }
}
