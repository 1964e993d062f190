/*
 * Binds the B15P home views with ButterKnife and drives two of them: the connection text and the
 * day tabs. onCreateView binds and then shows today. onResume sets the connection text from L4M's
 * connect flag. The three day tabs call showDay with 0, 1 or 2 days back. showDay sets the date
 * text and moves the marker image under the chosen tab. onDestroyView unbinds, so no view field is
 * used after that.
 */
package com.example.bozhilun.android.b15p.b15ppagefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B15PCusSleepView;
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.littlejie.circleprogress.circleprogress.WaveProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tjdL4.tjdmain.L4M;

/**
 * The B15P home: battery, connection, steps, sleep and heart rate of the chosen day (today,
 * yesterday or the day before).
 */
public class B15pHomeFragment extends Fragment {

    @BindView(R.id.batteryTopImg)
    ImageView batteryTopImg;
    @BindView(R.id.batteryPowerTv)
    TextView batteryPowerTv;
    @BindView(R.id.b30connectStateTv)
    TextView b30ConnectStateTv;
    @BindView(R.id.b30HomeSwipeRefreshLayout)
    SmartRefreshLayout b30HomeSwipeRefreshLayout;
    @BindView(R.id.battery_watchRecordShareImg)
    ImageView batteryWatchRecordShareImg;
    @BindView(R.id.watch_record_titleLin)
    LinearLayout watchRecordTitleLin;
    @BindView(R.id.b30ProgressBar)
    WaveProgress b30ProgressBar;
    @BindView(R.id.b30GoalStepTv)
    TextView b30GoalStepTv;
    @BindView(R.id.b30_top_dateTv)
    TextView b30TopDateTv;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.homeFastStatusTv)
    TextView homeFastStatusTv;
    @BindView(R.id.sycn_stute)
    TextView sycnStute;
    @BindView(R.id.homeFastLin)
    ConstraintLayout homeFastLin;
    @BindView(R.id.homeTodayImg)
    ImageView homeTodayImg;
    @BindView(R.id.homeYestdayImg)
    ImageView homeYestdayImg;
    @BindView(R.id.homeBeYestdayImg)
    ImageView homeBeYestdayImg;
    @BindView(R.id.b30SportMaxNumTv)
    TextView b30SportMaxNumTv;
    @BindView(R.id.b30BarChart)
    BarChart b30BarChart;
    @BindView(R.id.b30StartEndTimeTv)
    TextView b30StartEndTimeTv;
    @BindView(R.id.b30CusSleepView)
    B15PCusSleepView b30CusSleepView;
    @BindView(R.id.b30HomeHeartChart)
    B30CusHeartView b30CusHeartView;
    @BindView(R.id.lastTimeTv)
    TextView lastTimeTv;
    @BindView(R.id.b30HeartValueTv)
    TextView b30HeartValueTv;

    /**
     * Kept so that onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b15p_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must come after bind, because showDay writes to bound views that are null before it.
        showDay(0);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a flag value of 2 selects R.string.connted; any other value shows
        // R.string.disconnted. It is checked again on every resume.
        b30ConnectStateTv.setText(L4M.Get_Connect_flag() == 2 ? R.string.connted : R.string.disconnted);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings so the fragment does not hold views after its view is
        // destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.battery_watchRecordShareImg, R.id.homeFastLin, R.id.b15pStepCardView, R.id.b15pHeartCardView,
            R.id.b15pBloodCardView, R.id.b30MeaureHeartImg, R.id.b30MeaureBloadImg, R.id.b15pSleepCardView,
            R.id.homeTodayTv, R.id.homeYestTodayTv, R.id.homeBeYestdayTv})
    public void onViewClicked(View view) {
        // The three date tabs map to 0, 1 and 2 days back.
        switch (view.getId()) {
            case R.id.homeTodayTv:
                showDay(0);
                break;
            case R.id.homeYestTodayTv:
                showDay(1);
                break;
            case R.id.homeBeYestdayTv:
                showDay(2);
                break;
        }
    }

    /**
     * Shows the day that lies daysBack days before today and marks its tab.
     */
    private void showDay(int daysBack) {
        // The date starts from WatchUtils.getCurrentDate and is then passed through
        // obtainAroundDate once per day back, so showDay(2) calls it twice.
        String day = WatchUtils.getCurrentDate();
        for (int i = 0; i < daysBack; i++) day = WatchUtils.obtainAroundDate(day, true);
        b30TopDateTv.setText(day);
        // Only the image of the matching tab is visible; a value other than 0, 1 or 2 would hide
        // all three.
        homeTodayImg.setVisibility(daysBack == 0 ? View.VISIBLE : View.INVISIBLE);
        homeYestdayImg.setVisibility(daysBack == 1 ? View.VISIBLE : View.INVISIBLE);
        homeBeYestdayImg.setVisibility(daysBack == 2 ? View.VISIBLE : View.INVISIBLE);
    }
}
