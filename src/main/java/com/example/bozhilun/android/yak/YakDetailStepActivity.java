/*
 * Turns the stored step list, one count per half hour from midnight, into a reading for each
 * nonzero slot.
 */
package com.example.bozhilun.android.yak;

import com.example.bozhilun.android.yak.bean.YakDetailStepBean;
import com.google.gson.Gson;

import java.util.List;

/**
 * The step tile's detail: the day's steps of each half hour that has any.
 */
public class YakDetailStepActivity extends YakDayDetailActivity {

    @Override
    protected String recordType() {
        return "sport";
    }

    @Override
    protected void addReadings(String json, List<Reading> readings) {
        List<Integer> stepList = new Gson().fromJson(json, YakDetailStepBean.class).getStepList();
        // A record with no list gives no readings.
        if (stepList == null) return;
        for (int i = 0; i < stepList.size(); i++) {
            int steps = stepList.get(i);
            if (steps == 0) continue;
            // Slot i starts at 30 * i minutes, so index 19 is 570 minutes, 09:30.
            readings.add(new Reading(hourMinute(30 * i), steps, String.valueOf(steps)));
        }
    }
}
