/*
 * Connects the fragment's annotated view fields and its onClick method to views in the inflated
 * layout, in the form ButterKnife uses for a binding class. The constructor looks up each view by
 * id and stores it in the matching fragment field. It also gives every clickable view a listener
 * that forwards to the fragment's onClick. The binding keeps its own references to those clickable
 * views so that unbind can detach their listeners and then null every field it set. A binding can
 * be unbound only once.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class YakDeviceFragment_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; a null value here means the binding has already been released.
     */
    private YakDeviceFragment target;

    /**
     * Each required lookup fails with an error naming the field or method given in its description
     * string if the id is missing from the layout or the view has the wrong type. A layout change
     * therefore shows up as soon as the view is created.
     */
    public YakDeviceFragment_ViewBinding(YakDeviceFragment target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'titleTv'", TextView.class);
        target.yakDeviceSportLanguageTv = Utils.findRequiredViewAsType(source, R.id.yakDeviceSportLanguageTv, "field 'yakDeviceSportLanguageTv'", TextView.class);
        // The back arrow is both a field and a click target. It is found once as a plain view,
        // cast for the field, and the same reference gets the listener.
        commBackImgView = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commBackImg' and method 'onClick'");
        target.commBackImg = Utils.castView(commBackImgView, R.id.commentB30BackImg,
                "field 'commBackImg'", ImageView.class);
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread. A quick double tap therefore runs onClick once.
        commBackImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.yakDeviceSportGoalTv = Utils.findRequiredViewAsType(source, R.id.yakDeviceSportGoalTv, "field 'yakDeviceSportGoalTv'", TextView.class);

        target.yakTimeRadioGroup = Utils.findRequiredViewAsType(source, R.id.yakTimeRadioGroup, "field 'yakTimeRadioGroup'", RadioGroup.class);
        target.yakTime24Rb = Utils.findRequiredViewAsType(source, R.id.yakTime24Rb, "field 'yakTime24Rb'", RadioButton.class);
        target.yakTime12Rb = Utils.findRequiredViewAsType(source, R.id.yakTime12Rb, "field 'yakTime12Rb'", RadioButton.class);
        // Rows that are only click targets are found without a cast. Their views are kept in the
        // private fields at the end of this class.
        msgRelView = Utils.findRequiredView(source, R.id.yakDeviceMsgRel, "method 'onClick'");
        msgRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        alarmRelView = Utils.findRequiredView(source, R.id.yakDeviceAlarmRel, "method 'onClick'");
        alarmRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        longSitRelView = Utils.findRequiredView(source, R.id.yakDeviceLongSitRel, "method 'onClick'");
        longSitRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        sportRelView = Utils.findRequiredView(source, R.id.yakDeviceSportRel, "method 'onClick'");
        sportRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        ptoRelView = Utils.findRequiredView(source, R.id.yakDevicePtoRel, "method 'onClick'");
        ptoRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        themeRelView = Utils.findRequiredView(source, R.id.yakDeviceThemeRel, "method 'onClick'");
        themeRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        findWatchRelView = Utils.findRequiredView(source, R.id.yakDeviceFindWatchRel, "method 'onClick'");
        findWatchRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        disConnBtnView = Utils.findRequiredView(source, R.id.yakDisConnBtn, "method 'onClick'");
        disConnBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        otaRelView = Utils.findRequiredView(source, R.id.yakDeviceOtaRel, "method 'onClick'");
        otaRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        switchRelView = Utils.findRequiredView(source, R.id.yakDeviceSwitchRel, "method 'onClick'");
        switchRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        languageRelView = Utils.findRequiredView(source, R.id.yakDeviceLanguageRel, "method 'onClick'");
        languageRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        bloodSugarRelView = Utils.findRequiredView(source, R.id.yakDeviceBloodSugarRel, "method 'onClick'");
        bloodSugarRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // This is the fourteenth view given a listener, one for each id in the fragment's @OnClick
        // list.
        setFactoryView = Utils.findRequiredView(source, R.id.set_factory, "method 'onClick'");
        setFactoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared first, so a second call throws
        // instead of running the cleanup again.
        YakDeviceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields drops its references to views of the destroyed layout.
        target.titleTv = null;
        target.yakDeviceSportLanguageTv = null;
        target.commBackImg = null;

        target.yakDeviceSportGoalTv = null;
        target.yakTimeRadioGroup = null;
        target.yakTime24Rb = null;
        target.yakTime12Rb = null;
        // Each listener is removed before its reference is dropped, so the detached views no
        // longer call into the fragment.
        commBackImgView.setOnClickListener(null);
        commBackImgView = null;

        msgRelView.setOnClickListener(null);
        msgRelView = null;
        alarmRelView.setOnClickListener(null);
        alarmRelView = null;
        longSitRelView.setOnClickListener(null);
        longSitRelView = null;
        sportRelView.setOnClickListener(null);
        sportRelView = null;
        ptoRelView.setOnClickListener(null);
        ptoRelView = null;
        themeRelView.setOnClickListener(null);
        themeRelView = null;
        findWatchRelView.setOnClickListener(null);
        findWatchRelView = null;
        disConnBtnView.setOnClickListener(null);
        disConnBtnView = null;
        otaRelView.setOnClickListener(null);
        otaRelView = null;

        switchRelView.setOnClickListener(null);
        switchRelView = null;
        languageRelView.setOnClickListener(null);
        languageRelView = null;
        this.bloodSugarRelView.setOnClickListener(null);
        this.bloodSugarRelView = null;
        this.setFactoryView.setOnClickListener(null);
        this.setFactoryView = null;
    }

    /**
     * Kept so that unbind can reach each clickable view; the fragment has no field of its own for
     * most of them.
     */
    private View commBackImgView;
    private View msgRelView;
    private View alarmRelView;
    private View longSitRelView;
    private View sportRelView;
    private View ptoRelView;
    private View themeRelView;
    private View findWatchRelView;
    private View disConnBtnView;
    private View otaRelView;
    private View switchRelView;
    private View languageRelView;
    private View bloodSugarRelView;
    private View setFactoryView;


}
