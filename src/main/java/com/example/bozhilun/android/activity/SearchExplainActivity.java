/*
 * A screen that puts the search explanation text under the shared plain title layout, with a back
 * image that closes it.
 */
package com.example.bozhilun.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Explains how to find a watch.
 */
public class SearchExplainActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_title);
        TextView titleTv = findViewById(R.id.commentB30TitleTv);
        titleTv.setText(R.string.search_explain);
        TextView contentTv = findViewById(R.id.plainTitleContentTv);
        // Both texts are resource ids, so they follow the device language.
        contentTv.setText(R.string.search_explain_text);
        View backImg = findViewById(R.id.commentB30BackImg);
        // The back image is made visible here, and tapping it finishes the screen.
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(v -> finish());
    }
}
