/*
 * Ties each screen to MyApp's list of screens. onCreate adds the screen, and onDestroy closes any
 * loading dialog and removes it, so removeAllActivity reaches every screen still alive. Each
 * screen makes one ProgressDialog on first use and reuses it.
 */
package com.example.bozhilun.android.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.bozhilun.android.MyApp;

/**
 * The screens' base: registers with MyApp while it lives, shows a loading dialog and starts a
 * screen by its class.
 */
public class WatchBaseActivity extends AppCompatActivity {

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the screen goes away, because a dialog still showing when its activity
        // is destroyed leaks its window.
        closeLoadingDialog();
        MyApp.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Finishes every open screen.
     */
    public void removeAllActivity() {
        MyApp.getInstance().removeALLActivity();
    }

    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // Not cancelable, so the user cannot back out of it; only closeLoadingDialog hides it.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
