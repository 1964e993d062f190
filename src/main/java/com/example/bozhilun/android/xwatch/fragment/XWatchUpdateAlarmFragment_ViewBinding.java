/*
 * Binds the alarm-edit fragment's widgets and wires its two top images to click handling. The
 * constructor looks up the title text, time picker, repeat switch, two layouts and seven
 * checkboxes in the fragment's inflated root and writes them into the fragment's fields. Clicks on
 * the cancel and confirm images are routed to the fragment's single onClick through ButterKnife's
 * debouncing listener. unbind must run once, after which the fragment's fields are null and both
 * listeners are detached.
 */
package com.example.bozhilun.android.xwatch.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class XWatchUpdateAlarmFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the binding as cleared, and the guard in unbind relies on
     * that.
     */
    private XWatchUpdateAlarmFragment target;

    /**
     * The fragment has no field for these two images, so the binding keeps them only to detach
     * their listeners later.
     */
    private View watchEditTopCancleImgView;
    private View watchEditTopSureImgView;

    /**
     * Each required lookup throws if the id is absent from source, with the quoted field or method
     * name in the message.
     */
    public XWatchUpdateAlarmFragment_ViewBinding(final XWatchUpdateAlarmFragment target, View source) {
        this.target = target;

        View view;
        target.watchEditTopTitleTv = Utils.findRequiredViewAsType(source, R.id.watch_edit_topTitleTv, "field 'watchEditTopTitleTv'", TextView.class);
        target.watchAlarmTimePicker = Utils.findRequiredViewAsType(source, R.id.watch_alarmTimePicker, "field 'watchAlarmTimePicker'", TimePicker.class);
        target.watchEditRepeatSwit = Utils.findRequiredViewAsType(source, R.id.watch_editRepeatSwit, "field 'watchEditRepeatSwit'", SwitchCompat.class);
        target.repeatRel = Utils.findRequiredViewAsType(source, R.id.repeatRel, "field 'repeatRel'", RelativeLayout.class);
        target.watchChooseDateRel = Utils.findRequiredViewAsType(source, R.id.watch_chooseDateRel, "field 'watchChooseDateRel'", RelativeLayout.class);
        target.watchCB1 = Utils.findRequiredViewAsType(source, R.id.watch_CB1, "field 'watchCB1'", CheckBox.class);
        target.watchCB2 = Utils.findRequiredViewAsType(source, R.id.watch_CB2, "field 'watchCB2'", CheckBox.class);
        target.watchCB3 = Utils.findRequiredViewAsType(source, R.id.watch_CB3, "field 'watchCB3'", CheckBox.class);
        target.watchCB4 = Utils.findRequiredViewAsType(source, R.id.watch_CB4, "field 'watchCB4'", CheckBox.class);
        target.watchCB5 = Utils.findRequiredViewAsType(source, R.id.watch_CB5, "field 'watchCB5'", CheckBox.class);
        target.watchCB6 = Utils.findRequiredViewAsType(source, R.id.watch_CB6, "field 'watchCB6'", CheckBox.class);
        target.watchCB7 = Utils.findRequiredViewAsType(source, R.id.watch_CB7, "field 'watchCB7'", CheckBox.class);
        // The view variable is reused, so each image is stored in its own field before view is
        // reassigned.
        view = Utils.findRequiredView(source, R.id.watch_edit_topCancleImg, "method 'onClick'");
        watchEditTopCancleImgView = view;
        // A debouncing listener drops a second tap that arrives before the first has been handled,
        // so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both images call the same onClick, so the fragment tells them apart by the
                // clicked view's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.watch_edit_topSureImg, "method 'onClick'");
        watchEditTopSureImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is nulled before the fragment is cleared, so a second unbind hits the guard
        // and throws instead of running again.
        XWatchUpdateAlarmFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment must not use these fields, since they no longer point at views.
        target.watchEditTopTitleTv = null;
        target.watchAlarmTimePicker = null;
        target.watchEditRepeatSwit = null;
        target.repeatRel = null;
        target.watchChooseDateRel = null;
        target.watchCB1 = null;
        target.watchCB2 = null;
        target.watchCB3 = null;
        target.watchCB4 = null;
        target.watchCB5 = null;
        target.watchCB6 = null;
        target.watchCB7 = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the fragment.
        watchEditTopCancleImgView.setOnClickListener(null);
        watchEditTopCancleImgView = null;
        watchEditTopSureImgView.setOnClickListener(null);
        watchEditTopSureImgView = null;
    }
}
