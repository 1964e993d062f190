/*
 * Spreads the stored SpO2 list over the 1440 minutes of a day and adds each nonzero percentage as
 * a reading.
 */
package com.example.bozhilun.android.yak;

import com.example.bozhilun.android.yak.bean.YakSpo2Bean;
import com.google.gson.Gson;

import java.util.List;

/**
 * The blood-oxygen tile's detail: the day's SpO2 readings, spread evenly over the day as the watch
 * sends them; a zero is no reading and is left out.
 */
public class YakDetailSpo2Activity extends YakDayDetailActivity {

    @Override
    protected String recordType() {
        return "yak_detail_spo2";
    }

    @Override
    protected void addReadings(String json, List<Reading> readings) {
        List<Integer> spo2List = new Gson().fromJson(json, YakSpo2Bean.class).getSpo2List();
        if (spo2List == null) return;
        for (int i = 0; i < spo2List.size(); i++) {
            int value = spo2List.get(i);
            if (value == 0) continue;
            // Integer division sets the spacing: 48 values give 30 minutes each, so index 3 falls
            // at 90 minutes, 01:30. An empty list never enters the loop, so there is no division
            // by zero.
            readings.add(new Reading(hourMinute(1440 / spo2List.size() * i), value, value + "%"));
        }
    }
}
