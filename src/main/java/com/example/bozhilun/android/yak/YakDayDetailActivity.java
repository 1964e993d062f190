/*
 * Shows one day of a stored record as a line chart above a time/value list. showDay looks up the
 * record by the connected watch's address, the day and the subclass's recordType, lets addReadings
 * turn its JSON into Reading objects, then refreshes the list and rebuilds the chart. The readings
 * list is owned here and shared with the adapter, so it is cleared and refilled in place rather
 * than replaced. Subclasses only name the record type and parse it; the layout, the arrows and the
 * chart setup are common.
 */
package com.example.bozhilun.android.yak;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.data.YakBarXFormartValue;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;
import com.example.bozhilun.android.zhouhai.adapters.MyViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A home tile's detail screen: the watch's stored record of one type for one day, shown as
 * YakTempDetailActivity shows temperature (a line of the readings and a list of time and value).
 * The arrows step the day, never past today; the title is the screen's label.
 */
public abstract class YakDayDetailActivity extends WatchBaseActivity implements View.OnClickListener {

    /**
     * One reading: its time, the value drawn and the text listed.
     */
    protected static class Reading {
        /**
         * time labels both the row and the chart's x axis, value is the y coordinate, and text is
         * the row's right column.
         */
        final String time;
        final float value;
        final String text;

        public Reading(String time, float value, String text) {
            this.time = time;
            this.value = value;
            this.text = text;
        }
    }

    private final List<Reading> readings = new ArrayList<>();
    /**
     * Starts at today's date string and is moved only by showDay.
     */
    private String currDay = WatchUtils.getCurrentDate();
    private TextView dateTv;
    private LineChart lineChart;
    private CommonRecyclerAdapter<Reading> adapter;

    /**
     * The type the sync stores this record under.
     */
    protected abstract String recordType();

    /**
     * Adds the stored record's readings in time order.
     */
    protected abstract void addReadings(String json, List<Reading> readings);

    /**
     * Minutes from midnight as "HH:mm".
     */
    protected static String hourMinute(int minutes) {
        // The hour wraps at 24, so 1500 minutes shows as 01:00 and 750 as 12:30.
        return String.format(Locale.US, "%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_temp_layout);
        ((TextView) findViewById(R.id.commentB30TitleTv)).setText(getTitle());
        findViewById(R.id.commentB30BackImg).setVisibility(View.VISIBLE);
        findViewById(R.id.commentB30BackImg).setOnClickListener(this);
        findViewById(R.id.commArrowLeft).setOnClickListener(this);
        findViewById(R.id.commArrowRight).setOnClickListener(this);
        dateTv = findViewById(R.id.commArrowDate);
        lineChart = findViewById(R.id.yakTempLinChart);
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setTextColor(Color.WHITE);
        lineChart.getXAxis().setTextColor(Color.WHITE);
        lineChart.setNoDataTextColor(Color.WHITE);
        lineChart.setDrawGridBackground(false);
        RecyclerView recyclerView = findViewById(R.id.yakTempRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows reuse the SpO2 detail row layout, with the time on the left and the reading's text
        // on the right.
        adapter = new CommonRecyclerAdapter<Reading>(this, readings, R.layout.item_show_spo2_detail_layout) {
            @Override
            public void convert(MyViewHolder holder, Reading item) {
                holder.setText(R.id.itemSpo2timeTv, item.time);
                holder.setText(R.id.itemSpo2RightTv, item.text);
            }
        };
        recyclerView.setAdapter(adapter);
        // Today's record is shown as soon as the views exist.
        showDay(currDay);
    }

    private void showDay(String day) {
        currDay = day;
        dateTv.setText(day);
        readings.clear();
        // Without a saved address no lookup is made, so the day shows with no readings.
        String address = MyApp.getInstance().getMacAddress();
        String json = WatchUtils.isEmpty(address) ? null
                : B30HalfHourDao.getInstance().findOriginData(address, day, recordType());
        // A missing record leaves readings empty; the subclass is called only with a stored JSON
        // string.
        if (json != null) addReadings(json, readings);
        adapter.notifyDataSetChanged();

        List<Entry> entries = new ArrayList<>();
        List<String> times = new ArrayList<>();
        // The x value is the reading's index, not its minute, so points are evenly spaced whatever
        // their times. The matching times list goes to YakBarXFormartValue for the x-axis labels.
        for (int i = 0; i < readings.size(); i++) {
            entries.add(new Entry(i, readings.get(i).value));
            times.add(readings.get(i).time);
        }
        LineDataSet set = new LineDataSet(entries, "");
        set.setColor(Color.WHITE);
        set.setDrawValues(false);
        lineChart.getXAxis().setValueFormatter(new YakBarXFormartValue(lineChart, times));
        lineChart.setData(new LineData(Collections.<ILineDataSet>singletonList(set)));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.commentB30BackImg) {
            finish();
            return;
        }
        // A true second argument steps back a day for the left arrow, and false steps forward for
        // the right. An empty result or the same day leaves the screen as it is.
        String day = WatchUtils.obtainAroundDate(currDay, view.getId() == R.id.commArrowLeft);
        if (!day.isEmpty() && !day.equals(currDay)) showDay(day);
    }
}
