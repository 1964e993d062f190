/*
 * Holds one row of B30HalfHourDao's table. Address, date and type together identify the row, and
 * originData is the JSON text stored for it; the setters take any value without checks.
 */
package com.example.bozhilun.android.b30.bean;

/**
 * One stored record: the JSON (originData) of one type for a device and a date.
 */
public class B30HalfHourDB {
    private String address;
    private String date;
    private String type;
    /**
     * Written to and read from the origin_data column.
     */
    private String originData;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }
}
