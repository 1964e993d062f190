// Stand-in for a YAK watch's protocol: answers every request from its own settings and day data.
package stubs.watch;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.example.bozhilun.android.zhouhai.ble.W37BleOperateManager;

/** The YAK part of a StandInWatch, on the W37 service (StandInWatch.addYak). */
public class YakWatch implements StandInWatch.Part {

    /** The read command (01 cc) whose answer is the payload of a set command (03 cc). */
    private static final int[][] READ_OF_SET = {{0x08, 0x0D}, {0x09, 0x0C}, {0x0A, 0x03}, {0x0B, 0x04},
            {0x0C, 0x05}, {0x0D, 0x06}, {0x0E, 0x0E}, {0x0F, 0x11}, {0x10, 0x12}};

    // The day's data, given by a test or the start.
    public int battery = 80;
    public String versionName = "P9V01";
    public String versionCode = "10001";
    public int homeFlags = 1;
    public int savedData = 1;
    public int steps;
    public int distanceCm;
    public int kcal;
    public int[] detailSteps = new int[48];
    public int[] heart = new int[288];
    /** high, low pairs, five minutes a pair. */
    public int[] bloodPressure = new int[0];
    /** One byte a five-minute slot from 22:00: 0 awake, 1..5 light, 6+ deep. */
    public int[] sleep = new int[144];
    /** whole, tenth pairs. */
    public int[] temperature = new int[0];
    /** whole, tenth pairs, one an hour. */
    public int[] bloodSugar = new int[0];
    public int[] spo2 = new int[0];
    public int measureHeart = 75;
    public int measureHigh = 120;
    public int measureLow = 80;
    /** While true, set commands (03 cc) are refused: answered 00 and not applied. */
    public boolean refuseSettings;

    // What the app sent.
    /** id, attribute, open, hour, minute, week bits. */
    public final List<int[]> alarms = new ArrayList<>();
    /** yy MM dd HH mm ss, as last synced. */
    public int[] time;
    public String alertText;
    public int alertType;
    public int alertPackets;
    private final ByteArrayOutputStream alertBytes = new ByteArrayOutputStream();
    private final Map<Integer, int[]> settings = new HashMap<>();
    private final StandInWatch watch;

    public YakWatch(StandInWatch watch) {
        this.watch = watch;
        reset();
    }

    /** The payload last set with command 03 cmd (01 = user info, 0B = goal, ...), or null. */
    public int[] setting(int cmd) {
        return settings.get(cmd);
    }

    /** Factory settings; the alarms are cleared. */
    public void reset() {
        settings.clear();
        alarms.clear();
        settings.put(0x02, new int[]{1});
        for (int cmd = 0x03; cmd <= 0x06; cmd++) settings.put(cmd, new int[]{0});
        settings.put(0x0B, new int[]{0, 0, 8000 >> 8, 8000 & 0xff});
        settings.put(0x0C, new int[]{0});
        settings.put(0x0D, new int[]{3, 0});
        settings.put(0x0E, new int[]{0, 9, 0, 18, 0, 1, 60});
        settings.put(0x11, new int[]{7, 8, 3, 9});
        settings.put(0x12, new int[]{0, 0, 0, 0});
    }

    /** A frame the app wrote: BE group command 00 length payload. */
    @Override
    public void onWrite(UUID characteristic, byte[] value) {
        if (value.length < 5 || value[0] != (byte) 0xBE) return;
        int group = value[1], cmd = value[2] & 0xff;
        int[] p = new int[Math.min(value[4] & 0xff, value.length - 5)];
        for (int i = 0; i < p.length; i++) p[i] = value[5 + i] & 0xff;
        if (group == 0x01) read(cmd, p);
        else if (group == 0x02) data(cmd, p);
        else if (group == 0x03) set(cmd, p);
    }

    private void read(int cmd, int[] p) {
        for (int[] rs : READ_OF_SET) {
            if (rs[0] == cmd) {
                reply(0x01, cmd, settings.get(rs[1]));
                return;
            }
        }
        switch (cmd) {
            case 0x01:
                time = p;
                reply(0x01, cmd, 1);
                break;
            case 0x02:
                reply(0x01, cmd, savedData);
                break;
            case 0x04:
                reply(0x01, cmd, battery);
                break;
            case 0x05:
                reply(0x01, cmd, concat(ascii5(versionName), ascii5(versionCode)));
                break;
            case 0x06:
                reply(0x01, cmd, homeFlags);
                break;
            case 0x07:
                for (int[] alarm : alarms) reply(0x01, cmd, alarm);
                reply(0x01, cmd);
                break;
            case 0x11:
                reply(0x01, cmd, steps >> 24, steps >> 16, steps >> 8, steps, distanceCm >> 24, distanceCm >> 16,
                        distanceCm >> 8, distanceCm, kcal >> 8, kcal);
                break;
        }
    }

    private void data(int cmd, int[] p) {
        switch (cmd) {
            case 0x04:
                int[] stepBytes = new int[detailSteps.length * 2];
                for (int i = 0; i < detailSteps.length; i++) {
                    stepBytes[2 * i] = detailSteps[i] >> 8;
                    stepBytes[2 * i + 1] = detailSteps[i];
                }
                dataFrames(cmd, stepBytes);
                break;
            case 0x05:
                dataFrames(cmd, heart);
                break;
            case 0x06:
                dataFrames(cmd, bloodPressure);
                break;
            case 0x07:
                if (p.length > 0 && p[0] == 1) sendMeasureFrames();
                else reply(0x02, cmd, 1);
                break;
            case 0x10:
                dataFrames(cmd, sleep);
                break;
            case 0x12:
                // count, index, type, ten bytes of text (zero-padded in the last packet)
                if (p[1] == 0) alertBytes.reset();
                for (int i = 3; i < p.length && i < 13; i++) if (p[i] != 0) alertBytes.write(p[i]);
                if (p[1] == p[0] - 1) {
                    alertPackets = p[0];
                    alertType = p[2];
                    alertText = new String(alertBytes.toByteArray(), StandardCharsets.UTF_8);
                }
                break;
            case 0x18:
                dataFrames(cmd, p.length > 0 && p[0] == 1 ? bloodSugar : temperature);
                break;
            case 0x19:
                dataFrames(cmd, spo2);
                break;
        }
    }

    private void set(int cmd, int[] p) {
        if (refuseSettings) {
            reply(0x03, cmd, 0);
            return;
        }
        if (cmd == 0x09) {
            reset();
        } else if (cmd == 0x0F) {
            deleteAlarm(p[0]);
            alarms.add(p);
            reply(0x03, cmd, 1, p[0], p[1]);
            return;
        } else if (cmd == 0x10) {
            deleteAlarm(p[0]);
        } else {
            settings.put(cmd, p);
        }
        reply(0x03, cmd, 1);
    }

    private void deleteAlarm(int id) {
        for (Iterator<int[]> it = alarms.iterator(); it.hasNext(); ) if (it.next()[0] == id) it.remove();
    }

    /** The watch-initiated measurement frames: heart, then blood pressure. */
    public void sendMeasureFrames() {
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY), m = c.get(Calendar.MINUTE), s = c.get(Calendar.SECOND);
        send(frame(0xBE, 0x02, 0x07, h, m, s, measureHeart));
        send(frame(0xBE, 0x02, 0x08, h, m, s, measureHigh, measureLow));
    }

    /** Data frames DE 02 cc 00 0D idx and twelve bytes, then the end frame DE 02 cc 00 00. */
    private void dataFrames(int cmd, int[] bytes) {
        for (int idx = 0; idx * 12 < bytes.length; idx++) {
            int[] payload = new int[13];
            payload[0] = idx;
            for (int i = 0; i < 12 && idx * 12 + i < bytes.length; i++) payload[1 + i] = bytes[idx * 12 + i];
            reply(0x02, cmd, payload);
        }
        reply(0x02, cmd);
    }

    private void reply(int group, int cmd, int... payload) {
        send(frame(0xDE, group, cmd, payload));
    }

    private void send(byte[] frame) {
        watch.send(W37BleOperateManager.SERVICE_UUID, frame);
    }

    /** A 20-byte frame, zero-filled after the payload. */
    private static byte[] frame(int head, int group, int cmd, int... payload) {
        byte[] frame = new byte[20];
        frame[0] = (byte) head;
        frame[1] = (byte) group;
        frame[2] = (byte) cmd;
        frame[4] = (byte) payload.length;
        for (int i = 0; i < payload.length; i++) frame[5 + i] = (byte) payload[i];
        return frame;
    }

    private static int[] ascii5(String text) {
        int[] bytes = new int[5];
        for (int i = 0; i < 5 && i < text.length(); i++) bytes[i] = text.charAt(i);
        return bytes;
    }

    private static int[] concat(int[] a, int[] b) {
        int[] all = new int[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}
