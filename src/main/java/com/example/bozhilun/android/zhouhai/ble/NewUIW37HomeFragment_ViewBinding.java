/*
 * Connects a NewUIW37HomeFragment to its inflated layout. The constructor finds twelve views in
 * the given root by resource id, stores each one in a fragment field, and attaches debounced click
 * listeners to two more views, both forwarding to the fragment's onClick. unbind undoes all of
 * this: it nulls those fields and detaches the listeners. It works once per binding, and a second
 * call throws.
 */
package com.example.bozhilun.android.zhouhai.ble;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.view.BatteryView;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class NewUIW37HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private NewUIW37HomeFragment target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View newUIStatusLyView;

  private View flNewUiHomeMenuView;

  public NewUIW37HomeFragment_ViewBinding(final NewUIW37HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails at once with an exception, and the quoted field
    // text names the culprit in its message.
    target.newUIHomeConnStatusImg = Utils.findRequiredViewAsType(source, R.id.newUIHomeConnStatusImg, "field 'newUIHomeConnStatusImg'", ImageView.class);
    target.newUIHomeConnStatusTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeConnStatusTv, "field 'newUIHomeConnStatusTv'", TextView.class);
    target.newUIHomeDateTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeDateTv, "field 'newUIHomeDateTv'", TextView.class);
    target.newUIRefreshHeader = Utils.findRequiredViewAsType(source, R.id.newUIRefreshHeader, "field 'newUIRefreshHeader'", ClassicsHeader.class);
    target.newUiHomeBatteryView = Utils.findRequiredViewAsType(source, R.id.newUiHomeBatteryView, "field 'newUiHomeBatteryView'", BatteryView.class);
    target.newCurrStepCircleView = Utils.findRequiredViewAsType(source, R.id.newCurrStepCircleView, "field 'newCurrStepCircleView'", CircleProgress.class);
    target.newUIHomeCurrDisTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeCurrDisTv, "field 'newUIHomeCurrDisTv'", TextView.class);
    target.newUIHomeCurrKcalTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeCurrKcalTv, "field 'newUIHomeCurrKcalTv'", TextView.class);
    target.newUIRecyclerView = Utils.findRequiredViewAsType(source, R.id.newUIRecyclerView, "field 'newUIRecyclerView'", RecyclerView.class);
    target.manualTmpTv = Utils.findRequiredViewAsType(source, R.id.manualTmpTv, "field 'manualTmpTv'", AppCompatTextView.class);
    target.manualRecyclerView = Utils.findRequiredViewAsType(source, R.id.manualRecyclerView, "field 'manualRecyclerView'", RecyclerView.class);
    target.newUIHomeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.newUIHomeRefreshLayout, "field 'newUIHomeRefreshLayout'", SmartRefreshLayout.class);
    // This lookup keeps the root view without casting it, because it is needed only as a click
    // target; the "method" text only labels the error if the view is absent.
    view = Utils.findRequiredView(source, R.id.newUIStatusLy, "method 'onClick'");
    newUIStatusLyView = view;
    // Debouncing swallows rapid repeat taps, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views share this handler, so the fragment must tell them apart by the
        // clicked view.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_new_ui_home_menu, "method 'onClick'");
    flNewUiHomeMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewUIW37HomeFragment target = this.target;
    // Guards against a double unbind, which would otherwise null fields a new binding may own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newUIHomeConnStatusImg = null;
    target.newUIHomeConnStatusTv = null;
    target.newUIHomeDateTv = null;
    target.newUIRefreshHeader = null;
    target.newUiHomeBatteryView = null;
    target.newCurrStepCircleView = null;
    target.newUIHomeCurrDisTv = null;
    target.newUIHomeCurrKcalTv = null;
    target.newUIRecyclerView = null;
    target.manualTmpTv = null;
    target.manualRecyclerView = null;
    target.newUIHomeRefreshLayout = null;

    // The listeners capture the fragment, so detaching them stops the views from keeping it
    // reachable.
    newUIStatusLyView.setOnClickListener(null);
    newUIStatusLyView = null;
    flNewUiHomeMenuView.setOnClickListener(null);
    flNewUiHomeMenuView = null;
  }
}
