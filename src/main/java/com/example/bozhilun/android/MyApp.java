/*
 * The Application subclass. onCreate saves it in a static field, so any code can reach it through
 * getInstance or getContext. It creates the watch managers, services and BluetoothClient lazily on
 * first request and keeps them for the life of the process, so every caller shares the same
 * instance. It also holds the bound MAC and the list of open activities that removeALLActivity
 * finishes.
 */
package com.example.bozhilun.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.evmero.protocol.VPOperateManager;
import com.example.bozhilun.android.b30.service.B30ConnStateService;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.bleus.H8BleManagerInstance;
import com.example.bozhilun.android.zhouhai.ble.W37BleOperateManager;
import com.example.bozhilun.android.zhouhai.ble.W37ConnStatusService;
import com.inuker.bluetooth.library.BluetoothClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: the bound watch's MAC and the managers that talk to the watches.
 */
public class MyApp extends Application {
    /**
     * Null until onCreate runs, so getInstance and getContext return null before then.
     */
    private static MyApp myApp;
    private W37BleOperateManager w37BleOperateManager;
    private W37ConnStatusService w37ConnStatusService;
    private String macAddress;
    private final List<Activity> activities = new ArrayList<>();
    private String deviceTypeName;
    private BluetoothClient zhBraceletService;
    private VPOperateManager vpOperateManager;
    private B30ConnStateService b30ConnStateService;
    /** Set when the B15P watch was just connected from the search screen. */
    public static boolean b15pIsFirstConntent = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any static access; the lazy getters pass this instance as their
        // context.
        myApp = this;
    }

    public static MyApp getInstance() {
        return myApp;
    }

    public static Context getContext() {
        return myApp;
    }

    public W37BleOperateManager getW37BleOperateManager() {
        // Each manager is created on the first call and then reused; the check is not
        // synchronized.
        if (w37BleOperateManager == null) w37BleOperateManager = new W37BleOperateManager(this);
        return w37BleOperateManager;
    }

    public W37ConnStatusService getW37ConnStatusService() {
        if (w37ConnStatusService == null) w37ConnStatusService = new W37ConnStatusService(this);
        return w37ConnStatusService;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /** The open screens, added and removed by WatchBaseActivity. */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open screen. */
    public void removeALLActivity() {
        // Iterates over a copy, because finish can lead to removeActivity changing the list during
        // the loop.
        for (Activity activity : new ArrayList<>(activities)) activity.finish();
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    /** The W30/W31/W37 watches' link. */
    public BluetoothClient getZhBraceletService() {
        // A single client shared by every caller.
        if (zhBraceletService == null) zhBraceletService = new BluetoothClient(this);
        return zhBraceletService;
    }

    public H8BleManagerInstance h8BleManagerInstance() {
        // Nothing is cached here; the call goes to H8BleManagerInstance's own accessor each time.
        return H8BleManagerInstance.getH8BleManagerInstance();
    }

    public VPOperateManager getVpOperateManager() {
        if (vpOperateManager == null) vpOperateManager = new VPOperateManager(this);
        return vpOperateManager;
    }

    public B30ConnStateService getB30ConnStateService() {
        if (b30ConnStateService == null) b30ConnStateService = new B30ConnStateService();
        return b30ConnStateService;
    }

    /** The name of the watch that is connected now, null when none. */
    public String getConnectedDeviceName() {
        // Reads MyCommandManager's static field, so the value is whatever that class last set.
        return MyCommandManager.DEVICENAME;
    }
}
