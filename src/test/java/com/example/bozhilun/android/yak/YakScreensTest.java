package com.example.bozhilun.android.yak;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.B30HalfHourDB;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.W35DetailSleepActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.watch.YakWatch;

/** The alarm, blood-sugar, temperature and tile screens against the stand-in YAK watch. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class YakScreensTest {
    /**
     * The linked watch's address, so the rows sync() copies are filed under the same device.
     */
    private static final String MAC = YakHomeTest.MAC;

    private YakWatch watch;

    @Before
    public void connect() {
        watch = YakHomeTest.link();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /**
     * A null intent gives a plain launch; setup() brings the activity to resumed and the idle lets
     * its reads from the watch finish.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Throws if the row is not laid out, since the view holder is then null.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void addedAlarmIsSentAndTheListReadAgainHidingAddAtEight() {
        // Each alarm is {id, id + 1, on, hour, minute, weekday bits}, as the later checks read it:
        // row 3 is {3, 4, 1, 7, 3, 0x01}, shown as "07:03" on "Mon".
        for (int id = 0; id < 7; id++) watch.alarms.add(new int[]{id, id + 1, 1, 7, id, 0x01});
        YakAlarmActivity screen = open(YakAlarmActivity.class, null);
        RecyclerView alarms = list(screen, R.id.yakAlarmShowRecyclerView);
        assertEquals(7, alarms.getAdapter().getItemCount());
        assertEquals("07:03", rowText(alarms, 3, R.id.itemAlarmTimeTv));
        assertEquals("Mon", rowText(alarms, 3, R.id.itemAlarmWeekTv));

        click(screen, R.id.yakAddAlarmBtn);
        Intent add = shadowOf(screen).getNextStartedActivity();
        // The add intent from the list is replayed into a separately built editor, as Robolectric
        // does not start it.
        YakUpdateAlarmActivity editor = open(YakUpdateAlarmActivity.class, add);
        ((CheckBox) editor.findViewById(R.id.watch_CB7)).setChecked(true);
        // Only box 7 is checked, which is sent as weekday bits 0x02; the new alarm gets id 7,
        // second field 8 and is on.
        click(editor, R.id.watch_edit_topSureImg);
        assertTrue(editor.isFinishing());
        int[] sent = watch.alarms.get(7);
        assertArrayEquals(new int[]{7, 8, 1, 0x02}, new int[]{sent[0], sent[1], sent[2], sent[5]});

        // The editor's result is handed back by hand with request code 0; the list then reads the
        // alarms again, holds eight, and at eight hides the add button.
        shadowOf(screen).receiveResult(add, 0, shadowOf(editor).getResultIntent());
        idle();
        assertEquals(8, alarms.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.yakAddAlarmBtn).getVisibility());
    }

    @Test
    public void alarmEditedSwitchedAndDeletedAfterConfirming() {
        watch.alarms.add(new int[]{0, 1, 1, 7, 30, 0x01});
        watch.alarms.add(new int[]{1, 2, 1, 9, 0, 0x04});
        YakAlarmActivity screen = open(YakAlarmActivity.class, null);
        RecyclerView alarms = list(screen, R.id.yakAlarmShowRecyclerView);

        alarms.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping row 0 opens the editor on the first alarm, whose bit 0x01 shows as box 1
        // checked.
        YakUpdateAlarmActivity editor = open(YakUpdateAlarmActivity.class, shadowOf(screen).getNextStartedActivity());
        assertTrue(((CheckBox) editor.findViewById(R.id.watch_CB1)).isChecked());
        ((CheckBox) editor.findViewById(R.id.watch_CB6)).setChecked(true);
        click(editor, R.id.watch_edit_topSureImg);
        assertArrayEquals(new int[]{0, 1, 1, 7, 30, 0x41}, watch.alarms.get(1));

        // Switching row 1 off sends the alarm with its on field, index 2, set to 0.
        alarms.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemAlarmSwitch).performClick();
        idle();
        assertEquals(0, watch.alarms.get(1)[2]);

        alarms.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // A long press alone only shows the confirm dialog; nothing is deleted until its positive
        // button.
        assertEquals(2, watch.alarms.size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, watch.alarms.size());
        assertEquals(1, alarms.getAdapter().getItemCount());
    }

    @Test
    public void alarmWithoutWeekdayIsNotSent() {
        // Extras with type 0 and alarmId 0; no weekday box is checked before saving.
        Intent add = new Intent().putExtra("type", 0).putExtra("alarmId", 0);
        YakUpdateAlarmActivity editor = open(YakUpdateAlarmActivity.class, add);
        click(editor, R.id.watch_edit_topSureImg);
        assertEquals(editor.getString(R.string.please_choose_weekDay), ShadowToast.getTextOfLatestToast());
        assertTrue(watch.alarms.isEmpty());
    }

    @Test
    public void bloodSugarThresholdsReadPickedAndSaved() {
        YakBloodSugarActivity screen = open(YakBloodSugarActivity.class, null);
        assertEquals("7.8mmol/L", text(screen, R.id.bpSugarMaxTv));
        assertEquals("3.9mmol/L", text(screen, R.id.bpSugarMinTv));

        click(screen, R.id.yakBloodSugarMinLayout);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.bloodSugarWholePicker)).setValue(12);
        ((NumberPicker) picker.findViewById(R.id.bloodSugarTenthPicker)).setValue(4);
        // Whole 12 and tenth 4 make 12.4, shown at once as the minimum.
        picker.findViewById(R.id.bloodSugarSureBtn).performClick();
        assertEquals("12.4mmol/L", text(screen, R.id.bpSugarMinTv));

        click(screen, R.id.yakBloodSugarSaveBtn);
        // Saved as {max whole, max tenth, min whole, min tenth}: 7.8 and 12.4 give {7, 8, 12, 4}.
        assertArrayEquals(new int[]{7, 8, 12, 4}, watch.setting(0x11));
        assertEquals(screen.getString(R.string.settings_success), ShadowToast.getTextOfLatestToast());

        // A watch that refuses the thresholds is not reported as saved.
        watch.refuseSettings = true;
        ShadowToast.reset();
        click(screen, R.id.yakBloodSugarSaveBtn);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void bloodSugarNotSavedWhileUnread() {
        // Cleared before opening, so the screen starts without a device name.
        MyCommandManager.DEVICENAME = null;
        YakBloodSugarActivity screen = open(YakBloodSugarActivity.class, null);
        click(screen, R.id.yakBloodSugarSaveBtn);
        assertArrayEquals(new int[]{7, 8, 3, 9}, watch.setting(0x11));
        assertNull(ShadowToast.getLatestToast());
    }

    /** The sync stores the day's records as the home's pull does. */
    private void sync() {
        // Six readings of whole and tenth: 36.5, 37.1, 36.6, 36.7, 36.8 and 36.9; row 1 of the
        // list shows 37.1℃ at 01:00.
        watch.temperature = new int[]{36, 5, 37, 1, 36, 6, 36, 7, 36, 8, 36, 9};
        // Slot 3 appears at 00:15 in the heart screen, three five-minute steps after midnight.
        watch.heart[3] = 90;
        watch.spo2 = new int[]{97};
        // Slot 16 appears at 08:00, sixteen half hours after midnight.
        watch.detailSteps[16] = 300;
        watch.bloodPressure = new int[]{120, 80};
        // Slot 5 appears at 22:25, five five-minute steps after 22:00, shown as deep sleep of 5
        // minutes.
        watch.sleep[5] = 6;
        // Runs the after-connection sync, which stores these readings as the day's records.
        YakBleOperateManager.getInstance().setConnAfterOperate();
        idle();
        // From 22:00 on the night is filed under tomorrow; the screens start at today.
        String sleep = B30HalfHourDao.getInstance().findOriginData(MAC, WatchUtils.getNextDate(), "w35_detail_sleep");
        // Nothing is copied when no sleep row is stored for tomorrow; otherwise the same data is
        // saved again under today's date and the same type.
        if (sleep != null) {
            B30HalfHourDB row = new B30HalfHourDB();
            row.setAddress(MAC);
            row.setDate(WatchUtils.getCurrentDate());
            row.setType("w35_detail_sleep");
            row.setOriginData(sleep);
            B30HalfHourDao.getInstance().saveOriginData(row, 0);
        }
    }

    @Test
    public void temperatureDayAsChartAndListAndAnEmptyDayBefore() {
        sync();
        YakTempDetailActivity screen = open(YakTempDetailActivity.class, null);
        LineChart chart = screen.findViewById(R.id.yakTempLinChart);
        RecyclerView rows = list(screen, R.id.yakTempRecyclerView);
        // All six readings reach both the chart and the list.
        assertEquals(6, chart.getData().getEntryCount());
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("01:00", rowText(rows, 1, R.id.itemSpo2timeTv));
        assertEquals("37.1℃", rowText(rows, 1, R.id.itemSpo2RightTv));

        // One day back, a day with no readings, empties chart and list.
        click(screen, R.id.commArrowLeft);
        assertEquals(WatchUtils.obtainAroundDate(WatchUtils.getCurrentDate(), true), text(screen, R.id.commArrowDate));
        assertEquals(0, chart.getData().getEntryCount());
        assertEquals(0, rows.getAdapter().getItemCount());

        // Without a device address a shown day is cleared from chart and list alike.
        click(screen, R.id.commArrowRight);
        // Back on today the six readings return before the address is cleared.
        assertEquals(6, chart.getData().getEntryCount());
        MyApp.getInstance().setMacAddress(null);
        click(screen, R.id.commArrowLeft);
        assertEquals(0, chart.getData().getEntryCount());
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void dayStepStopsAtToday() {
        YakTempDetailActivity screen = open(YakTempDetailActivity.class, null);
        click(screen, R.id.commArrowRight);
        assertEquals(WatchUtils.getCurrentDate(), text(screen, R.id.commArrowDate));
        click(screen, R.id.commArrowLeft);
        // Stepping right from today keeps today, and so does going back one day and forward again.
        click(screen, R.id.commArrowRight);
        assertEquals(WatchUtils.getCurrentDate(), text(screen, R.id.commArrowDate));
    }

    @Test
    public void eachTileScreenShowsItsStoredDay() {
        sync();
        Object[][] screens = {
                {YakDetailHeartActivity.class, "00:15", "90bpm"},
                {YakDetailSpo2Activity.class, "00:00", "97%"},
                {YakDetailStepActivity.class, "08:00", "300"},
                {YakDetailBloodActivity.class, "00:00", "120/80mmHg"},
                {W35DetailSleepActivity.class, "22:25", "Deep sleep 5min"},
        };
        for (Object[] expected : screens) {
            @SuppressWarnings("unchecked") Activity screen = open((Class<? extends Activity>) expected[0], null);
            RecyclerView rows = list(screen, R.id.yakTempRecyclerView);
            // The class name is the failure message, so a failing screen is named.
            assertTrue(expected[0].toString(), rows.getAdapter().getItemCount() > 0);
            assertEquals(expected[1], rowText(rows, 0, R.id.itemSpo2timeTv));
            assertEquals(expected[2], rowText(rows, 0, R.id.itemSpo2RightTv));
            // Every screen shows as many chart entries as list rows.
            assertEquals(rows.getAdapter().getItemCount(), ((LineChart) screen.findViewById(R.id.yakTempLinChart)).getData().getEntryCount());
        }
    }
}
