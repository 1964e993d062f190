/*
 * Shows the shared title layout with the activity's own title and a back image that closes the
 * screen.
 */
package com.example.bozhilun.android.b30.women;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * The women's-health screen: a plain screen with the title bar.
 */
public class WomenDetailActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_b30_title_layout);
        ((TextView) findViewById(R.id.commentB30TitleTv)).setText(getTitle());
        View backImg = findViewById(R.id.commentB30BackImg);
        backImg.setVisibility(View.VISIBLE);
        // Finishing returns to the screen that started this one.
        backImg.setOnClickListener(v -> finish());
    }
}
