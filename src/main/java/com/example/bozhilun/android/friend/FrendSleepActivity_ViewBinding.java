/*
 * Binds a FrendSleepActivity's header icons, title, sleep rating bar, sleep chart and sleep-detail
 * text views from a view tree, and routes clicks on back, share and the previous and next date
 * arrows to the activity's onViewClicked. The constructor looks up each view by id and casts it to
 * the field's type. It keeps the four clickable views in its own fields so unbind can later detach
 * their listeners. unbind may run once after construction; it clears the activity's view fields
 * and those listeners, and a second call throws.
 */
package com.example.bozhilun.android.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.zhouhai.views.W30S_SleepChart;

public class FrendSleepActivity_ViewBinding implements Unbinder {
  private FrendSleepActivity target;

  /**
   * Kept only so unbind can remove the listener. The two date-arrow views have no field in the
   * activity, so these four fields are the only references this class keeps to the clickable
   * views.
   */
  private View view7f0902e4;

  private View view7f0902e5;

  private View view7f090906;

  private View view7f090907;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's content view must
   * already be set or the required lookups will fail.
   */
  public FrendSleepActivity_ViewBinding(FrendSleepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FrendSleepActivity_ViewBinding(final FrendSleepActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onViewClicked'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f0902e4 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentB30ShareImg, "field 'commentB30ShareImg' and method 'onViewClicked'");
    target.commentB30ShareImg = Utils.castView(view, R.id.commentB30ShareImg, "field 'commentB30ShareImg'", ImageView.class);
    view7f0902e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailSleepQuitRatingBar = Utils.findRequiredViewAsType(source, R.id.detailSleepQuitRatingBar, "field 'detailSleepQuitRatingBar'", RatingBar.class);
    target.detailCusSleepView = Utils.findRequiredViewAsType(source, R.id.detailCusSleepView, "field 'detailCusSleepView'", W30S_SleepChart.class);
    target.text_sleep_nodata = Utils.findRequiredViewAsType(source, R.id.text_sleep_nodata, "field 'text_sleep_nodata'", TextView.class);
    target.detailAllSleepTv = Utils.findRequiredViewAsType(source, R.id.detailAllSleepTv, "field 'detailAllSleepTv'", TextView.class);
    target.detailAwakeNumTv = Utils.findRequiredViewAsType(source, R.id.detailAwakeNumTv, "field 'detailAwakeNumTv'", TextView.class);
    target.detailStartSleepTv = Utils.findRequiredViewAsType(source, R.id.detailStartSleepTv, "field 'detailStartSleepTv'", TextView.class);
    target.detailAwakeTimeTv = Utils.findRequiredViewAsType(source, R.id.detailAwakeTimeTv, "field 'detailAwakeTimeTv'", TextView.class);
    target.detailDeepTv = Utils.findRequiredViewAsType(source, R.id.detailDeepTv, "field 'detailDeepTv'", TextView.class);
    target.detailHightSleepTv = Utils.findRequiredViewAsType(source, R.id.detailHightSleepTv, "field 'detailHightSleepTv'", TextView.class);
    target.sleepCurrDateTv = Utils.findRequiredViewAsType(source, R.id.sleepCurrDateTv, "field 'sleepCurrDateTv'", TextView.class);
    // The date arrows are bound for clicks only. All four controls share onViewClicked, which gets
    // the clicked view and can tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.sleepCurrDateLeft, "method 'onViewClicked'");
    view7f090906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleepCurrDateRight, "method 'onViewClicked'");
    view7f090907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrendSleepActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references lets these views be collected after unbinding.
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commentB30ShareImg = null;
    target.detailSleepQuitRatingBar = null;
    target.detailCusSleepView = null;
    target.text_sleep_nodata = null;
    target.detailAllSleepTv = null;
    target.detailAwakeNumTv = null;
    target.detailStartSleepTv = null;
    target.detailAwakeTimeTv = null;
    target.detailDeepTv = null;
    target.detailHightSleepTv = null;
    target.sleepCurrDateTv = null;

    // Each listener holds the target, so it is detached before the view reference is dropped to
    // break that link.
    view7f0902e4.setOnClickListener(null);
    view7f0902e4 = null;
    view7f0902e5.setOnClickListener(null);
    view7f0902e5 = null;
    view7f090906.setOnClickListener(null);
    view7f090906 = null;
    view7f090907.setOnClickListener(null);
    view7f090907 = null;
  }
}
