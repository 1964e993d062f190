/*
 * A screen with the shared plain title layout, its title text set, and a back image that closes
 * it.
 */
package com.example.bozhilun.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * The internal search screen (the search alert line's long press): a plain screen with the title bar.
 */
public class InternalSearchActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_title);
        TextView titleTv = findViewById(R.id.commentB30TitleTv);
        titleTv.setText(R.string.internal_search);
        View backImg = findViewById(R.id.commentB30BackImg);
        // The back image is made visible here, and tapping it only calls finish.
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(v -> finish());
    }
}
