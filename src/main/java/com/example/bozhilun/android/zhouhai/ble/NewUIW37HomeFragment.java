/*
 * Shows a trimmed home screen for these watches: it sets the date once when the view is built,
 * hides the menu and turns off pull-to-refresh. It redraws the connection status on every resume
 * from the shared MyCommandManager.DEVICENAME, which is non-null only while a watch is connected.
 * Tapping the status area while disconnected drops any saved link through the app's
 * W37BleOperateManager, closes this activity and opens the device search. The other bound views
 * are left as the layout draws them.
 */
package com.example.bozhilun.android.zhouhai.ble;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.view.BatteryView;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The W30/W31/W37 home, on the YAK home's layout: the date and the connection status; the status
 * area, when no watch is connected, drops the saved link and goes back to the search screen.
 */
public class NewUIW37HomeFragment extends Fragment {

    /**
     * ButterKnife binds these views in onCreateView and releases them in onDestroyView; outside
     * that span they are unbound.
     */
    @BindView(R.id.newUIHomeConnStatusImg)
    ImageView newUIHomeConnStatusImg;
    @BindView(R.id.newUIHomeConnStatusTv)
    TextView newUIHomeConnStatusTv;
    @BindView(R.id.newUIHomeDateTv)
    TextView newUIHomeDateTv;
    @BindView(R.id.newUIRefreshHeader)
    ClassicsHeader newUIRefreshHeader;
    @BindView(R.id.newUiHomeBatteryView)
    BatteryView newUiHomeBatteryView;
    @BindView(R.id.newCurrStepCircleView)
    CircleProgress newCurrStepCircleView;
    @BindView(R.id.newUIHomeCurrDisTv)
    TextView newUIHomeCurrDisTv;
    @BindView(R.id.newUIHomeCurrKcalTv)
    TextView newUIHomeCurrKcalTv;
    @BindView(R.id.newUIRecyclerView)
    RecyclerView newUIRecyclerView;
    @BindView(R.id.manualTmpTv)
    AppCompatTextView manualTmpTv;
    @BindView(R.id.manualRecyclerView)
    RecyclerView manualRecyclerView;
    @BindView(R.id.newUIHomeRefreshLayout)
    SmartRefreshLayout newUIHomeRefreshLayout;

    /**
     * Kept so onDestroyView can release the bindings made for this view.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_ui_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The date is set only here, so it does not change while the view stays alive.
        newUIHomeDateTv.setText(WatchUtils.getCurrentDate());
        // The menu is hidden here even though onClick is also bound to it.
        view.findViewById(R.id.fl_new_ui_home_menu).setVisibility(View.GONE);
        newUIHomeRefreshLayout.setEnableRefresh(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume, so returning from another screen shows the current state; the text,
        // colour and icon all switch on this one test.
        boolean isConn = MyCommandManager.DEVICENAME != null;
        newUIHomeConnStatusTv.setText(isConn ? R.string.connted : R.string.disconnted);
        newUIHomeConnStatusTv.setTextColor(getResources().getColor(isConn ? R.color.last_login_check_color : R.color.custom_gray_color));
        newUIHomeConnStatusImg.setImageResource(isConn ? R.mipmap.icon_new_ui_connstatus_conn : R.mipmap.icon_new_ui_connstatus_disconn);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.newUIStatusLy, R.id.fl_new_ui_home_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.newUIStatusLy:
                // Acts only while disconnected; when a watch is connected, the tap does nothing.
                if (MyCommandManager.DEVICENAME == null) {
                    String macAddress = MyApp.getInstance().getMacAddress();
                    // Disconnects only when a MAC was saved, so the manager is never handed an
                    // empty address.
                    if (!WatchUtils.isEmpty(macAddress)) {
                        MyApp.getInstance().getW37BleOperateManager().disBleDeviceByMac(macAddress);
                    }
                    // The activity finishes before the search opens, so going back from the search
                    // screen does not return to this home.
                    getActivity().finish();
                    startActivity(new Intent(getActivity(), SearchDeviceActivity.class));
                }
                break;
        }
    }
}
