/*
 * Binds the views of an AmapHistorySportActivity's layout to its fields and routes clicks on the
 * back image to the activity's onClick. The constructor looks up each view by id under a root view
 * and fails if one is missing or has the wrong type. unbind undoes all of this and may run only
 * once per binding.
 */
package com.example.bozhilun.android.bzlmaps.gaodemaps;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.bozhilun.android.R;

public class AmapHistorySportActivity_ViewBinding implements Unbinder {
  private AmapHistorySportActivity target;

  /**
   * Kept so unbind can still detach the click listener after the target's own fields are nulled.
   */
  private View backImgView;

  public AmapHistorySportActivity_ViewBinding(AmapHistorySportActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AmapHistorySportActivity_ViewBinding(final AmapHistorySportActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string names the field and the method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener ignores rapid repeat taps instead of calling onClick for each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.amapMapView = Utils.findRequiredViewAsType(source, R.id.amapMapView, "field 'amapMapView'", MapView.class);
    target.amapSportStartBtn = Utils.findRequiredViewAsType(source, R.id.amapSportStartBtn, "field 'amapSportStartBtn'", Button.class);
    target.mapSportCountDisTv = Utils.findRequiredViewAsType(source, R.id.mapSportCountDisTv, "field 'mapSportCountDisTv'", TextView.class);
    target.mapSportAvgSpeedTv = Utils.findRequiredViewAsType(source, R.id.mapSportAvgSpeedTv, "field 'mapSportAvgSpeedTv'", TextView.class);
    target.mapSportSpeeddTv = Utils.findRequiredViewAsType(source, R.id.mapSportSpeeddTv, "field 'mapSportSpeeddTv'", TextView.class);
    target.mapSportCountTimeTv = Utils.findRequiredViewAsType(source, R.id.mapSportCountTimeTv, "field 'mapSportCountTimeTv'", TextView.class);
    target.mapSportKcalTv = Utils.findRequiredViewAsType(source, R.id.mapSportKcalTv, "field 'mapSportKcalTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AmapHistorySportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind call fails the null check above.
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.amapMapView = null;
    target.amapSportStartBtn = null;
    target.mapSportCountDisTv = null;
    target.mapSportAvgSpeedTv = null;
    target.mapSportSpeeddTv = null;
    target.mapSportCountTimeTv = null;
    target.mapSportKcalTv = null;

    // Removing the listener drops its captured reference to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
