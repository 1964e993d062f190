/*
 * Connects a YakTempDetailActivity's views to its fields and sends clicks from four views (the
 * date text, the back image and the left and right arrows) to the activity's single onClick
 * method, which tells them apart by view id. The constructor does every lookup at once and fails
 * fast if a required id is absent. unbind must then be called exactly once to release the
 * activity, and a second call throws.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.github.mikephil.charting.charts.LineChart;

public class YakTempDetailActivity_ViewBinding implements Unbinder {
  private YakTempDetailActivity target;

  /**
   * Only views that got a click listener are kept here, so unbind can detach them; plain field
   * bindings are cleared through target instead.
   */
  private View commArrowDateView;
  private View commentB30BackImgView;
  private View commArrowLeftView;
  private View commArrowRightView;

  /**
   * Searches from the window's decor view, so ids anywhere in the activity's layout are found.
   */
  public YakTempDetailActivity_ViewBinding(YakTempDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YakTempDetailActivity_ViewBinding(final YakTempDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such id; the text names the field and method in that error. This
    // one view backs both currDateTv and a click handler.
    view = Utils.findRequiredView(source, R.id.commArrowDate, "field 'currDateTv' and method 'onClick'");
    target.currDateTv = Utils.castView(view, R.id.commArrowDate, "field 'currDateTv'", TextView.class);
    commArrowDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.yakTempRecyclerView = Utils.findRequiredViewAsType(source, R.id.yakTempRecyclerView, "field 'yakTempRecyclerView'", RecyclerView.class);
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.yakTempLinChart = Utils.findRequiredViewAsType(source, R.id.yakTempLinChart, "field 'yakTempLinChart'", LineChart.class);
    // The arrows are click-only: no activity field holds them, so this binding's fields are the
    // only place unbind can find them.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
    commArrowLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onClick'");
    commArrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    YakTempDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that a repeated unbind fails on the check above rather than on
    // views already set to null.
    this.target = null;

    target.currDateTv = null;
    target.yakTempRecyclerView = null;
    target.commentB30TitleTv = null;
    target.commentB30BackImg = null;
    target.yakTempLinChart = null;

    // Each anonymous listener captures target, so it must be detached, not just dropped, for the
    // view to stop pointing at the activity.
    commArrowDateView.setOnClickListener(null);
    commArrowDateView = null;
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    commArrowLeftView.setOnClickListener(null);
    commArrowLeftView = null;
    commArrowRightView.setOnClickListener(null);
    commArrowRightView = null;
  }
}
