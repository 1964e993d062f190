/*
 * Shows the device name from the "mylanya" preference in the title, then adds the alarm editor
 * fragment into watchHomeFrameLayout on the back stack. Because that transaction is on the back
 * stack, the editor's cancel pops it and shows the title screen again.
 */
package com.example.bozhilun.android.xwatch;

import android.os.Bundle;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.xwatch.fragment.XWatchUpdateAlarmFragment;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * The XWatch/SWatch home screen: the title bar with the saved device name, under the alarm editor
 * that opens over it (its cancel goes back to the title).
 */
public class XWatchHomeActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_home_layout);
        TextView titleTv = findViewById(R.id.commentB30TitleTv);
        titleTv.setText((String) SharedPreferencesUtils.readObject(this, "mylanya"));
        // Only on a fresh start: after a restore the fragment manager re-creates the editor
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.watchHomeFrameLayout, new XWatchUpdateAlarmFragment())
                    .addToBackStack(null)
                    .commit();
        }
    }
}
