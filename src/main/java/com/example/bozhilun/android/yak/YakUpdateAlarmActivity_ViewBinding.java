/*
 * Connects YakUpdateAlarmActivity's eleven fields (title, time picker, repeat switch, seven day
 * boxes and repeat row) to the views in its layout, and routes clicks on the cancel and confirm
 * images to the activity's onClick. All lookups happen in the constructor and throw if an id is
 * missing or a view has the wrong type. unbind must run once after that; it nulls the fields,
 * detaches both listeners and throws if called again.
 */
package com.example.bozhilun.android.yak;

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

public class YakUpdateAlarmActivity_ViewBinding implements Unbinder {
  private YakUpdateAlarmActivity target;

  /**
   * The two images have no activity field, so these references are the only way unbind can reach
   * them to remove their listeners.
   */
  private View watchEditTopCancleImgView;
  private View watchEditTopSureImgView;

  public YakUpdateAlarmActivity_ViewBinding(YakUpdateAlarmActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public YakUpdateAlarmActivity_ViewBinding(final YakUpdateAlarmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with this description if the id is absent or the view is not of the given
    // class.
    target.watchEditTopTitleTv = Utils.findRequiredViewAsType(source, R.id.watch_edit_topTitleTv, "field 'watchEditTopTitleTv'", TextView.class);
    target.watchAlarmTimePicker = Utils.findRequiredViewAsType(source, R.id.watch_alarmTimePicker, "field 'watchAlarmTimePicker'", TimePicker.class);
    target.watchEditRepeatSwit = Utils.findRequiredViewAsType(source, R.id.watch_editRepeatSwit, "field 'watchEditRepeatSwit'", SwitchCompat.class);
    target.watchCB1 = Utils.findRequiredViewAsType(source, R.id.watch_CB1, "field 'watchCB1'", CheckBox.class);
    target.watchCB2 = Utils.findRequiredViewAsType(source, R.id.watch_CB2, "field 'watchCB2'", CheckBox.class);
    target.watchCB3 = Utils.findRequiredViewAsType(source, R.id.watch_CB3, "field 'watchCB3'", CheckBox.class);
    target.watchCB4 = Utils.findRequiredViewAsType(source, R.id.watch_CB4, "field 'watchCB4'", CheckBox.class);
    target.watchCB5 = Utils.findRequiredViewAsType(source, R.id.watch_CB5, "field 'watchCB5'", CheckBox.class);
    target.watchCB6 = Utils.findRequiredViewAsType(source, R.id.watch_CB6, "field 'watchCB6'", CheckBox.class);
    target.watchCB7 = Utils.findRequiredViewAsType(source, R.id.watch_CB7, "field 'watchCB7'", CheckBox.class);
    target.repeatRel = Utils.findRequiredViewAsType(source, R.id.repeatRel, "field 'repeatRel'", RelativeLayout.class);
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.watch_edit_topCancleImg, "method 'onClick'");
    watchEditTopCancleImgView = view;
    // Clicks go through a debouncing listener, which ignores repeat clicks that arrive before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_edit_topSureImg, "method 'onClick'");
    watchEditTopSureImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    YakUpdateAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail on the check above instead of on views
    // already set to null.
    this.target = null;

    target.watchEditTopTitleTv = null;
    target.watchAlarmTimePicker = null;
    target.watchEditRepeatSwit = null;
    target.watchCB1 = null;
    target.watchCB2 = null;
    target.watchCB3 = null;
    target.watchCB4 = null;
    target.watchCB5 = null;
    target.watchCB6 = null;
    target.watchCB7 = null;
    target.repeatRel = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    watchEditTopCancleImgView.setOnClickListener(null);
    watchEditTopCancleImgView = null;
    watchEditTopSureImgView.setOnClickListener(null);
    watchEditTopSureImgView = null;
  }
}
