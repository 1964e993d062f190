/*
 * Reads the stored heart record, an object wrapping a list of YakHeartBean, and adds each nonzero
 * rate at its minute of the day.
 */
package com.example.bozhilun.android.yak;

import com.example.bozhilun.android.yak.bean.YakDetailHeartBean;
import com.example.bozhilun.android.yak.bean.YakHeartBean;
import com.google.gson.Gson;

import java.util.List;

/**
 * The heart tile's detail: the day's heart readings; a zero is no reading and is left out.
 */
public class YakDetailHeartActivity extends YakDayDetailActivity {

    @Override
    protected String recordType() {
        return "rate";
    }

    @Override
    protected void addReadings(String json, List<Reading> readings) {
        YakDetailHeartBean bean = new Gson().fromJson(json, YakDetailHeartBean.class);
        // A record without a list gives no readings.
        if (bean.getYakHeartBeanList() == null) return;
        for (YakHeartBean heart : bean.getYakHeartBeanList()) {
            if (heart.getHeartValue() == 0) continue;
            // The rate is both the plotted value and, with bpm appended, the row text.
            readings.add(new Reading(hourMinute(heart.getTime()), heart.getHeartValue(), heart.getHeartValue() + "bpm"));
        }
    }
}
