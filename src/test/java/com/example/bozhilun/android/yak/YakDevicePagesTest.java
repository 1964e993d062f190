package com.example.bozhilun.android.yak;

import static com.example.bozhilun.android.yak.YakHomeTest.idle;
import static com.example.bozhilun.android.yak.YakHomeTest.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.yak.bean.AppAlertStatusBean;
import com.example.bozhilun.android.zhouhai.carema.W30sCameraActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.watch.YakWatch;

/** The YAK device page (YakDeviceActivity) and the pages it opens, against the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class YakDevicePagesTest {
    private YakWatch watch;
    private YakBleOperateManager yak;
    private ActivityController<YakDeviceActivity> device;

    @Before
    public void connect() {
        watch = YakHomeTest.link();
        yak = YakBleOperateManager.getInstance();
    }

    private View open() {
        // setup() runs the activity through create, start and resume. The following idle() lets
        // the page's first reads from the watch come back before views are checked.
        device = Robolectric.buildActivity(YakDeviceActivity.class).setup();
        idle();
        return root();
    }

    private View root() {
        return device.get().getWindow().getDecorView();
    }

    private void click(int id) {
        YakHomeTest.click(root().findViewById(id));
    }

    private Fragment page() {
        // Rows swap fragments inside this frame layout, so the class of the current fragment shows
        // which page is open.
        return device.get().getSupportFragmentManager().findFragmentById(R.id.yakDeviceFrameLayout);
    }

    private String text(int id) {
        return ((TextView) root().findViewById(id)).getText().toString();
    }

    /**
     * Holds the button pressed for the click and then idles, so the write that the toggle triggers
     * reaches the watch before the asserts.
     */
    private static void tap(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        idle();
    }

    @Test
    public void goalTimeFormatLanguageAndFindWatch() {
        // Language code 1 is set on the watch before the page opens, so the label shows the
        // English entry.
        yak.setYakLanguageNoBack(1);
        open();
        assertEquals("英文", text(R.id.yakDeviceSportLanguageTv));
        click(R.id.yakDeviceSportRel);
        ViewGroup picker = (ViewGroup) shadowOf(MyApp.getInstance()).getLatestPopupWindow().getContentView();
        ((NumberPicker) picker.getChildAt(1)).setValue(11);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
        idle();
        assertEquals("12000", text(R.id.yakDeviceSportGoalTv));
        assertEquals(12000, SharedPreferencesUtils.getParam(device.get(), "b30Goal", 0));
        // 12000 = 0x2EE0 goes out as 46 and 224 behind two zero bytes. The goal is also saved
        // under b30Goal.
        assertArrayEquals(new int[]{0, 0, 12000 >> 8, 12000 & 0xff}, watch.setting(0x0B));

        click(R.id.yakTime12Rb);
        assertEquals(false, SharedPreferencesUtils.getParam(device.get(), "is24Hour", true));
        assertArrayEquals(new int[]{0}, watch.setting(0x02));

        click(R.id.yakDeviceLanguageRel);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        assertArrayEquals(new int[]{0}, watch.setting(0x0C));
        assertEquals("简体中文", text(R.id.yakDeviceSportLanguageTv));

        click(R.id.yakDeviceFindWatchRel);
        // Finding the watch sends command 0x07 with an empty payload.
        assertArrayEquals(new int[0], watch.setting(0x07));
    }

    @Test
    public void languageLabelFromTheWatchCode() {
        // Codes 0, 1 and 2 have their own labels, and code 7 falls back to the Simplified Chinese
        // label.
        String[] labels = {"简体中文", "英文", "繁体中文", "简体中文"};
        for (int code = 0; code < labels.length; code++) {
            yak.setYakLanguageNoBack(code == 3 ? 7 : code);
            open();
            assertEquals(labels[code], text(R.id.yakDeviceSportLanguageTv));
            // Each page is destroyed before the next open() so the label is read afresh.
            device.pause().stop().destroy();
        }
    }

    @Test
    public void disconnectAfterConfirmClearsTheDeviceThenSearchesAfterThreeSeconds() {
        open();
        click(R.id.yakDisConnBtn);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // At 2.9 seconds the device is already cleared but nothing has started. The search page
        // only opens after the longer idle, which shows that the start waits three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals("", SharedPreferencesUtils.readObject(device.get(), "mylanmac"));
        assertNull(MyCommandManager.DEVICENAME);
        assertNull(nextStarted());
        idle();
        assertEquals(SearchDeviceActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(device.get().isFinishing());
    }

    @Test
    public void factoryResetAfterConfirmResetsTheWatchAndSearches() {
        // An alarm is placed on the watch so the reset can be seen to clear it.
        watch.alarms.add(new int[]{0, 1, 1, 7, 0, 1});
        open();
        click(R.id.set_factory);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(watch.alarms.isEmpty());
        assertEquals("", SharedPreferencesUtils.readObject(device.get(), "mylanya"));
        assertNull(MyCommandManager.DEVICENAME);
        assertEquals(SearchDeviceActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(device.get().isFinishing());
    }

    @Test
    public void pageLeftBeforeResetReplyOrDisconnectDelayOpensNothing() {
        open();
        click(R.id.set_factory);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The tap sends the reset; the page is gone before the watch's reply is read.
        shadowOf(Looper.getMainLooper()).runOneTask();
        device.pause().stop().destroy();
        idle();
        assertEquals("", SharedPreferencesUtils.readObject(MyApp.getInstance(), "mylanmac"));
        assertNull(nextStarted());

        open();
        click(R.id.yakDisConnBtn);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The disconnect delay is then cut short the same way, and nothing starts after the page
        // is gone.
        shadowOf(Looper.getMainLooper()).runOneTask();
        device.pause().stop().destroy();
        idle();
        assertNull(nextStarted());
    }

    @Test
    public void takePhotoAsksForTheCameraFirst() throws InterruptedException {
        // AndPermission asks through its bridge service; the service runs in this process here.
        IBinder bridge = Robolectric.buildService(BridgeService.class).create().get().onBind(new Intent());
        shadowOf(MyApp.getInstance()).setComponentNameAndServiceForBindService(
                new ComponentName(MyApp.getInstance(), BridgeService.class), bridge);
        open();
        click(R.id.yakDevicePtoRel);
        // The request binds the service from a thread of its own.
        for (int i = 0; i < 300 && shadowOf(MyApp.getInstance()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(BridgeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Once the camera permission is granted, the same tap goes straight to the camera page.
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        click(R.id.yakDevicePtoRel);
        Intent camera = nextStarted();
        assertEquals(W30sCameraActivity.class.getName(), camera.getComponent().getClassName());

        ActivityController<W30sCameraActivity> page = Robolectric.buildActivity(W30sCameraActivity.class, camera).setup();
        idle();
        // The camera page sends 1 on 0x0A when it opens and 0 when it is destroyed.
        assertArrayEquals(new int[]{1}, watch.setting(0x0A));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextStarted().getAction());
        page.pause().stop().destroy();
        idle();
        assertArrayEquals(new int[]{0}, watch.setting(0x0A));
    }

    @Test
    public void eachRowOpensItsPage() {
        open();
        // Each of these rows swaps in its fragment, and the back image returns to
        // YakDeviceFragment. The alarm and blood sugar rows start activities instead.
        int[] rows = {R.id.yakDeviceMsgRel, R.id.yakDeviceLongSitRel, R.id.yakDeviceThemeRel, R.id.yakDeviceSwitchRel, R.id.yakDeviceOtaRel};
        Class<?>[] pages = {YakMessagePushFragment.class, YakLongSitRemindFragment.class, YakCheckThemeFragment.class,
                YakSwitchFragment.class, YAKOtaFragment.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(pages[i], page().getClass());
            click(R.id.commentB30BackImg);
            assertEquals(YakDeviceFragment.class, page().getClass());
        }
        click(R.id.yakDeviceAlarmRel);
        assertEquals(YakAlarmActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.yakDeviceBloodSugarRel);
        assertEquals(YakBloodSugarActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void switchPageReadsTheFourSwitchesShowsNightBloodWhereSupportedAndSendsATap() {
        // With homeFlags 0 the night blood row is hidden. The switch page is reopened after the
        // flags change to 1, and the row then shows.
        watch.homeFlags = 0;
        yak.setNotDisturb(true);
        yak.setAllHeartStatus(true);
        open();
        click(R.id.yakDeviceSwitchRel);
        assertEquals(View.GONE, root().findViewById(R.id.rl_night_blood).getVisibility());
        click(R.id.commentB30BackImg);
        watch.homeFlags = 1;
        click(R.id.yakDeviceSwitchRel);
        assertEquals(View.VISIBLE, root().findViewById(R.id.rl_night_blood).getVisibility());
        CompoundButton light = root().findViewById(R.id.yakSwitchToggleBtn);
        assertTrue(((CompoundButton) root().findViewById(R.id.yakSwitchNotdisturb)).isChecked());
        assertTrue(((CompoundButton) root().findViewById(R.id.yakAllHeartToggleBtn)).isChecked());
        assertFalse(light.isChecked());
        assertFalse(((CompoundButton) root().findViewById(R.id.yak_night_toggleBtn)).isChecked());
        tap(light);
        assertEquals(true, SharedPreferencesUtils.getParam(device.get(), "yak_switch_light", false));
        assertArrayEquals(new int[]{1}, watch.setting(0x03));
        click(R.id.commentB30BackImg);
        assertEquals(YakDeviceFragment.class, page().getClass());
    }

    @Test
    public void otaPageShowsNameAndFirmware() {
        open();
        click(R.id.yakDeviceOtaRel);
        assertEquals(device.get().getString(R.string.name) + ": P9V01", text(R.id.yakOtaNameTv));
        assertEquals(device.get().getString(R.string.app_firm_version) + ": 10001", text(R.id.yakOtaVersionTv));
    }

    @Test
    public void messagePushShowsTheWatchFlagsAndSendsASwitch() {
        AppAlertStatusBean alerts = new AppAlertStatusBean();
        alerts.setWeChatStatus(true);
        yak.setAppAlertStatus(alerts);
        open();
        click(R.id.yakDeviceMsgRel);
        ViewGroup lin = root().findViewById(R.id.yakMsgPushLin);
        // The list has fifteen switches. Child 3 reflects the WeChat flag set beforehand, and
        // child 13 starts off.
        assertEquals(15, lin.getChildCount());
        assertTrue(((CompoundButton) lin.getChildAt(3)).isChecked());
        assertFalse(((CompoundButton) lin.getChildAt(13)).isChecked());
        tap((CompoundButton) lin.getChildAt(13));
        // Tapping child 13 makes the page write {8, 0, 2, 0} under 0x12.
        assertArrayEquals(new int[]{8, 0, 2, 0}, watch.setting(0x12));
    }

    @Test
    public void longSitShowsTheWatchSettingsAndSavesAChange() {
        open();
        click(R.id.yakDeviceLongSitRel);
        // The page opens with 09:00, 18:00 and an interval of 60, with the switch off.
        assertEquals("09:00 18:00 60", text(R.id.yakLongSitStartTv) + " " + text(R.id.yakLongSitEndTv) + " " + text(R.id.yakLongSitIntervalEt));
        assertFalse(((CompoundButton) root().findViewById(R.id.yakLongSitOpenSwitch)).isChecked());
        click(R.id.yakLongSitOpenSwitch);
        ((EditText) root().findViewById(R.id.yakLongSitIntervalEt)).setText("45");
        click(R.id.yakLongSitSaveBtn);
        // Saving writes the open flag, start and end times, a further 1 and the new interval of
        // 45.
        assertArrayEquals(new int[]{1, 9, 0, 18, 0, 1, 45}, watch.setting(0x0E));
        assertEquals(device.get().getString(R.string.settings_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void themeShowsTheWatchFacesAndSelectsOne() {
        open();
        click(R.id.yakDeviceThemeRel);
        RadioGroup faces = root().findViewById(R.id.yakThemeRadioGroup);
        // Three faces are listed and the first is checked. Picking the third sends the face count
        // 3 and the index 2, in the same order selectYakWatchFace takes them.
        assertEquals(3, faces.getChildCount());
        assertTrue(((RadioButton) faces.getChildAt(0)).isChecked());
        YakHomeTest.click(faces.getChildAt(2));
        assertArrayEquals(new int[]{3, 2}, watch.setting(0x0D));
    }
}
