/*
 * Drives TextAlarmHandler against a StandInWatch over a real BluetoothClient under Robolectric.
 * Each test links, sends add, change, delete or read commands, and checks both the operation codes
 * the handler reports and the alarms it keeps in VPTextAlarmDbUtil for that device. The watch's
 * notifications are fed straight into receiveData, so every answer passes through the app's own
 * parse path. Most tests repeat at each MTU in MTUS, which is stored in the preferences before
 * linking. The main looper must be idled after each command for the answers to arrive.
 */
package com.evmero.protocol.textalarm;

import static com.evmero.protocol.model.enums.EMultiAlarmOprate.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evmero.protocol.BaseProtocolHandler;
import com.evmero.protocol.model.enums.EMultiAlarmOprate;
import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.VPTextAlarmDbUtil;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import stubs.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TextAlarmHandlerTest {

    /**
     * Each test loop runs once per value, and link gives each MTU its own device address, so
     * stored alarms from one pass cannot show up in the next.
     */
    private static final int[] MTUS = {20, 100};

    /**
     * Operation codes in the order receiveData reported them; link clears the list, so each pass
     * starts empty.
     */
    private final List<EMultiAlarmOprate> heard = new ArrayList<>();
    private final Context ctx = RuntimeEnvironment.getApplication();
    private String mac;
    private StandInWatch.TextAlarms onWatch;
    private BluetoothClient client;
    private TextAlarmHandler handler;
    /**
     * The raw notification received last, kept so a test can replay or alter a real answer from
     * the watch.
     */
    private byte[] lastFrame;

    /** Links a caller to a stand-in watch of its own, the watch's answers fed to receiveData. */
    private void link(int mtu) {
        mac = String.format("AA:BB:CC:DD:EE:%02X", mtu);
        // Written with commit, which finishes the write before returning, so the value is present
        // before any command is sent.
        ctx.getSharedPreferences(VpSpGetUtil.SP_NAME, 0).edit().putInt(VpSpGetUtil.KEY_MTU, mtu).commit();
        StandInWatch watch = new StandInWatch("Watch", mac);
        onWatch = watch.addTextAlarms();
        watch.attach();
        heard.clear();
        handler = new TextAlarmHandler();
        handler.mContext = ctx;
        client = new BluetoothClient(ctx);
        // Both entries start at -9, so the final assertion fails unless connect and notify each
        // answered with code 0.
        int[] codes = {-9, -9};
        client.connect(mac, code -> codes[0] = code);
        idle();
        client.notify(mac, BaseProtocolHandler.SERVICE_UUID, BaseProtocolHandler.NOTIFY_UUID, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                lastFrame = value;
                handler.receiveData(mac, ctx, data -> heard.add(data.getOprate()), value);
            }

            @Override
            public void onResponse(int code) {
                codes[1] = code;
            }
        });
        idle();
        assertEquals("[0, 0]", Arrays.toString(codes));
    }

    private TextAlarm2Setting alarm(int id, String text) {
        TextAlarm2Setting a = new TextAlarm2Setting();
        a.setBluetoothAddress(mac);
        a.setMAFlag(mac + "-" + id);
        a.setAlarmId(id);
        a.setOpen(true);
        a.setAlarmHour(7);
        a.setAlarmMinute(30 + id);
        a.setUnRepeatDate("2031-05-17");
        a.setContent(text);
        return a;
    }

    private void set(TextAlarm2Setting a, int type) {
        // The byte argument is the command type: the tests pass 2 to add a new id and -1 to
        // overwrite an existing one.
        handler.sendAlarm(client, mac, null, a, (byte) type);
        idle();
    }

    private List<TextAlarm2Setting> stored() {
        return VPTextAlarmDbUtil.getInstance(ctx).getTextAlarmSettingListFromDB(mac);
    }

    private EMultiAlarmOprate last() {
        // Throws IndexOutOfBoundsException when nothing was heard, which also fails the test.
        return heard.get(heard.size() - 1);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper; the tests call it after each command before
        // asserting on heard or storage.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addAlarm() {
        for (int mtu : MTUS) {
            link(mtu);
            TextAlarm2Setting a = alarm(1, "Take the pills");
            set(a, 2);
            assertEquals(Arrays.asList(SETTING_SUCCESS), heard);
            // Compared through toString, so the check covers every field that TextAlarm2Setting
            // prints, not object identity.
            assertEquals(Arrays.asList(a).toString(), stored().toString());
        }
    }

    @Test
    public void modifyAlarm() {
        for (int mtu : MTUS) {
            link(mtu);
            set(alarm(1, "Walk"), 2);
            TextAlarm2Setting b = alarm(1, "Walk the dog round the park");
            b.setAlarmHour(9);
            b.setOpen(false);
            set(b, -1);
            assertEquals(Arrays.asList(SETTING_SUCCESS, SETTING_SUCCESS), heard);
            // One alarm remains for id 1, now with b's text, its hour of 9 and its off state.
            assertEquals(Arrays.asList(b).toString(), stored().toString());
        }
    }

    @Test
    public void deleteAlarm() {
        for (int mtu : MTUS) {
            link(mtu);
            TextAlarm2Setting a = alarm(1, "Walk");
            TextAlarm2Setting b = alarm(2, "Swim");
            set(a, 2);
            set(b, 2);
            handler.deleteAlarm(client, mac, null, a);
            idle();
            // Only the last code is checked, since the two adds before it reported codes of their
            // own.
            assertEquals(CLEAR_SUCCESS, last());
            assertEquals(Arrays.asList(b).toString(), stored().toString());
        }
    }

    @Test
    public void readAlarms() {
        for (int mtu : MTUS) {
            link(mtu);
            TextAlarm2Setting a = alarm(1, "Walk");
            TextAlarm2Setting b = alarm(2, "Swim in the lake");
            b.setUnRepeatDate("0000-00-00");
            set(a, 2);
            set(b, 2);
            heard.clear();
            handler.readAlarms(client, mac, null, stored(), null);
            idle();
            // Passing the stored list lets the handler compare it with the watch's list; here both
            // hold a and b.
            assertEquals(Arrays.asList(READ_SUCCESS_SAME_CRC), heard);

            // The app forgets b, so the watch holds another list; the read replaces storage.
            VPTextAlarmDbUtil.getInstance(ctx).deleteTextAlarmFromDb(mac, 2);
            heard.clear();
            handler.readAlarms(client, mac, null, stored(), null);
            idle();
            assertEquals(Arrays.asList(READ_SUCCESS_SAVE), heard);
            b.setUnRepeatDate("2000-00-00");
            assertEquals(Arrays.asList(a, b).toString(), stored().toString());
            // The undated alarm read back as year 2000 still encodes as the watch holds it.
            set(alarm(3, "Nap"), 2);
            assertEquals(SETTING_SUCCESS, last());
        }
    }

    @Test
    public void watchReportsSwitchedAlarm() {
        for (int mtu : MTUS) {
            link(mtu);
            TextAlarm2Setting a = alarm(1, "Walk");
            set(a, 2);
            // The change starts on the watch side, so the handler learns of it only from the
            // report the watch sends unasked.
            onWatch.switchAlarm(1, false);
            idle();
            assertEquals(ALARM_REPORT, last());
            a.setOpen(false);
            assertEquals(Arrays.asList(a).toString(), stored().toString());
        }
    }

    @Test
    public void crcMismatchFailsAndKeepsStorage() {
        link(20);
        TextAlarm2Setting a = alarm(1, "Walk");
        set(a, 2);
        set(alarm(3, "Nap"), 2);
        // The app forgets alarm 3 that the watch keeps, so the lists' CRCs differ from now on.
        VPTextAlarmDbUtil.getInstance(ctx).deleteTextAlarmFromDb(mac, 3);
        String before = stored().toString();
        set(alarm(2, "Swim"), 2);
        assertEquals(SETTING_FAIL, last());
        // Storage is compared as text captured before the failed add, so any write by the failing
        // command would show.
        assertEquals(before, stored().toString());
        handler.deleteAlarm(client, mac, null, a);
        idle();
        assertEquals(CLEAR_FAIL, last());
        assertEquals(before, stored().toString());
    }

    @Test
    public void reportWithFlagNotOneIsUnknownAndLaterReportsStillApply() {
        link(20);
        set(alarm(1, "Walk"), 2);
        // Fed straight to receiveData rather than sent by the watch; the test expects UNKONW and
        // an unchanged stored alarm.
        byte[] bad = {(byte) 0xB9, 4, 1, 1, (byte) 0xA0, 3, 0, 0, 0};
        handler.receiveData(mac, ctx, data -> heard.add(data.getOprate()), bad);
        assertEquals(UNKONW, last());
        assertEquals(true, stored().get(0).isOpen);
        onWatch.switchAlarm(1, false);
        idle();
        assertEquals(ALARM_REPORT, last());
        assertEquals(false, stored().get(0).isOpen);
    }

    @Test
    public void shortOrUntaggedFramesChangeNothing() {
        link(20);
        set(alarm(1, "Walk"), 2);
        byte[] answer = lastFrame;
        byte[] untagged = answer.clone();
        // Byte 4 is altered; the test expects this copy, like the 8-byte frames, to add nothing to
        // heard.
        untagged[4] = (byte) 0xA1;
        // Three frames: the real answer cut to 8 bytes, the altered copy, and another 8-byte
        // frame; none may change heard.
        for (byte[] frame : new byte[][]{Arrays.copyOf(answer, 8), untagged, {(byte) 0xB9, 1, 1, 1, (byte) 0xA0, 3, 1, 0}}) {
            handler.receiveData(mac, ctx, data -> heard.add(data.getOprate()), frame);
        }
        assertEquals(Arrays.asList(SETTING_SUCCESS), heard);
        // The watch's own answer, whole, is taken again.
        handler.receiveData(mac, ctx, data -> heard.add(data.getOprate()), answer);
        assertEquals(SETTING_SUCCESS, last());
    }
}
