/*
 * Keeps records in one SQLite table whose primary key is address, date and type, so each key has
 * at most one row. getInstance hands out one shared instance that owns one SQLiteOpenHelper.
 * saveOriginData writes a row and findOriginData reads its JSON back. The helper opens or creates
 * the database on the first read or write.
 */
package com.example.bozhilun.android.b30.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.bozhilun.android.MyApp;

/**
 * The stored records in SQLite: one row per (address, date, type) holding its JSON; saving again
 * replaces it.
 */
public class B30HalfHourDao {
    private static final String TABLE = "half_hour_data";
    private static B30HalfHourDao b30HalfHourDao;
    private final SQLiteOpenHelper helper;

    private B30HalfHourDao() {
        // Version 1 with an empty onUpgrade: the table is created only by onCreate, when the
        // database file is new.
        helper = new SQLiteOpenHelper(MyApp.getContext(), "b30_half_hour.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (address TEXT, date TEXT, type TEXT, origin_data TEXT,"
                        + " PRIMARY KEY (address, date, type))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * synchronized so that two threads calling at the same moment cannot make two instances with
     * two helpers.
     */
    public static synchronized B30HalfHourDao getInstance() {
        if (b30HalfHourDao == null) b30HalfHourDao = new B30HalfHourDao();
        return b30HalfHourDao;
    }

    /**
     * Stores the row, replacing the one of the same address, date and type; true when stored.
     */
    public boolean saveOriginData(B30HalfHourDB b30HalfHourDB, int n) {
        ContentValues values = new ContentValues();
        values.put("address", b30HalfHourDB.getAddress());
        values.put("date", b30HalfHourDB.getDate());
        values.put("type", b30HalfHourDB.getType());
        values.put("origin_data", b30HalfHourDB.getOriginData());
        // With CONFLICT_REPLACE, a second save of the same address, date and type deletes the old
        // row and inserts the new one. insertWithOnConflict returns -1 on failure, which gives
        // false.
        return helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /**
     * The stored JSON, or null when there is none.
     */
    public String findOriginData(String address, String date, String type) {
        // try-with-resources closes the cursor even if reading throws. The key lets at most one
        // row match, so the first row is the only one.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"origin_data"},
                "address = ? AND date = ? AND type = ?", new String[]{address, date, type}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
