/*
 * Finds nearby and already bonded smartwatches, shows them in a refreshable list, and connects the
 * one the user taps through the manager that matches its model, then opens that model's home
 * screen. verticalAllRequirement checks location permission, the Bluetooth adapter and GPS before
 * startSearchDevice runs a ten-second LE scan. leScanCallback and getPhonePairDevice post matches
 * to handler, which drops repeated MACs and keeps macList and customDeviceList in step. A tap
 * reaches doBindClick, which stops the scan and picks a route from the device name and advertising
 * bytes. Results return through broadcastReceiver or listener callbacks, with tmpBluetoothDevice
 * tying system bond and connection events to the device being paired.
 */
package com.example.bozhilun.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.bozhilun.android.CommUmUtils;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.adpter.SearchDeviceAdapter;
import com.example.bozhilun.android.adpter.SearchDeviceBean;
import com.example.bozhilun.android.b15p.B15pHomeActivity;
import com.example.bozhilun.android.b16.B18BleConnManager;
import com.example.bozhilun.android.b16.B18HomeActivity;
import com.example.bozhilun.android.b30.service.VerB30PwdListener;
import com.example.bozhilun.android.b31.B31HomeActivity;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.commdbserver.ActiveManage;
import com.example.bozhilun.android.h8.GetUserInfoActivity;
import com.example.bozhilun.android.h8.H8HomeActivity;
import com.example.bozhilun.android.h8.bleus.H8BleManagerInstance;
import com.example.bozhilun.android.h8.bleus.H8BleService;
import com.example.bozhilun.android.h8.bleus.H8ConnstateListener;
import com.example.bozhilun.android.h8.utils.BlueAdapterUtils;
import com.example.bozhilun.android.h8.utils.HidUtil;
import com.example.bozhilun.android.h8.utils.WatchConstants;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.W35HomeActivity;
import com.example.bozhilun.android.moyoung.W35OperateManager;
import com.example.bozhilun.android.util.ToastUtil;
import com.example.bozhilun.android.view.CusInputDialogView;
import com.example.bozhilun.android.xwatch.XWatchHomeActivity;
import com.example.bozhilun.android.yak.YakBleOperateManager;
import com.example.bozhilun.android.yak.YakHomeActivity;
import com.example.bozhilun.android.zhouhai.ble.W37HomeActivity;
import com.example.bozhilun.android.zhouhai.ble.ZHBleOperateManager;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.tjdL4.tjdmain.Dev;
import com.tjdL4.tjdmain.L4M;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Implements View.OnClickListener so that findViews can send taps on the title's left area, the
 * help icon and the status bar to the single onClick switch.
 */
public class SearchDeviceActivity extends GetUserInfoActivity implements View.OnClickListener {

    private static final String TAG = "SearchDeviceActivity";
    /**
     * Request codes for permission and startActivityForResult calls: onActivityResult reruns the
     * checks for 0, 2 and 6, and onRequestPermissionsResult reruns them for 1.
     */
    private static final int REFUSE_PERMISSION_CODE = 6; //拒绝权限
    private static final int BLUE_VISIABLE_TIME_CODE = 10000;  //蓝牙卡片的可见时间
    private static final int REQUEST_TURNON_BLUE_CODE = 0; //开启蓝牙的回调
    private static final int REQUEST_GET_PERMISSION_CODE = 1; //获取权限的回调
    private static final int OPEN_LOCATION_CODE = 2; //打开位置的回调
    /**
     * The codes from here down are Message.what values for handler, not request codes. They share
     * that space with the B15P poll code 102, so a new message code must not reuse any of them.
     */
    private static final int SEARCH_DEVICE_TIMEOUT_CODE = 3; //搜索时长
    private static final int SEARCH_DEVICE_CODE = 4;  //搜索到数据
    private static final int REFRESH_DEVICE_CODE = 5; //刷新设备
    private static final int COMM_SEARCH_CODE = 7;  //开始其他的搜索

    private BluetoothAdapter bluetoothAdapter;
    private SearchDeviceAdapter customBlueAdapter;
    /**
     * The same list object is handed to SearchDeviceAdapter, so it is cleared and added to in
     * place, and each change is followed by notifyDataSetChanged. Additions happen in handler
     * messages and clearing in startSearchDevice; the scan callback and getPhonePairDevice only
     * read macList.
     */
    private List<SearchDeviceBean> customDeviceList;
    /**
     * MAC addresses of every entry already shown. It is checked both before a scan hit is posted
     * and again when the message is handled, so each device appears once per search.
     */
    private List<String> macList;
    ConstraintLayout searchStatusLayout;
    FrameLayout newSearchTitleLeft;
    TextView newSearchTitleTv;
    ImageView newSearchRightImg1;
    TextView searchStatusTv1;
    TextView searchStatusTv2;
    ProgressBar searchStatusProgress;
    RecyclerView searchRecycler;
    SwipeRefreshLayout swipeRefresh;
    TextView searchAlertTv;
    private AlertDialog alert;
    CusInputDialogView cusInputDialogView;


    /**
     * Built with no Looper argument during activity construction, so it runs on the main thread.
     * All list and adapter updates, the scan timeout and the B15P poll go through it, which keeps
     * UI work off the scan callback's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_DEVICE_TIMEOUT_CODE:
                    // doBindClick also sends this code at once to stop a search early, and each
                    // startSearchDevice call queues another delayed copy. Removing the pending
                    // copies here stops the handler from running the stop and the status update a
                    // second time.
                    handler.removeMessages(SEARCH_DEVICE_TIMEOUT_CODE);
                    searchStatusProgress.setVisibility(View.GONE);
                    setStatusTvShow(getResources().getString(R.string.string_search_complete),
                            getResources().getString(R.string.string_click_conn));
                    stopSearchDevice();
                    break;
                case SEARCH_DEVICE_CODE:
                    SearchDeviceBean searchDeviceBean = (SearchDeviceBean) msg.obj;
                    // The check comes before the add, so the list can reach 51 entries: at size 50
                    // the test fails and one more is added, and at 51 every later hit is dropped.
                    if (customDeviceList.size() > 50) return;
                    // Checked again because leScanCallback tests macList before this message is
                    // handled. Several hits from one device can be queued in between, and only the
                    // first one handled here is kept.
                    if (macList.contains(searchDeviceBean.getBluetoothDevice().getAddress())) return;
                    macList.add(searchDeviceBean.getBluetoothDevice().getAddress());
                    customDeviceList.add(searchDeviceBean);
                    //进行排序  通过rssi 排序
                    // Numerically, the strongest signal first; bonded entries ("0") lead.
                    Collections.sort(customDeviceList, new Comparator<SearchDeviceBean>() {
                        @Override
                        public int compare(SearchDeviceBean searchDeviceBean, SearchDeviceBean t1) {
                            // Arguments are swapped to sort in descending order. With rssi values
                            // "-70", "-40" and bonded "0", compare(-70, -40) evaluates
                            // Integer.compare(-40, -70), which is positive, so -70 goes after -40,
                            // giving 0, -40, -70. Every rssi string comes from an int or the
                            // literal "0", so parseInt does not meet text it cannot parse.
                            return Integer.compare(Integer.parseInt(t1.getRssi()), Integer.parseInt(searchDeviceBean.getRssi()));
                        }
                    });
                    customBlueAdapter.notifyDataSetChanged();
                    break;
                case REFRESH_DEVICE_CODE:
                    // Pull-to-refresh sends this with a 2-second delay, so several pulls in that
                    // time queue several copies; the first one handled removes the rest. It also
                    // arrives with no delay after a failed pairing, to restart the checks and the
                    // scan.
                    handler.removeMessages(REFRESH_DEVICE_CODE);
                    if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                    verticalAllRequirement();
                    break;
                case COMM_SEARCH_CODE:
                    handler.removeMessages(COMM_SEARCH_CODE);
                    // Sent on return from the Bluetooth-enable prompt or the location settings, so
                    // the whole check chain runs again with the new state.
                    verticalAllRequirement();
                    break;
                case 102:  //检查B15P连接状态
                    // Poll loop for a B15P connect started by connB15P. It reschedules itself
                    // every 600 ms for every flag value except 2, so it ends only when the
                    // connection is reported or onDestroy removes pending 102 messages.
                    String mac = (String) msg.obj;
                    if (L4M.Get_Connect_flag() == 1) {   //连接中
                        Message msg1 = handler.obtainMessage();
                        msg1.what = 102;
                        msg1.obj = mac;
                        if (handler != null)
                            handler.sendMessageDelayed(msg1, 600);
                    } else if (L4M.Get_Connect_flag() == 2) {
                        // Stores the connected name, or "B15P" when the library reports an empty
                        // one, under the same "mylanya"/"mylanmac" keys that the H8 and B18
                        // success paths write.
                        SharedPreferencesUtils.saveObject(SearchDeviceActivity.this, "mylanya",WatchUtils.isEmpty(L4M.GetConnecteddName())?"B15P":L4M.GetConnecteddName() );
                        //直接连接保存
                        SharedPreferencesUtils.saveObject(SearchDeviceActivity.this, "mylanmac", mac);
                        MyApp.b15pIsFirstConntent = true;
                        WatchConstants.isScanConn = true;
                        startActivity(new Intent(SearchDeviceActivity.this, B15pHomeActivity.class));
                        finish();
                    } else {
                        Message msg2 = handler.obtainMessage();
                        msg2.what = 102;
                        msg2.obj = mac;
                        if (handler != null)
                            handler.sendMessageDelayed(msg2, 600);
                    }
                    break;
            }
        }
    };

    /**
     * Drops unnamed devices, then lists a device if its name matches one of the rules or its
     * advertising record has one of the listed byte pairs at index 7 and 8 or at 13 and 14. The
     * length guards keep the indexing inside shorter records. A model added here also needs a
     * route in doBindClick, or a tap on it falls through to connB15P.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (device == null) return;
            String bleName = device.getName();
            String bleMac = device.getAddress();

            // Unnamed devices are dropped even when their advertising bytes would match below.
            if (WatchUtils.isEmpty(bleName)) return;

            // Logs every named device, matched or not; the second log below runs only for accepted
            // ones.
            Log.e(TAG, "-------厂商ID=" + bleName + "\n" + bleMac + Arrays.toString(scanRecord));

            // Java bytes are signed, so casts such as (byte) 248 compare equal to -8 in the
            // record; without the cast, an int literal above 127 could never equal a byte.
            if ((scanRecord.length > 8 && scanRecord[7] == (byte) 80 && scanRecord[8] == (byte) 80)
                    || WatchUtils.verBleNameForSearch(bleName)              //verb 手表
                    || bleName.contains("B18")                              //verb 手表
                    || bleName.contains("B16")                              //老的 B16  B18
                    || bleName.equals("XWatch")                             //xwatch 手表
                    || bleName.equals("E Watch")                            //e watch
                    || bleName.equals("SWatch")
                    || bleName.equals("B50")
                    || bleName.contains("Y1010")
                    || bleName.contains("W30")
                    || bleName.contains("W31")
                    || bleName.contains("W37")
                    || bleName.contains("W35")
                    || bleName.contains("B37")
                    || (scanRecord.length > 14 && scanRecord[13] == (byte) 19 && scanRecord[14] == (byte) 19)
                    || (scanRecord.length > 14 && scanRecord[13] == (byte) 248 && scanRecord[14] == (byte) 248)
                    || (scanRecord.length > 14 && scanRecord[13] == (byte) 128 && scanRecord[14] == (byte) 8)                          //W35
                    || (scanRecord.length > 14 && scanRecord[13] == (byte) 185 && scanRecord[14] == (byte) 183)
                    || (scanRecord.length > 14 && scanRecord[13] == (byte) 0 && scanRecord[14] == (byte) 7)
                    || (scanRecord.length > 14 && scanRecord[13] == (byte) 5 && scanRecord[14] == (byte) 9)
                    || (scanRecord.length > 14 && scanRecord[13] == (byte) 8 && scanRecord[14] == (byte) 9)
                    || bleName.equals("W5") || bleName.equals("W9")
                    || bleName.equals("W035") || bleName.equals("L818")
                    || bleName.equals("L890")
                    || (scanRecord.length > 14 && scanRecord[13] == (byte) 197 && scanRecord[14] == (byte) 254)
                    || bleName.toLowerCase().contains("yak")
                    || bleName.equals("Watch 3")
                    || bleName.contains("GSH_HR")
                    ) {
                // Early check to avoid posting a message for every advertisement of an already
                // listed device; the handler repeats the check before adding.
                if (macList.contains(bleMac)) return;
                Log.e(TAG, "-------厂商ID=" + bleName + "\n" + bleMac + Arrays.toString(scanRecord));
                // The rssi is stored as a string and parsed back to an int by the sort in handler.
                SearchDeviceBean searchDeviceBean = new SearchDeviceBean(device,rssi + "", scanRecord);
                //交给 handler 刷新数据
                Message msg=handler.obtainMessage();
                msg.what=SEARCH_DEVICE_CODE;
                msg.obj=searchDeviceBean;
                handler.sendMessage(msg);
            }
        }
    };

    private final SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            //根据之前的状态去走流程
            swipeRefresh.setRefreshing(true);
            // The spinner stays on until the REFRESH_DEVICE_CODE message turns it off and reruns
            // the checks, which clear the list and start a new scan.
            handler.sendEmptyMessageDelayed(REFRESH_DEVICE_CODE, 2000);
        }
    };

    /**
     * A tap on the bind control and a tap on the row both end in doBindClick, so the chosen route
     * depends only on the device's bean, not on which part was tapped.
     */
    private final SearchDeviceAdapter.OnSearchDeviceItemClickListener onSearchDeviceItemClickListener = new SearchDeviceAdapter.OnSearchDeviceItemClickListener() {
        @Override
        public void itemClickBind(int position) {
            //配对
            if (customDeviceList == null || customDeviceList.size() == 0) return;
            SearchDeviceBean searchDeviceBean = customDeviceList.get(position);
            if (searchDeviceBean == null) return;
            doBindClick(searchDeviceBean);
        }

        @Override
        public void itemClickListener(int position) {
            //点击连接
            if (customDeviceList == null || customDeviceList.size() == 0) return;
            SearchDeviceBean searchDeviceBean = customDeviceList.get(position);
            if (searchDeviceBean == null) return;
            doBindClick(searchDeviceBean);

        }
    };

    /**
     * The device that went through system pairing or HID connection. The receiver matches bond and
     * connection events to it by device name, not by address. It is set in doBindClick for H8
     * devices and for unbonded devices on the Yak route.
     */
    private SearchDeviceBean tmpBluetoothDevice = null;

    /**
     * One receiver handles system pairing, bond and connection-state events and the app's own
     * connected and disconnected actions. Each action is tested with its own if, and the receiver
     * only gets actions in the filter from BlueAdapterUtils.scanIntFilter, so a newly handled
     * action must also be added there.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //所有的广播都在这
            String action = intent.getAction();
            if (action == null) return;
            Log.e(TAG, "----action=" + action);
            // For B18, B50 and B16 names the pairing prompt is cut off. The try/catch keeps a
            // failing abortBroadcast from ending the rest of onReceive.
            if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                BluetoothDevice bd = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (bd == null) return;
                if (bd.getName() == null) return;
                if (bd.getName().equals("B18") || bd.getName().equals("B50") || bd.getName().contains("B16")) {
                    try {
                        abortBroadcast();  //中断广播；取消配对弹框；
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Success broadcast for the EVMERO route started in connVpDevice. It sets the global
            // device type before opening the home screen, which reads it.
            if (action.equals("com.example.bozhilun.android.b31.connected")) {
                closeLoadingDialog();
                WatchConstants.isScanConn = true;
                MyCommandManager.deviceType = DeviceType.EVMERO;
                MyApp.getInstance().setDeviceTypeName("veep");
                startActivity(B31HomeActivity.class);
                finish();
            }
            // Leaves the user on this screen so another device can be chosen; the stored command
            // address is cleared.
            if (action.equals("com.example.bozhilun.android.b30.disconnected")) {
                closeLoadingDialog();
                ToastUtil.showShort(SearchDeviceActivity.this, getResources().getString(R.string.string_devices_disconnected));
                MyCommandManager.ADDRESS = null;
            }
            // Sent during a EVMERO connect when the watch asks for a password. The dialog
            // continues or cancels that connect.
            if (action.equals("com.example.bozhilun.android.siswatch.CHANGEPASS")) {//显示自定义输入密码框
                showB30InputPwd();
            }
            // Each success branch sets the global device type or name before starting its home
            // screen and finishing. onStart sets these values back to NOONE, null and an empty
            // name whenever this screen becomes visible again.
            if (action.equals("com.example.bozhilun.android.w30s.ble.w37.connected")) {
                WatchConstants.isScanConn = true;
                MyCommandManager.deviceType = DeviceType.ZHOUHAI;
                MyApp.getInstance().setDeviceTypeName("zhouhai");
                startActivity(W37HomeActivity.class);
                finish();
            }
            if (action.equals("com.example.bozhilun.android.w35.connected")) {
                closeLoadingDialog();
                MyCommandManager.deviceType = DeviceType.MOY;
                MyApp.getInstance().setDeviceTypeName("moy");
                WatchConstants.isScanConn = true;
                startActivity(W35HomeActivity.class);
                finish();
            }
            // The MAC comes from the "B18Params" extra, while the saved name is always "B16",
            // whichever B16 or B18 device connected.
            if (action.equals("com.example.bozhilun.android.b18.conn")) {
                //B18 连接成功 保存数据
                closeLoadingDialog();
                MyCommandManager.DEVICENAME = "B16";
                String bleMac = intent.getStringExtra("B18Params");
                MyApp.getInstance().setMacAddress(bleMac);
                SharedPreferencesUtils.saveObject(SearchDeviceActivity.this, "mylanmac", bleMac);
                SharedPreferencesUtils.saveObject(SearchDeviceActivity.this, "mylanya", "B16");
                startActivity(B18HomeActivity.class);
                finish();
            }
            //xwatch 连接成功
            if (action.equals("com.example.bozhilun.android.x_watch_connected") ||
                    action.equals("com.example.bozhilun.android.s_watch_connected")) {
                closeLoadingDialog();
                MyCommandManager.deviceType = DeviceType.XWATCH;
                WatchConstants.isScanConn = true;
                startActivity(XWatchHomeActivity.class);
                finish();
            }
            if (action.equals("com.example.bozhilun.android.yak.connected")) {
                MyCommandManager.deviceType = DeviceType.YAK;
                MyApp.getInstance().setDeviceTypeName("yak");
                startActivity(YakHomeActivity.class);
                finish();
            }
            //配对状态变化 手动配对连接
            if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                // Defaults to BOND_NONE when the extra is missing.
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                BluetoothDevice bd = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (bd == null) return;
                if (bd.getName() == null) return;
                Log.e(TAG, "------配对状态返回----" + bondState + "--bd=" + bd.getName() + "-" + bd.getAddress());
                // BOND_NONE for the pending device means pairing failed or was cancelled, and the
                // search restarts. BONDING shows a language-aware loading text. BONDED continues
                // the connect: H8 names go to an HID connect, and others go back through
                // doBindClick, which now finds the device bonded and, on the Yak route, calls
                // connYakDevice.
                switch (bondState) {
                    case BluetoothDevice.BOND_NONE:
                        // Events for other devices are ignored because only names equal to the
                        // pending device's name pass this test.
                        if (tmpBluetoothDevice != null &&
                                tmpBluetoothDevice.getBluetoothDevice().getName() != null) {
                            if (bd.getName().equals(tmpBluetoothDevice.getBluetoothDevice().getName())) {
                                //配对失败或取消
                                closeLoadingDialog();
                                ToastUtil.showToast(SearchDeviceActivity.this, getResources().getString(R.string.string_conn_fail));
                                handler.sendEmptyMessage(REFRESH_DEVICE_CODE);
                            }
                        }
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        if (tmpBluetoothDevice != null) {
                            if (bd.getName().equals(tmpBluetoothDevice.getBluetoothDevice().getName())) {
                                //配对中
                                showLoadingDialog(verLanguage());
                            }
                        }
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        if (tmpBluetoothDevice != null) {
                            if (bd.getName().equals(tmpBluetoothDevice.getBluetoothDevice().getName())) {
                                //配对成功后连接
                                if (bd.getName().contains("H8")) {
                                    showLoadingDialog("connect...");
                                    HidUtil.getInstance(SearchDeviceActivity.this).connect(bd);
                                } else {
                                    SearchDeviceActivity.this.doBindClick(tmpBluetoothDevice);
                                }
                            }
                        }
                        break;
                }
            }

            //表盘连接建立的广播
            if(action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)){
                int state=intent.getIntExtra(BluetoothProfile.EXTRA_STATE,0);
                int connState=intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE,0);
                BluetoothDevice bd = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (bd==null) return;
                Log.e(TAG,"-----连接状态----state=="+state+
                                "--connState=="+connState
                        +"----conBleName=="+bd.getName());
                if(BluetoothAdapter.STATE_CONNECTED==connState){
                    //连接成功
                    if(tmpBluetoothDevice != null && bd.getName() != null && bd.getName().equals(tmpBluetoothDevice.getBluetoothDevice().getName())){
                        showLoadingDialog("conn...");
                        if (bd.getName().contains("H8")) {

                            if(MyApp.getInstance().h8BleManagerInstance().getH8BleService()!=null){
                                MyApp.getInstance().h8BleManagerInstance().getH8BleService().connectBleByMac(tmpBluetoothDevice.getBluetoothDevice().getAddress());
                                MyApp.getInstance().h8BleManagerInstance().getH8BleService().setH8ConnstateListener(new H8ConnstateListener() {
                                    @Override
                                    public void h8ConnSucc() {
                                        MyCommandManager.DEVICENAME = "bozlun";
                                        // tmpBluetoothDevice is checked again because the callback
                                        // runs later and reads its address for the saved MAC.
                                        if(tmpBluetoothDevice!=null){
                                            closeLoadingDialog();
                                            WatchConstants.H8ConnectState=true;
                                            SharedPreferencesUtils.saveObject(SearchDeviceActivity.this, "mylanya", "bozlun");
                                            SharedPreferencesUtils.saveObject(SearchDeviceActivity.this, "mylanmac",tmpBluetoothDevice.getBluetoothDevice().getAddress());
                                            startActivity(H8HomeActivity.class);
                                            SearchDeviceActivity.this.finish();
                                        }
                                    }

                                    @Override
                                    public void h8ConnFailed() {

                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device);
        initViews();
        registerBroadcast();
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}, REQUEST_GET_PERMISSION_CODE);
        verticalAllRequirement();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //此时再置空
        MyCommandManager.deviceType = DeviceType.NOONE;
        MyCommandManager.DEVICENAME = null;
        MyApp.getInstance().setDeviceTypeName("");
        //断开最新版本的B18连接
        B18BleConnManager.getB18BleConnManager().disConnB18Device(this);
    }

    /**
     * findViews must run first, because every line after it uses the view fields. Both lists are
     * created here before the adapter, which is built over customDeviceList.
     */
    private void initViews() {
        findViews();
        newSearchTitleTv.setText(getResources().getString(R.string.search_device));
        newSearchRightImg1.setVisibility(View.VISIBLE);
        //设置跑马灯效果
        searchAlertTv.setSelected(true);

        //提前创建 H8 管理实例
        H8BleManagerInstance.getH8BleManagerInstance();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        searchRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        searchRecycler.setLayoutManager(linearLayoutManager);
        macList = new ArrayList<>();
        customDeviceList = new ArrayList<>();
        customBlueAdapter = new SearchDeviceAdapter(customDeviceList, this);
        searchRecycler.setAdapter(customBlueAdapter);
        customBlueAdapter.setOnSearchDeviceItemClickListener(onSearchDeviceItemClickListener);
        swipeRefresh.setOnRefreshListener(onRefreshListener);

        //长按标题进入 UnPairDeviceActivity
        newSearchTitleTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(UnPairDeviceActivity.class);
                return true;
            }
        });
        //长按进入内部搜索
        searchAlertTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //进入内部开发使用的搜索界面
                startActivity(InternalSearchActivity.class);
                return true;
            }
        });
    }

    private void findViews() {
        searchStatusLayout = findViewById(R.id.searchStatusLayout);
        newSearchTitleLeft = findViewById(R.id.newSearchTitleLeft);
        newSearchTitleTv = findViewById(R.id.newSearchTitleTv);
        newSearchRightImg1 = findViewById(R.id.newSearchRightImg1);
        searchStatusTv1 = findViewById(R.id.searchStatusTv1);
        searchStatusTv2 = findViewById(R.id.searchStatusTv2);
        searchStatusProgress = findViewById(R.id.searchStatusProgress);
        searchRecycler = findViewById(R.id.search_recycler);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        searchAlertTv = findViewById(R.id.search_alertTv);

        newSearchTitleLeft.setOnClickListener(this);
        newSearchRightImg1.setOnClickListener(this);
        searchStatusLayout.setOnClickListener(this);
    }

    /**
     * The action list comes entirely from BlueAdapterUtils.scanIntFilter; onDestroy unregisters
     * the same receiver.
     */
    private void registerBroadcast() {
        BlueAdapterUtils blueAdapterUtils = BlueAdapterUtils.getBlueAdapterUtils(this);
        IntentFilter intentFilter = blueAdapterUtils.scanIntFilter();
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 全面的检测权限
     */
    private void verticalAllRequirement() {
        try {
            // This branch only shows a status text and does not scan; scanning is reached only in
            // the else branch, once ACCESS_FINE_LOCATION is granted.
            if (!AndPermission.hasAlwaysDeniedPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                setStatusTvShow(getResources().getString(R.string.string_ready_search),
                        getResources().getString(R.string.string_local_permiss_not_on));
            } else {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    setStatusTvShow(getResources().getString(R.string.string_ready_search),
                            getResources().getString(R.string.string_again_alert_location));
                } else {
                    //1:先检测蓝牙
                    BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                    if (bluetoothManager == null) {
                        ToastUtil.showShort(this, getResources().getString(R.string.string_ble_service_empty));
                        setStatusTvShow(getResources().getString(R.string.string_ready_search),
                                getResources().getString(R.string.string_ble_service_empty));
                        return;
                    }
                    // Kept in a field because startSearchDevice, stopSearchDevice and connB15P use
                    // it; until this line succeeds, stopSearchDevice does nothing.
                    bluetoothAdapter = bluetoothManager.getAdapter();
                    if (bluetoothAdapter == null) {
                        ToastUtil.showToast(this, getResources().getString(R.string.string_device_not_support_ble));
                        setStatusTvShow(getResources().getString(R.string.string_ready_search),
                                getResources().getString(R.string.string_device_not_support_ble));
                        return;
                    }
                    //检测蓝牙是否开启  未开启则请求开启
                    if (!bluetoothAdapter.isEnabled()) {
                        setStatusTvShow(getResources().getString(R.string.string_ready_search),
                                getResources().getString(R.string.string_trun_device_ble));
                        BlueAdapterUtils.getBlueAdapterUtils(this)
                                .turnOnBlue(this, BLUE_VISIABLE_TIME_CODE, REQUEST_TURNON_BLUE_CODE);
                        return;
                    }
                    //2:位置是否开启  未开启则弹框提示
                    if (!openGPSLocal()) {
                        setStatusTvShow(getResources().getString(R.string.string_ready_search),
                                getResources().getString(R.string.string_location_alert));
                        openLocalSwitch();
                        return;
                    }
                    //关闭掉框
                    if (alert != null) {
                        alert.dismiss();
                    }
                    //3:条件都开启了 就进行设备搜索
                    setStatusTvShow(getResources().getString(R.string.string_ready_search),
                            getResources().getString(R.string.string_device_near));
                    startSearchDevice();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始设备搜索
     */
    private void startSearchDevice() {
        macList.clear();
        customDeviceList.clear();
        customBlueAdapter.notifyDataSetChanged();
        searchStatusProgress.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(SEARCH_DEVICE_TIMEOUT_CODE, 10000);
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isDiscovering()) bluetoothAdapter.stopLeScan(leScanCallback);
            bluetoothAdapter.startLeScan(leScanCallback);
            getPhonePairDevice();
        }
    }

    /**
     * 获取系统中已经配对的手表
     */
    private void getPhonePairDevice() {
        try {
            for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                if (device == null) continue;
                if (device.getName() == null) continue;
                String name = device.getName();
                String address = device.getAddress();

                if (name.contains("H8")
                        || name.contains("B18")
                        || name.contains("B16")
                        || name.contains("W30")
                        || name.contains("W31")
                        || name.contains("W37")
                        || name.contains("Y1010")
                        || name.contains("W35")
                        || name.contains("Watch")) {
                    if (macList.contains(address)) {
                        continue;
                    }
                    SearchDeviceBean searchDeviceBean = new SearchDeviceBean(device, "0", new byte[]{});
                    Message msg=handler.obtainMessage();
                    msg.what=SEARCH_DEVICE_CODE;
                    msg.obj=searchDeviceBean;
                    handler.sendMessage(msg);

                }
            }
            // Runs before the queued messages are handled, so it shows the list as it was; each
            // handled message then notifies again.
            customBlueAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止搜索
     */
    private void stopSearchDevice() {
        if (bluetoothAdapter != null)
            bluetoothAdapter.stopLeScan(leScanCallback);

    }

    /**
     * searchStatusTv1 holds the state title and searchStatusTv2 the reason or next step, so every
     * check in verticalAllRequirement updates both at once.
     */
    private void setStatusTvShow(String statusTv1, String statusTv2) {
        searchStatusTv1.setText(statusTv1);
        searchStatusTv2.setText(statusTv2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newSearchTitleLeft:
                stopSearchDevice();
                startActivity(B31HomeActivity.class);
                finish();
                break;
            case R.id.newSearchRightImg1: //说明界面
                startActivity(SearchExplainActivity.class);
                break;
            case R.id.searchStatusLayout:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    setStatusTvShow(getResources().getString(R.string.string_ready_search),
                            getResources().getString(R.string.string_again_alert_location));
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_GET_PERMISSION_CODE);
                } else {
                    verticalAllRequirement();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws when the receiver is not registered, so the call is wrapped to
        // keep a second teardown from crashing.
        super.onDestroy();
        //注销广播接收器
        try {
            if (broadcastReceiver != null)
                unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ends the B15P connection check, which otherwise polls on after the screen is gone.
        handler.removeMessages(102);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_GET_PERMISSION_CODE) {
            verticalAllRequirement();
        }
    }

    /**
     * Only GPS_PROVIDER is checked, so a phone whose location uses only the network provider
     * counts as off and is sent to the settings prompt.
     */
    private boolean openGPSLocal() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return true;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 提示打开定位开关
     */
    private void openLocalSwitch() {
        alert = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.prompt))
                .setMessage(getResources().getString(R.string.string_open_gps))
                .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent locationIntent = new Intent();
                        locationIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(locationIntent, OPEN_LOCATION_CODE);
                    }
                }).create();
        alert.show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts on ACTION_DOWN only and consumes it, so the back key never returns to the previous
        // screen: like the title's back area, it opens B31HomeActivity and finishes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            startActivity(B31HomeActivity.class);
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each listed request code reruns the checks through the handler whatever resultCode says,
        // so a cancelled prompt still leads to a fresh pass.
        if (requestCode == REQUEST_TURNON_BLUE_CODE) {
            handler.sendEmptyMessage(SearchDeviceActivity.COMM_SEARCH_CODE);
        }
        if (requestCode == OPEN_LOCATION_CODE) {
            handler.sendEmptyMessage(SearchDeviceActivity.COMM_SEARCH_CODE);
        }
        //获取权限
        if (requestCode == REFUSE_PERMISSION_CODE) {
            handler.sendEmptyMessage(SearchDeviceActivity.COMM_SEARCH_CODE);
        }
    }

    /**
     * b30设置密码框
     */
    private void showB30InputPwd() {
        if (cusInputDialogView == null)
            cusInputDialogView = new CusInputDialogView(this);
        cusInputDialogView.show();
        cusInputDialogView.setCancelable(false);

        // The listener is set again on every show, so its callbacks always belong to the latest
        // password request.
        cusInputDialogView.setCusInputDialogListener(new CusInputDialogView.CusInputDialogListener() {
            @Override
            public void cusDialogCancle() {
                cusInputDialogView.dismiss();
                MyApp.getInstance().getVpOperateManager().disconnectWatch(new IBleWriteResponse() {
                    @Override
                    public void onResponse(int i) {
                    }
                });
                handler.sendEmptyMessage(777);
            }

            @Override
            public void cusDialogSureData(String data) {
                MyApp.getInstance().getB30ConnStateService().continuteConn(data, new VerB30PwdListener() {
                    @Override
                    public void verPwdFailed() {
                        runOnUiThread(() -> ToastUtil.showCusToast(SearchDeviceActivity.this,
                                getResources().getString(R.string.miamacuo)));
                        ToastUtil.showLong(SearchDeviceActivity.this,
                                getResources().getString(R.string.miamacuo));
                    }

                    @Override
                    public void verPwdSucc() {
                        cusInputDialogView.dismiss();
                    }
                });
            }
        });
    }

    private void doBindClick(SearchDeviceBean searchDeviceBean) {
        // The timeout message is sent first so the scan stops and the status reads complete
        // whatever route follows. Branch order decides the route, and the first matching test
        // wins: a device named "W37" with bytes 128 and 8 at index 13 and 14 goes to the ZH
        // branch, because that branch tests the name before the W35 branch is reached.
        try {
            //先停止搜索
            handler.sendEmptyMessage(SEARCH_DEVICE_TIMEOUT_CODE);
            String bleName = searchDeviceBean.getBluetoothDevice().getName();
            String bleMac = searchDeviceBean.getBluetoothDevice().getAddress();
            byte[] record = searchDeviceBean.getScanRecord();
            if (WatchUtils.isEmpty(bleName)) return;
            // Bonded H8 entries from getPhonePairDevice have an empty record, so they must be
            // handled before the length check below, which would otherwise end the tap.
            if (searchDeviceBean.getRssi().equals("0") && bleName.contains("H8")) {
                //说明是已经配对的设备
                tmpBluetoothDevice = searchDeviceBean;
                connH8Device(searchDeviceBean.getBluetoothDevice());
                return;
            }
            // At least 15 bytes are needed so that record[13] and record[14] exist; a shorter
            // record ends the tap after the scan has been stopped, with no message.
            if (record.length < 15) return;
            //这里点击的设备进行配对
            if (bleName.contains("H8")) {
                tmpBluetoothDevice = searchDeviceBean;
                connH8Device(searchDeviceBean.getBluetoothDevice());
            } else if (record[13] == (byte) 248 && record[14] == (byte) 248) {  //新的veepoo process
                connVpDevice(searchDeviceBean);
            } else if ((record[13] == (byte) 19 && record[14] == (byte) 19) ||
                    (record[13] == (byte) 247 && record[14] == (byte) 233) ||
                    bleName.contains("W30") || bleName.contains("W31") || bleName.contains("W37") ||
                    bleName.contains("Y10")||
                    (record[13] == (byte) 197 && record[14] == (byte) 254)
            ) {
                // Saves the name under "ble_name_true". When the ZH bracelet service is not yet
                // available, the connect is run once after 1.5 seconds without checking the
                // service again. updateMac runs at once, before any connect result.
                showLoadingDialog("connection...");
                SharedPreferencesUtils.saveObject(MyApp.getContext(),
                        "ble_name_true",
                        bleName);
                //下面直接进行连接吧
                if(MyApp.getInstance().getZhBraceletService()!=null){
                    ZHBleOperateManager.getInstance().connZHDevice(bleMac);
                }else{
                    handler.postDelayed(
                            ()->{
                                ZHBleOperateManager.getInstance().connZHDevice(bleMac);
                            },1500);
                }
                updateMac(bleName, bleMac);
            } else if ((record[13] == (byte) 128 && record[14] == (byte) 4) ||
                    (record[13] == (byte) 128 && record[14] == (byte) 8) ||
                    (record[13] == (byte) 0 && record[14] == (byte) 7)) {
                showLoadingDialog("connecting...");
                // Names containing "W35", or "watch1" or "watch 1" in any letter case, are passed
                // as "W35"; for example "Watch 1 Pro" lowercases to "watch 1 pro" and is passed as
                // "W35". Other names are passed unchanged, while updateMac always records "W35".
                W35OperateManager.getInstance(this)
                        .connW35Device(bleMac, bleName.contains("W35") || bleName.toLowerCase().contains("watch1") || bleName.toLowerCase().contains("watch 1")?"W35":bleName);

                updateMac("W35", bleMac);
            } else if ((record[13] == (byte) 69 && record[14] == (byte) 66) || bleName.contains("B16")) {
                showLoadingDialog("conn...");
                B18BleConnManager.getB18BleConnManager().connB18Device(searchDeviceBean.getBluetoothDevice());
                updateMac(bleName, bleMac);
            } else if (bleName.equals("XWatch") || bleName.equals("SWatch")) {
                showLoadingDialog("conn...");
                // Exact names only, so "XWatch " with a trailing space misses this branch even
                // though the name is trimmed for the connect call. When the service is absent, no
                // connect starts but updateMac still runs.
                if (MyApp.getInstance().getW37ConnStatusService() != null)
                    MyApp.getInstance().getW37ConnStatusService().connBleForSearch(bleMac, bleName.trim());
                updateMac(bleName, bleMac);
            } else if (bleName.toLowerCase().contains("yak") ||
                    (record[13] == (byte) 5 && record[14] == (byte) 9) ||
                    (record[13] == (byte) 8 && record[14] == (byte) 9) ||
                    bleName.equals("W5") || bleName.equals("W9")
                    || bleName.equals("W035") || bleName.equals("L818")
                    || bleName.equals("L890")
                    || bleName.equals("Watch 3") || bleName.contains("GSH_HR")) {
                showLoadingDialog("conn...");
                // A bonded device connects directly. Otherwise it is remembered and paired over
                // HID, and the BOND_BONDED broadcast later calls doBindClick again, which then
                // takes the bonded path.
                if (searchDeviceBean.getBluetoothDevice().getBondState() == BluetoothDevice.BOND_BONDED) {
                    WatchConstants.isScanConn = true;
                    YakBleOperateManager.getInstance().connYakDevice(bleMac);
                } else {
                    tmpBluetoothDevice = searchDeviceBean;
                    HidUtil.getInstance(MyApp.getContext()).pair(searchDeviceBean.getBluetoothDevice());
                }
            } else {//其他的默认连接手表
                // connB15P acts only when the name is in WatchUtils.TJ_FilterNamas; for any other
                // name the tap ends here with the scan already stopped.
                connB15P(searchDeviceBean, bleName, bleMac);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing starts until the user confirms; "No" only closes the dialog, and the scan stays
     * stopped.
     */
    private void connH8Device(BluetoothDevice bluetoothDevice) {
        //先配对成功再说
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(R.string.prompt)
                .setMessage(getResources().getString(R.string.setting_pair))
                .setPositiveButton("Yes",
                        (dialog, which) -> {
                            dialog.dismiss();
                            connectH8Watch(bluetoothDevice);
                        })
                .setNegativeButton("No",
                        (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    /**
     * 连接H8 手环
     */
    private void connectH8Watch(BluetoothDevice bluetoothDevice) {
        // Three cases. Bonded with an HID connection: the BLE link opens now and the listener
        // finishes. Bonded without one: an HID connect starts, and the receiver's connection-state
        // branch opens BLE. Not bonded: pairing starts, then BOND_BONDED leads to the HID connect
        // and the same receiver path.
        if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
            //系统已经配对过 这里还得检测当前是否连接
            if (HidUtil.getInstance(MyApp.getContext()).isConnected(bluetoothDevice)) {

                showLoadingDialog("conn...");
                H8BleService h8BleService=MyApp.getInstance().h8BleManagerInstance().getH8BleService();
                if(h8BleService==null) return;
                h8BleService.connectBleByMac(bluetoothDevice.getAddress());
                h8BleService.setH8ConnstateListener(new H8ConnstateListener() {
                    @Override
                    public void h8ConnSucc() {
                        MyCommandManager.DEVICENAME = "bozlun";
                        closeLoadingDialog();
                        WatchConstants.H8ConnectState = true;
                        SharedPreferencesUtils.saveObject(SearchDeviceActivity.this, "mylanya", "bozlun");
                        SharedPreferencesUtils.saveObject(SearchDeviceActivity.this, "mylanmac", bluetoothDevice.getAddress());
                        startActivity(H8HomeActivity.class);
                        SearchDeviceActivity.this.finish();
                    }

                    @Override
                    public void h8ConnFailed() {
                        closeLoadingDialog();
                        ToastUtil.showToast(SearchDeviceActivity.this, getResources().getString(R.string.string_conn_fail));
                        handler.sendEmptyMessage(777);
                    }
                });
            } else { //通过 HID 协议进行配对 但确没有连接
                showLoadingDialog("conn...");
                HidUtil.getInstance(MyApp.getContext()).connect(bluetoothDevice);
            }
        } else {
            showLoadingDialog(verLanguage());
            //进行配对
            HidUtil.getInstance(MyApp.getContext()).pair(bluetoothDevice);
        }
    }

    private void connB15P(SearchDeviceBean searchDeviceBean, String bleName, String bleMac) {
        // The set is rebuilt from WatchUtils.TJ_FilterNamas on each call, and membership needs an
        // exact name match, so case or extra characters make the device fall outside it.
        Set<String> b15pNames = new HashSet<>(Arrays.asList(WatchUtils.TJ_FilterNamas));
        if (b15pNames.contains(bleName)) {
            showLoadingDialog("connection...");
            Dev.Try_Connect(searchDeviceBean.getBluetoothDevice(), new Dev.ConnectReslutCB() {
                @Override
                public void OnConnectReslut(boolean isSuccess, BluetoothDevice conDevice) {
                    if (bluetoothAdapter != null) {
                        bluetoothAdapter.stopLeScan(leScanCallback);
                    }
                    Log.e(TAG, " B15P " + " =OnConnectReslut=" + isSuccess + "===" + conDevice.toString());
                    if (isSuccess) {
                        Dev.RemoteDev_CloseManual();
                        Dev.Cache_Connect(searchDeviceBean.getBluetoothDevice());
                    }
                    //延迟 1s 检查连接状态
                    Message msg = handler.obtainMessage();
                    msg.what = 102;
                    msg.obj = bleMac;
                    if (handler != null)
                        handler.sendMessageDelayed(msg, 1000);
                }

                @Override
                public void OnNewDev(String s, String s1) {
                    Log.e(TAG, " B15P " + " ==OnNewDev==" + s + "==" + s1);
                }
            });
        }
    }

    private void connVpDevice(SearchDeviceBean searchDeviceBean) {
        // The result arrives later as a broadcast, so this method only starts the connect and
        // records the device; the loading dialog stays until the receiver closes it.
        showLoadingDialog("connect...");
        String bleName = searchDeviceBean.getBluetoothDevice().getName();
        String bleMac = searchDeviceBean.getBluetoothDevice().getAddress();
        MyApp.getInstance().getB30ConnStateService().connB30ConnBle(bleMac, bleName);
        updateMac(bleName, bleMac);
    }

    private void updateMac(String bleName, String bleMac) {
        // Called when a connect starts, not when it succeeds, so the recorded name and MAC belong
        // to the device last tapped even if that connect fails.
        ActiveManage.getActiveManage().updateUserMac(this, bleName, bleMac);
        CommUmUtils.getInstance().umDeviceEvent(this, bleName);
    }

    /**
     * 判断当前的语言
     */
    private String verLanguage() {
        // Matches only the language code, so both zh_CN and zh_TW give "zh" and the Chinese text;
        // every other locale gets the English text.
        String language = Locale.getDefault().getLanguage();
        if (!WatchUtils.isEmpty(language)) {
            if (language.equals("zh")) {
                return "配对中...";
            }
        }
        return "Pairing..";
    }

}
