/*
 * Wires B15pHomeFragment to its inflated layout with ButterKnife. The constructor looks up each
 * required view in source and stores 23 of them into the fragment's fields. It also attaches a
 * debouncing click listener to 11 views, and every one of those listeners forwards to the single
 * target.onViewClicked(View). The views that carry listeners are also kept in this binder's own
 * fields, so that unbind() can detach the listeners later. unbind() may run only once; after it,
 * the fragment's view fields are null.
 */
package com.example.bozhilun.android.b15p.b15ppagefragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B15PCusSleepView;
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;
import com.github.mikephil.charting.charts.BarChart;
import com.littlejie.circleprogress.circleprogress.WaveProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The target field is the only marker of whether the bindings are live: it is non-null from
 * construction until unbind() clears it.
 */
public class B15pHomeFragment_ViewBinding implements Unbinder {
  private B15pHomeFragment target;

  /**
   * Click-bound views are remembered here as well as in the fragment because nine of the eleven
   * have no fragment field at all, and unbind() still needs a reference to remove their listeners.
   */
  private View batteryWatchRecordShareImgView;

  private View homeFastLinView;

  private View b15pStepCardView;

  private View b15pHeartCardView;

  private View b15pBloodCardView;

  private View b30MeaureHeartImgView;

  private View b30MeaureBloadImgView;

  private View b15pSleepCardView;

  private View homeTodayTvView;

  private View homeYestTodayTvView;

  private View homeBeYestdayTvView;

  /**
   * source must be the root of a layout that contains every id below. If an id is absent,
   * findRequiredView throws IllegalStateException naming the quoted field or method. castView
   * throws when the found view is not of the requested class. So a layout edit that drops or
   * retypes one of these views fails here at bind time, not later on first use.
   */
  public B15pHomeFragment_ViewBinding(final B15pHomeFragment target, View source) {
    this.target = target;

    // view is scratch storage for lookups that also need a listener; it is reassigned before each
    // such use.
    View view;
    target.batteryTopImg = Utils.findRequiredViewAsType(source, R.id.batteryTopImg, "field 'batteryTopImg'", ImageView.class);
    target.batteryPowerTv = Utils.findRequiredViewAsType(source, R.id.batteryPowerTv, "field 'batteryPowerTv'", TextView.class);
    // The layout id is spelled b30connectStateTv, with a lowercase c, while the field is
    // b30ConnectStateTv; search by the id when changing the layout.
    target.b30ConnectStateTv = Utils.findRequiredViewAsType(source, R.id.b30connectStateTv, "field 'b30ConnectStateTv'", TextView.class);
    target.b30HomeSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.b30HomeSwipeRefreshLayout, "field 'b30HomeSwipeRefreshLayout'", SmartRefreshLayout.class);
    // This view serves both a field and a click. It is fetched untyped with findRequiredView and
    // then cast with castView, so the plain View can be kept for the listener.
    view = Utils.findRequiredView(source, R.id.battery_watchRecordShareImg, "field 'batteryWatchRecordShareImg' and method 'onViewClicked'");
    target.batteryWatchRecordShareImg = Utils.castView(view, R.id.battery_watchRecordShareImg, "field 'batteryWatchRecordShareImg'", ImageView.class);
    batteryWatchRecordShareImgView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. The clicked
    // view p0 is passed through, and it is the only thing that distinguishes the eleven sources
    // inside the shared onViewClicked handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.watchRecordTitleLin = Utils.findRequiredViewAsType(source, R.id.watch_record_titleLin, "field 'watchRecordTitleLin'", LinearLayout.class);
    target.b30ProgressBar = Utils.findRequiredViewAsType(source, R.id.b30ProgressBar, "field 'b30ProgressBar'", WaveProgress.class);
    target.b30GoalStepTv = Utils.findRequiredViewAsType(source, R.id.b30GoalStepTv, "field 'b30GoalStepTv'", TextView.class);
    target.b30TopDateTv = Utils.findRequiredViewAsType(source, R.id.b30_top_dateTv, "field 'b30TopDateTv'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.homeFastStatusTv = Utils.findRequiredViewAsType(source, R.id.homeFastStatusTv, "field 'homeFastStatusTv'", TextView.class);
    target.sycnStute = Utils.findRequiredViewAsType(source, R.id.sycn_stute, "field 'sycnStute'", TextView.class);
    // Bound to a ConstraintLayout, so the fragment field must keep that type or castView will
    // throw.
    view = Utils.findRequiredView(source, R.id.homeFastLin, "field 'homeFastLin' and method 'onViewClicked'");
    target.homeFastLin = Utils.castView(view, R.id.homeFastLin, "field 'homeFastLin'", ConstraintLayout.class);
    homeFastLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeTodayImg = Utils.findRequiredViewAsType(source, R.id.homeTodayImg, "field 'homeTodayImg'", ImageView.class);
    target.homeYestdayImg = Utils.findRequiredViewAsType(source, R.id.homeYestdayImg, "field 'homeYestdayImg'", ImageView.class);
    target.homeBeYestdayImg = Utils.findRequiredViewAsType(source, R.id.homeBeYestdayImg, "field 'homeBeYestdayImg'", ImageView.class);
    target.b30SportMaxNumTv = Utils.findRequiredViewAsType(source, R.id.b30SportMaxNumTv, "field 'b30SportMaxNumTv'", TextView.class);
    target.b30BarChart = Utils.findRequiredViewAsType(source, R.id.b30BarChart, "field 'b30BarChart'", BarChart.class);
    target.b30StartEndTimeTv = Utils.findRequiredViewAsType(source, R.id.b30StartEndTimeTv, "field 'b30StartEndTimeTv'", TextView.class);
    target.b30CusSleepView = Utils.findRequiredViewAsType(source, R.id.b30CusSleepView, "field 'b30CusSleepView'", B15PCusSleepView.class);
    // The field name does not match its layout id b30HomeHeartChart; rename or search by the id,
    // not the field name.
    target.b30CusHeartView = Utils.findRequiredViewAsType(source, R.id.b30HomeHeartChart, "field 'b30CusHeartView'", B30CusHeartView.class);
    target.lastTimeTv = Utils.findRequiredViewAsType(source, R.id.lastTimeTv, "field 'lastTimeTv'", TextView.class);
    target.b30HeartValueTv = Utils.findRequiredViewAsType(source, R.id.b30HeartValueTv, "field 'b30HeartValueTv'", TextView.class);
    // From here on, views are bound for clicks only. The fragment has no field for them, so their
    // only reference is in this binder.
    view = Utils.findRequiredView(source, R.id.b15pStepCardView, "method 'onViewClicked'");
    b15pStepCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b15pHeartCardView, "method 'onViewClicked'");
    b15pHeartCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b15pBloodCardView, "method 'onViewClicked'");
    b15pBloodCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The measure-heart and measure-blood image views share the same handler as the cards around
    // them; onViewClicked has to separate them by p0.
    view = Utils.findRequiredView(source, R.id.b30MeaureHeartImg, "method 'onViewClicked'");
    b30MeaureHeartImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b30MeaureBloadImg, "method 'onViewClicked'");
    b30MeaureBloadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b15pSleepCardView, "method 'onViewClicked'");
    b15pSleepCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // homeTodayTv, homeYestTodayTv and homeBeYestdayTv get listeners. Their image counterparts,
    // bound above as fields, get none, so taps on those images reach no handler through this
    // class.
    view = Utils.findRequiredView(source, R.id.homeTodayTv, "method 'onViewClicked'");
    homeTodayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeYestTodayTv, "method 'onViewClicked'");
    homeYestTodayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeBeYestdayTv, "method 'onViewClicked'");
    homeBeYestdayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Copies target into a local and nulls the field before doing any work, so a second call throws
   * IllegalStateException instead of touching views again.
   */
  @Override
  public void unbind() {
    B15pHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 23 fragment view fields are cleared. Fragment code that runs after unbind(), such as a
    // late callback, will find these references null.
    target.batteryTopImg = null;
    target.batteryPowerTv = null;
    target.b30ConnectStateTv = null;
    target.b30HomeSwipeRefreshLayout = null;
    target.batteryWatchRecordShareImg = null;
    target.watchRecordTitleLin = null;
    target.b30ProgressBar = null;
    target.b30GoalStepTv = null;
    target.b30TopDateTv = null;
    target.ivTop = null;
    target.homeFastStatusTv = null;
    target.sycnStute = null;
    target.homeFastLin = null;
    target.homeTodayImg = null;
    target.homeYestdayImg = null;
    target.homeBeYestdayImg = null;
    target.b30SportMaxNumTv = null;
    target.b30BarChart = null;
    target.b30StartEndTimeTv = null;
    target.b30CusSleepView = null;
    target.b30CusHeartView = null;
    target.lastTimeTv = null;
    target.b30HeartValueTv = null;

    // Each anonymous listener captured the final target parameter. Removing the listener stops the
    // view from holding the fragment, and the binder field is then dropped. These eleven fields
    // cannot be null here, because a constructor that returned normally assigned every one of
    // them.
    batteryWatchRecordShareImgView.setOnClickListener(null);
    batteryWatchRecordShareImgView = null;
    homeFastLinView.setOnClickListener(null);
    homeFastLinView = null;
    b15pStepCardView.setOnClickListener(null);
    b15pStepCardView = null;
    b15pHeartCardView.setOnClickListener(null);
    b15pHeartCardView = null;
    b15pBloodCardView.setOnClickListener(null);
    b15pBloodCardView = null;
    b30MeaureHeartImgView.setOnClickListener(null);
    b30MeaureHeartImgView = null;
    b30MeaureBloadImgView.setOnClickListener(null);
    b30MeaureBloadImgView = null;
    b15pSleepCardView.setOnClickListener(null);
    b15pSleepCardView = null;
    homeTodayTvView.setOnClickListener(null);
    homeTodayTvView = null;
    homeYestTodayTvView.setOnClickListener(null);
    homeYestTodayTvView = null;
    homeBeYestdayTvView.setOnClickListener(null);
    homeBeYestdayTvView = null;
  }
}
