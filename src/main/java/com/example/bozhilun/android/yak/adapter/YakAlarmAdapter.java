/*
 * Binds each YakAlarmBean to a row showing its HH:mm time, the names of its enabled weekdays and a
 * switch. Toggling the switch passes the row's position and new state to the listener set with
 * setYakAlarmCheckListener. While no listener is set, toggles are ignored.
 */
package com.example.bozhilun.android.yak.adapter;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.yak.bean.YakAlarmBean;
import com.example.bozhilun.android.yak.interfaces.YakAlarmCheckListener;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;
import com.example.bozhilun.android.zhouhai.adapters.MyViewHolder;

import java.util.List;
import java.util.Locale;

/**
 * A row per alarm: its time, its weekdays and an on/off switch that reports to the
 * YakAlarmCheckListener.
 */
public class YakAlarmAdapter extends CommonRecyclerAdapter<YakAlarmBean> {

    private YakAlarmCheckListener yakAlarmCheckListener;

    public YakAlarmAdapter(Context context, List<YakAlarmBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    public void setYakAlarmCheckListener(YakAlarmCheckListener yakAlarmCheckListener) {
        this.yakAlarmCheckListener = yakAlarmCheckListener;
    }

    @Override
    public void convert(MyViewHolder holder, YakAlarmBean item) {
        holder.setText(R.id.itemAlarmTimeTv, String.format(Locale.US, "%02d:%02d", item.getHour(), item.getMinute()));
        // The days run Monday to Sunday, the order the yak_week_days array is indexed in, not the
        // bit order of the watch's week byte.
        boolean[] days = {item.isOpenMonday(), item.isOpenTuesday(), item.isOpenWednesday(), item.isOpenThursday(),
                item.isOpenFriday(), item.isOpenSaturday(), item.isOpenSunday()};
        String[] names = mContext.getResources().getStringArray(R.array.yak_week_days);
        StringBuilder week = new StringBuilder();
        for (int i = 0; i < days.length; i++) {
            // Names are joined by single spaces; an alarm with no day gives an empty string.
            if (days[i]) week.append(week.length() == 0 ? "" : " ").append(names[i]);
        }
        holder.setText(R.id.itemAlarmWeekTv, week.toString());
        SwitchCompat switchCompat = holder.itemView.findViewById(R.id.itemAlarmSwitch);
        // The shown state is set without reporting it; only the user's change reaches the listener.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(item.isOpen());
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // getLayoutPosition is read when the switch is toggled, so it gives the row's position
            // at that moment rather than at binding.
            if (yakAlarmCheckListener != null) yakAlarmCheckListener.checkListener(holder.getLayoutPosition(), isChecked);
        });
    }
}
