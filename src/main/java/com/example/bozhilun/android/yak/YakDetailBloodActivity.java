/*
 * Turns the stored blood-pressure record, a JSON array of YakBloodBean, into one reading per
 * entry, timed from its minute of the day.
 */
package com.example.bozhilun.android.yak;

import com.example.bozhilun.android.yak.bean.YakBloodBean;
import com.google.gson.Gson;

import java.util.List;

/**
 * The blood-pressure tile's detail: the day's readings as high/low; the line shows the high value.
 */
public class YakDetailBloodActivity extends YakDayDetailActivity {

    @Override
    protected String recordType() {
        return "yak_detail_blood";
    }

    @Override
    protected void addReadings(String json, List<Reading> readings) {
        // The record is stored as a bare array, not wrapped in an object as the heart record is.
        YakBloodBean[] beans = new Gson().fromJson(json, YakBloodBean[].class);
        // A null parse result means no readings.
        if (beans == null) return;
        for (YakBloodBean bean : beans) {
            readings.add(new Reading(hourMinute(bean.getTime()), bean.getHeightBp(),
                    bean.getHeightBp() + "/" + bean.getLowBp() + "mmHg"));
        }
    }
}
