/*
 * Shows one day's sleep screen under the shared title bar and keeps the shown day in currDay. A
 * tap on the left or right arrow asks WatchUtils.obtainAroundDate for the day before or after and
 * shows it. The back image closes the screen.
 */
package com.example.bozhilun.android.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.zhouhai.views.W30S_SleepChart;

/**
 * A friend's sleep of one day; the arrows step the day.
 */
public class FrendSleepActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commentB30ShareImg)
    ImageView commentB30ShareImg;
    @BindView(R.id.detailSleepQuitRatingBar)
    RatingBar detailSleepQuitRatingBar;
    @BindView(R.id.detailCusSleepView)
    W30S_SleepChart detailCusSleepView;
    @BindView(R.id.text_sleep_nodata)
    TextView text_sleep_nodata;
    @BindView(R.id.detailAllSleepTv)
    TextView detailAllSleepTv;
    @BindView(R.id.detailAwakeNumTv)
    TextView detailAwakeNumTv;
    @BindView(R.id.detailStartSleepTv)
    TextView detailStartSleepTv;
    @BindView(R.id.detailAwakeTimeTv)
    TextView detailAwakeTimeTv;
    @BindView(R.id.detailDeepTv)
    TextView detailDeepTv;
    @BindView(R.id.detailHightSleepTv)
    TextView detailHightSleepTv;
    @BindView(R.id.sleepCurrDateTv)
    TextView sleepCurrDateTv;

    private Unbinder unbinder;
    /**
     * Starts at today's date when the screen is made, so a recreated screen goes back to today.
     */
    private String currDay = WatchUtils.getCurrentDate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frend_sleep_layout);
        // Binding comes after setContentView so that the views exist; onDestroy releases them.
        unbinder = ButterKnife.bind(this);
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(R.string.frend_sleep);
        sleepCurrDateTv.setText(currDay);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick({R.id.commentB30BackImg, R.id.commentB30ShareImg, R.id.sleepCurrDateLeft, R.id.sleepCurrDateRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            // Left steps to the earlier day (true), and right steps to the later day (false).
            case R.id.sleepCurrDateLeft:
                changeDay(true);
                break;
            case R.id.sleepCurrDateRight:
                changeDay(false);
                break;
        }
    }

    private void changeDay(boolean isBefore) {
        String day = WatchUtils.obtainAroundDate(currDay, isBefore);
        // An empty string from obtainAroundDate means there is no day, and the shown day stays.
        // currDay and the label always change together.
        if (day.isEmpty()) return;
        currDay = day;
        sleepCurrDateTv.setText(day);
    }
}
