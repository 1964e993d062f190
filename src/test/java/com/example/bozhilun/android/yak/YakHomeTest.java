package com.example.bozhilun.android.yak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.utils.WatchConstants;
import com.example.bozhilun.android.moyoung.W35DetailSleepActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubs.watch.StandInWatch;
import stubs.watch.YakWatch;

/** The YAK home (YakHomeActivity with YakRecordFragment) against the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class YakHomeTest {
    static final String MAC = "AA:BB:CC:DD:EE:02";

    YakWatch watch;

    /** A linked stand-in YAK watch, as the search screen leaves it. */
    @Before
    public void connect() {
        watch = link();
    }

    static YakWatch link() {
        // The static fields are nulled so getInstance gives each test a fresh manager and record
        // store rather than one left by an earlier test.
        ReflectionHelpers.setStaticField(YakBleOperateManager.class, "yakBleOperateManager", null);
        ReflectionHelpers.setStaticField(B30HalfHourDao.class, "b30HalfHourDao", null);
        // Cleared so it is true only in the test that sets it before opening the home.
        WatchConstants.isScanConn = false;
        StandInWatch standIn = new StandInWatch(YakConstant.YAK_BLE_NAME, MAC);
        YakWatch watch = standIn.addYak();
        standIn.attach();
        YakBleOperateManager.getInstance().connYakDevice(MAC);
        // The connection completes on the main looper; the name check fails setup early if it did
        // not.
        idle();
        assertEquals(YakConstant.YAK_BLE_NAME, MyCommandManager.DEVICENAME);
        return watch;
    }

    /**
     * Runs each main-looper task due within ten simulated seconds, so delayed posts from linking,
     * syncing and the debounce have run before views are read.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** A tap, then the looper runs (ButterKnife's debounce lets the next tap through). */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Read from the application's shadow, which also sees starts made through the app context;
     * each call removes the intent it returns.
     */
    static Intent nextStarted() {
        return shadowOf(MyApp.getInstance()).getNextStartedActivity();
    }

    private ActivityController<YakHomeActivity> home;

    /**
     * The decor view is returned so ids inside the record fragment are found too.
     */
    private View open() {
        home = Robolectric.buildActivity(YakHomeActivity.class).setup();
        idle();
        return home.get().getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View tile(View root, int position) {
        RecyclerView tiles = root.findViewById(R.id.newUIRecyclerView);
        return tiles.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String tileValue(View root, int position) {
        return text(tile(root, position), R.id.newUITileValueTv);
    }

    @Test
    public void scanConnectionSyncsAndFillsRingTilesAndBattery() {
        // distanceCm 123456 is 1.23456 km, shown as "1.23 km" and as the tile value "1.23";
        // temperature {36, 6} is shown as 36.6.
        watch.steps = 5321;
        watch.distanceCm = 123456;
        watch.kcal = 210;
        watch.battery = 55;
        watch.heart[0] = 72;
        watch.bloodPressure = new int[]{118, 79};
        watch.spo2 = new int[]{97};
        watch.temperature = new int[]{36, 6};
        // Set before opening, so the home takes the scan-connection path; reading it false
        // afterwards shows the home cleared it.
        WatchConstants.isScanConn = true;
        View root = open();
        assertFalse(WatchConstants.isScanConn);
        assertEquals(home.get().getString(R.string.connted), text(root, R.id.newUIHomeConnStatusTv));
        assertEquals(5321f, (float) ReflectionHelpers.getField(root.findViewById(R.id.newCurrStepCircleView), "value"), 0);
        assertEquals("1.23 km", text(root, R.id.newUIHomeCurrDisTv));
        assertEquals("210 Kcal", text(root, R.id.newUIHomeCurrKcalTv));
        assertEquals("55%", root.findViewById(R.id.newUiHomeBatteryView).getContentDescription());
        // Tiles 0, 1, 2, 4 and 5 carry heart, pressure, distance, blood oxygen and temperature;
        // tile 3, the sleep tile, is not read.
        assertEquals("72 118/79 1.23 97 36.6", tileValue(root, 0) + " " + tileValue(root, 1) + " " + tileValue(root, 2)
                + " " + tileValue(root, 4) + " " + tileValue(root, 5));
        assertFalse(((SmartRefreshLayout) root.findViewById(R.id.newUIHomeRefreshLayout)).isRefreshing());

        click(tile(root, 0));
        assertEquals(YakDetailHeartActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(root.findViewById(R.id.newUIStatusLy));
        assertEquals(YakDeviceActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutWatchStoredDataShowsAndStatusOpensSearch() {
        watch.steps = 4000;
        YakBleOperateManager.getInstance().setConnAfterOperate();
        idle();
        YakBleOperateManager.getInstance().disConnectBle(MAC);
        idle();
        assertNull(MyCommandManager.DEVICENAME);
        // Changed after the link is gone, so the ring's 4000 can only come from the stored
        // records, not from the watch.
        watch.steps = 9999;
        View root = open();
        assertEquals(home.get().getString(R.string.disconnted), text(root, R.id.newUIHomeConnStatusTv));
        assertEquals(4000f, (float) ReflectionHelpers.getField(root.findViewById(R.id.newCurrStepCircleView), "value"), 0);
        click(root.findViewById(R.id.newUIStatusLy));
        assertEquals(SearchDeviceActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void pullWithoutWatchIsOffUntilTheWatchConnectsAndSyncs() {
        YakBleOperateManager.getInstance().disConnectBle(MAC);
        idle();
        watch.steps = 7000;
        View root = open();
        SmartRefreshLayout refresh = root.findViewById(R.id.newUIHomeRefreshLayout);
        // The pull is attempted, yet the layout stays disabled while no watch is linked.
        refresh.autoRefresh();
        assertFalse(refresh.isEnabled());
        YakBleOperateManager.getInstance().connYakDevice(MAC);
        idle();
        assertEquals(7000f, (float) ReflectionHelpers.getField(root.findViewById(R.id.newCurrStepCircleView), "value"), 0);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void rebuiltViewStillHearsTheLink() {
        open();
        FragmentManager fm = home.get().getSupportFragmentManager();
        Fragment record = fm.findFragmentById(R.id.yakHomeFrameLayout);
        // Detach and attach with commitNow destroy and recreate the fragment's view at once; the
        // disconnect afterwards must still reach the new view's status text.
        fm.beginTransaction().detach(record).commitNow();
        fm.beginTransaction().attach(record).commitNow();
        YakBleOperateManager.getInstance().disConnectBle(MAC);
        idle();
        assertEquals(home.get().getString(R.string.disconnted), text(record.requireView(), R.id.newUIHomeConnStatusTv));
    }

    @Test
    public void resyncOnlyAfterFiveMinutes() {
        // saveDate holds the last sync in seconds as a string; 120 seconds ago is inside five
        // minutes and 360 is outside, so only the second open resyncs.
        long now = System.currentTimeMillis() / 1000;
        SharedPreferencesUtils.setParam(MyApp.getContext(), "saveDate", now - 120 + "");
        open();
        // A null watch.time is taken as no sync having reached the watch.
        assertNull(watch.time);
        home.pause().stop().destroy();
        SharedPreferencesUtils.setParam(MyApp.getContext(), "saveDate", now - 360 + "");
        open();
        assertNotNull(watch.time);
    }

    @Test
    public void eachTileOpensItsScreen() {
        View root = open();
        Class<?>[] screens = {YakDetailHeartActivity.class, YakDetailBloodActivity.class, YakDetailStepActivity.class,
                W35DetailSleepActivity.class, YakDetailSpo2Activity.class, YakTempDetailActivity.class};
        // Each tap's intent is taken before the next tap, so position i is matched with
        // screens[i].
        for (int i = 0; i < screens.length; i++) {
            click(tile(root, i));
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }
}
