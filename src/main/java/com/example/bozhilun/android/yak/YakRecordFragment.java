/*
 * Shows a home dashboard for a wearable: a step ring with distance and kcal, a link-status row, a
 * battery gauge and a two-column grid of six tiles (heart, blood pressure, distance, sleep, SpO2,
 * temperature). A pull-to-refresh asks YakBleOperateManager to sync. A sync-complete broadcast, or
 * a 30-second fallback, reaches the handler, which ends the refresh and calls findAllData.
 * findAllData reads today's stored JSON for each metric and swaps one tile through updateUIBean.
 * Live step and battery values come through onCurrStepAdBattery. A "saveDate" preference, in
 * seconds, limits automatic syncs to after more than five minutes. The receiver and listener set
 * in onCreate are released in onDestroy.
 */
package com.example.bozhilun.android.yak;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.view.OnImgItemClickListener;
import com.example.bozhilun.android.b30.women.WomenDetailActivity;
import com.example.bozhilun.android.b31.model.NewUIAdapter;
import com.example.bozhilun.android.b31.model.NewUIBean;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.WatchConstants;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.W35DetailSleepActivity;
import com.example.bozhilun.android.moyoung.bean.W35SleepBean;
import com.example.bozhilun.android.view.BatteryView;
import com.example.bozhilun.android.view.ManualAdapter;
import com.example.bozhilun.android.yak.bean.YakBloodBean;
import com.example.bozhilun.android.yak.bean.YakDetailHeartBean;
import com.example.bozhilun.android.yak.bean.YakSpo2Bean;
import com.example.bozhilun.android.yak.bean.YakStepNumberBean;
import com.example.bozhilun.android.yak.bean.YakTemperatureBean;
import com.example.bozhilun.android.yak.interfaces.OnYakCurrStepListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * YAK设备首页UI
 *
 */
public class YakRecordFragment extends LazyFragment  implements OnRefreshListener, OnImgItemClickListener, OnYakCurrStepListener {

    /**
     * Root view inflated in onCreateView. initViews uses it to look up manualLayout, which has no
     * bound field.
     */
    View homeView;
    @BindView(R.id.newUIHomeCurrDisTv)
    TextView newUIHomeCurrDisTv;
    @BindView(R.id.newUIHomeCurrKcalTv)
    TextView newUIHomeCurrKcalTv;
    @BindView(R.id.newUIProgressBar)
    ProgressBar newUIProgressBar;
    @BindView(R.id.newCurrStepCircleView)
    CircleProgress newCurrStepCircleView;
    @BindView(R.id.manualRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.newUIRecyclerView)
    RecyclerView newUIRecyclerView;

    private List<String> manualList;
    private ManualAdapter manualAdapter;

    /**
     * Backing list of the grid adapter. The order set in initFunctions fixes each tile's grid
     * position, and doItemClick reads this list by adapter position.
     */
    private List<NewUIBean> newUIBeanList;
    private NewUIAdapter newUIAdapter;
    @BindView(R.id.fl_new_ui_home_menu)
    View flNewUIHomeMenu;
    @BindView(R.id.newUIHomeDateTv)
    TextView newUIHomeDateTv;
    @BindView(R.id.newUIHomeSyncTv)
    TextView newUIHomeSyncTv;
    @BindView(R.id.newUIHomeRefreshLayout)
    SmartRefreshLayout newUIHomeRefreshLayout;
    @BindView(R.id.newUIRefreshHeader)
    ClassicsHeader newUIRefreshHeader;
    @BindView(R.id.newUIHomeConnStatusImg)
    ImageView newUIHomeConnStatusImg;
    @BindView(R.id.newUIHomeConnStatusTv)
    TextView newUIHomeConnStatusTv;
    @BindView(R.id.newUiHomeBatteryView)
    BatteryView newUiHomeBatteryView;

    /**
     * Read from the "b30Goal" preference with a default of 8000 and used as the ring's maximum.
     * findCurrCountStep reads it again, so a changed goal shows after the next findAllData.
     */
    private int stepGoal;//步数目标值
    /**
     * Singleton fetched in onCreate. This fragment registers as its step listener, and onRefresh
     * starts a device sync through it.
     */
    private YakBleOperateManager yakBleOperateManager;
    private static final String TAG = "YakRecordFragment";

    Unbinder unbinder;
    /**
     * Set in onAttach. getmContext falls back to the application context while this is null.
     */
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    private static final int SYNC_DATA_COMPLETE = 0;    //数据同步完成
    private static final int FIND_COUNT_STEP_DATA = 1;  //查询当前全天步数

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that constructs the
     * fragment. Only SYNC_DATA_COMPLETE is handled. It is posted by the receiver and, with a
     * 30-second delay, by onRefresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SYNC_DATA_COMPLETE) {
                // Drops any pending copy, so a broadcast that arrives first cancels the 30-second
                // fallback. Otherwise findAllData would run a second time later.
                handler.removeMessages(SYNC_DATA_COMPLETE);
                // The delayed message can arrive after the fragment has detached, when getActivity
                // returns null.
                if (getActivity() == null) return;
                if (!getActivity().isFinishing()) {
                    if (newUIHomeRefreshLayout != null) newUIHomeRefreshLayout.finishRefresh();
                    findAllData();
                }
            }
        }
    };


    private YakConstant yakConstant  = new YakConstant();
    /**
     * Sends the sync-complete action to the handler rather than touching views here. It maps the
     * connected action to showConnStatus(true) and either disconnect action to
     * showConnStatus(false).
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            Log.e(TAG,"----action="+action);
            if (action.equals("com.example.bozhilun.android.yak_data_sync_complete")) {
                handler.sendEmptyMessage(SYNC_DATA_COMPLETE);
            }

            //设备连接成功
            if (action.equals("com.example.bozhilun.android.yak.connected")) {
                showConnStatus(true);
            }

            if (action.equals("com.example.bozhilun.android.w30s.ble.w37.disconnected")|| action.equals("com.example.bozhilun.android.yak.disconnect")) {
                showConnStatus(false);
            }
        }
    };

    /**
     * Registers the receiver on getmContext here, not in onCreateView, so link changes are heard
     * for the fragment's whole life and not only while its view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter pushIntentFilter = new IntentFilter();
        pushIntentFilter.addAction("com.example.bozhilun.android.w30s.ble.w37.disconnected");
        pushIntentFilter.addAction("com.example.bozhilun.android.yak.connected");
        pushIntentFilter.addAction("com.example.bozhilun.android.yak.disconnect");
        pushIntentFilter.addAction("com.example.bozhilun.android.yak_data_sync_complete");
        getmContext().registerReceiver(broadcastReceiver, pushIntentFilter);
        // Seeds "saveDate" on first run with the current seconds as a string.
        // onFragmentVisibleChange parses it with Long.parseLong, so it must hold digits.
        String savTime = (String) SharedPreferencesUtils.getParam(getmContext(), "saveDate", "");
        if (WatchUtils.isEmpty(savTime)) {
            SharedPreferencesUtils.setParam(getmContext(), "saveDate",System.currentTimeMillis() / 1000 + "");
        }
        stepGoal = (int) SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000);

        // The field is always null on a new instance, so the singleton is fetched here every time.
        if (yakBleOperateManager==null){
            yakBleOperateManager = YakBleOperateManager.getInstance();
        }
        yakBleOperateManager.setOnYakCurrStepListener(this);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        homeView = inflater.inflate(R.layout.fragment_new_ui_home_layout, container, false);
        // Binding must come before initViews and initFunctions because both touch bound fields.
        // The Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, homeView);
        initViews();
        initFunctions();
        return homeView;
    }


    /**
     * Builds six placeholder tiles, each passing true as its last argument. Tiles built from
     * stored data pass false. The second argument is the code verticalClass maps to a detail
     * screen. Each find method falls back to the same placeholder text, so a missing record
     * restores these values.
     */
    private void initFunctions() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        newUIRecyclerView.setLayoutManager(manager);
        newUIBeanList = new ArrayList<>();
        NewUIBean heartBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HEART, 1, "0",true);
        newUIBeanList.add(heartBean);
        NewUIBean bloodBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_BLOOD, 4, "80/120",true);
        newUIBeanList.add(bloodBean);
        NewUIBean stepBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPORT, 5, "0.07",true);
        newUIBeanList.add(stepBean);
        NewUIBean sleepBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SLEEP, 6, "--",true);
        newUIBeanList.add(sleepBean);
        NewUIBean spo2Bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPO2, 2, "--",true);
        newUIBeanList.add(spo2Bean);
        NewUIBean temBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_TEMP, 8, "--",true);
        newUIBeanList.add(temBean);
        newUIAdapter = new NewUIAdapter(newUIBeanList, getActivity());
        newUIRecyclerView.setAdapter(newUIAdapter);
        newUIAdapter.setOnImgItemClickListener(this);
        manualList = new ArrayList<>();
        manualList.add("HEART");
    }

    /**
     * Lets onCreate and onDestroy work even when onAttach has not set mContext.
     */
    public Context getmContext(){
        return mContext==null? MyApp.getContext():mContext;
    }

    /**
     * Runs before initFunctions. The ring's maximum uses the stepGoal loaded in onCreate.
     */
    private void initViews() {
        newUIHomeDateTv.setText(WatchUtils.getCurrentDate());
        flNewUIHomeMenu.setVisibility(View.GONE);
        newUIHomeRefreshLayout.setOnRefreshListener(this);
        newUIRefreshHeader.setEnableLastTime(false);
        homeView.findViewById(R.id.manualLayout).setVisibility(View.GONE);
        newCurrStepCircleView.setMaxValue(stepGoal);
        newCurrStepCircleView.setAnimTime(2000L);

        // Returning true consumes long presses on the date, so nothing further handles them.
        newUIHomeDateTv.setOnLongClickListener(v -> true);
    }


    /**
     * When the fragment becomes visible with no device name set, it only reads stored data.
     * Otherwise it either starts a sync through autoRefresh, which leads to onRefresh, or reads
     * stored data.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (!isVisible) return;
        if (MyCommandManager.DEVICENAME == null) {
            findAllData();
            return;
        }
        long currTime = System.currentTimeMillis() / 1000;
        // Integer minutes since the last sync stamp. Example: stamp 1000, now 1390 gives 390 / 60
        // = 6, which is over 5 and syncs. Now 1300 gives 5, which only reads stored data. A
        // missing stamp defaults to now and gives 0.
        long minutes = (currTime - Long.parseLong((String) SharedPreferencesUtils.getParam(getmContext(), "saveDate", currTime + ""))) / 60;

        // A scan-connect flag forces one sync and is cleared, so the next visibility change goes
        // through the five-minute check.
        if (WatchConstants.isScanConn) {
            WatchConstants.isScanConn = false;
            //自动同步一次
            if (newUIHomeRefreshLayout != null) newUIHomeRefreshLayout.autoRefresh();
            return;
        }

        if (minutes > 5) { //相隔5分钟,再重新同步
            // Stamping before autoRefresh means visibility changes in the next five minutes only
            // read stored data.
            SharedPreferencesUtils.setParam(getmContext(), "saveDate", System.currentTimeMillis() / 1000 + "");
            if (newUIHomeRefreshLayout != null) newUIHomeRefreshLayout.autoRefresh();
            return;
        } else {
            findAllData();
        }

    }


    /**
     * Sets the status row from whether a device name is set. The catch covers views that are
     * unbound, or getResources on a fragment that is not attached.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            //连接成功
            if (MyCommandManager.DEVICENAME != null) {
                newUIHomeConnStatusTv.setText(getResources().getString(R.string.connted));
                newUIHomeConnStatusTv.setTextColor(getResources().getColor(R.color.last_login_check_color));
                newUIHomeConnStatusImg.setImageResource(R.mipmap.icon_new_ui_connstatus_conn);
            } else {
                newUIHomeConnStatusTv.setText(getResources().getString(R.string.disconnted));
                newUIHomeConnStatusTv.setTextColor(getResources().getColor(R.color.custom_gray_color));
                newUIHomeConnStatusImg.setImageResource(R.mipmap.icon_new_ui_connstatus_disconn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询所有首页数据
     */
    private void findAllData() {
        String bindBleMac = MyApp.getInstance().getMacAddress();
        if (bindBleMac == null) return;
        String currDate = WatchUtils.getCurrentDate();
        findCurrCountStep(bindBleMac, currDate);
        findCurrCountHeart(bindBleMac, currDate);
        findCurrBloodData(bindBleMac, currDate);
        findCurrSpo2(bindBleMac,currDate);
        findCurrTemp(bindBleMac,currDate);
        findCurrSleep(bindBleMac, currDate);
    }

    /**
     * 查询体温数据
     * @param bindMac
     * @param currDate
     */
    private void findCurrTemp(String bindMac,String currDate){
        // When the read and parse succeed, the placeholder is sent to updateUIBean if no record
        // exists. This clears a value from an earlier read. If an exception is thrown, the tile is
        // left as it was.
        try {
            NewUIBean temBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_TEMP, 8, "--",true);
            String temData = B30HalfHourDao.getInstance().findOriginData(bindMac, currDate, "yak_detail_tem");
            if (temData != null){
                YakTemperatureBean temperatureBean = new Gson().fromJson(temData, YakTemperatureBean.class);
                if (temperatureBean != null){
                    // Starting at 0 means only readings above 0 can raise the maximum. A non-empty
                    // list with no positive reading shows "0.0". An empty or missing list shows
                    // "--".
                    float maxTemp = 0;
                    List<YakTemperatureBean.YakItemTem> yakItemTemList = temperatureBean.getYakItemTemList();
                    if (yakItemTemList != null) for (YakTemperatureBean.YakItemTem yakItemTem : yakItemTemList) {
                        float itemPointValue = yakItemTem.getItemPointValue();
                        if (itemPointValue > maxTemp) maxTemp = itemPointValue;
                    }
                    String temStr = "--";
                    if (yakItemTemList != null && !yakItemTemList.isEmpty()){
                        temStr = ""+maxTemp;
                    }
                    temBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_TEMP, 8, temStr,false);
                }
            }
            updateUIBean(temBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询血氧数据
     * @param bindMac
     * @param currDate
     */
    private void findCurrSpo2(String bindMac,String currDate){
        try {
            NewUIBean spo2Bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPO2, 2, "--",true);
            String spoData = B30HalfHourDao.getInstance().findOriginData(bindMac, currDate, "yak_detail_spo2");
            if (spoData != null){
                YakSpo2Bean yakSpo2Bean = new Gson().fromJson(spoData, YakSpo2Bean.class);
                if (yakSpo2Bean != null){
                    // spoData is reused for the display text. A last reading of 0 shows "--", and
                    // 97 shows "97".
                    spoData = "--";
                    if (yakSpo2Bean.getLastSPO2Value() != 0){
                        spoData = yakSpo2Bean.getLastSPO2Value()+"";
                    }
                    spo2Bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPO2, 2, spoData,false);
                }
            }
            updateUIBean(spo2Bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询血压数据
     *
     * @param bindBleMac
     * @param currDate
     */
    private void findCurrBloodData(String bindBleMac, String currDate) {
        try {
            NewUIBean bloodBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_BLOOD, 4, "80/120",true);
            String bloodData = B30HalfHourDao.getInstance().findOriginData(bindBleMac, currDate, "yak_detail_blood");
            if (bloodData != null) {
                // The stored blood record is a JSON array. The TypeToken carries the
                // List<YakBloodBean> element type, which a plain class literal cannot give Gson.
                Type type = new TypeToken<List<YakBloodBean>>() {
                }.getType();
                List<YakBloodBean> yakBloodBeanList = new Gson().fromJson(bloodData, type);

                if (yakBloodBeanList != null && !yakBloodBeanList.isEmpty()) {
                    // Only the last entry is shown. A last entry of high 125 and low 82 shows
                    // "125/82". An empty or null list keeps the "80/120" placeholder.
                    YakBloodBean yakBloodBean = yakBloodBeanList.get(yakBloodBeanList.size() - 1);
                    bloodBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_BLOOD, 4, yakBloodBean.getHeightBp()+"/"+yakBloodBean.getLowBp(),false);
                }
            }
            updateUIBean(bloodBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询心率
     */
    private void findCurrCountHeart(String bindBleMac, String currDate) {
        try {
            NewUIBean heartBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HEART, 1, "0",true);
            String heartData = B30HalfHourDao.getInstance().findOriginData(bindBleMac, currDate, "rate");
            if (heartData != null) {
                YakDetailHeartBean detailHeartBean = new Gson().fromJson(heartData, YakDetailHeartBean.class);
                if (detailHeartBean != null) {
                    // A latest heart value of -1 shows "--". Any other value is shown as a number.
                    heartBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HEART, 1, detailHeartBean.getLatelyHeartValue() == -1 ? "--" : String.valueOf(detailHeartBean.getLatelyHeartValue()),false);
                }
            }
            updateUIBean(heartBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the "detail_step" record. It fills the ring, the distance and kcal texts and the
     * distance tile together, because all of them come from one parse.
     */
    private void findCurrCountStep(String bindBleMac, String currDate) {
        try {
            NewUIBean stepBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPORT, 5, "0.07",true);
            String stepData = B30HalfHourDao.getInstance().findOriginData(bindBleMac, currDate, "detail_step");
            if (stepData != null) {
                YakStepNumberBean stepNumberBean = new Gson().fromJson(stepData, YakStepNumberBean.class);
                if (stepNumberBean != null) {
                    stepGoal = (int) SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000);
                    newCurrStepCircleView.setMaxValue(stepGoal);
                    newCurrStepCircleView.setValue(stepNumberBean.getyCountStep());
                    // Divides by 100000 and prints at most two decimals. Example: 123456 gives
                    // 1.23456, shown as "1.23". The same text is used for the tile and for the
                    // field with " km".
                    String distanceStr = new DecimalFormat("#.##").format(stepNumberBean.getyDistance() / 100000f);
                    newUIHomeCurrDisTv.setText(distanceStr + " km");
                    newUIHomeCurrKcalTv.setText(stepNumberBean.getyKcal() + " Kcal");
                    stepBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPORT, 5, distanceStr,false);
                }
            }
            updateUIBean(stepBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findCurrSleep(String bindBleMac, String currDate) {
        try {
            NewUIBean sleepBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SLEEP, 6, "--",true);
            String sleepData = B30HalfHourDao.getInstance().findOriginData(bindBleMac, currDate, "w35_detail_sleep");
            if (sleepData != null) {
                W35SleepBean yakDetailSleepBean = new Gson().fromJson(sleepData, W35SleepBean.class);
                if (yakDetailSleepBean != null) {
                    // The tile shows the record's total time divided by 60. The record is read
                    // under the "w35_detail_sleep" key as a W35SleepBean.
                    sleepBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SLEEP, 6,yakDetailSleepBean.getTotalTime() / 60 + "",false);
                }
            }
            updateUIBean(sleepBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps in the tile whose item type matches, keeping its grid position. This relies on
     * initFunctions having put exactly one tile of every type into the list. If a type occurred
     * twice, the last match would be replaced.
     */
    private void updateUIBean(NewUIBean newUIBean) {
        // If no type matched, remIndex would stay 0 and the first tile would be replaced. Each
        // find method passes one of the six types built in initFunctions, so a match exists.
        int remIndex = 0;
        for (int i = 0; i < newUIBeanList.size(); i++) {
            if (newUIBeanList.get(i).getEnumItemBean() == newUIBean.getEnumItemBean()) {
                remIndex = i;
            }
        }
        newUIBeanList.remove(remIndex);
        newUIBeanList.add(remIndex, newUIBean);
        // Redraws the whole grid on each call, so one findAllData redraws it six times.
        newUIAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // If onCreateView never ran, unbinder is null and the exception is caught. After
            // unbind, ButterKnife sets the bound fields to null, which is why the handler and
            // showConnStatus check newUIHomeRefreshLayout.
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The receiver registered and the listener set in onCreate are released here, so a view
     * rebuilt while the fragment lives still hears the link.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        yakBleOperateManager.setOnYakCurrStepListener(null);
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException. The
            // catch keeps onDestroy from failing.
            if (broadcastReceiver != null) getmContext().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no device name set, it disconnects the saved MAC if there is one, finishes the activity
     * and opens SearchDeviceActivity. With a device name set, it opens YakDeviceActivity.
     */
    @OnClick({R.id.newUIStatusLy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.newUIStatusLy:
                if (MyCommandManager.DEVICENAME == null) {
                    String macAddress = MyApp.getInstance().getMacAddress();
                    if (!WatchUtils.isEmpty(macAddress)) {
                        YakBleOperateManager.getInstance().disConnectBle(macAddress);
                    }
                    getActivity().finish();
                    startActivity(new Intent(getmContext(), SearchDeviceActivity.class));
                } else {
                    startActivity(new Intent(getmContext(), YakDeviceActivity.class));
                }
                break;
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (MyCommandManager.DEVICENAME == null) {
            // With no device connected, the pull's refresh ends and pulling is switched off.
            // showConnStatus(true) switches it back on once a connected broadcast arrives.
            newUIHomeRefreshLayout.finishRefresh();
            newUIHomeRefreshLayout.setEnableRefresh(false);
            return;
        }
        // Fallback that ends the refresh after 30 seconds if no sync-complete broadcast arrives.
        // The handler removes the leftover copy when the broadcast comes first.
        handler.sendEmptyMessageDelayed(SYNC_DATA_COMPLETE, 30 * 1000); //30S后自动关闭刷新
        // Stamps the sync time, so onFragmentVisibleChange does not start another sync within five
        // minutes.
        SharedPreferencesUtils.setParam(getmContext(), "saveDate", System.currentTimeMillis() / 1000 + "");
        // Starts the device sync. The refresh ends early only when the sync-complete broadcast
        // reaches the receiver.
        yakBleOperateManager.setConnAfterOperate();
    }

    @Override
    public void positionItemClick(int position) {
        // The position is the grid index from the adapter and is handed on unchanged.
        doItemClick(position);
    }

    @Override
    public void positionLongClick(int position) {

    }

    private void doItemClick(int position) {
        // updateUIBean keeps each tile at its index, so a grid position always maps to the same
        // item type.
        NewUIBean newUIBean = newUIBeanList.get(position);
        if (newUIBean == null) return;
        Class<?> verticalCls = verticalClass(newUIBean.getItemType());
        if (verticalCls == null) return;
        startActivity(new Intent(getActivity(),verticalCls));
    }

    /**
     * Codes match the second argument passed to NewUIBean in initFunctions. No tile built here uses
     * 7, and unknown codes return null, so the click is ignored.
     */
    private Class<?> verticalClass(int variType){
        if (variType == 1){
            return YakDetailHeartActivity.class;
        }
        if (variType == 2){
            return YakDetailSpo2Activity.class;
        }
        if (variType == 5){
            return YakDetailStepActivity.class;
        }
        if (variType == 4){
            return YakDetailBloodActivity.class;
        }
        if (variType == 6){
            return W35DetailSleepActivity.class;
        }
        if (variType == 7){
            return WomenDetailActivity.class;
        }
        if (variType == 8) {
            return YakTempDetailActivity.class;
        }
        return null;
    }

    /**
     * Called from the receiver on connect and disconnect. A finished or detached activity is
     * skipped.
     */
    private void showConnStatus(boolean isConn) {
        try {
            if (getActivity() == null||getActivity().isFinishing()) return;
            // On connect it re-enables pulling, which onRefresh turned off, and starts a sync. On
            // disconnect it only updates the status row.
            if (isConn && newUIHomeRefreshLayout != null) {
                newUIHomeRefreshLayout.setEnableRefresh(true);
                newUIHomeRefreshLayout.autoRefresh();
            }
            newUIHomeConnStatusTv.setText(isConn?getResources().getString(R.string.connted): getResources().getString(R.string.disconnted));
            newUIHomeConnStatusImg.setImageResource(isConn?R.mipmap.icon_new_ui_connstatus_conn:R.mipmap.icon_new_ui_connstatus_disconn);
            newUIHomeConnStatusTv.setTextColor(getResources().getColor(isConn?R.color.last_login_check_color:R.color.custom_gray_color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Live values from YakBleOperateManager. They update the battery gauge, the ring and the
     * texts, but not the distance tile, which changes on the next findAllData.
     */
    @Override
    public void onCurrStepAdBattery(YakStepNumberBean yakStepNumberBean) {
        try {
            // Battery level comes from the "batter" preference, defaulting to 0, not from the
            // bean.
            int batter = (int) SharedPreferencesUtils.getParam(getmContext(), "batter", 0);
            newUiHomeBatteryView.setPower(batter);
            newCurrStepCircleView.setValue(yakStepNumberBean.getyCountStep());
            // Uses the same 100000 divisor as findCurrCountStep, here through WatchUtils.div with
            // 2 as the last argument.
            double dis = WatchUtils.div(yakStepNumberBean.getyDistance(), 100000d, 2);
            newUIHomeCurrDisTv.setText(dis+" km");
            newUIHomeCurrKcalTv.setText(yakStepNumberBean.getyKcal()+" Kcal");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
