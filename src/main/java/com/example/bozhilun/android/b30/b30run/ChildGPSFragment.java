/*
 * Shows the GPS sport page and keeps the run/cycle choice only in the views' selected state.
 * onCreateView binds the views, gives the list a vertical layout and starts on run. Taps on the
 * run or cycle text or image go through showSportType, and the history image opens
 * AmapHistorySportActivity. The bound view fields are valid only between onCreateView and
 * onDestroyView.
 */
package com.example.bozhilun.android.b30.b30run;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.bzlmaps.gaodemaps.AmapHistorySportActivity;

/**
 * The GPS sport page: run or cycle picks the sport type shown, the history image opens the
 * sports on the map.
 */
public class ChildGPSFragment extends Fragment {

    @BindView(R.id.gpsSportAllTotalTv)
    TextView gpsSportAllTotalTv;
    @BindView(R.id.gpsSportTypeTotalKmTv)
    TextView gpsSportTypeTotalKmTv;
    @BindView(R.id.gpsSportRunTv)
    TextView gpsSportRunTv;
    @BindView(R.id.gpsSportCycleTv)
    TextView gpsSportCycleTv;
    @BindView(R.id.gpsSportRecyclerView)
    RecyclerView gpsSportRecyclerView;
    @BindView(R.id.gpsSportNoDataImg)
    View gpsSportNoDataImg;
    @BindView(R.id.gpsSportTypeTv)
    TextView gpsSportTypeTv;
    @BindView(R.id.childGpsHisImg)
    ImageView childGpsHisImg;

    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child_gps_layout, container, false);
        // Binds the @BindView fields and the @OnClick handler to this view; the Unbinder is kept
        // so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        // A RecyclerView lays out no rows without a layout manager.
        gpsSportRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Run is picked each time the view is made, because no earlier choice is kept.
        showSportType(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings so the fragment keeps no views after its view is gone;
        // onCreateView binds again when a new view is made.
        unbinder.unbind();
    }

    /**
     * The text and the image of each sport lead to the same pick, so either one can be tapped.
     */
    @OnClick({R.id.gpsSportRunTv, R.id.gpsSportCycleTv, R.id.childGpsHisImg, R.id.gpsSportRunImg, R.id.gpsSportCycleImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gpsSportRunTv:
            case R.id.gpsSportRunImg:
                showSportType(true);
                break;
            case R.id.gpsSportCycleTv:
            case R.id.gpsSportCycleImg:
                showSportType(false);
                break;
            case R.id.childGpsHisImg:
                startActivity(new Intent(getActivity(), AmapHistorySportActivity.class));
                break;
        }
    }

    /**
     * Selects the picked sport's text and clears the other, so exactly one of run and cycle is
     * selected; the type label follows, e.g. false selects cycle and sets the cycle string.
     */
    private void showSportType(boolean isRun) {
        gpsSportRunTv.setSelected(isRun);
        gpsSportCycleTv.setSelected(!isRun);
        gpsSportTypeTv.setText(isRun ? R.string.gps_sport_run : R.string.gps_sport_cycle);
    }
}
