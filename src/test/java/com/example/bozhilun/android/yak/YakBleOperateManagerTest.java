package com.example.bozhilun.android.yak;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.bean.W35SleepBean;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.yak.bean.AppAlertStatusBean;
import com.example.bozhilun.android.yak.bean.YakAlarmBean;
import com.example.bozhilun.android.yak.bean.YakBloodBean;
import com.example.bozhilun.android.yak.bean.YakBloodSugarBean;
import com.example.bozhilun.android.yak.bean.YakBpSugarMaxAndMinBean;
import com.example.bozhilun.android.yak.bean.YakDetailHeartBean;
import com.example.bozhilun.android.yak.bean.YakDetailStepBean;
import com.example.bozhilun.android.yak.bean.YakFunSupportBean;
import com.example.bozhilun.android.yak.bean.YakLongSitBean;
import com.example.bozhilun.android.yak.bean.YakMeasureData;
import com.example.bozhilun.android.yak.bean.YakSpo2Bean;
import com.example.bozhilun.android.yak.bean.YakStepNumberBean;
import com.example.bozhilun.android.yak.bean.YakTemperatureBean;
import com.example.bozhilun.android.yak.interfaces.OnYakCountStepListener;
import com.example.bozhilun.android.zhouhai.ble.WriteBackDataListener;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import stubs.watch.StandInWatch;
import stubs.watch.YakWatch;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class YakBleOperateManagerTest {
    /**
     * Used both to connect and as the key under which the DAO stores each day's rows, so stored()
     * looks rows up with it.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    /**
     * Broadcast when a sync chain finishes, including the early finish when the watch holds no
     * data.
     */
    private static final String SYNC_COMPLETE = "com.example.bozhilun.android.yak_data_sync_complete";

    private YakWatch watch;
    private YakBleOperateManager yak;

    /** Links the app to a stand-in YAK watch the way the search screen does. */
    @Before
    public void connect() {
        // Both singletons are cleared so every test gets a fresh manager and DAO; otherwise
        // connection state and cached rows from an earlier test would carry over.
        ReflectionHelpers.setStaticField(YakBleOperateManager.class, "yakBleOperateManager", null);
        ReflectionHelpers.setStaticField(B30HalfHourDao.class, "b30HalfHourDao", null);
        StandInWatch standIn = new StandInWatch(YakConstant.YAK_BLE_NAME, MAC);
        watch = standIn.addYak();
        standIn.attach();
        yak = YakBleOperateManager.getInstance();
        // Connecting is asynchronous, so the MAC and the connected broadcast are only checked
        // after idle() has run the queued work.
        yak.connYakDevice(MAC);
        idle();
        assertEquals(MAC, MyApp.getInstance().getMacAddress());
        assertTrue(sent("com.example.bozhilun.android.yak.connected"));
    }

    /**
     * Advances the main looper by ten seconds of virtual time, running posted and delayed tasks
     * due in that window, so multi-step chains with delays finish before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /**
     * Searches every broadcast sent since the test began, so it shows that the action was sent at
     * least once but not its order or count.
     */
    private static boolean sent(String action) {
        for (Intent intent : shadowOf(MyApp.getInstance()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) return true;
        }
        return false;
    }

    /** Makes the call with a listener and returns what the listener heard. */
    private static <T> T answer(Consumer<Consumer<T>> call) {
        Object[] heard = new Object[1];
        call.accept(value -> heard[0] = value);
        idle();
        @SuppressWarnings("unchecked") T t = (T) heard[0];
        return t;
    }

    private static <T> T stored(String type, Class<T> cls) {
        // From 22:00 on (hour above 21), sleep rows are looked up under the next date; every other
        // type uses today's date.
        String day = type.endsWith("sleep") && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 21
                ? WatchUtils.getNextDate() : WatchUtils.getCurrentDate();
        // A missing row gives a null string, which Gson turns into a null bean.
        return new Gson().fromJson(B30HalfHourDao.getInstance().findOriginData(MAC, day, type), cls);
    }

    @Test
    public void syncStoresTheDayAndWritesTheGoal() {
        // Loads a full day on the watch and puts a goal of 9000 in preferences, so one
        // setConnAfterOperate call can be checked end to end.
        watch.steps = 5321;
        watch.detailSteps[16] = 300;
        watch.heart[0] = 70;
        watch.heart[3] = 90;
        watch.bloodPressure = new int[]{120, 80};
        watch.spo2 = new int[]{97, 98};
        // Temperature is given as a whole part and a tenths part, so {36, 5} is stored as 36.5.
        watch.temperature = new int[]{36, 5};
        watch.sleep[5] = 6;
        watch.battery = 55;
        SharedPreferencesUtils.setParam(MyApp.getContext(), "b30Goal", 9000);
        yak.setConnAfterOperate();
        idle();
        assertEquals(5321, stored("detail_step", YakStepNumberBean.class).getyCountStep());
        assertEquals(300, (int) stored("sport", YakDetailStepBean.class).getStepList().get(16));
        assertEquals(90, stored("rate", YakDetailHeartBean.class).getMaxHeartValue());
        assertEquals(120, stored("yak_detail_blood", YakBloodBean[].class)[0].getHeightBp());
        assertEquals(98, stored("yak_detail_spo2", YakSpo2Bean.class).getLastSPO2Value());
        assertEquals(36.5f, stored("yak_detail_tem", YakTemperatureBean.class).getYakItemTemList().get(0).getItemPointValue(), 0.01);
        assertEquals(5, stored("w35_detail_sleep", W35SleepBean.class).getTotalTime());
        // The average skips zero slots: the readings 70 and 90 give (70 + 90) / 2 = 80.
        assertEquals(80.0, stored("comm_heart", Map.class).get("avgHeart"));
        assertEquals(55, SharedPreferencesUtils.getParam(MyApp.getContext(), "batter", 0));
        assertTrue(sent(SYNC_COMPLETE));
        // The goal goes out as four bytes with the two high bytes zero. 9000 = 0x2328 is sent as
        // 35 and 40.
        assertArrayEquals(new int[]{0, 0, 9000 >> 8, 9000 & 0xff}, watch.setting(0x0B));
        assertArrayEquals(new int[]{1}, watch.setting(0x13));
        // The first time byte holds the year minus 2000.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 2000, watch.time[0]);
    }

    @Test
    public void syncEndsAtOnceWhenTheWatchHoldsNothing() {
        // With savedData at 0, the sync ends at once and stores no rows. No b30Goal is set in this
        // test, and the goal written is 8000.
        watch.savedData = 0;
        yak.setConnAfterOperate();
        idle();
        assertTrue(sent(SYNC_COMPLETE));
        assertNull(B30HalfHourDao.getInstance().findOriginData(MAC, WatchUtils.getCurrentDate(), "detail_step"));
        assertArrayEquals(new int[]{0, 0, 8000 >> 8, 8000 & 0xff}, watch.setting(0x0B));
    }

    @Test
    public void heartStatisticsSkipZerosAndGiveMinusOneWithoutReading() {
        // Readings 70, 80 and 91 in slots 0, 2 and 3 give max 91, min 70, average 241 / 3 = 80 by
        // integer division, and latest 91.
        watch.heart[0] = 70;
        watch.heart[2] = 80;
        watch.heart[3] = 91;
        YakDetailHeartBean heart = answer(l -> yak.getYakDetailHeart(l::accept));
        assertEquals("91 70 80 91", heart.getMaxHeartValue() + " " + heart.getMinHeartValue() + " "
                + heart.getAvgHeartValue() + " " + heart.getLatelyHeartValue());
        // Slots are five minutes apart, so slot 3 is at minute 15.
        assertEquals(15, heart.getYakHeartBeanList().get(3).getTime());
        // 288 zero slots (24 × 12 five-minute slots) give zeros for every statistic and -1 for the
        // latest reading.
        watch.heart = new int[288];
        heart = answer(l -> yak.getYakDetailHeart(l::accept));
        assertEquals("0 0 0 -1", heart.getMaxHeartValue() + " " + heart.getMinHeartValue() + " "
                + heart.getAvgHeartValue() + " " + heart.getLatelyHeartValue());
    }

    @Test
    public void sleepSegmentsWakingsAndTheWrapPastMidnight() {
        // Slots 20 to 29 hold 3, slots 30 to 35 hold 0 and slots 36 to 47 hold 6. The results show
        // 3 mapped to type 1, 0 to type 0 and 6 to type 2.
        for (int i = 20; i < 48; i++) watch.sleep[i] = i < 30 ? 3 : i < 36 ? 0 : 6;
        assertEquals(144, ((byte[]) answer(l -> yak.getYakSleepDetailData(l::accept))).length);
        W35SleepBean sleep = stored("w35_detail_sleep", W35SleepBean.class);
        // Slots are five minutes long, and slot 20 lands at minute 1420, which is 20 × 5 = 100
        // minutes after minute 1320.
        assertEquals(1420, sleep.getStartSleepTime());
        assertEquals(115, sleep.getEndSleepTime());
        StringBuilder segments = new StringBuilder();
        for (W35SleepBean.DetailsBean d : sleep.getDetails()) {
            segments.append(d.getType()).append('@').append(d.getStartTime()).append('-').append(d.getEndTime())
                    .append('=').append(d.getTotalTime()).append(' ');
        }
        // Times after midnight restart from 0. The first segment therefore runs from minute 1420
        // to minute 30, 50 minutes for its ten slots, and is followed by 6 × 5 = 30 and 12 × 5 =
        // 60.
        assertEquals("1@1420-30=50 0@30-60=30 2@60-120=60 ", segments.toString());
        assertEquals(2, sleep.getSoberNumber());
        // The total is 50 + 60 = 110; the 30 minutes of the type 0 segment are not counted in it.
        assertEquals("50 60 30 110", sleep.getLightTime() + " " + sleep.getRestfulTime() + " "
                + sleep.getSoberTime() + " " + sleep.getTotalTime());
    }

    @Test
    public void bloodPressureTimesKeepTheirSlotAcrossZeroPairs() {
        // Values come in high/low pairs, one pair per five-minute slot. Slot 1 (120/80) has time 5
        // and slot 7 (130/85) has time 35. The all-zero pairs and the 110/0 pair in slot 2 are
        // left out without shifting later times.
        watch.bloodPressure = new int[]{0, 0, 120, 80, 110, 0, 0, 0, 0, 0, 0, 0, 0, 0, 130, 85};
        List<YakBloodBean> list = answer(l -> yak.getYakBloodDetail(l::accept));
        assertEquals(2, list.size());
        assertEquals("5:120/80", list.get(0).getTime() + ":" + list.get(0).getHeightBp() + "/" + list.get(0).getLowBp());
        assertEquals("35:130/85", list.get(1).getTime() + ":" + list.get(1).getHeightBp() + "/" + list.get(1).getLowBp());
    }

    @Test
    public void alarmWeekBitsBothWays() {
        YakAlarmBean monSat = new YakAlarmBean(0, 1, true, 7, 30, true, true, false, false, false, false, false);
        assertTrue(answer(l -> yak.yakAddAlarmData(monSat, l::accept)));
        // A Monday and Saturday alarm is recorded with week byte 0x41.
        assertArrayEquals(new int[]{0, 1, 1, 7, 30, 0x41}, watch.alarms.get(0));
        // An alarm of attribute 0 is an alarm like any other, not the end of the list.
        watch.alarms.add(new int[]{1, 0, 0, 8, 0, 0x0A});
        // Reading both alarms shows that 0x0A comes back as Sunday and Wednesday and that the
        // closed alarm is still listed.
        List<YakAlarmBean> list = answer(l -> yak.getYakAlarmData(l::accept));
        assertEquals(2, list.size());
        YakAlarmBean a = list.get(0), b = list.get(1);
        assertTrue(a.isOpen() && a.isOpenMonday() && a.isOpenSaturday() && !a.isOpenSunday() && !a.isOpenTuesday());
        assertTrue(!b.isOpen() && b.isOpenSunday() && b.isOpenWednesday() && !b.isOpenMonday() && !b.isOpenSaturday());
        assertEquals(8, b.getHour());
        // Deleting the first alarm leaves only the one added directly on the watch.
        assertTrue(answer(l -> yak.deleteYakAlarm(a, l::accept)));
        assertEquals(1, watch.alarms.size());
    }

    @Test
    public void appAlertTextGoesInTenBytePackets() {
        // This 23-character ASCII text takes three ten-byte packets (10 + 10 + 3), and the watch
        // joins them back into the same text.
        String text = "Message from Anna: hi!!";
        yak.sendAppAlertData(3, text);
        idle();
        assertEquals(3, watch.alertPackets);
        assertEquals(text, watch.alertText);
        assertEquals(3, watch.alertType);
        // A text of exactly ten characters fits in a single packet.
        yak.sendAppAlertData(1, "0123456789", null);
        idle();
        assertEquals(1, watch.alertPackets);
        assertEquals("0123456789", watch.alertText);
    }

    @Test
    public void versionTextAndP9() {
        // The version name decides isP9Device: "P9V01" makes it true and, after a fresh read,
        // "W9V02" makes it false.
        String[] version = answer(l -> yak.getYakDeviceVersionData((name, code) -> l.accept(new String[]{name, code})));
        assertArrayEquals(new String[]{"P9V01", "10001"}, version);
        assertTrue(yak.isP9Device());
        watch.versionName = "W9V02";
        // A null listener still causes a read, and the read updates the name behind isP9Device.
        yak.getYakDeviceVersionData(null);
        idle();
        assertFalse(yak.isP9Device());
    }

    @Test
    public void settingsWrittenAreWhatReadsGiveBack() {
        yak.setSwitchLight(true);
        yak.setAllHeartStatus(true);
        yak.setNotDisturb(true);
        yak.setNightBlood(true);
        yak.setYakLongSitData(true, 8, 30, 17, 45, false, 90, null);
        yak.setYakLanguageNoBack(1);
        yak.selectYakWatchFace(5, 2);
        AppAlertStatusBean alerts = new AppAlertStatusBean();
        alerts.setWeChatStatus(true);
        alerts.setGmailStatus(true);
        alerts.setOtherStatus(true);
        yak.setAppAlertStatus(alerts);
        // Blood sugar limits are given as whole and tenths parts, so 8, 1, 4, 2 read back as 8.1
        // and 4.2.
        assertTrue(answer(l -> yak.setYakBloodSugarMaxAndMin(8, 1, 4, 2, l::accept)));
        assertTrue(answer(l -> yak.readSwitchLightStatus(l::accept)));
        assertTrue(answer(l -> yak.readAllHeartStatus(l::accept)));
        assertTrue(answer(l -> yak.readNotDisturb(l::accept)));
        assertTrue(answer(l -> yak.readNightBlood(l::accept)));
        YakLongSitBean sit = answer(l -> yak.readYakLongSitData(l::accept));
        assertEquals("true 8:30 17:45 false 90", sit.isOpen() + " " + sit.getStartHour() + ":" + sit.getStartMinute() + " "
                + sit.getEndHour() + ":" + sit.getEndMinute() + " " + sit.isHasLunch() + " " + sit.getInterval());
        // The raw language reply holds the language code at byte index 5.
        assertEquals(1, ((byte[]) answer(l -> yak.readYakLanguageType(l::accept)))[5]);
        assertArrayEquals(new int[]{5, 2}, answer(l -> yak.readYakWatch((count, index) -> l.accept(new int[]{count, index}))));
        AppAlertStatusBean read = answer(l -> yak.getAppAlertStatus(l::accept));
        assertTrue(read.isWeChatStatus() && read.isGmailStatus() && read.isOtherStatus());
        assertFalse(read.isPhoneStatus() || read.isQqStatus() || read.isSnapchatStatus() || read.isLineStatus());
        YakBpSugarMaxAndMinBean sugar = answer(l -> yak.readYakBloodSugarMaxAndMin(l::accept));
        assertEquals("8.1 4.2", sugar.getMaxBeforeValue() + "." + sugar.getMaxAfterValue() + " "
                + sugar.getMinBeforeValue() + "." + sugar.getMinAfterValue());
        // After the reset, the light switch that was set earlier reads back false.
        yak.recyclerYakDevice();
        assertFalse(answer(l -> yak.readSwitchLightStatus(l::accept)));
    }

    @Test
    public void everyOtherCallReachesTheWatchAndComesBackParsed() {
        watch.steps = 1234;
        watch.distanceCm = 98765;
        watch.kcal = 321;
        // The last of 48 slots holds a value above 32767, and the value comes back unchanged.
        watch.detailSteps[47] = 65000;
        // Two readings of whole and tenths parts. The second, 7.1, is reported at time 60.
        watch.bloodSugar = new int[]{5, 6, 7, 1};
        // The latest SpO2 value is the last nonzero reading (96), while the zero reading stays in
        // the list.
        watch.spo2 = new int[]{0, 96, 0};
        watch.measureHeart = 66;
        assertEquals(1, ((byte[]) answer(l -> yak.syncYakTime(l::accept)))[5]);
        yak.syncYakUserInfoData(1, 30, 175, 70, 75, 9000, 0);
        yak.setYakTimeFormat(false);
        yak.setFindWatch();
        yak.cancelPhoneMsg(2);
        yak.setSportGoal(10000);
        yak.setYakDeviceType(2, null);
        assertTrue(answer(l -> yak.setYakTakePhotoStatus(true, l::accept)));
        // User info is stored with the goal split into a high byte and a low byte in the middle of
        // the payload.
        assertArrayEquals(new int[]{1, 30, 175, 70, 75, 0, 0, 9000 >> 8, 9000 & 0xff, 0}, watch.setting(0x01));
        assertArrayEquals(new int[]{0}, watch.setting(0x02));
        assertNotNull(watch.setting(0x07));
        assertArrayEquals(new int[]{2}, watch.setting(0x08));
        assertArrayEquals(new int[]{1}, watch.setting(0x0A));
        assertArrayEquals(new int[]{0, 0, 10000 >> 8, 10000 & 0xff}, watch.setting(0x0B));
        assertArrayEquals(new int[]{2}, watch.setting(0x13));
        assertTrue(((YakFunSupportBean) answer(l -> yak.getYakHomeUIData(l::accept))).isSupportNightBlood());
        assertTrue(yak.supportNightBlood());
        YakMeasureData measure = answer(l -> yak.yakOnceMeasure(true, l::accept));
        assertEquals("66 120/80", measure.getHeartValue() + " " + measure.getHeightBpValue() + "/" + measure.getLowBpValue());
        assertEquals(80, ((byte[]) answer(l -> yak.getYakDeviceBattery(l::accept)))[5]);
        assertEquals(1, (int) answer(l -> yak.getDeviceSaveDate((value, ok) -> l.accept(value))));
        YakStepNumberBean count = answer(l -> yak.getYakCountStep((OnYakCountStepListener) l::accept));
        assertEquals("1234 98765 321", count.getyCountStep() + " " + count.getyDistance() + " " + count.getyKcal());
        // The raw variant of the count-step read returns the reply bytes, and byte 2 of the reply
        // is 0x11.
        assertEquals(0x11, ((byte[]) answer(l -> yak.getYakCountStep((WriteBackDataListener) l::accept)))[2]);
        YakDetailStepBean steps = answer(l -> yak.getYakDetailStep(l::accept));
        assertEquals(48, steps.getStepList().size());
        assertEquals(65000, (int) steps.getStepList().get(47));
        YakBloodSugarBean.YakItemBloodSugar sugar = ((YakBloodSugarBean) answer(l -> yak.readDeviceBloodSugar(l::accept)))
                .getYakItemBloodSugarList().get(1);
        assertEquals("60 7.1", sugar.getTime() + " " + sugar.getBeforeValue() + "." + sugar.getAfterValue());
        YakSpo2Bean spo2 = answer(l -> yak.readYakSpo2(l::accept));
        assertEquals(96, spo2.getLastSPO2Value());
        assertEquals(0, (int) spo2.getSpo2List().get(2));
        assertEquals(1, ((byte[]) answer(l -> yak.recyclerYakDevice(l::accept)))[5]);
        yak.setYakLanguageType(2);
        idle();
        assertArrayEquals(new int[]{2}, watch.setting(0x0C));
        yak.disConnectBle(MAC);
        idle();
        // Disconnecting broadcasts the disconnect action and clears the device name kept in
        // MyCommandManager.
        assertTrue(sent("com.example.bozhilun.android.yak.disconnect"));
        assertNull(MyCommandManager.DEVICENAME);
    }
}
