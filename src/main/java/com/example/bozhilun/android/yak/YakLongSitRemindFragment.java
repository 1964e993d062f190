/*
 * Edits the watch's long-sit reminder. The views start from default hours, the reply to
 * readYakLongSitData then replaces them, and the save button sends every field back with
 * setYakLongSitData. The times array holds both ends of the covered span as hour and minute pairs.
 * The pickers write into it and showTimes redraws both labels from it, so it is the one source for
 * the start and end that are shown and saved.
 */
package com.example.bozhilun.android.yak;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.util.ToastUtil;
import com.example.bozhilun.android.yak.bean.YakLongSitBean;

import java.util.Locale;

/**
 * The long-sit reminder: on/off, the hours it covers, the lunch break and the interval, read from
 * the watch; save sends them.
 */
public class YakLongSitRemindFragment extends LazyFragment {

    private View longSitView;
    private SwitchCompat openSwitch, lunchSwitch;
    private TextView startTv, endTv;
    private EditText intervalEt;
    /** start hour, start minute, end hour, end minute */
    private final int[] times = {9, 0, 18, 0};

    public static YakLongSitRemindFragment getInstance() {
        return new YakLongSitRemindFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        longSitView = inflater.inflate(R.layout.fragment_yak_long_sit_layout, container, false);
        ((TextView) longSitView.findViewById(R.id.commentB30TitleTv)).setText(R.string.yak_long_sit);
        View backImg = longSitView.findViewById(R.id.commentB30BackImg);
        backImg.setVisibility(View.VISIBLE);
        // Back pops this fragment off the parent's back stack rather than finishing the activity.
        backImg.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        openSwitch = longSitView.findViewById(R.id.yakLongSitOpenSwitch);
        lunchSwitch = longSitView.findViewById(R.id.yakLongSitLunchSwitch);
        startTv = longSitView.findViewById(R.id.yakLongSitStartTv);
        endTv = longSitView.findViewById(R.id.yakLongSitEndTv);
        intervalEt = longSitView.findViewById(R.id.yakLongSitIntervalEt);
        // Index 0 selects the start pair in times and index 2 the end pair.
        startTv.setOnClickListener(v -> pickTime(0));
        endTv.setOnClickListener(v -> pickTime(2));
        longSitView.findViewById(R.id.yakLongSitSaveBtn).setOnClickListener(v -> save());
        // The defaults are drawn before the watch replies, so the labels never show empty.
        showTimes();
        YakBleOperateManager.getInstance().readYakLongSitData(this::showLongSit);
        return longSitView;
    }

    private void showLongSit(YakLongSitBean bean) {
        // A missing reply, or a fragment no longer attached to an activity, leaves the screen
        // unchanged.
        if (bean == null || getActivity() == null) return;
        openSwitch.setChecked(bean.isOpen());
        lunchSwitch.setChecked(bean.isHasLunch());
        intervalEt.setText(String.valueOf(bean.getInterval()));
        times[0] = bean.getStartHour();
        times[1] = bean.getStartMinute();
        times[2] = bean.getEndHour();
        times[3] = bean.getEndMinute();
        showTimes();
    }

    private void showTimes() {
        startTv.setText(String.format(Locale.US, "%02d:%02d", times[0], times[1]));
        endTv.setText(String.format(Locale.US, "%02d:%02d", times[2], times[3]));
    }

    /** Picks the start (index 0) or end (index 2) time. */
    private void pickTime(int index) {
        // The picker opens on the pair's current value in 24-hour mode, and its result replaces
        // both entries of that pair.
        new TimePickerDialog(getActivity(), (picker, hour, minute) -> {
            times[index] = hour;
            times[index + 1] = minute;
            showTimes();
        }, times[index], times[index + 1], true).show();
    }

    private void save() {
        String interval = intervalEt.getText().toString().trim();
        // An empty interval field makes save do nothing, with no message.
        if (interval.isEmpty()) return;
        YakBleOperateManager.getInstance().setYakLongSitData(openSwitch.isChecked(), times[0], times[1], times[2], times[3],
                lunchSwitch.isChecked(), Integer.parseInt(interval), isSuccess -> {
                    // The toast needs the activity, so a reply that arrives after the fragment is
                    // detached is ignored. A failed save shows nothing.
                    if (isSuccess && getActivity() != null)
                        ToastUtil.showToast(getActivity(), getString(R.string.settings_success));
                });
    }
}
