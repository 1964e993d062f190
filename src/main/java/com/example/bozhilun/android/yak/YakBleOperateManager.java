/*
 * Drives a Bluetooth watch through the shared W37BleOperateManager. Each public call builds a
 * command with YakConstant, writes it with writeB11BleDataToDevice, and parses the reply frames
 * passed to its callback, usually checking header bytes before it reads any payload bytes. After a
 * connection, setConnAfterOperate starts a chain in which each reply posts the next message number
 * to the private handler: time, device type, language, battery, home UI, saved-data check,
 * version, steps, heart, blood pressure, oxygen, temperature and sleep. The later steps store
 * parsed results as JSON rows through B30HalfHourDao, and the chain's planned ends send a
 * sync-complete broadcast. The single instance also holds state shared between calls: the current
 * YakFunSupportBean, plus the counters and lists that the multi-frame reads reset and fill.
 */
package com.example.bozhilun.android.yak;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.b30.bean.B30HalfHourDB;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.bleutil.Customdata;
import com.example.bozhilun.android.commdbserver.CommDBManager;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.bean.W35SleepBean;
import com.example.bozhilun.android.yak.bean.AppAlertStatusBean;
import com.example.bozhilun.android.yak.bean.YakAlarmBean;
import com.example.bozhilun.android.yak.bean.YakBloodBean;
import com.example.bozhilun.android.yak.bean.YakBloodSugarBean;
import com.example.bozhilun.android.yak.bean.YakBpSugarMaxAndMinBean;
import com.example.bozhilun.android.yak.bean.YakDetailHeartBean;
import com.example.bozhilun.android.yak.bean.YakDetailStepBean;
import com.example.bozhilun.android.yak.bean.YakFunSupportBean;
import com.example.bozhilun.android.yak.bean.YakHeartBean;
import com.example.bozhilun.android.yak.bean.YakLongSitBean;
import com.example.bozhilun.android.yak.bean.YakMeasureData;
import com.example.bozhilun.android.yak.bean.YakSpo2Bean;
import com.example.bozhilun.android.yak.bean.YakStepNumberBean;
import com.example.bozhilun.android.yak.bean.YakTemperatureBean;
import com.example.bozhilun.android.yak.interfaces.OnLongSitListener;
import com.example.bozhilun.android.yak.interfaces.OnYakAlarmReadListener;
import com.example.bozhilun.android.yak.interfaces.OnYakBloodListener;
import com.example.bozhilun.android.yak.interfaces.OnYakBloodSugarListener;
import com.example.bozhilun.android.yak.interfaces.OnYakCountStepListener;
import com.example.bozhilun.android.yak.interfaces.OnYakCurrStepListener;
import com.example.bozhilun.android.yak.interfaces.OnYakDetailHeartListener;
import com.example.bozhilun.android.yak.interfaces.OnYakDetailStepListener;
import com.example.bozhilun.android.yak.interfaces.OnYakIsSuccessListener;
import com.example.bozhilun.android.yak.interfaces.OnYakMaxAndMinBpSugarListener;
import com.example.bozhilun.android.yak.interfaces.OnYakMeasureDataListener;
import com.example.bozhilun.android.yak.interfaces.OnYakSpo2DetailListener;
import com.example.bozhilun.android.yak.interfaces.OnYakSupportFunListener;
import com.example.bozhilun.android.yak.interfaces.OnYakTemperatureListener;
import com.example.bozhilun.android.yak.interfaces.OnYakVersionListener;
import com.example.bozhilun.android.yak.interfaces.OnYakWatchThemeListener;
import com.example.bozhilun.android.yak.interfaces.YakAlarmCheckListener;
import com.example.bozhilun.android.yak.interfaces.YakAppAlertStatusListener;
import com.example.bozhilun.android.zhouhai.ble.W37BleOperateManager;
import com.example.bozhilun.android.zhouhai.ble.WriteBackDataListener;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Yc设备蓝牙公共类
 */
public class YakBleOperateManager {
    private static final String TAG = "YakBleOperateManager";

    /**
     * Lazily created by getInstance and shared by every caller, so the fields below act as
     * process-wide state for the watch connection.
     */
    private static YakBleOperateManager yakBleOperateManager;
    /**
     * Capability data read from the watch. readYakHomeUIData replaces it only when parsing returns
     * non-null, and the version read then writes the device type into whichever bean is current.
     * supportNightBlood and isP9Device read it.
     */
    private YakFunSupportBean mYakFunSupportBean = new YakFunSupportBean();
    /**
     * Builds the command byte arrays. Every write in this class takes its payload from here,
     * except sendAppAlertData, which assembles its own packets.
     */
    private YakConstant yakConstant = new YakConstant();
    /**
     * Taken from MyApp once, in the constructor. All writes and the disconnect go through it, so
     * this class has no Bluetooth handle of its own.
     */
    private final W37BleOperateManager w37BleOperateManager;
    /**
     * Optional observer for the live step total. Only the sync chain's count-step step notifies
     * it, after which the same bean is saved to the database.
     */
    private OnYakCurrStepListener onYakCurrStepListener;

    public void setOnYakCurrStepListener(OnYakCurrStepListener onYakCurrStepListener) {
        this.onYakCurrStepListener = onYakCurrStepListener;
    }

    /**
     * Private so that getInstance is the only way to build the manager. The field initialisers,
     * including the handler, run on the thread that first calls getInstance.
     */
    private YakBleOperateManager() {
        w37BleOperateManager = MyApp.getInstance().getW37BleOperateManager();
    }

    /**
     * Held here only for other callers to get and set; nothing in this class reads it.
     */
    private YakAlarmBean yakAlarmBean;

    public YakAlarmBean getYakAlarmBean() {
        return yakAlarmBean;
    }

    public void setYakAlarmBean(YakAlarmBean yakAlarmBean) {
        this.yakAlarmBean = yakAlarmBean;
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls build a single
     * instance. The handler below is tied to the Looper of the thread that wins.
     */
    public static YakBleOperateManager getInstance() {
        if (yakBleOperateManager == null) {
            synchronized (YakBleOperateManager.class) {
                if (yakBleOperateManager == null) {
                    yakBleOperateManager = new YakBleOperateManager();
                }
            }
        }
        return yakBleOperateManager;
    }

    /**
     * Hands the MAC to the connection service for a search-then-connect using the fixed device
     * name. If the service is not running, the call does nothing, and any exception is only
     * printed. Completion comes back later through onYakConnected.
     */
    public void connYakDevice(String mac) {
        try {
            if (MyApp.getInstance().getW37ConnStatusService() != null)
                MyApp.getInstance().getW37ConnStatusService().connBleForSearch(mac, YakConstant.YAK_BLE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False until a capability bean reports night blood-pressure support, and false whenever the
     * bean is null.
     */
    public boolean supportNightBlood() {
        return mYakFunSupportBean != null && mYakFunSupportBean.isSupportNightBlood();
    }

    /**
     * Depends on the device type that getYakDeviceVersionData stores into the current capability
     * bean, so it is reliable only after the version reply has arrived.
     */
    public boolean isP9Device() {
        return mYakFunSupportBean != null && mYakFunSupportBean.getDeviceType() == YakConstant.P9_DEVICE_TYPE;
    }

    /**
     * Entry point of the post-connect sync chain. The time-sync reply schedules message 10 after
     * 50 ms, and each later step posts its own successor. Calling it again while a chain is
     * running starts a second chain in parallel.
     */
    public void setConnAfterOperate() {
        syncYakTime(data -> {
            handler.sendEmptyMessageDelayed(10, 50);
        });
    }

    /**
     * Asks the watch how much stored data it has. A zero value (including the zero sent for a
     * short reply) ends the chain with the completion broadcast. Any other value schedules the
     * version read, then the step and health reads, after a one-second pause.
     */
    private void getSportData() {
        getDeviceSaveDate((checkValue, isSuccess) -> {
            if (checkValue == 0) {
                sendBroadCast("com.example.bozhilun.android.yak_data_sync_complete", "");
            } else {
                handler.sendEmptyMessageDelayed(15, 1000);
            }
        });
    }

    private void getCountStep() {
        // The cast picks the OnYakCountStepListener overload of getYakCountStep, because a bare
        // lambda would also fit the WriteBackDataListener overload. The chain continues to message
        // 0 only if the row saves; a failed save stops the sync here.
        getYakCountStep((OnYakCountStepListener) bean -> {
            B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
            b30HalfHourDB.setAddress(MyApp.getInstance().getMacAddress());
            b30HalfHourDB.setDate(WatchUtils.getCurrentDate());
            b30HalfHourDB.setType("detail_step");
            b30HalfHourDB.setOriginData(new Gson().toJson(bean));
            if (onYakCurrStepListener != null) onYakCurrStepListener.onCurrStepAdBattery(bean);
            if (B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0)) {
                handler.sendEmptyMessageDelayed(0, 500);
            }
        });
    }

    /**
     * Saves the per-slot step list under type "sport" for today's date. Like the count step, it
     * posts message 1 only when the save reports success.
     */
    private void getDetailStep() {
        getYakDetailStep(bean -> {
            B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
            b30HalfHourDB.setDate(WatchUtils.getCurrentDate());
            b30HalfHourDB.setAddress(MyApp.getInstance().getMacAddress());
            b30HalfHourDB.setType("sport");
            b30HalfHourDB.setOriginData(new Gson().toJson(bean));
            boolean isSave = B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0);
            if (isSave) {
                handler.sendEmptyMessageDelayed(1, 500);
            }
        });
    }

    /**
     * Unlike the step stages, this stage moves on to message 2 whether or not a bean arrives or
     * the save succeeds, so missing heart data does not stall the chain.
     */
    private void getDetailHeart() {
        getYakDetailHeart(bean -> {
            if (bean == null) {
                handler.sendEmptyMessageDelayed(2, 500);
                return;
            }
            B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
            b30HalfHourDB.setDate(WatchUtils.getCurrentDate());
            b30HalfHourDB.setAddress(MyApp.getInstance().getMacAddress());
            b30HalfHourDB.setType("rate");
            b30HalfHourDB.setOriginData(new Gson().toJson(bean));
            B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0);
            // Besides the raw JSON row, the daily max, min and average go to the common store
            // under the "YAK" tag, keyed by the current MAC and date.
            CommDBManager.getCommDBManager().saveCommHeartData("YAK", MyApp.getInstance().getMacAddress(), WatchUtils.getCurrentDate(), bean.getMaxHeartValue(), bean.getMinHeartValue(), bean.getAvgHeartValue());
            handler.sendEmptyMessageDelayed(2, 500);
        });
    }

    /**
     * Blood pressure is the one chain stage that can end the sync early: a null list sends the
     * completion broadcast instead of continuing to oxygen.
     */
    private void getDtBp() {
        getYakBloodDetail(list -> {
            if (list == null) {
                sendBroadCast("com.example.bozhilun.android.yak_data_sync_complete", "");
                return;
            }
            B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
            b30HalfHourDB.setDate(WatchUtils.getCurrentDate());
            b30HalfHourDB.setAddress(MyApp.getInstance().getMacAddress());
            b30HalfHourDB.setType("yak_detail_blood");
            b30HalfHourDB.setOriginData(new Gson().toJson(list));
            B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0);
            handler.sendEmptyMessageDelayed(3, 500);
        });
    }


    /**
     * Stores the oxygen bean as "yak_detail_spo2" and always moves on to temperature (message 4),
     * whatever the save result.
     */
    private void getSpo2() {
        readYakSpo2(new OnYakSpo2DetailListener() {
            @Override
            public void yakSpo2DetailData(YakSpo2Bean yakSpo2Bean) {
                B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
                b30HalfHourDB.setDate(WatchUtils.getCurrentDate());
                b30HalfHourDB.setAddress(MyApp.getInstance().getMacAddress());
                b30HalfHourDB.setType("yak_detail_spo2");
                b30HalfHourDB.setOriginData(new Gson().toJson(yakSpo2Bean));
                B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0);
                handler.sendEmptyMessageDelayed(4, 500);
            }
        });
    }

    /**
     * Stores the temperature bean as "yak_detail_tem" and then posts message 5, which runs the
     * sleep read, the final data stage.
     */
    private void getTemp() {
        readYakTemperature(new OnYakTemperatureListener() {
            @Override
            public void yakTemperatureData(YakTemperatureBean yakTemperatureBean) {
                B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
                b30HalfHourDB.setDate(WatchUtils.getCurrentDate());
                b30HalfHourDB.setAddress(MyApp.getInstance().getMacAddress());
                b30HalfHourDB.setType("yak_detail_tem");
                b30HalfHourDB.setOriginData(new Gson().toJson(yakTemperatureBean));
                B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0);
                handler.sendEmptyMessageDelayed(5, 500);
            }
        });
    }

    /**
     * Message table for the sync chain. 10 device type, 11 language, 12 battery, 13 home UI, 14
     * saved-data check, 15 version, 17 current steps, 0 detail steps, 1 heart, 2 blood pressure, 3
     * oxygen, 4 temperature, 5 sleep; 136 records a new connection. Because each step runs here,
     * BLE callbacks hand work back to this Handler's thread. The no-argument constructor needs a
     * Looper on the thread that creates the singleton.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    getDetailStep();
                    break;
                case 1:
                    getDetailHeart();
                    break;
                case 2:
                    getDtBp();
                    break;
                case 3:
                    getSpo2();
                    break;
                case 4:
                    getTemp();
                    break;
                case 5:
                    // A null listener makes the sleep read save its result, broadcast completion
                    // and then push the stored step goal, which ends the chain.
                    getYakSleepDetailData(null);
                    break;
                // The one-argument overload is chosen here because its reply posts message 11,
                // which continues the chain.
                case 10:
                    setYakDeviceType(1);
                    break;
                case 11:
                    readYakLanguageType();
                    break;
                case 12:
                    getYakDeviceBattery();
                    break;
                case 13:
                    // Passing true makes the home UI reply post message 14, so the capability bean
                    // is refreshed before the version read writes its device type into it.
                    readYakHomeUIData(null, true);
                    break;
                case 14:
                    getSportData();
                    break;
                case 15:
                    // Only the chain passes true, so only here does a version reply go on to the
                    // current-step read (message 17).
                    getYakDeviceVersionData(null, true);
                    break;
                case 17:
                    getCountStep();
                    break;
                // msg.obj carries the MAC posted by onYakConnected. It is stored on MyApp before
                // the broadcast, so receivers of the connected action already see the new address.
                case 136:
                    String macAddress = (String) msg.obj;
                    MyApp.getInstance().setMacAddress(macAddress);
                    sendBroadCast("com.example.bozhilun.android.yak.connected", "");
                    break;
            }
        }
    };

    /**
     * W37ConnStatusService ends a YAK connect here, through message 136.
     */
    public void onYakConnected(String mac) {
        // Posting through the handler moves the work off the caller's thread, so the MAC is stored
        // and the broadcast sent on the handler's thread.
        handler.obtainMessage(136, mac).sendToTarget();
    }

    /**
     * 与设备断开连接
     *
     * @param mac
     */
    public void disConnectBle(String mac) {
        w37BleOperateManager.disBleDeviceByMac(mac);
    }

    /**
     * 同步设备时间
     */
    public void syncYakTime(WriteBackDataListener writeBackDataListener, int delay) {
        // The delay argument is accepted but not passed anywhere; this behaves the same as the
        // one-argument overload.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSyncTime(), writeBackDataListener);
    }

    /**
     * Fires the time command. Whatever is passed as the listener receives the watch's reply, which
     * setConnAfterOperate uses as the cue to continue the chain.
     */
    public void syncYakTime(WriteBackDataListener writeBackDataListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSyncTime(), writeBackDataListener);
    }

    /**
     * Shared no-op callback for commands whose reply this class ignores, such as settings writes,
     * find-watch, factory reset and the alert packets.
     */
    private final WriteBackDataListener writeBackDataListener = new WriteBackDataListener() {
        @Override
        public void backWriteData(byte[] data) {
            // 不处理设备回复
        }
    };

    /**
     * 同步用户属性信息到设备
     */
    public void syncYakUserInfoData(int sex, int age, int height, int weight, int stride, int sportgoal, int unit) {
        // The reply is discarded, so callers get no confirmation that the profile was accepted.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.syncYakUserInfo(sex,
                age, height, weight, stride, sportgoal, unit), writeBackDataListener);
    }

    /**
     * 设置手环的设备类型
     *
     * @param yakDeviceType
     */
    public void setYakDeviceType(int yakDeviceType) {
        // Its reply posts message 11, so a direct call outside the chain also starts the language
        // read and everything after it, including the full data sync.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetDeviceType(yakDeviceType), data -> {
            handler.sendEmptyMessageDelayed(11, 50);
        });
    }

    /**
     * Use this overload to set the type without advancing the sync chain; the caller's listener
     * receives the raw reply.
     */
    public void setYakDeviceType(int yakDeviceType, WriteBackDataListener writeBackDataListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetDeviceType(yakDeviceType), writeBackDataListener);
    }

    /**
     * 获取设备版本数据
     *
     * @param versionListener
     */
    public void getYakDeviceVersionData(OnYakVersionListener versionListener) {
        // Public path for screens: it never continues the sync chain, and the listener fires only
        // for a matching version frame.
        getYakDeviceVersionData(versionListener, false);
    }

    /**
     * inSyncChain is true only when called from the sync chain, which then continues with current
     * steps (17).
     */
    private void getYakDeviceVersionData(OnYakVersionListener versionListener, boolean inSyncChain) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.getDeviceVersion(), data -> {
            // Frames shorter than ten bytes are dropped silently, so neither the listener nor the
            // chain hears about them.
            if (data.length < 10) return;
            // Only a reply with these header and length bytes counts. Any other frame produces no
            // callback and, inside the chain, stops the sync at this point.
            if (data[0] == (byte) 0xDE && data[1] == 1 && data[2] == 5 && data[4] == 10) {
                String deviceV = WatchUtils.convertHexToString(Customdata.byteToHex(data[5]) + Customdata.byteToHex(data[6])
                        + Customdata.byteToHex(data[7]) + Customdata.byteToHex(data[8]) + Customdata.byteToHex(data[9]));
                String adCode = WatchUtils.convertHexToString(Customdata.byteToHex(data[10]) + Customdata.byteToHex(data[11])
                        + Customdata.byteToHex(data[12]) + Customdata.byteToHex(data[13]) + Customdata.byteToHex(data[14]));
                // Stores the type derived from the version string on the current capability bean;
                // isP9Device reads it from there.
                if (mYakFunSupportBean != null)
                    mYakFunSupportBean.setDeviceType(yakConstant.transDeviceType(deviceV));
                if (versionListener != null) {
                    versionListener.onVersionNameAdCode(deviceV, adCode);
                }
                // The version read is the chain's gateway from setup to the data reads: message 17
                // starts the step, heart and other downloads.
                if (inSyncChain)
                    handler.sendEmptyMessageDelayed(17, 50);
            }
        });
    }

    /**
     * 获取设备支持的功能
     */
    public void getYakHomeUIData(OnYakSupportFunListener supportFunListener) {
        readYakHomeUIData(supportFunListener, false);
    }

    /**
     * Shared body of the public home UI read and chain message 13. The listener receives whatever
     * the parser returned, which can be null, while the stored bean keeps its old value in that
     * case.
     */
    private void readYakHomeUIData(OnYakSupportFunListener supportFunListener, boolean inSyncChain) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.getHomeUIData(), data -> {
            YakFunSupportBean yakFunSupportBean = YakParseUtils.analysisSupportFunData(data);
            // A null parse leaves the previous bean in place, so the capability checks keep
            // answering from earlier data.
            if (yakFunSupportBean != null) {
                mYakFunSupportBean = yakFunSupportBean;
                Log.e("zdw", yakFunSupportBean.toString());
            }
            if (supportFunListener != null)
                supportFunListener.yakHomeSupportFun(yakFunSupportBean);
            // In the chain this moves on to the saved-data check whatever the parse result was.
            if (inSyncChain)
                handler.sendEmptyMessageDelayed(14, 50);
        });
    }

    /**
     * 设置设备语言
     */
    public void setYakLanguageType(int type) {
        // Like setYakDeviceType, this posts message 12, so setting the language also runs the
        // battery read and every later chain step.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetDeviceLanguage(type), data -> {
            handler.sendEmptyMessageDelayed(12, 50);
        });
    }

    /**
     * Sends the same language command without advancing the chain; use this when only the setting
     * should change.
     */
    public void setYakLanguageNoBack(int type) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetDeviceLanguage(type), writeBackDataListener);
    }

    /**
     * 读取设备语言
     */
    public void readYakLanguageType() {
        // Chain step 11. The reply content is not examined; its arrival alone posts message 12.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadDeviceLanguage(), data -> {
            handler.sendEmptyMessageDelayed(12, 50);
        });
    }

    /**
     * Gives the caller the raw language reply and does not post any chain message.
     */
    public void readYakLanguageType(WriteBackDataListener writeBackDataListener) {
        Log.e("zdw", "读取语言");
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadDeviceLanguage(), writeBackDataListener);
    }

    /**
     * 设置设备时间格式
     *
     * @param is24
     */
    public void setYakTimeFormat(boolean is24) {
        Log.e("zdw", "设置时间===24小时？=" + is24);

        // Settings writes like this one use the shared no-op listener, so a rejected value goes
        // unnoticed here.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetTimeType(is24), writeBackDataListener);
    }

    /**
     * 设置翻腕亮屏
     *
     * @param isOpen
     */
    public void setSwitchLight(boolean isOpen) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetWrist(isOpen), writeBackDataListener);
    }

    public void readSwitchLightStatus(OnYakIsSuccessListener onYakIsSuccessListener) {
        // Decoding is left to YakParseUtils. The listener receives its result for every reply
        // frame, not just a matching one.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadWrist(), data -> {
            if (onYakIsSuccessListener != null)
                onYakIsSuccessListener.isOperateSuccess(YakParseUtils.isOpenSwitchLight(data));
        });
    }


    /**
     * 设置开启或关闭全天心率
     *
     * @param isOpen
     */
    public void setAllHeartStatus(boolean isOpen) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakAllHeart(isOpen), writeBackDataListener);
    }

    public void readAllHeartStatus(OnYakIsSuccessListener onYakIsSuccessListener) {
        // Same pattern as the wrist read: each reply is passed to the parser and its boolean goes
        // straight to the listener.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadAllHeart(), data -> {
            if (onYakIsSuccessListener != null)
                onYakIsSuccessListener.isOperateSuccess(YakParseUtils.isOpenHeart(data));
        });
    }


    /**
     * 是否开启勿扰模式
     *
     * @param isOpen
     */
    public void setNotDisturb(boolean isOpen) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakDisturb(isOpen), writeBackDataListener);
    }

    public void readNotDisturb(OnYakIsSuccessListener onYakIsSuccessListener) {
        // The parser decides from the raw reply whether do-not-disturb is on; no header check
        // happens here.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadDisturb(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(YakParseUtils.isOpenDNT(data));
            }
        });
    }

    /**
     * 是否开启夜间血压
     *
     * @param isOpen
     */
    public void setNightBlood(boolean isOpen) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetNightBlood(isOpen), writeBackDataListener);
    }

    public void readNightBlood(OnYakIsSuccessListener onYakIsSuccessListener) {
        // Reports the parsed night blood-pressure switch for each reply; support for the feature
        // is a separate question, answered by supportNightBlood.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadNightBlood(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(YakParseUtils.isOpenNightBlood(data));
            }
        });
    }

    /**
     * 查找手表
     */
    public void setFindWatch() {
        // Fire-and-forget; there is no way to learn here whether the watch responded.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakFindWatch(), writeBackDataListener);
    }


    /**
     * 取消来电电话去电状态
     */
    public void cancelPhoneMsg(int status) {
        // The status value is passed unchanged to YakConstant; the reply is ignored.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakCancelPhoneStatus(status), writeBackDataListener);
    }

    /**
     * 恢复出厂设置
     */
    public void recyclerYakDevice() {
        // The reply is ignored here. Use the overload below to wait for the watch's answer before
        // disconnecting or clearing local data.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakDeviceRecycler(), writeBackDataListener);
    }

    public void recyclerYakDevice(WriteBackDataListener writeBackDataListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakDeviceRecycler(), writeBackDataListener);
    }

    /**
     * 设置拍照
     *
     * @param isStart true：打开相机  false：关闭相机
     */
    public void setYakTakePhotoStatus(boolean isStart, final OnYakIsSuccessListener onYakIsSuccessListener) {
        // Only a success acknowledgement calls the listener, and always with true; failures and
        // other replies stay silent, so callers cannot tell a refusal from no answer.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetTakePhotoStatus(isStart), data -> {
            if (data[0] == (byte) 0xDE && data[1] == 3 && data[5] == 0x01) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(true);
            }
        });
    }

    /**
     * 设置手环的运动目标步数
     *
     * @param sportGoal
     */
    public void setSportGoal(int sportGoal) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetSportGoal(sportGoal), writeBackDataListener);
    }

    /**
     * 点击执行一次测量，检测手环是否完成测量
     *
     * @param isStart
     * @param yakMeasureDataListener
     */
    public void yakOnceMeasure(boolean isStart, final OnYakMeasureDataListener yakMeasureDataListener) {
        // Created once per call and reused across reply frames, so the heart value from one frame
        // is still present when the blood-pressure frame triggers the callback.
        YakMeasureData yakMeasureData = new YakMeasureData();
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakOnceMeasureStatus(isStart), bytes -> {
            if (bytes.length == 0) return;
            // These replies start with 0xBE, not 0xDE. The heart frame (byte 2 = 7) only records its
            // value. The callback fires on the blood pressure frame (byte 2 = 8), carrying
            // whatever heart value arrived before it.
            if (bytes[0] == (byte) 0xBE && bytes[1] == 2 && bytes[2] == 0x07) {
                yakMeasureData.setHeartValue(bytes[8] & 0xff);
            }
            if (bytes[0] == (byte) 0xBE && bytes[1] == 2 && bytes[2] == 0x08) {
                yakMeasureData.setHeightBpValue(bytes[8] & 0xff);
                yakMeasureData.setLowBpValue(bytes[9] & 0xff);
                if (yakMeasureDataListener != null)
                    yakMeasureDataListener.onYakMeasureData(yakMeasureData);
            }
        });
    }

    /**
     * 读取手表的表盘相关数据
     *
     * @param onYakWatchThemeListener
     */
    public void readYakWatch(OnYakWatchThemeListener onYakWatchThemeListener) {
        // Both values are read as unsigned bytes, so counts and indexes from 0 to 255 arrive as
        // non-negative ints.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadWatchTheme(), data -> {
            if (data.length == 0) return;
            // Only frames with this header are used; other replies are dropped without notifying
            // the listener.
            if (data[0] == (byte) 0xDE && data[1] == 0x01 && data[4] == 0x02) {
                int watchFaceCount = 0xff & data[5];
                int currWatchIndex = 0xff & data[6];
                if (onYakWatchThemeListener != null)
                    onYakWatchThemeListener.onThemeCount(watchFaceCount, currWatchIndex);
            }
        });
    }

    /**
     * 选择设备指定的表盘样式
     *
     * @param watchFaceCount
     */
    public void selectYakWatchFace(int watchFaceCount, int index) {
        // The reply callback is empty, so the caller gets no confirmation of the change.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetWatchTheme(watchFaceCount, index), data -> {

        });
    }


    /**
     * 读取久坐设置
     *
     * @param onLongSitListener
     */
    public void readYakLongSitData(OnLongSitListener onLongSitListener) {
        // The parser receives every reply unfiltered, and its result, possibly null, goes to the
        // listener.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.readYakLongSit(), data -> {
            YakLongSitBean yakLongSitBean = YakParseUtils.analysisLongSitData(data);
            if (onLongSitListener != null)
                onLongSitListener.longSitData(yakLongSitBean);
        });
    }

    /**
     * 设置久坐数据
     *
     * @param isOpen
     * @param startHour
     * @param startMinute
     * @param endHour
     * @param endMinute
     * @param hasLunch
     * @param interval
     * @param onYakIsSuccessListener
     */
    public void setYakLongSitData(boolean isOpen, int startHour, int startMinute, int endHour, int endMinute, boolean hasLunch, int interval, OnYakIsSuccessListener onYakIsSuccessListener) {
        // The arguments are packed into a bean first because YakConstant builds the command from
        // the bean, not from separate values.
        YakLongSitBean yakLongSitBean = new YakLongSitBean(isOpen, startHour, startMinute, endHour, endMinute, hasLunch, interval);
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.setYakLongSitData(yakLongSitBean), data -> {
            // An empty reply is the only case that reports false; a non-empty reply without the
            // success pattern produces no callback at all.
            if (data.length == 0) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(false);
                return;
            }
            if (data[0] == (byte) 0xDE && data[1] == 0x03 && data[5] == 0x01) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(true);
            }
        });
    }

    /**
     * 获取手环的电池电量
     */
    public void getYakDeviceBattery() {
        // Chain step 12. An empty reply returns before the next message is posted, which stops the
        // chain.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetBattery(), data -> {
            if (data.length == 0) return;
            // The level is read as an unsigned byte and stored under the "batter" preference key;
            // a non-matching frame stores nothing.
            if (data[0] == (byte) 0xDE && data[2] == 4) {
                int bv = 0xff & data[5];
                SharedPreferencesUtils.setParam(MyApp.getContext().getApplicationContext(), "batter", bv);
            }
            // Reached for any non-empty reply, matching or not, so the chain goes on to the home
            // UI read even when no level was stored.
            handler.sendEmptyMessageDelayed(13, 50);
        });
    }

    public void getYakDeviceBattery(WriteBackDataListener writeBackDataListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetBattery(), writeBackDataListener);
    }

    /**
     * 获取闹钟数据
     */
    public void getYakAlarmData(OnYakAlarmReadListener onYakAlarmReadListener) {
        // Local to this call, so each read starts with an empty list that grows with every alarm
        // frame until the end frame delivers it.
        List<YakAlarmBean> yakAlarmBeanList = new ArrayList<>();
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadAlarm(), data -> {
            if (data.length == 0) return;
            // Tested before the per-alarm branch: the end frame, with byte 4 (the length) zero,
            // delivers the list as gathered so far and is not parsed as an alarm.
            if (data[0] == (byte) 0xDE && data[1] == 0x01 && data[2] == 0x07 && data[4] == 0x00) {
                if (onYakAlarmReadListener != null)
                    onYakAlarmReadListener.readAllAlarmData(yakAlarmBeanList);
                return;
            }
            // A frame with length byte 6 carries one alarm: index, attribute, on/off flag, hour,
            // minute and a weekday bitmask.
            if (data[0] == (byte) 0xDE && data[1] == 0x01 && data[2] == 0x07 && data[4] == 0x06) {
                int alarmIndex = 0xff & data[5];
                int alarmAttribute = 0xff & data[6];
                boolean isOpen = (0xff & data[7]) == 1;
                int hour = 0xff & data[8];
                int minute = 0xff & data[9];
                // Weekday bitmask: bit 0 Monday, bit 1 Sunday, bit 2 Tuesday, bit 3 Wednesday, bit
                // 4 Thursday, bit 5 Friday, bit 6 Saturday. For example, 0x41 gives Monday and
                // Saturday.
                byte valueBit = data[10];
                boolean isSaturday = (valueBit & 0x40) == 0x40;
                boolean isMonday = (valueBit & 0x1) == 0x01;
                boolean isFriday = (valueBit & 0x20) == 0x20;
                boolean isThursday = (valueBit & 0x10) == 0x10;
                boolean isWednesday = (valueBit & 0x8) == 0x8;
                boolean isTuesday = (valueBit & 0x4) == 0x04;
                boolean isSunday = (valueBit & 0x2) == 0x2;

                // The argument order, Saturday then Monday, Friday, Thursday, Wednesday, Tuesday
                // and Sunday, must stay in step with the YakAlarmBean constructor.
                yakAlarmBeanList.add(new YakAlarmBean(alarmIndex, alarmAttribute, isOpen, hour, minute, isSaturday,
                        isMonday, isFriday, isThursday, isWednesday, isTuesday, isSunday));
            }
        });
    }

    /**
     * 删除指定闹钟
     *
     * @param yakAlarmBean
     */
    public void deleteYakAlarm(YakAlarmBean yakAlarmBean, OnYakIsSuccessListener onYakIsSuccessListener) {
        // As with the photo command, only success is reported; an empty or failing reply gives no
        // callback.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.deleteAlarm(yakAlarmBean), data -> {
            if (data.length == 0) return;
            if (data[0] == (byte) 0xDE && data[1] == 0x03 && data[5] == 0x01) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(true);
            }
        });
    }

    /**
     * 添加闹钟
     */
    public void yakAddAlarmData(YakAlarmBean yakAlarmBean, OnYakIsSuccessListener onYakIsSuccessListener) {
        // Every reply produces a callback: true for the acknowledgement pattern, false otherwise.
        // The header bytes are read without a length check.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakAddOnceAlarm(yakAlarmBean), data -> {
            if (onYakIsSuccessListener != null)
                onYakIsSuccessListener.isOperateSuccess(data[0] == (byte) 0xDE && data[1] == 0x03
                        && data[3] == 0x00 && data[4] == 0x03);
        });
    }


    /**
     * 获取手环保存数据
     */
    public void getDeviceSaveDate(final YakAlarmCheckListener yakCheckListener) {
        // The listener's second argument is always false in this method; only the first value
        // carries information.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetSaveDate(), data -> {
            // A reply shorter than five bytes reports zero, which in the sync chain means nothing
            // stored, so the sync ends with the completion broadcast.
            if (data.length < 5) {
                if (yakCheckListener != null)
                    yakCheckListener.checkListener(0, false);
                return;
            }

            // The stored-data value is taken unsigned from byte 5. Replies that are five bytes or
            // longer but have a different header produce no callback.
            if (data[0] == (byte) 0xDE && data[2] == 2 && data[4] == 1) {
                int dataValue = 0xff & data[5];
                if (yakCheckListener != null)
                    yakCheckListener.checkListener(dataValue, false);
            }
        });
    }

    /**
     * 获取实时步数和电量
     *
     * @param onYakCountStepListener
     */
    public void getYakCountStep(final OnYakCountStepListener onYakCountStepListener) {
        // Each reply is parsed and handed to the listener, even if the parser returns null.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetCountSteps(), data -> {
            YakStepNumberBean yakStepNumberBean = YakParseUtils.analysisCountStepData(data);
            if (onYakCountStepListener != null)
                onYakCountStepListener.countStepDetail(yakStepNumberBean);
        });
    }

    /**
     * Raw variant: the caller receives each reply frame unparsed and does the decoding itself.
     */
    public void getYakCountStep(final WriteBackDataListener writeBackDataListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetCountSteps(), data -> {
            if (writeBackDataListener != null) writeBackDataListener.backWriteData(data);
        });
    }


    /**
     * Index of the next 12-byte slot in the detail-step buffer. It is an instance field, so
     * starting a new read resets it and disturbs any read still in progress.
     */
    int position = 0;

    /**
     * 获取详细计步数据
     *
     * @param onYakDetailStepListener
     */
    public void getYakDetailStep(final OnYakDetailStepListener onYakDetailStepListener) {
        // Reset here and again on the end frame, so every read fills the buffer from its first
        // slot.
        position = 0;
        // Layout: five header bytes, 96 step bytes (eight 12-byte frames) from offset 5, and two
        // trailer bytes at 101 and 102.
        final byte[] returnSteps = new byte[103];
        final byte[] titleStep = new byte[]{(byte) 0xDE, 0x02, 0x04, 0x00, 0x0d, 0x0e, (byte) 0xDE};
        // The first five template bytes go to the front of the buffer and the last two to its
        // tail; only the middle 96 bytes are parsed later.
        System.arraycopy(titleStep, 0, returnSteps, 0, 5);
        System.arraycopy(titleStep, 5, returnSteps, 101, 2);
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetDetailSteps(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                try {
                    if (data.length == 0) return;
                    int indexStep;
                    // Data frame: 12 payload bytes starting at offset 6 go into slot position. For
                    // example, the third frame (position 2) fills bytes 29 to 40.
                    if (data[0] == (byte) 0xDE && data[2] == 0x04 && data[4] == 0x0d) {
                        // A ninth data frame would reach past byte 100; System.arraycopy then
                        // throws, and the catch below only logs it.
                        System.arraycopy(data, 6, returnSteps, position * 12 + 5, 12);
                        position++;
                    }
                    // End frame: the 96 collected bytes are turned into 48 two-byte values, and
                    // the list goes to the listener with today's date.
                    if (data[0] == (byte) 0xDE && data[2] == 0x04 && data[4] == 0x00) {
                        position = 0;
                        // Copying out of the buffer drops the header and trailer, so index 0 of
                        // stepB is the first data byte.
                        byte[] stepB = new byte[96];
                        System.arraycopy(returnSteps, 5, stepB, 0, 96);
                        List<Integer> stepIntList = new ArrayList<>();
                        // Each step pair is combined by WatchUtils.getIntFromBytes, giving 48
                        // values; with 1440 minutes in a day, each stands for 30 minutes.
                        for (int i = 0; i < 96; i += 2) {
                            if (i < 95) {
                                indexStep = WatchUtils.getIntFromBytes(stepB[i], stepB[i + 1]);
                                stepIntList.add(indexStep);
                            }
                        }
                        YakDetailStepBean yakDetailStepBean = new YakDetailStepBean(WatchUtils.getCurrentDate(), stepIntList);
                        if (onYakDetailStepListener != null)
                            onYakDetailStepListener.onDetailStepData(yakDetailStepBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("zdw", e.toString());
                }
            }
        });
    }

    /**
     * 获取详细心率数据
     *
     * @param onYakDetailHeartListener
     */
    public void getYakDetailHeart(final OnYakDetailHeartListener onYakDetailHeartListener) {
        // Frames are keyed by their index byte, so a repeated index overwrites the earlier frame
        // instead of adding a second one.
        Map<Integer, byte[]> dataMap = new HashMap<>();
        List<YakHeartBean> heartBeanList = new ArrayList<>();
        List<Integer> heartList = new ArrayList<>();
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetDetailHeart(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data.length == 0) return;
                // Data frame: kept whole, under the index from byte 5, until the end frame
                // arrives.
                if (data[0] == (byte) 0xDE && data[1] == 0x02 && data[2] == 0x05 && data[4] == 0x0d) {
                    // Index 0 marks a new transfer, so data left over from an earlier read is
                    // discarded before storing.
                    if (data[5] == 0x00) {
                        dataMap.clear();
                        heartBeanList.clear();
                        heartList.clear();
                    }
                    // The index byte is signed, so indexes above 127 would become negative keys.
                    dataMap.put((int) data[5], data);
                    return;
                }
                if (data[0] == (byte) 0xDE && data[1] == 0x02 && data[2] == 0x05 && data[3] == 0x00 && data[4] == 0x00) {
                    heartList.clear();
                    heartBeanList.clear();
                    // The buffer holds 12 bytes per received frame; frame k lands at offset k*12,
                    // so the frames need indexes 0 to n-1.
                    int mapCount = dataMap.size() * 12;
                    byte[] bytBuffer = new byte[mapCount];

                    for (Map.Entry<Integer, byte[]> entry : dataMap.entrySet()) {
                        if (entry.getKey() == null || entry.getValue() == null) continue;
                        // Payload starts at offset 6 in each frame, matching the step and sleep
                        // frames.
                        System.arraycopy(entry.getValue(), 6, bytBuffer, entry.getKey() * 12, 12);
                    }

                    for (int i = 0; i < bytBuffer.length; i++) {
                        int value = bytBuffer[i] & 0xff;
                        heartList.add(value);
                        // Each sample's minute offset comes from 1440 divided by the sample count
                        // (integer division). For example, 12 frames give 144 samples, 10 minutes
                        // apart, so sample 6 is at minute 60.
                        heartBeanList.add(new YakHeartBean((1440 / bytBuffer.length) * i, value));
                    }

                    // Zero samples count as no reading: they are left out of max, min and average,
                    // and lastValue keeps the last non-zero sample.
                    int lastValue = -1;
                    int count = 0;
                    List<Integer> validHeartList = new ArrayList<>();
                    for (int i = 0; i < heartList.size(); i++) {
                        int heartValue = heartList.get(i);
                        if (heartValue == 0) continue;
                        lastValue = heartValue;
                        count += heartValue;
                        validHeartList.add(heartValue);
                    }

                    // With no non-zero samples, all three statistics are zero instead of throwing
                    // on an empty list.
                    int maxHeart = count == 0 ? 0 : Collections.max(validHeartList);
                    int minHeart = count == 0 ? 0 : Collections.min(validHeartList);
                    // Integer average. For example, samples 60, 0 and 80 give count 140 over two
                    // valid readings, so the average is 70, with max 80, min 60 and last 80.
                    int avgHeart = count == 0 || validHeartList.size() == 0 ? 0 : count / validHeartList.size();

                    YakDetailHeartBean yakDetailHeartBean = new YakDetailHeartBean(WatchUtils.getCurrentDate(), maxHeart, minHeart, avgHeart, lastValue, heartList, heartBeanList);
                    if (onYakDetailHeartListener != null)
                        onYakDetailHeartListener.yakDetailHeartData(yakDetailHeartBean);
                }
            }
        });
    }

    /**
     * 读取详细睡眠数据
     */
    public void getYakSleepDetailData(final WriteBackDataListener writeBackDataListener) {
        // 144 slots of 5 minutes each cover 12 hours, starting at 22:00. Twelve frames of 12 bytes
        // fill it, and frame index 11 triggers processing.
        byte[] totalData = new byte[144];
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetSleepData(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                // Only 20-byte frames are considered; other lengths are ignored.
                if (data.length != 20) return;
                if (data[1] == 0x02 && data[2] == 0x10) {
                    // Byte 5 is the frame index; frame k fills slots k*12 to k*12+11.
                    System.arraycopy(data, 6, totalData, data[5] * 12, 12);
                }

                // The frame with index 11 is treated as the last one. If it arrives before the
                // others, the summary is built from an incomplete buffer.
                if (data[1] == 0x02 && data[2] == 0x10 && data[5] == 11) {
                    W35SleepBean w35SleepBean = new W35SleepBean();
                    w35SleepBean.setStartSleepTime(-1);
                    w35SleepBean.setEndSleepTime(-1);
                    w35SleepBean.setDetails(new ArrayList<>());
                    // Finds the first and last slot with a value above 2, treated here as asleep.
                    // Processing is limited to that span.
                    int startIndex = -1;
                    int endIndex = totalData.length;
                    for (int i = 0; i < totalData.length; i++) {
                        if (totalData[i] > 0x02) {
                            if (startIndex == -1) startIndex = i;
                            endIndex = i;
                        }
                    }
                    // With no asleep slot, the scan starts at slot 0 and endIndex stays at 144, so
                    // the whole night is split into detail segments while start and end sleep time
                    // stay at -1.
                    if (startIndex == -1) startIndex = 0;
                    // Otherwise endIndex becomes exclusive: the last asleep slot plus one.
                    endIndex = endIndex == totalData.length ? totalData.length : endIndex + 1;

                    int tempTime = startIndex;

                    for (int i = startIndex; i < endIndex; i++) {
                        if (totalData[i] > 2) {
                            // A slot's clock minute is 1320 + 5 * i, wrapped past midnight. For
                            // example, slot 30 gives 1470, which becomes 30 (00:30).
                            int start = 22 * 60 + 5 * i;
                            start = start > 24 * 60 ? start - 24 * 60 : start;
                            w35SleepBean.setEndSleepTime(start);
                            if (w35SleepBean.getStartSleepTime() == -1)
                                w35SleepBean.setStartSleepTime(start);
                        }

                        // A change of value closes the run that began at tempTime. For example,
                        // with values 4,4,0 from slot 10, the segment covers slots 10 and 11, and
                        // slot 12 starts the next one.
                        if (i > startIndex && totalData[i] != totalData[i - 1]) {
                            W35SleepBean.DetailsBean item = tranSleepDetailBean(tempTime, i, totalData);
                            w35SleepBean.getDetails().add(item);
                            int sleepState = totalData[i];
                            // Counts each switch into state 0 after sleep has started as one
                            // waking, stored in SoberNumber.
                            if (sleepState == 0 && w35SleepBean.getStartSleepTime() != -1)
                                w35SleepBean.setSoberNumber(w35SleepBean.getSoberNumber() + 1);
                            tempTime = i;
                        }

                        // The last slot in range closes the open run, so the final segment is
                        // always recorded.
                        if (i == endIndex - 1) {
                            W35SleepBean.DetailsBean item = tranSleepDetailBean(tempTime, i + 1, totalData);
                            w35SleepBean.getDetails().add(item);
                        }
                    }

                    // Adds up segment minutes by type: 0 goes to sober time, 1 to light and 2 to
                    // restful.
                    for (int i = 0; i < w35SleepBean.getDetails().size(); i++) {
                        W35SleepBean.DetailsBean item = w35SleepBean.getDetails().get(i);
                        if (item.getType() == 0) {
                            w35SleepBean.setSoberTime(w35SleepBean.getSoberTime() + item.getTotalTime());
                        } else if (item.getType() == 1) {
                            w35SleepBean.setLightTime(w35SleepBean.getLightTime() + item.getTotalTime());
                        } else if (item.getType() == 2) {
                            w35SleepBean.setRestfulTime(w35SleepBean.getRestfulTime() + item.getTotalTime());
                        }
                    }

                    // Total sleep is light plus restful; sober time is left out.
                    w35SleepBean.setTotalTime(w35SleepBean.getLightTime() + w35SleepBean.getRestfulTime());
                    // Adds one more to the waking count unless it holds -1.
                    if (w35SleepBean.getSoberNumber() != -1) {
                        w35SleepBean.setSoberNumber(w35SleepBean.getSoberNumber() + 1);
                    }

                    B30HalfHourDB sleepDB = new B30HalfHourDB();
                    // Date.getHours is the local hour. A read at 22:00 or later is filed under
                    // tomorrow, the day on which that night ends.
                    sleepDB.setDate(new Date().getHours() > 21 ? WatchUtils.getNextDate() : WatchUtils.getCurrentDate());
                    sleepDB.setAddress(MyApp.getInstance().getMacAddress());
                    sleepDB.setType("w35_detail_sleep");
                    sleepDB.setOriginData(new Gson().toJson(w35SleepBean));
                    B30HalfHourDao.getInstance().saveOriginData(sleepDB, 0);

                    // Sent before the listener or goal write, so receivers learn the sync finished
                    // even though the goal command is still pending.
                    sendBroadCast("com.example.bozhilun.android.yak_data_sync_complete", "");

                    // A caller's listener receives the raw 144-byte array. With no listener, which
                    // is the chain's case, the stored step goal is sent to the watch instead (8000
                    // if unset).
                    if (writeBackDataListener != null)
                        writeBackDataListener.backWriteData(totalData);
                    else
                        setSportGoal((Integer) SharedPreferencesUtils.getParam(MyApp.getInstance().getApplicationContext(), "b30Goal", 8000));
                }
            }
        });
    }

    /**
     * Turns the slot range [start, end) into one segment. For example, start 10 and end 16 with
     * value 4 gives type 1, 1370 to 1400, 30 minutes; start 20 and end 30 gives 1420 to 30, and
     * the negative difference plus 1440 gives 50 minutes.
     */
    private W35SleepBean.DetailsBean tranSleepDetailBean(int start, int end, byte[] totalData) {
        W35SleepBean.DetailsBean items = new W35SleepBean.DetailsBean();
        // Type from the first slot's value: below 1 gives 0, 6 and above gives 2, anything else
        // gives 1.
        items.setType(totalData[start] < 1 ? 0 : totalData[start] >= 6 ? 2 : 1);
        // Same 22:00 base and 5-minute step as the main loop, wrapped past midnight.
        int startTime = 22 * 60 + 5 * start;
        startTime = startTime > 24 * 60 ? startTime - 24 * 60 : startTime;
        items.setStartTime(startTime);
        // The end is start plus five minutes per slot, wrapped in the same way, so a segment over
        // midnight ends with a smaller minute value than it starts.
        int endTime = items.getStartTime() + 5 * (end - start);
        endTime = endTime > 24 * 60 ? endTime - 24 * 60 : endTime;
        items.setEndTime(endTime);
        int totalTime = items.getEndTime() - items.getStartTime();
        // Adding 1440 undoes the midnight wrap, so segments that cross midnight still report a
        // positive length.
        items.setTotalTime(totalTime < 0 ? totalTime + 24 * 60 : totalTime);
        return items;
    }


    /**
     * Running 5-minute slot index across all blood-pressure frames of one read. It is shared
     * instance state, reset on each new read and on the end frame.
     */
    int bpTimeValue = 0;

    /**
     * 读取详细血压数据
     *
     * @param yakBloodListener
     */
    public void getYakBloodDetail(final OnYakBloodListener yakBloodListener) {
        // The list is local to this call, so each read returns only its own readings.
        bpTimeValue = 0;
        List<YakBloodBean> yakBpList = new ArrayList<>();
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetDetailBlood(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data.length == 0) return;
                if (data[0] == (byte) 0xDE && data[2] == 0x06 && data[4] == 0x0d) {

                    // Pairs of high and low values start at offset 6 and stop two bytes from the
                    // end. A 20-byte frame yields 6 pairs (i = 6 to 16), i.e. 6 slots.
                    for (int i = 6; i < data.length - 2; i += 2) {
                        int higBpValue = 0xff & data[i];
                        int lowBpValue = 0xff & data[i + 1];
                        // A pair with either value zero has no reading but still advances the slot
                        // counter, so the times of later readings stay correct.
                        if (higBpValue == 0 || lowBpValue == 0) {
                            bpTimeValue++;
                            continue;
                        }
                        // Time in minutes from the day's start. For example, the third pair of the
                        // second frame is slot 8, at minute 40.
                        YakBloodBean yakBloodBean = new YakBloodBean(bpTimeValue * 5, higBpValue, lowBpValue);
                        yakBpList.add(yakBloodBean);
                        bpTimeValue++;
                    }
                }
                // The end frame resets the counter before delivery, so the listener always
                // receives a list, never null.
                if (data[0] == (byte) 0xDE && data[2] == 0x06 && data[4] == 0x00) {
                    bpTimeValue = 0;
                    if (yakBloodListener != null)
                        yakBloodListener.yakBloodData(yakBpList);
                }
            }
        });
    }

    /**
     * Slot counter for blood-sugar pairs; each slot is an hour, hence the factor of 60 below.
     */
    int bpSugarPosition = 0;
    /**
     * Field list, cleared when each read starts; the delivered bean is built from this list.
     */
    private final List<YakBloodSugarBean.YakItemBloodSugar> bpSugarLis = new ArrayList<>();

    /**
     * 读取详细血糖
     *
     * @param onYakBloodSugarListener
     */
    public void readDeviceBloodSugar(final OnYakBloodSugarListener onYakBloodSugarListener) {
        // Clearing and resetting at the start means a read abandoned before its end frame leaves
        // nothing behind for the next one.
        bpSugarLis.clear();
        bpSugarPosition = 0;
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadBloodSugar(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data[0] == (byte) 0xDE && data[1] == 0x02 && data[2] == 0x18 && data[4] == 0x0d) {
                    // Fixed at six pairs from offsets 6 to 17, whatever the frame length. Each
                    // pair gets the next hourly slot; for example, pair 3 of frame 2 is slot 8, at
                    // minute 480.
                    for (int i = 6; i < 18; i += 2) {
                        if (i + 1 < 18) {
                            byte hightBps = data[i];
                            byte lowBps = data[i + 1];
                            // The pair is passed as signed bytes, so any value above 127 arrives
                            // negative.
                            YakBloodSugarBean.YakItemBloodSugar bloodSugarB = new YakBloodSugarBean.YakItemBloodSugar(bpSugarPosition * 60, hightBps, lowBps);
                            bpSugarLis.add(bloodSugarB);
                            bpSugarPosition++;
                        }
                    }
                }
                // Delivery happens on the end frame. Blood sugar and temperature frames use the
                // same header bytes here, so a reply for one read is also accepted by the other if
                // both listen at once.
                if (data[0] == (byte) 0xDE && data[1] == 0x02 && data[2] == 0x18 && data[4] == 0x00) {
                    YakBloodSugarBean yakBloodSugarBean = new YakBloodSugarBean(WatchUtils.getCurrentDate(), bpSugarLis);
                    if (onYakBloodSugarListener != null)
                        onYakBloodSugarListener.yakBloodSugarData(yakBloodSugarBean);
                }
            }
        });
    }

    /**
     * 设置血糖最大值和最小值
     */
    public void setYakBloodSugarMaxAndMin(int hightMaxBps, int lowMaxBps, int hightMinBps, int lowMinBps, final OnYakIsSuccessListener onYakIsSuccessListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetBloodSugarMaxAndMin(hightMaxBps, lowMaxBps, hightMinBps, lowMinBps), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                // Success is the watch's acknowledgement DE 03 cc 00 01 01; any other reply is a
                // failure.
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(data.length > 5 && data[0] == (byte) 0xDE && data[1] == 0x03 && data[5] == 0x01);
            }
        });
    }

    /**
     * 读取血糖最大值和最小值
     */
    public void readYakBloodSugarMaxAndMin(final OnYakMaxAndMinBpSugarListener yakMaxAndMinBpSugarListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadBloodSugarMaxAndMin(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                // The parser receives each unfiltered reply, and its result goes to the listener.
                YakBpSugarMaxAndMinBean yakBpSugarMaxAndMinBean = YakParseUtils.analysisBpSugarMaxAndMin(data);
                if (yakMaxAndMinBpSugarListener != null)
                    yakMaxAndMinBpSugarListener.bpSugarMaxAndMinData(yakBpSugarMaxAndMinBean);
            }
        });
    }

    /**
     * Collects temperature pairs for the current read; cleared at the start of each read but not
     * after delivery.
     */
    private final List<YakTemperatureBean.YakItemTem> itemTemList = new ArrayList<>();

    /**
     * 读取体温数据
     *
     * @param onYakTemperatureListener
     */
    public void readYakTemperature(final OnYakTemperatureListener onYakTemperatureListener) {
        // Reset before the command is sent, so frames from the new reply start an empty list.
        itemTemList.clear();
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadTemper(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data[0] == (byte) 0xDE && data[1] == 0x02 && data[2] == 0x18 && data[4] == 0x0d) {
                    // Each sample is two unsigned bytes from offset 6 up to two bytes before the
                    // end, six samples in a 20-byte frame.
                    for (int i = 6; i < data.length - 2; i += 2) {
                        YakTemperatureBean.YakItemTem yakItemTem =
                                new YakTemperatureBean.YakItemTem(0xff & data[i], 0xff & data[i + 1]);
                        itemTemList.add(yakItemTem);
                    }
                }
                if (data[0] == (byte) 0xDE && data[1] == 0x02 && data[2] == 0x18 && data[4] == 0x00) {
                    // Built on the end frame with today's date; this class does not empty the list
                    // after delivery.
                    YakTemperatureBean yakTemperatureBean = new YakTemperatureBean(WatchUtils.getCurrentDate(), itemTemList);
                    if (onYakTemperatureListener != null)
                        onYakTemperatureListener.yakTemperatureData(yakTemperatureBean);
                }
            }
        });
    }

    /**
     * spo2List keeps every sample, zeros included, so positions match time slots; lastList keeps
     * only non-zero samples so that the latest real reading can be found.
     */
    private final List<Integer> spo2List = new ArrayList<>();
    private final List<Integer> lastList = new ArrayList<>();

    /**
     * 读取血氧数据
     *
     * @param onYakSpo2DetailListener
     */
    public void readYakSpo2(final OnYakSpo2DetailListener onYakSpo2DetailListener) {
        // Both lists are cleared at the start and again after delivery.
        spo2List.clear();
        lastList.clear();
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadSpo2(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data[0] == (byte) 0xDE && data[1] == 0x02 && data[2] == 0x19 && data[4] == 0x0d) {
                    // One unsigned byte per sample, from offset 6 up to two bytes before the end.
                    for (int i = 6; i < data.length - 2; i++) {
                        int oxygen = 0xff & data[i];
                        spo2List.add(oxygen);
                        if (oxygen != 0) lastList.add(oxygen);
                    }
                }
                if (data[0] == (byte) 0xDE && data[1] == 0x02 && data[2] == 0x19 && data[4] == 0x00) {
                    // Zero when no non-zero sample arrived; otherwise the last non-zero sample in
                    // arrival order.
                    int lastV = 0;
                    if (lastList.size() != 0)
                        lastV = lastList.get(lastList.size() - 1);
                    YakSpo2Bean yakSpo2Bean = new YakSpo2Bean(WatchUtils.getCurrentDate(), spo2List, lastV);
                    if (onYakSpo2DetailListener != null)
                        onYakSpo2DetailListener.yakSpo2DetailData(yakSpo2Bean);
                    // Cleared after the listener returns, so listeners should read the samples
                    // during the callback.
                    spo2List.clear();
                    lastList.clear();
                }
            }
        });
    }


    /**
     * 发送应用提醒
     *
     * @param type    提醒图标
     * @param content 提醒文本内容
     */
    public void sendAppAlertData(int type, String content) {
        Log.e("zdw", "type===" + type + "------content===" + content);
        // Truncates to 100 characters, not bytes; multi-byte characters can still produce more
        // than 100 bytes.
        if (content.length() > 100) {
            content = content.substring(0, 100);
        }
        // getBytes uses the platform default charset, and a multi-byte character can be split
        // across two packets.
        byte[] bytesContent = content.getBytes();
        int count = bytesContent.length;
        // Packet count, rounded up. For example, 23 bytes give 3 packets carrying 10, 10 and 3
        // bytes. Empty content gives 0 and the loop sends nothing.
        int cvCount = count / 10 + (count % 10 == 0 ? 0 : 1);
        int packIndex = 0;
        int tempCount = 0;

        while (count > 0) {
            if (count < 10) {
                // Each 20-byte packet holds the packet count at byte 5, the packet index at 6, the
                // icon type at 7 and up to 10 content bytes from 8. A short last packet keeps zero
                // padding.
                byte[] result = new byte[]{(byte) 0xBE, 0x02, 0x12, 0x00, 0x0d, (byte) cvCount, (byte) packIndex, (byte) type
                        , 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x0e, 0x0d};
                for (int i = 0; i < count; i++) {
                    result[i + 8] = bytesContent[i + tempCount];
                }
                result[6] = (byte) packIndex;
                w37BleOperateManager.writeB11BleDataToDevice(result, writeBackDataListener);
            } else {
                byte[] result = new byte[]{(byte) 0xBE, 0x02, 0x12, 0x00, 0x0d, (byte) cvCount, (byte) packIndex, (byte) type
                        , 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x0e, 0x0d};
                for (int i = 0; i < 10; i++) {
                    result[i + 8] = bytesContent[i + tempCount];
                }
                result[6] = (byte) packIndex;
                w37BleOperateManager.writeB11BleDataToDevice(result, writeBackDataListener);
            }
            // Advances to the next 10-byte window; count can go below zero after a short last
            // packet, which ends the loop.
            tempCount += 10;
            count -= 10;
            packIndex++;

            // Blocks the calling thread for 100 ms after each packet, so 3 packets hold it for
            // about 300 ms.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same packetising as above, but each packet's reply goes to the caller's listener instead of
     * being ignored.
     */
    public void sendAppAlertData(int type, String content, WriteBackDataListener listener) {
        if (content.length() > 100) {
            content = content.substring(0, 100);
        }
        byte[] bytesContent = content.getBytes();
        int count = bytesContent.length;
        int cvCount = count / 10 + (count % 10 == 0 ? 0 : 1);
        int packIndex = 0;
        int tempCount = 0;

        while (count > 0) {
            if (count < 10) {
                byte[] result = new byte[]{(byte) 0xBE, 0x02, 0x12, 0x00, 0x0d, (byte) cvCount, (byte) packIndex, (byte) type
                        , 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x0e, 0x0d};
                for (int i = 0; i < count; i++) {
                    result[i + 8] = bytesContent[i + tempCount];
                }
                result[6] = (byte) packIndex;
                w37BleOperateManager.writeB11BleDataToDevice(result, listener);
            } else {
                byte[] result = new byte[]{(byte) 0xBE, 0x02, 0x12, 0x00, 0x0d, (byte) cvCount, (byte) packIndex, (byte) type
                        , 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x0e, 0x0d};
                for (int i = 0; i < 10; i++) {
                    result[i + 8] = bytesContent[i + tempCount];
                }
                result[6] = (byte) packIndex;
                w37BleOperateManager.writeB11BleDataToDevice(result, listener);
            }
            tempCount += 10;
            count -= 10;
            packIndex++;

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Every broadcast carries the content under the "YAK_PARAMS" extra; in this class it is always
     * the empty string.
     */
    private void sendBroadCast(String action, String content) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("YAK_PARAMS", content);
        MyApp.getInstance().sendBroadcast(intent);
    }


    /**
     * 获取应用提醒状态
     */
    public void getAppAlertStatus(final YakAppAlertStatusListener yakAppAlertStatusListener) {
        // Bytes 5 to 8 are read without a length check.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.getAppAlertStatus(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                // The four status bytes are expanded by WatchUtils.bytes2Bits2 into per-bit
                // values, and each flag below reads a fixed bit position.
                byte[] bytes = {data[5], data[6], data[7], data[8]};
                byte[] realByte = WatchUtils.bytes2Bits2(bytes);
                AppAlertStatusBean appAlertStatusBean = new AppAlertStatusBean();
                // Bits 0 to 11 map in order to the twelve setters that follow; a bit value of 1
                // means enabled.
                appAlertStatusBean.setPhoneStatus(realByte[0] == 1);
                appAlertStatusBean.setSmsStatus(realByte[1] == 1);
                appAlertStatusBean.setQqStatus(realByte[2] == 1);
                appAlertStatusBean.setWeChatStatus(realByte[3] == 1);
                appAlertStatusBean.setFacebookStatus(realByte[4] == 1);
                appAlertStatusBean.setTwitterStatus(realByte[5] == 1);
                appAlertStatusBean.setWhatsAppStatus(realByte[6] == 1);
                appAlertStatusBean.setInstagramStatus(realByte[7] == 1);
                appAlertStatusBean.setLinkedInStatus(realByte[8] == 1);
                appAlertStatusBean.setMessengerStatus(realByte[9] == 1);
                appAlertStatusBean.setSkypeStatus(realByte[10] == 1);
                appAlertStatusBean.setLineStatus(realByte[11] == 1);
                // Positions 12 to 15 and 18 to 30 are not read; only 16, 17 and 31 are used after
                // the first twelve.
                appAlertStatusBean.setSnapchatStatus(realByte[16] == 1);
                appAlertStatusBean.setGmailStatus(realByte[17] == 1);
                appAlertStatusBean.setOtherStatus(realByte[31] == 1);
                if (yakAppAlertStatusListener != null)
                    yakAppAlertStatusListener.onResult(appAlertStatusBean);
            }
        });
    }

    /**
     * 设置应用提醒状态
     *
     * @param appAlertStatusBean
     */
    public void setAppAlertStatus(AppAlertStatusBean appAlertStatusBean) {
        // The bean is encoded by YakConstant, and the reply is ignored, so the watch's acceptance
        // is not checked.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.setAppAlertStatus(appAlertStatusBean), writeBackDataListener);
    }
}
