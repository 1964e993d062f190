/*
 * Builds the byte arrays the app writes to the YAK watch. Every public method passes a group, a
 * command and its payload values to frame, which lays them out behind a fixed 0xBE header byte.
 * Group 0x01 reads settings and status, group 0x02 reads stored records and group 0x03 writes
 * settings. Each call makes a new array and the class holds no state, so the methods may be called
 * in any order. Only transDeviceType returns something other than a frame.
 */
package com.example.bozhilun.android.yak;

import com.example.bozhilun.android.yak.bean.AppAlertStatusBean;
import com.example.bozhilun.android.yak.bean.YakAlarmBean;
import com.example.bozhilun.android.yak.bean.YakLongSitBean;

import java.util.Calendar;

/**
 * The YAK watch's request frames: BE group command 00 length payload.
 */
public class YakConstant {
    /**
     * The name the YAK family connects under.
     */
    public static final String YAK_BLE_NAME = "YAK";
    /**
     * The device type of a watch whose version name starts with "P9".
     */
    public static final int P9_DEVICE_TYPE = 101;

    /**
     * Byte 0 is 0xBE, byte 1 the group, byte 2 the command, byte 4 the payload count, and the
     * payload starts at byte 5. Byte 3 stays zero because a new array is zero-filled. Each int is
     * cast to a byte and keeps only its low 8 bits, so a payload value must fit 0 to 255 or
     * already be shifted into place. For example, frame(0x02, 0x07, 1) gives BE 02 07 00 01 01.
     */
    private static byte[] frame(int group, int cmd, int... payload) {
        byte[] data = new byte[5 + payload.length];
        data[0] = (byte) 0xBE;
        data[1] = (byte) group;
        data[2] = (byte) cmd;
        data[4] = (byte) payload.length;
        for (int i = 0; i < payload.length; i++) data[5 + i] = (byte) payload[i];
        return data;
    }

    /**
     * Maps a boolean switch to the 1 or 0 byte the payloads use.
     */
    private static int on(boolean isOpen) {
        return isOpen ? 1 : 0;
    }

    public int transDeviceType(String versionName) {
        // A null name gives 0, as does any name that does not start with P9.
        return versionName != null && versionName.startsWith("P9") ? P9_DEVICE_TYPE : 0;
    }

    public byte[] yakSyncTime() {
        Calendar c = Calendar.getInstance();
        // The year goes out as its offset from 2000 in one byte. Calendar months count from 0, so
        // one is added to send January as 1. The time is the phone's local time from
        // Calendar.getInstance.
        return frame(0x01, 0x01, c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    public byte[] yakGetSaveDate() {
        return frame(0x01, 0x02);
    }

    public byte[] yakGetBattery() {
        return frame(0x01, 0x04);
    }

    public byte[] getDeviceVersion() {
        return frame(0x01, 0x05);
    }

    public byte[] getHomeUIData() {
        return frame(0x01, 0x06);
    }

    public byte[] yakReadAlarm() {
        return frame(0x01, 0x07);
    }

    public byte[] yakReadWatchTheme() {
        return frame(0x01, 0x08);
    }

    public byte[] yakReadDeviceLanguage() {
        return frame(0x01, 0x09);
    }

    public byte[] yakReadWrist() {
        return frame(0x01, 0x0A);
    }

    public byte[] yakReadAllHeart() {
        return frame(0x01, 0x0B);
    }

    public byte[] yakReadDisturb() {
        return frame(0x01, 0x0C);
    }

    public byte[] yakReadNightBlood() {
        return frame(0x01, 0x0D);
    }

    public byte[] readYakLongSit() {
        return frame(0x01, 0x0E);
    }

    public byte[] yakReadBloodSugarMaxAndMin() {
        return frame(0x01, 0x0F);
    }

    public byte[] getAppAlertStatus() {
        return frame(0x01, 0x10);
    }

    public byte[] yakGetCountSteps() {
        return frame(0x01, 0x11);
    }

    public byte[] yakGetDetailSteps() {
        return frame(0x02, 0x04);
    }

    public byte[] yakGetDetailHeart() {
        return frame(0x02, 0x05);
    }

    public byte[] yakGetDetailBlood() {
        return frame(0x02, 0x06);
    }

    public byte[] yakOnceMeasureStatus(boolean isStart) {
        return frame(0x02, 0x07, on(isStart));
    }

    public byte[] yakGetSleepData() {
        return frame(0x02, 0x10);
    }

    /**
     * Temperature and blood sugar share command 0x18 and differ only in the one payload byte: 0
     * for temperature and 1 for blood sugar.
     */
    public byte[] yakReadTemper() {
        return frame(0x02, 0x18, 0x00);
    }

    public byte[] yakReadBloodSugar() {
        return frame(0x02, 0x18, 0x01);
    }

    public byte[] yakReadSpo2() {
        return frame(0x02, 0x19);
    }

    /**
     * goal is sent as four big-endian bytes.
     */
    public byte[] syncYakUserInfo(int sex, int age, int height, int weight, int stride, int goal, int unit) {
        // The byte cast in frame keeps the low 8 bits of each shift, so a goal of 10000 (0x2710)
        // goes out as 00 00 27 10 between stride and unit. The other values take one byte each.
        return frame(0x03, 0x01, sex, age, height, weight, stride, goal >> 24, goal >> 16, goal >> 8, goal, unit);
    }

    public byte[] yakSetTimeType(boolean is24) {
        return frame(0x03, 0x02, on(is24));
    }

    public byte[] yakSetWrist(boolean isOpen) {
        return frame(0x03, 0x03, on(isOpen));
    }

    public byte[] yakAllHeart(boolean isOpen) {
        return frame(0x03, 0x04, on(isOpen));
    }

    public byte[] yakDisturb(boolean isOpen) {
        return frame(0x03, 0x05, on(isOpen));
    }

    public byte[] yakSetNightBlood(boolean isOpen) {
        return frame(0x03, 0x06, on(isOpen));
    }

    public byte[] yakFindWatch() {
        return frame(0x03, 0x07);
    }

    public byte[] yakCancelPhoneStatus(int status) {
        return frame(0x03, 0x08, status);
    }

    public byte[] yakDeviceRecycler() {
        return frame(0x03, 0x09);
    }

    public byte[] yakSetTakePhotoStatus(boolean isStart) {
        return frame(0x03, 0x0A, on(isStart));
    }

    public byte[] yakSetSportGoal(int goal) {
        // Same four-byte big-endian goal as in syncYakUserInfo.
        return frame(0x03, 0x0B, goal >> 24, goal >> 16, goal >> 8, goal);
    }

    public byte[] yakSetDeviceLanguage(int type) {
        return frame(0x03, 0x0C, type);
    }

    public byte[] yakSetWatchTheme(int watchFaceCount, int index) {
        return frame(0x03, 0x0D, watchFaceCount, index);
    }

    public byte[] setYakLongSitData(YakLongSitBean bean) {
        // The payload order is on/off, start hour, start minute, end hour, end minute, lunch flag,
        // interval, the same order analysisLongSitData reads back.
        return frame(0x03, 0x0E, on(bean.isOpen()), bean.getStartHour(), bean.getStartMinute(), bean.getEndHour(),
                bean.getEndMinute(), on(bean.isHasLunch()), bean.getInterval());
    }

    /**
     * Adds the alarm, or replaces the one with its id. Week bits: 0 Monday, 1 Sunday, 2 Tuesday, 3
     * Wednesday, 4 Thursday, 5 Friday, 6 Saturday.
     */
    public byte[] yakAddOnceAlarm(YakAlarmBean bean) {
        // Each day's 0 or 1 is shifted to its bit, so Monday, Sunday and Friday alone give 1 | 2 |
        // 32 = 35 (0x23). Bit 7 is always zero.
        int week = on(bean.isOpenMonday()) | on(bean.isOpenSunday()) << 1 | on(bean.isOpenTuesday()) << 2
                | on(bean.isOpenWednesday()) << 3 | on(bean.isOpenThursday()) << 4 | on(bean.isOpenFriday()) << 5
                | on(bean.isOpenSaturday()) << 6;
        return frame(0x03, 0x0F, bean.getId(), bean.getAlarmType(), on(bean.isOpen()), bean.getHour(), bean.getMinute(), week);
    }

    public byte[] deleteAlarm(YakAlarmBean bean) {
        // deleteAlarm sends the same id and alarm type as its whole payload.
        return frame(0x03, 0x10, bean.getId(), bean.getAlarmType());
    }

    public byte[] yakSetBloodSugarMaxAndMin(int maxBefore, int maxAfter, int minBefore, int minAfter) {
        return frame(0x03, 0x11, maxBefore, maxAfter, minBefore, minAfter);
    }

    /**
     * Four bytes of flags: flag k is bit k % 8 of byte k / 8 (see the flag numbers below).
     */
    public byte[] setAppAlertStatus(AppAlertStatusBean bean) {
        // Flags 12 to 15 and 18 to 30 are never set, so their bits always go out as zero.
        boolean[] flags = new boolean[32];
        flags[0] = bean.isPhoneStatus();
        flags[1] = bean.isSmsStatus();
        flags[2] = bean.isQqStatus();
        flags[3] = bean.isWeChatStatus();
        flags[4] = bean.isFacebookStatus();
        flags[5] = bean.isTwitterStatus();
        flags[6] = bean.isWhatsAppStatus();
        flags[7] = bean.isInstagramStatus();
        flags[8] = bean.isLinkedInStatus();
        flags[9] = bean.isMessengerStatus();
        flags[10] = bean.isSkypeStatus();
        flags[11] = bean.isLineStatus();
        flags[16] = bean.isSnapchatStatus();
        flags[17] = bean.isGmailStatus();
        flags[31] = bean.isOtherStatus();
        int[] bytes = new int[4];
        // k / 8 picks the byte and k % 8 the bit. Gmail, flag 17, lands in byte 2 as bit 1 (value
        // 2), and other, flag 31, lands in byte 3 as bit 7 (value 128).
        for (int k = 0; k < flags.length; k++) bytes[k / 8] |= on(flags[k]) << (k % 8);
        return frame(0x03, 0x12, bytes);
    }

    public byte[] yakSetDeviceType(int type) {
        return frame(0x03, 0x13, type);
    }
}
