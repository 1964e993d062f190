/*
 * Opens each screen the way the app reaches it and checks one visible behavior per screen:
 * connection text, date stepping, which screen a tap starts, and that listeners are removed when a
 * view is dropped or the activity is destroyed. The helpers click and then idle the main looper so
 * posted work runs before asserting. started pops the next intent that Robolectric recorded.
 */
package com.example.bozhilun.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.b15p.B15pHomeActivity;
import com.example.bozhilun.android.b31.B31HomeActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.bzlmaps.gaodemaps.AmapHistorySportActivity;
import com.example.bozhilun.android.friend.FrendSleepActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.xwatch.XWatchHomeActivity;
import com.example.bozhilun.android.zhouhai.ble.W37HomeActivity;
import com.tjdL4.tjdmain.Dev;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.watch.StandInWatch;


/**
 * The six screens that only their view bindings stood for, each opened where the app hosts it.
 */
@RunWith(RobolectricTestRunner.class)
public class HostedScreensTest {

    /**
     * Both dates are taken when JUnit builds the test instance, which it does anew for each test.
     */
    private final String today = WatchUtils.getCurrentDate();
    /**
     * The value expected after stepping back one day, as the B15P and friend-sleep tests assert.
     */
    private final String yesterday = WatchUtils.obtainAroundDate(today, true);

    @Before
    public void setUp() {
        // DEVICENAME is static and would otherwise carry over from earlier tests in the same JVM.
        MyCommandManager.DEVICENAME = null;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String started(Activity activity) {
        // Throws NullPointerException when nothing was started, which fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void b15pHomeShowsTheLinkAndTheChosenDay() {
        // Links a B15P watch through Dev.Try_Connect before the home screen is built, so the
        // screen opens already connected.
        Dev.Try_Connect(new StandInWatch("B15P", "AA:BB:CC:DD:EE:05").attach(), null);
        shadowOf(Looper.getMainLooper()).idle();
        Activity home = Robolectric.buildActivity(B15pHomeActivity.class).setup().get();
        assertEquals(home.getString(R.string.connted), text(home, R.id.b30connectStateTv));
        assertEquals(today, text(home, R.id.b30_top_dateTv));
        click(home, R.id.homeYestTodayTv);
        assertEquals(yesterday, text(home, R.id.b30_top_dateTv));
        // The yesterday marker shows and the today marker hides but keeps its space, INVISIBLE
        // rather than GONE.
        assertEquals(View.VISIBLE, home.findViewById(R.id.homeYestdayImg).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.homeTodayImg).getVisibility());
    }

    @Test
    public void w37StatusAreaWithoutWatchGoesToSearch() {
        // With no watch attached and DEVICENAME cleared, the status reads disconnected.
        Activity home = Robolectric.buildActivity(W37HomeActivity.class).setup().get();
        assertEquals(home.getString(R.string.disconnted), text(home, R.id.newUIHomeConnStatusTv));
        click(home, R.id.newUIStatusLy);
        assertTrue(home.isFinishing());
        assertEquals(SearchDeviceActivity.class.getName(), started(home));
    }

    @Test
    public void xwatchAlarmCancelPopsTheEditorAndUnbinds() {
        Activity home = Robolectric.buildActivity(XWatchHomeActivity.class).setup().get();
        // The cancel view is kept across the click so its listeners can be checked after the
        // editor is removed.
        View cancel = home.findViewById(R.id.watch_edit_topCancleImg);
        click(home, R.id.watch_edit_topCancleImg);
        assertNull(home.findViewById(R.id.watch_alarmTimePicker));
        // One click both pops the editor and unbinds the cancel button, while the home screen
        // stays open.
        assertFalse(cancel.hasOnClickListeners());
        assertFalse(home.isFinishing());
    }

    @Test
    public void gpsPageShowsTypeAndOpensHistory() {
        Activity home = Robolectric.buildActivity(B31HomeActivity.class).setup().get();
        click(home, R.id.gpsSportCycleImg);
        assertEquals(home.getString(R.string.gps_sport_cycle), text(home, R.id.gpsSportTypeTv));
        click(home, R.id.childGpsHisImg);
        assertEquals(AmapHistorySportActivity.class.getName(), started(home));
    }

    @Test
    public void sportHistoryShowsTheMapAndBackCloses() {
        ActivityController<AmapHistorySportActivity> controller =
                Robolectric.buildActivity(AmapHistorySportActivity.class).setup();
        assertTrue(((ViewGroup) controller.get().findViewById(R.id.amapMapView)).getChildCount() > 0);
        // The back view is held before destroy so its listener can still be checked once the
        // activity is gone.
        View back = controller.get().findViewById(R.id.commentB30BackImg);
        click(controller.get(), R.id.commentB30BackImg);
        assertTrue(controller.get().isFinishing());
        // The activity is driven through pause, stop and destroy, and the last of these must
        // unbind the back button.
        controller.pause().stop().destroy();
        assertFalse(back.hasOnClickListeners());
    }

    @Test
    public void friendSleepArrowsStepTheDayButNotPastToday() {
        Activity sleep = Robolectric.buildActivity(FrendSleepActivity.class).setup().get();
        // Starting on today, the right arrow leaves the date at today.
        click(sleep, R.id.sleepCurrDateRight);
        assertEquals(today, text(sleep, R.id.sleepCurrDateTv));
        click(sleep, R.id.sleepCurrDateLeft);
        assertEquals(yesterday, text(sleep, R.id.sleepCurrDateTv));
    }
}
