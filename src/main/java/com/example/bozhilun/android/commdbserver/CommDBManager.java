/*
 * Turns a day's heart summary into JSON and stores it through B30HalfHourDao under its own type,
 * comm_heart, keyed by MAC and date.
 */
package com.example.bozhilun.android.commdbserver;

import com.example.bozhilun.android.b30.bean.B30HalfHourDB;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The day summaries of each device, stored as records of their own type.
 */
public class CommDBManager {
    public static final String COMM_HEART_TYPE = "comm_heart";
    private static final CommDBManager commDBManager = new CommDBManager();

    public static CommDBManager getCommDBManager() {
        return commDBManager;
    }

    /**
     * Stores the day's max, min and average heart of the device as JSON, replacing that day's.
     */
    public void saveCommHeartData(String bleName, String bleMac, String date, int maxHeart, int minHeart, int avgHeart) {
        // LinkedHashMap keeps insertion order, so the fields come out in this order, e.g.
        // {"bleName":"X","maxHeart":120,"minHeart":55,"avgHeart":72}.
        Map<String, Object> heart = new LinkedHashMap<>();
        heart.put("bleName", bleName);
        heart.put("maxHeart", maxHeart);
        heart.put("minHeart", minHeart);
        heart.put("avgHeart", avgHeart);
        B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
        b30HalfHourDB.setAddress(bleMac);
        b30HalfHourDB.setDate(date);
        b30HalfHourDB.setType(COMM_HEART_TYPE);
        b30HalfHourDB.setOriginData(new Gson().toJson(heart));
        // The boolean that saveOriginData returns is not checked here, so a failed write leaves no
        // row and raises no error.
        B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0);
    }
}
