/*
 * Wires the views of YakRecordFragment's layout into the fragment's fields and routes taps on the
 * status layout to the fragment's onClick, then undoes all of it on unbind. The constructor looks
 * up each view by id in the given root and assigns it straight into the target's fields, so it
 * must run after the layout is inflated. The target and the clickable view are kept so that unbind
 * can null the same fields and detach the listener, and unbind may run only once per binding.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.view.BatteryView;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class YakRecordFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the binding as already cleared.
   */
  private YakRecordFragment target;
  /**
   * Kept only so that unbind can remove the click listener this constructor installs.
   */
  private View newUIStatusLyView;

  public YakRecordFragment_ViewBinding(YakRecordFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout or the view is of another type, so a layout change fails here rather than as a later
    // null.
    target.newUIHomeConnStatusImg = Utils.findRequiredViewAsType(source, R.id.newUIHomeConnStatusImg, "field 'newUIHomeConnStatusImg'", ImageView.class);
    target.newUIHomeConnStatusTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeConnStatusTv, "field 'newUIHomeConnStatusTv'", TextView.class);
    target.newUIHomeDateTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeDateTv, "field 'newUIHomeDateTv'", TextView.class);
    target.newUIHomeSyncTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeSyncTv, "field 'newUIHomeSyncTv'", TextView.class);
    target.newUIProgressBar = Utils.findRequiredViewAsType(source, R.id.newUIProgressBar, "field 'newUIProgressBar'", ProgressBar.class);
    // Looked up without a type check, so any view with this id is accepted.
    target.flNewUIHomeMenu = Utils.findRequiredView(source, R.id.fl_new_ui_home_menu, "field 'flNewUIHomeMenu'");
    target.newUIRefreshHeader = Utils.findRequiredViewAsType(source, R.id.newUIRefreshHeader, "field 'newUIRefreshHeader'", ClassicsHeader.class);
    target.newUiHomeBatteryView = Utils.findRequiredViewAsType(source, R.id.newUiHomeBatteryView, "field 'newUiHomeBatteryView'", BatteryView.class);
    target.newCurrStepCircleView = Utils.findRequiredViewAsType(source, R.id.newCurrStepCircleView, "field 'newCurrStepCircleView'", CircleProgress.class);
    target.newUIHomeCurrDisTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeCurrDisTv, "field 'newUIHomeCurrDisTv'", TextView.class);
    target.newUIHomeCurrKcalTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeCurrKcalTv, "field 'newUIHomeCurrKcalTv'", TextView.class);
    target.newUIRecyclerView = Utils.findRequiredViewAsType(source, R.id.newUIRecyclerView, "field 'newUIRecyclerView'", RecyclerView.class);
    target.newUIHomeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.newUIHomeRefreshLayout, "field 'newUIHomeRefreshLayout'", SmartRefreshLayout.class);
    // The fragment field recyclerView is filled from the manualRecyclerView id, not from an id
    // with the same name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.manualRecyclerView, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.newUIStatusLy, "method 'onClick'");
    newUIStatusLyView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YakRecordFragment target = this.target;
    // A second unbind call throws rather than passing silently, which exposes a double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newUIHomeConnStatusImg = null;
    target.newUIHomeConnStatusTv = null;
    target.newUIHomeDateTv = null;
    target.newUIHomeSyncTv = null;
    target.newUIProgressBar = null;
    target.flNewUIHomeMenu = null;
    target.newUIRefreshHeader = null;
    target.newUiHomeBatteryView = null;
    target.newCurrStepCircleView = null;
    target.newUIHomeCurrDisTv = null;
    target.newUIHomeCurrKcalTv = null;
    target.newUIRecyclerView = null;
    target.newUIHomeRefreshLayout = null;
    target.recyclerView = null;

    // Detaching the listener drops the anonymous class's reference to the fragment, so this view
    // can no longer call into it.
    newUIStatusLyView.setOnClickListener(null);
    newUIStatusLyView = null;
  }
}
