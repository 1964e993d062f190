/*
 * ButterKnife binds the alarm layout's views in onCreateView and releases them in onDestroyView,
 * so the bound fields are usable only between those two calls. The time picker is switched to
 * 24-hour mode each time the view is created. The cancel image pops the parent fragment manager's
 * back stack, which undoes the transaction that added this fragment.
 */
package com.example.bozhilun.android.xwatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.bozhilun.android.R;

/**
 * The XWatch alarm editor: time, repeat and weekdays; cancel leaves it.
 */
public class XWatchUpdateAlarmFragment extends Fragment {

    /**
     * Each id must exist in activity_edit_watchalarm, or ButterKnife throws while binding in
     * onCreateView.
     */
    @BindView(R.id.watch_edit_topTitleTv)
    TextView watchEditTopTitleTv;
    @BindView(R.id.watch_alarmTimePicker)
    TimePicker watchAlarmTimePicker;
    @BindView(R.id.watch_editRepeatSwit)
    SwitchCompat watchEditRepeatSwit;
    @BindView(R.id.repeatRel)
    RelativeLayout repeatRel;
    @BindView(R.id.watch_chooseDateRel)
    RelativeLayout watchChooseDateRel;
    @BindView(R.id.watch_CB1)
    CheckBox watchCB1;
    @BindView(R.id.watch_CB2)
    CheckBox watchCB2;
    @BindView(R.id.watch_CB3)
    CheckBox watchCB3;
    @BindView(R.id.watch_CB4)
    CheckBox watchCB4;
    @BindView(R.id.watch_CB5)
    CheckBox watchCB5;
    @BindView(R.id.watch_CB6)
    CheckBox watchCB6;
    @BindView(R.id.watch_CB7)
    CheckBox watchCB7;

    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_edit_watchalarm, container, false);
        // The Unbinder is kept because the fragment can outlive its view on the back stack and
        // must drop these references when the view goes.
        unbinder = ButterKnife.bind(this, view);
        // Set on every view creation, since the picker otherwise follows the device's 12 or
        // 24-hour setting.
        watchAlarmTimePicker.setIs24HourView(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so touching them after this point finds null.
        unbinder.unbind();
    }

    @OnClick({R.id.watch_edit_topCancleImg, R.id.watch_edit_topSureImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.watch_edit_topCancleImg:
                // popBackStack is asynchronous: the fragment is removed on a later pass of the
                // main loop, not before this handler returns.
                getParentFragmentManager().popBackStack();
                break;
        }
    }
}
