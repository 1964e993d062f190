/*
 * Builds SearchDeviceActivity with permissions, Bluetooth and GPS on, and lets StandInWatch
 * devices advertise. It drives the screen through its list, its status lines and each watch
 * family's tap-to-bind route. Every route test goes through showAndTap, then checks which home
 * screen was started and what was recorded in MyCommandManager or SharedPreferencesUtils. Time
 * moves only when idle advances the main looper, so scan windows, delayed checks and pairing
 * answers happen at chosen points.
 */
package com.example.bozhilun.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b15p.B15pHomeActivity;
import com.example.bozhilun.android.b16.B18HomeActivity;
import com.example.bozhilun.android.b31.B31HomeActivity;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.H8HomeActivity;
import com.example.bozhilun.android.moyoung.W35HomeActivity;
import com.example.bozhilun.android.view.CusInputDialogView;
import com.example.bozhilun.android.xwatch.XWatchHomeActivity;
import com.example.bozhilun.android.yak.YakBleOperateManager;
import com.example.bozhilun.android.yak.YakConstant;
import com.example.bozhilun.android.yak.YakHomeActivity;
import com.example.bozhilun.android.zhouhai.ble.W37HomeActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;

import stubs.watch.StandInWatch;

/** The search screen against the stand-in watch: the start, each family's route, the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SearchDeviceActivityTest {
    /**
     * One address reused by the route tests; the list tests pick their own so that entries stay
     * apart.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";

    private Application app;
    private BluetoothAdapter adapter;
    private ActivityController<SearchDeviceActivity> controller;
    private SearchDeviceActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        gps(true);
        // Clears the YakBleOperateManager singleton so that state from one test's Yak link cannot
        // reach the next test.
        ReflectionHelpers.setStaticField(YakBleOperateManager.class, "yakBleOperateManager", null);
    }

    @Test
    public void startListsEachWatchOnceBySignalWithBondedOnesAndScansAgainOnPull() {
        // Bonded only: this watch never advertises in this test, yet it is expected first in the
        // list.
        StandInWatch bonded = new StandInWatch("W35 Watch", "AA:BB:CC:DD:EE:09");
        // A bonded device without a name before the watch does not hide it.
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(adapter.getRemoteDevice("AA:BB:CC:DD:EE:08"), bonded.attach())));
        // far is heard twice below, at -70 and then -72, and must still appear only once.
        StandInWatch far = watch("W37", MAC);
        StandInWatch near = watch("B16", "AA:BB:CC:DD:EE:02");
        // This device has the strongest signal at -30, yet the expected list leaves it out.
        StandInWatch phone = watch("Phone", "AA:BB:CC:DD:EE:03");
        start();
        assertStatus(R.string.string_ready_search, R.string.string_device_near);
        far.advertise(-70, 0, 0);
        near.advertise(-45, 0, 0);
        far.advertise(-72, 0, 0);
        phone.advertise(-30, 0, 0);
        // A named device whose scan record is short is passed over.
        watch("Band", "AA:BB:CC:DD:EE:04");
        // The short record goes straight to every registered scan callback so that the screen sees
        // it.
        for (BluetoothAdapter.LeScanCallback scan : shadowOf(adapter).getLeScanCallbacks()) {
            scan.onLeScan(adapter.getRemoteDevice("AA:BB:CC:DD:EE:04"), -40, new byte[10]);
        }
        idle(1);
        // The bonded entry comes first, then the advertised watches by signal: B16 at -45 ahead of
        // W37 at about -70.
        assertEquals("W35 Watch B16 W37", listedNames());
        // Ten more seconds take the screen past the end of its scan window, after which no scan
        // callback is left registered.
        idle(10);
        assertStatus(R.string.string_search_complete, R.string.string_click_conn);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        // The refresh listener is fetched by reflection and called directly, as a pull gesture
        // would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        idle(3);
        assertStatus(R.string.string_ready_search, R.string.string_device_near);
        // A single callback shows that the pull started exactly one new scan.
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
        // After the new scan has run for 3 seconds, only the bonded watch is listed again.
        assertEquals("W35 Watch", listedNames());
    }

    @Test
    public void listHoldsAtMost51Devices() {
        start();
        // Sixty distinct addresses, whose last two bytes are i/256 and i%256, so no entry is
        // merged as a repeat.
        for (int i = 0; i < 60; i++) watch("W37", String.format("AA:BB:CC:DD:%02X:%02X", i / 256, i % 256)).advertise(-60, 0, 0);
        idle(1);
        // The count stops at 51 even though all 60 advertised within the same second.
        assertEquals(51, list().getAdapter().getItemCount());
    }

    @Test
    public void statusLinesSayWhichRequirementIsMissing() {
        // Three checks in one test, each on a screen freshly built by start: location permission,
        // then Bluetooth, then GPS.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        start();
        assertStatus(R.string.string_ready_search, R.string.string_again_alert_location);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(adapter).setEnabled(false);
        start();
        assertStatus(R.string.string_ready_search, R.string.string_trun_device_ble);
        // With Bluetooth off, the screen also asks the system to turn it on.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        shadowOf(adapter).setEnabled(true);
        gps(false);
        start();
        assertStatus(R.string.string_ready_search, R.string.string_location_alert);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // While GPS is off, the alert dialog shows and no scan callback is registered.
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void h8PairsConnectsHidThenBle() {
        StandInWatch h8 = watch("H8", MAC);
        showAndTap(h8, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        // The H8 home opens only after the pairing dialog is confirmed and then the watch's bond
        // state is sent.
        h8.sendBondState();
        idle(1);
        assertOpened(H8HomeActivity.class);
        // The address is read back through readObject, so the screen must have stored it in the
        // form saveObject writes.
        assertEquals(MAC, SharedPreferencesUtils.readObject(app, "mylanmac"));
    }

    @Test
    public void evmeroPasswordDialogRetriesUntilRight() {
        StandInWatch b31 = watch("B31", MAC);
        b31.addPassword("1234");
        showAndTap(b31, 248, 248);
        CusInputDialogView dialog = (CusInputDialogView) ShadowDialog.getLatestDialog();
        // A wrong password gives a toast and leaves the dialog open for another try.
        typePassword(dialog, "0000", R.id.cusInputSureBtn);
        assertEquals(activity.getString(R.string.miamacuo), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        typePassword(dialog, "1234", R.id.cusInputSureBtn);
        assertFalse(dialog.isShowing());
        assertOpened(B31HomeActivity.class);
        assertEquals(DeviceType.EVMERO, MyCommandManager.deviceType);
    }

    @Test
    public void evmeroPasswordCancelDisconnectsWithToast() {
        StandInWatch b31 = watch("B31", MAC);
        b31.addPassword("1234");
        showAndTap(b31, 248, 248);
        typePassword((CusInputDialogView) ShadowDialog.getLatestDialog(), "", R.id.cusInputCancleBtn);
        assertEquals(activity.getString(R.string.string_devices_disconnected), ShadowToast.getTextOfLatestToast());
        // Cancel drops the link, so MyCommandManager.ADDRESS is cleared and no home screen is
        // started.
        assertNull(MyCommandManager.ADDRESS);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void w37Route() {
        showAndTap(watch("W37", MAC), 0, 0);
        assertOpened(W37HomeActivity.class);
        assertEquals(DeviceType.ZHOUHAI, MyCommandManager.deviceType);
    }

    @Test
    public void w35Route() {
        // The name does not say W35; the test expects the pair 128, 8 in the advertisement to
        // select this route.
        showAndTap(watch("Watch1", MAC), 128, 8);
        assertOpened(W35HomeActivity.class);
        assertEquals("W35", SharedPreferencesUtils.readObject(app, "mylanya"));
    }

    @Test
    public void b16Route() {
        showAndTap(watch("B16", MAC), 0, 0);
        assertOpened(B18HomeActivity.class);
        assertEquals(MAC, SharedPreferencesUtils.readObject(app, "mylanmac"));
        // The B16 route stores the address twice: as an object under one key, and as a plain
        // string setting under another that is read with a string default.
        assertEquals(MAC, SharedPreferencesUtils.getParam(app, "active_device_mac", ""));
    }

    @Test
    public void xWatchRoute() {
        StandInWatch xWatch = new StandInWatch("XWatch", MAC);
        // addYak is called before attach, as in the Yak test, so the watch is attached already
        // holding it.
        xWatch.addYak();
        xWatch.attach();
        showAndTap(xWatch, 0, 0);
        assertOpened(XWatchHomeActivity.class);
        assertEquals(DeviceType.XWATCH, MyCommandManager.deviceType);
    }

    @Test
    public void yakRoutePairsThenConnects() {
        StandInWatch yak = new StandInWatch(YakConstant.YAK_BLE_NAME, MAC);
        yak.addYak();
        yak.attach();
        showAndTap(yak, 0, 0);
        // Tapping alone opens nothing; the Yak home is started only after the watch's bond state
        // arrives.
        assertNull(shadowOf(activity).getNextStartedActivity());
        yak.sendBondState();
        idle(1);
        assertOpened(YakHomeActivity.class);
        assertEquals(DeviceType.YAK, MyCommandManager.deviceType);
    }

    @Test
    public void b15pRoute() {
        showAndTap(watch("B15P", MAC), 0, 0);
        // This route needs two more seconds than the others before the B15P home is started.
        idle(2);
        assertOpened(B15pHomeActivity.class);
        assertEquals("B15P", SharedPreferencesUtils.readObject(app, "mylanya"));
    }

    @Test
    public void b15pConnectCheckEndsWithTheScreen() {
        StandInWatch b15p = watch("B15P", MAC);
        // The phone reports the link as failed (status 133) as soon as it is asked for.
        ((ShadowBluetoothDevice) Shadow.extract(adapter.getRemoteDevice(MAC))).setGattConnectionInterceptor(gatt ->
                ((ShadowBluetoothGatt) Shadow.extract(gatt)).getGattCallback().onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED));
        showAndTap(b15p, 0, 0);
        idle(2);
        Handler handler = ReflectionHelpers.getField(activity, "handler");
        // Message 102 is still queued on the screen's handler two seconds after the failed link.
        assertTrue(handler.hasMessages(102));
        controller.pause().stop().destroy();
        // Destroying the screen removes the pending message, so nothing fires after the activity
        // is gone.
        assertFalse(handler.hasMessages(102));
    }

    @Test
    public void failedPairingToastsAndScansAgain() {
        StandInWatch yak = watch(YakConstant.YAK_BLE_NAME, MAC);
        ((ShadowBluetoothDevice) Shadow.extract(adapter.getRemoteDevice(MAC))).setCreatedBond(false);
        // setCreatedBond(false) makes the bond request fail before the watch's bond state is sent.
        showAndTap(yak, 0, 0);
        yak.sendBondState();
        idle(3);
        assertEquals(activity.getString(R.string.string_conn_fail), ShadowToast.getTextOfLatestToast());
        assertStatus(R.string.string_ready_search, R.string.string_device_near);
        assertEquals(0, list().getAdapter().getItemCount());
        // On failure the list is emptied and exactly one new scan is registered.
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
    }

    @Test
    public void titleAlertExplainAndBackOpenTheirScreens() {
        start();
        activity.findViewById(R.id.newSearchTitleTv).performLongClick();
        assertOpened(UnPairDeviceActivity.class);
        activity.findViewById(R.id.search_alertTv).performLongClick();
        assertOpened(InternalSearchActivity.class);
        activity.findViewById(R.id.newSearchRightImg1).performClick();
        assertOpened(SearchExplainActivity.class);
        // Back does more than close: it starts B31HomeActivity and finishes the search screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertOpened(B31HomeActivity.class);
        assertTrue(activity.isFinishing());
    }

    private StandInWatch watch(String name, String mac) {
        StandInWatch watch = new StandInWatch(name, mac);
        watch.attach();
        return watch;
    }

    /**
     * Each call builds a new activity; idle(0) runs whatever the start queued without moving the
     * clock.
     */
    private void start() {
        controller = Robolectric.buildActivity(SearchDeviceActivity.class).setup();
        activity = controller.get();
        idle(0);
    }

    /** Starts the screen, lets the watch advertise and taps its bind button. */
    private void showAndTap(StandInWatch watch, int mark13, int mark14) {
        start();
        watch.advertise(-50, mark13, mark14);
        idle(1);
        // Earlier starts are discarded so that assertOpened sees only what the tap launches.
        shadowOf(activity).clearNextStartedActivities();
        // Always taps the first row, so the advertised watch must be the only or the top entry.
        list().getChildAt(0).findViewById(R.id.itemSearchBindBtn).performClick();
        idle(1);
    }

    private void typePassword(CusInputDialogView dialog, String pwd, int button) {
        ((EditText) dialog.findViewById(R.id.cusInputEdit)).setText(pwd);
        dialog.findViewById(button).performClick();
        idle(1);
    }

    private RecyclerView list() {
        RecyclerView list = activity.findViewById(R.id.search_recycler);
        // RecyclerView creates its child rows during layout, so it is laid out at 480 by 800
        // before its children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private String listedNames() {
        StringBuilder names = new StringBuilder();
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Joins the names of the rows currently laid out, separated by spaces, in screen
            // order.
            names.append(i == 0 ? "" : " ").append(((TextView) list.getChildAt(i).findViewById(R.id.itemSearchNameTv)).getText());
        }
        return names.toString();
    }

    private void assertStatus(int line1, int line2) {
        assertEquals(activity.getString(line1), ((TextView) activity.findViewById(R.id.searchStatusTv1)).getText().toString());
        assertEquals(activity.getString(line2), ((TextView) activity.findViewById(R.id.searchStatusTv2)).getText().toString());
    }

    private void assertOpened(Class<?> screen) {
        // Each call consumes one started intent, so consecutive calls check launches in the order
        // they happened.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private void gps(boolean on) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock by the given seconds, running every task that becomes
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
