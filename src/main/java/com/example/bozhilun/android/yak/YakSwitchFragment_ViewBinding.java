/*
 * Fills YakSwitchFragment's six view fields by id from its inflated layout and clears them again
 * on unbind. A missing or wrongly typed view makes the constructor throw. No click listeners are
 * bound here, so the back button is wired in the fragment itself. unbind throws if it runs a
 * second time.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class YakSwitchFragment_ViewBinding implements Unbinder {
  private YakSwitchFragment target;

  public YakSwitchFragment_ViewBinding(YakSwitchFragment target, View source) {
    this.target = target;

    // backImg and titleTv come from the shared commentB30 header ids, not from ids named after the
    // fields.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.commentB30BackImg, "field 'backImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'titleTv'", TextView.class);
    target.yakSwitchToggleBtn = Utils.findRequiredViewAsType(source, R.id.yakSwitchToggleBtn, "field 'yakSwitchToggleBtn'", ToggleButton.class);
    target.yakAllHeartToggleBtn = Utils.findRequiredViewAsType(source, R.id.yakAllHeartToggleBtn, "field 'yakAllHeartToggleBtn'", ToggleButton.class);
    target.yakSwitchNotdisturb = Utils.findRequiredViewAsType(source, R.id.yakSwitchNotdisturb, "field 'yakSwitchNotdisturb'", ToggleButton.class);
    target.yakSwitchNightBlood = Utils.findRequiredViewAsType(source, R.id.yak_night_toggleBtn, "field 'yakSwitchNightBlood'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    YakSwitchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleTv = null;
    target.yakSwitchToggleBtn = null;
    target.yakAllHeartToggleBtn = null;
    target.yakSwitchNotdisturb = null;
    target.yakSwitchNightBlood = null;
  }
}
