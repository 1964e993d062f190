/*
 * Looks up views under a root view, stores them in a ChildGPSFragment's fields, and sends clicks
 * from five of them to that fragment's single onClick method. The constructor must run first. It
 * keeps its own reference to each clickable view so that unbind can later detach the listeners.
 * unbind clears the fragment's fields and those listeners. It works once per binding: a second
 * call finds target null and throws.
 */
package com.example.bozhilun.android.b30.b30run;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

/**
 * 子GPS
 */
public class ChildGPSFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag; unbind sets it to null.
   */
  private ChildGPSFragment target;

  /**
   * Each of these five fields holds a clickable view so its listener can be removed in unbind,
   * including the two image views that have no field on the fragment.
   */
  private View gpsSportRunTvView;

  private View gpsSportCycleTvView;

  private View childGpsHisImgView;

  private View gpsSportRunImgView;

  private View gpsSportCycleImgView;

  public ChildGPSFragment_ViewBinding(final ChildGPSFragment target, View source) {
    this.target = target;

    View view;
    target.gpsSportAllTotalTv = Utils.findRequiredViewAsType(source, R.id.gpsSportAllTotalTv, "field 'gpsSportAllTotalTv'", TextView.class);
    target.gpsSportTypeTotalKmTv = Utils.findRequiredViewAsType(source, R.id.gpsSportTypeTotalKmTv, "field 'gpsSportTypeTotalKmTv'", TextView.class);
    // The description string names both the field and the click method, so a failed lookup reports
    // which binding broke; castView then checks the view's type against TextView.
    view = Utils.findRequiredView(source, R.id.gpsSportRunTv, "field 'gpsSportRunTv' and method 'onClick'");
    target.gpsSportRunTv = Utils.castView(view, R.id.gpsSportRunTv, "field 'gpsSportRunTv'", TextView.class);
    gpsSportRunTvView = view;
    // ButterKnife's debouncing listener drops a repeated click that comes in before its reset
    // runs. All five listeners call the same onClick, so the fragment must tell sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gpsSportCycleTv, "field 'gpsSportCycleTv' and method 'onClick'");
    target.gpsSportCycleTv = Utils.castView(view, R.id.gpsSportCycleTv, "field 'gpsSportCycleTv'", TextView.class);
    gpsSportCycleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gpsSportRecyclerView = Utils.findRequiredViewAsType(source, R.id.gpsSportRecyclerView, "field 'gpsSportRecyclerView'", RecyclerView.class);
    // No type is given, so the field gets a plain View.
    target.gpsSportNoDataImg = Utils.findRequiredView(source, R.id.gpsSportNoDataImg, "field 'gpsSportNoDataImg'");
    target.gpsSportTypeTv = Utils.findRequiredViewAsType(source, R.id.gpsSportTypeTv, "field 'gpsSportTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.childGpsHisImg, "field 'childGpsHisImg' and method 'onClick'");
    target.childGpsHisImg = Utils.castView(view, R.id.childGpsHisImg, "field 'childGpsHisImg'", ImageView.class);
    childGpsHisImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound here, with no fragment field, so unbind reaches this view only
    // through gpsSportRunImgView.
    view = Utils.findRequiredView(source, R.id.gpsSportRunImg, "method 'onClick'");
    gpsSportRunImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gpsSportCycleImg, "method 'onClick'");
    gpsSportCycleImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChildGPSFragment target = this.target;
    // Checks and clears target before anything else, so a repeat call fails fast and never touches
    // the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gpsSportAllTotalTv = null;
    target.gpsSportTypeTotalKmTv = null;
    target.gpsSportRunTv = null;
    target.gpsSportCycleTv = null;
    target.gpsSportRecyclerView = null;
    target.gpsSportNoDataImg = null;
    target.gpsSportTypeTv = null;
    target.childGpsHisImg = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so a view that
    // outlives the binding no longer keeps the fragment alive.
    gpsSportRunTvView.setOnClickListener(null);
    gpsSportRunTvView = null;
    gpsSportCycleTvView.setOnClickListener(null);
    gpsSportCycleTvView = null;
    childGpsHisImgView.setOnClickListener(null);
    childGpsHisImgView = null;
    gpsSportRunImgView.setOnClickListener(null);
    gpsSportRunImgView = null;
    gpsSportCycleImgView.setOnClickListener(null);
    gpsSportCycleImgView = null;
  }
}
