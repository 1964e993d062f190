/*
 * Binds YakAlarmActivity's back image, title, add button and alarm RecyclerView into its fields,
 * and routes clicks on the back image and add button to the activity's onClick through debouncing
 * listeners. The two clickable views are also kept here so unbind can detach their listeners;
 * unbind may run only once.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class YakAlarmActivity_ViewBinding implements Unbinder {
  private YakAlarmActivity target;

  private View commentB30BackImgView;
  private View yakAddAlarmBtnView;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView.
   */
  public YakAlarmActivity_ViewBinding(YakAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YakAlarmActivity_ViewBinding(final YakAlarmActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yakAddAlarmBtn, "field 'yakAddAlarmBtn' and method 'onClick'");
    target.yakAddAlarmBtn = Utils.castView(view, R.id.yakAddAlarmBtn, "field 'yakAddAlarmBtn'", Button.class);
    yakAddAlarmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yakAlarmShowRecyclerView = Utils.findRequiredViewAsType(source, R.id.yakAlarmShowRecyclerView, "field 'yakAlarmShowRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YakAlarmActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.yakAddAlarmBtn = null;
    target.yakAlarmShowRecyclerView = null;

    // Detaching the listeners drops the references they hold to the activity.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    yakAddAlarmBtnView.setOnClickListener(null);
    yakAddAlarmBtnView = null;
  }
}
