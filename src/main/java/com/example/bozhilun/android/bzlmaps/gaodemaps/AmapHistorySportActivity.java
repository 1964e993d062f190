/*
 * Shows a map screen with total fields under the shared title bar. The MapView has to be told of
 * each lifecycle step, so onCreate, onResume, onPause, onSaveInstanceState and onDestroy all
 * forward to it. The bindings made in onCreate are released in onDestroy.
 */
package com.example.bozhilun.android.bzlmaps.gaodemaps;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * The GPS sports done before: the map and the totals of distance, speed, time and kcal.
 */
public class AmapHistorySportActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.amapMapView)
    MapView amapMapView;
    @BindView(R.id.amapSportStartBtn)
    Button amapSportStartBtn;
    @BindView(R.id.mapSportCountDisTv)
    TextView mapSportCountDisTv;
    @BindView(R.id.mapSportAvgSpeedTv)
    TextView mapSportAvgSpeedTv;
    @BindView(R.id.mapSportSpeeddTv)
    TextView mapSportSpeeddTv;
    @BindView(R.id.mapSportCountTimeTv)
    TextView mapSportCountTimeTv;
    @BindView(R.id.mapSportKcalTv)
    TextView mapSportKcalTv;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_history_sport_layout);
        // Bound after setContentView, because ButterKnife finds the views in the layout that was
        // just set.
        unbinder = ButterKnife.bind(this);
        // The map gets the saved state so it can restore itself when the activity is made again.
        amapMapView.onCreate(savedInstanceState);
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(R.string.amap_history_sport);
    }

    @Override
    protected void onResume() {
        super.onResume();
        amapMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        amapMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map add its own state to the bundle that onCreate reads back.
        amapMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed and the views unbound before super.onDestroy, while the views are
        // still valid.
        amapMapView.onDestroy();
        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick(R.id.commentB30BackImg)
    public void onClick() {
        finish();
    }
}
