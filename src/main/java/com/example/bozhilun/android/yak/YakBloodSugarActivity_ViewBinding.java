/*
 * Binds YakBloodSugarActivity's back image and title into its fields and routes clicks on the back
 * image, the max and min rows and the save button to the activity's onClick through debouncing
 * listeners. All four clickable views are also kept here so unbind can detach their listeners;
 * unbind may run only once.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class YakBloodSugarActivity_ViewBinding implements Unbinder {
  private YakBloodSugarActivity target;

  private View commentB30BackImgView;
  private View yakBloodSugarMaxLayoutView;
  private View yakBloodSugarMinLayoutView;
  private View yakBloodSugarSaveBtnView;

  public YakBloodSugarActivity_ViewBinding(YakBloodSugarActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public YakBloodSugarActivity_ViewBinding(final YakBloodSugarActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the backImg field and the click listener; castView checks that it is
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.commentB30BackImg, "field 'backImg'", ImageView.class);
    commentB30BackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commTitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commTitleTv'", TextView.class);
    // The two rows and the save button are bound for clicks only; the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.yakBloodSugarMaxLayout, "method 'onClick'");
    yakBloodSugarMaxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yakBloodSugarMinLayout, "method 'onClick'");
    yakBloodSugarMinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yakBloodSugarSaveBtn, "method 'onClick'");
    yakBloodSugarSaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YakBloodSugarActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.commTitleTv = null;

    // Removing each listener drops the reference to the activity that the anonymous listener
    // holds.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    yakBloodSugarMaxLayoutView.setOnClickListener(null);
    yakBloodSugarMaxLayoutView = null;
    yakBloodSugarMinLayoutView.setOnClickListener(null);
    yakBloodSugarMinLayoutView = null;
    yakBloodSugarSaveBtnView.setOnClickListener(null);
    yakBloodSugarSaveBtnView = null;
  }
}
