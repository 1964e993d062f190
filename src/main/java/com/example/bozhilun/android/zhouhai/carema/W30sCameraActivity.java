/*
 * Puts the watch into its take-photo state for as long as this screen exists and launches the
 * phone's camera app. onCreate switches the state on through YakBleOperateManager and onDestroy
 * switches it off, so the two calls come in pairs around the screen's life. The camera opens once
 * on first creation and again on each button press, and a missing camera app is only logged.
 */
package com.example.bozhilun.android.zhouhai.carema;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.yak.YakBleOperateManager;

/**
 * Take photo: the watch is in camera mode while this page is open, and the phone's camera opens
 * (at once, and again from the button).
 */
public class W30sCameraActivity extends WatchBaseActivity {

    private static final String TAG = "W30sCameraActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w30s_camera_layout);
        ((TextView) findViewById(R.id.commentB30TitleTv)).setText(R.string.yak_take_photo);
        View backImg = findViewById(R.id.commentB30BackImg);
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(v -> finish());
        findViewById(R.id.w30sCameraTakeBtn).setOnClickListener(v -> openCamera());
        YakBleOperateManager.getInstance().setYakTakePhotoStatus(true, null);
        // Skipped when the activity is recreated from saved state, so a rotation does not launch
        // the camera a second time.
        if (savedInstanceState == null) openCamera();
    }

    private void openCamera() {
        try {
            startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no camera app", e);
        }
    }

    @Override
    protected void onDestroy() {
        YakBleOperateManager.getInstance().setYakTakePhotoStatus(false, null);
        super.onDestroy();
    }
}
