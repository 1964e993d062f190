/*
 * Turns a stored W35 sleep record in JSON into chart readings for the shared YakDayDetailActivity
 * screen, which supplies Reading and hourMinute. Each segment becomes one reading at its start
 * time, with its type as the plotted value and a label built from the sleep_types array plus its
 * length in minutes.
 */
package com.example.bozhilun.android.moyoung;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.moyoung.bean.W35SleepBean;
import com.example.bozhilun.android.yak.YakDayDetailActivity;
import com.google.gson.Gson;

import java.util.List;

/**
 * The sleep tile's detail: the night's segments (awake, light, deep) with their start and length;
 * the line shows each segment's depth.
 */
public class W35DetailSleepActivity extends YakDayDetailActivity {

    @Override
    protected String recordType() {
        return "w35_detail_sleep";
    }

    @Override
    protected void addReadings(String json, List<Reading> readings) {
        W35SleepBean bean = new Gson().fromJson(json, W35SleepBean.class);
        // A record without a details list adds no readings.
        if (bean.getDetails() == null) return;
        String[] names = getResources().getStringArray(R.array.sleep_types);
        for (W35SleepBean.DetailsBean item : bean.getDetails()) {
            // The type doubles as the index into R.array.sleep_types, so that array's order has to
            // follow the type codes 0, 1, 2.
            readings.add(new Reading(hourMinute(item.getStartTime()), item.getType(),
                    names[item.getType()] + " " + item.getTotalTime() + "min"));
        }
    }
}
