/*
 * Builds, sends and answers the text-alarm commands of a BLE device: add, modify and delete go out
 * through sendAlarm, a list read goes out through readAlarms, and replies come back through
 * receiveData. Each outgoing command carries a CRC over the whole alarm list the app expects the
 * device to hold, and that list and its CRC stay in fields until the reply arrives. Add, modify
 * and delete write their list to the database only when the reply echoes the same CRC.
 * Multi-packet replies are collected per command, stripped of their 4-byte headers, merged and
 * parsed into mSaveList. Every result goes to the listener passed to receiveData, so a reply can
 * only be checked by the same instance that sent the request.
 */
package com.evmero.protocol.textalarm;

import android.content.Context;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocolHandler;
import com.evmero.protocol.listener.data.ITextAlarmDataListener;
import com.evmero.protocol.listener.data.ITextAlarmDataReadListener;
import com.evmero.protocol.model.datas.TextAlarmData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EMultiAlarmOprate;
import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.Alarm2Util;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VPTextAlarmDbUtil;
import com.evmero.protocol.util.VpBleByteUtil;
import com.evmero.protocol.util.VpTimeUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextAlarmHandler extends BaseProtocolHandler {

    /**
     * Packets of the current read reply, in arrival order; packet number 1 clears it through
     * resetState before being added.
     */
    private List<byte[]> readPackets = new ArrayList<>();
    ITextAlarmDataReadListener readListener;
    /**
     * List the app expects after a delete, built by removeAlarm inside buildFrame and saved to the
     * database only when the delete reply echoes deleteCrc.
     */
    private List<TextAlarm2Setting> deleteList = null;
    /**
     * 设置闹钟的时候保存当前的设置列表数据,如果返回成功,就保存
     */
    private List<TextAlarm2Setting> settingList = null;
    /**
     * 读取时下发的闹钟列表
     */
    private List<TextAlarm2Setting> readList = null;
    /**
     * 返回的是读取的crc,用于判断数据
     */
    private byte[] readCrc = null;
    /**
     * 设备上报的crc
     */
    private byte[] updateCrc = new byte[2];
    /**
     * Packets of the current device report (command 4); cleared when packet number 1 arrives,
     * merged and parsed once the last one arrives.
     */
    private List<byte[]> updatePackets = new ArrayList<>();

    /**
     * Bytes per write, read from the stored MTU value in sendAlarm; buildPacket sizes every split
     * packet to exactly this length.
     */
    private int packageLength;
    /**
     * Address of the latest call; database lookups in buildFrame and the alarms built by
     * parseAlarm use it, so it must be set before either runs.
     */
    private String address;
    /**
     * Alarm given to deleteAlarm; removed from the database by id after a matching delete reply,
     * then set back to null.
     */
    private TextAlarm2Setting deleteSetting;
    /**
     * CRC of deleteList in the byte order calcAlarmCrc returns; compared with bytes 7 and 8 of the
     * delete reply.
     */
    private byte[] deleteCrc = null;
    /**
     * CRC of settingList, set by buildFrame for add and modify; compared with bytes 7 and 8 of the
     * set reply.
     */
    private byte[] settingCrc = null;
    /**
     * Set when the first packet of a device report has a flag byte other than 1; it blocks parsing
     * of that report until the next first packet clears it.
     */
    private boolean crcMismatch = false;

    /**
     * Alarms parsed from the latest merged read or report; parseAlarms clears it before each
     * parse, and resetState clears it at the start of a read.
     */
    List<TextAlarm2Setting> mSaveList = new ArrayList<>();
    /**
     * Listener from the latest receiveData call; every handler reports to it and skips its
     * callback while it is null.
     */
    ITextAlarmDataListener alarmListener;

    /**
     * Stores the alarm so the delete reply can remove it from the database by id, then sends it as
     * action 1; buildFrame computes deleteList and deleteCrc during that send.
     */
    @Override
    public void deleteAlarm(BluetoothClient mClient, String address, BleWriteResponse response, TextAlarm2Setting setting) {
        super.deleteAlarm(mClient, address, response, setting);
        this.deleteSetting = setting;

        sendAlarm(mClient, address, response, setting, (byte) 1);
    }

    /**
     * Sends one alarm with action 1 (delete), 2 (add) or -1 (modify). buildFrame is called exactly
     * once on either path, and that call records the list and CRC the reply is checked against.
     */
    @Override
    public void sendAlarm(BluetoothClient mClient, String address, BleWriteResponse response, TextAlarm2Setting setting, byte type) {
        super.sendAlarm(mClient, address, response, setting, type);
        this.address = address;
        VPLogger.e("----- MTU = " + VpSpGetUtil.getVpSpVariInstance(mContext).getMtuValue());

        packageLength = VpSpGetUtil.getVpSpVariInstance(mContext).getMtuValue();

        // -1 means no MTU value is stored; 20 bytes per write is used instead.
        if (packageLength == -1) {
            packageLength = 20;
        }
        // At 82 bytes or more the whole frame goes out in one write with the header 1 of 1 built
        // by buildFrame; below that it is split.
        if (packageLength >= 82) {
            VPLogger.i("文字闹钟-一包发送 packageLength = " + packageLength);

            byte[] needSend = buildFrame(setting, type);
            send(needSend, mClient, address, response);
        } else {
            VPLogger.i("文字闹钟-分包发送 packageLength = " + packageLength);
            byte[] aFrame = buildFrame(setting, type);
            VPLogger.i("文字闹钟内容 data Length = " + aFrame.length + " - - " + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(aFrame)));
            // Each split packet has its own 4-byte header and carries packageLength - 4 content
            // bytes, and the frame's own 4-byte header is left out of the count. Example: MTU 20
            // and 6 text bytes give a 28-byte frame, 24 content bytes and 16 per packet, so
            // cellNum 1 plus a remainder of 8 makes totalPkg 2.
            int cellNum = (aFrame.length - 4) / (packageLength - 4);

            int totalPkg = cellNum + ((aFrame.length - 4) % (packageLength - 4) == 0 ? 0 : 1);
            // crcFrame equals the frame without its first 4 bytes: A0 02, the list CRC copied from
            // the frame, then the alarm entry.
            byte[] crcFrame = buildCrcFrame(setting, aFrame);
            for (int i = 0; i < totalPkg; i++) {
                // Packets are built and written in order 1 to totalPkg, each with a fresh header
                // from buildPacket.
                byte[] needSend = buildPacket(totalPkg, i, crcFrame, type);
                VPLogger.i("文字闹钟-发送" + "  => " + (i + 1) + "/" + totalPkg);
                send(needSend, mClient, address, response);
            }
        }
    }

    /**
     * Sends a read request carrying the CRC of alarmDatas; buildReadRequest keeps that list and
     * CRC so handleReadResponse can tell whether the device already holds the same list.
     */
    @Override
    public void readAlarms(BluetoothClient mClient, String address, BleWriteResponse response, List<TextAlarm2Setting> alarmDatas, ITextAlarmDataReadListener listener) {
        super.readAlarms(mClient, address, response, alarmDatas, listener);
        this.address = address;
        readListener = listener;

        byte[] readData = buildReadRequest(alarmDatas);
        send(readData, mClient, address, response);
    }

    /**
     * Entry point for every notification: the listener and address of this call replace the stored
     * ones before dispatching, so handlers report to the latest listener.
     */
    public void receiveData(String address, Context context, ITextAlarmDataListener alarmListener, byte[] value) {
        this.alarmListener = alarmListener;
        this.address = address;

        dispatchResponse(value);
    }


    /**
     * Byte 1 of a reply picks the handler. Replies under 4 bytes have no full header and are
     * dropped, and mergePackets relies on this minimum; unknown command bytes are ignored.
     */
    public void dispatchResponse(byte[] value) {
        if (value == null || value.length < 4) {
            return;
        }
        byte commandType = value[1];
        // 1:删除 2:设置 3:读取 4:设备上报
        switch (commandType) {
            case 1:
                handleDeleteResponse(value);
                break;
            case 2:
                handleSetResponse(value);
                break;
            case 3:
                handleReadResponse(value);
                break;
            case 4:
                handleUpdateResponse(value);
                break;
        }
    }

    /**
     * handleReadResponse calls this on packet number 1, so a new read never merges with packets
     * left from an older one.
     */
    public void resetState() {
        if (!readPackets.isEmpty()) {
            readPackets.clear();
        }
        mSaveList.clear();
    }

    /**
     * 处理设备上报的文字闹钟设置状态
     */
    private void handleUpdateResponse(byte[] value) {
        // Byte 2 is the packet count and byte 3 the 1-based packet number; a one-packet report is
        // both first and last.
        boolean isFirstPkg = value[3] == 1;
        boolean isLastPkg = value[3] == value[2];
        if (isFirstPkg) {
            updatePackets.clear();
            crcMismatch = false;
            updateCrc[0] = value[7];
            updateCrc[1] = value[8];

            // A flag other than 1 in byte 6 marks the whole report bad: the listener gets UNKONW
            // and parsing is blocked at the last packet, but later packets are still collected.
            if (value[6] != 1) {
                VPLogger.e("CRC更新标志为必为1,文字闹钟数据上报有误 - -！");
                crcMismatch = true;

                if (alarmListener != null) {
                    TextAlarmData alarmData = new TextAlarmData(EMultiAlarmOprate.UNKONW, null);
                    alarmListener.onAlarmDataChangeListListener(alarmData);
                }
            }
        }
        updatePackets.add(value);

        if (isLastPkg && !crcMismatch) {
            byte[] content = mergePackets(updatePackets);
            parseAlarms(content);

            // Only a report that parses to exactly one alarm updates storage; zero or several
            // alarms give ALARM_REPORT_DATE_ERROR.
            if (mSaveList.size() == 1) {
                TextAlarm2Setting newValue = mSaveList.get(0);

                List<TextAlarm2Setting> oldList = VPTextAlarmDbUtil.getInstance(mContext).getTextAlarmSettingListFromDB(address);
                // Only the open state of stored alarms with the same id changes; the whole stored
                // list, changed or not, is then saved back.
                for (TextAlarm2Setting alarm2Setting : oldList) {
                    if (alarm2Setting.getAlarmId() == newValue.getAlarmId()) {
                        VPLogger.e("更新闹钟状态：Alarm(" + alarm2Setting.getMAFlag() + ") state:" + alarm2Setting.isOpen + " to " + newValue.isOpen);
                        alarm2Setting.setOpen(newValue.isOpen);
                    }
                }

                VPTextAlarmDbUtil.getInstance(mContext).saveTextAlarmSettingListToDB(oldList);
                if (alarmListener != null) {
                    TextAlarmData alarmData = new TextAlarmData(EMultiAlarmOprate.ALARM_REPORT, mSaveList);
                    alarmListener.onAlarmDataChangeListListener(alarmData);
                }
            } else {
                if (alarmListener != null) {
                    TextAlarmData alarmData = new TextAlarmData(EMultiAlarmOprate.ALARM_REPORT_DATE_ERROR, null);
                    alarmListener.onAlarmDataChangeListListener(alarmData);
                }
            }
        }
    }

    /**
     * 处理设备读取文字闹钟返回的响应
     */
    private void handleReadResponse(byte[] value) {
        // Count and number are read as signed bytes; the read is complete when they are equal.
        byte totalPkg = value[2];
        byte pkgNumber = value[3];
        if (pkgNumber == 1) {
            resetState();
        }
        readPackets.add(value);
        boolean isFirstPkg = value[3] == 1;

        if (isFirstPkg) {
            // Only the first packet holds the A0 03 block with the device's list CRC at bytes 7
            // and 8, so the comparison with readCrc happens once per read.
            if (isValidFrame(value)) {
                VPLogger.e("App收到读取闹钟的Crc = " + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(new byte[]{value[7], value[8]})));
                // A matching CRC means the device holds the same list as readList, and readList is
                // handed back instead of parsed alarms, or READ_SUCCESS_NULL when it is empty.
                if (readCrc != null && readCrc[0] == value[7] && readCrc[1] == value[8]) {

                    // A CRC match ends here, with or without a listener: nothing is parsed or saved.
                    if (alarmListener == null) {
                        return;
                    }
                    if (readList.isEmpty()) {
                        TextAlarmData alarmData = new TextAlarmData(EMultiAlarmOprate.READ_SUCCESS_NULL, null);
                        alarmListener.onAlarmDataChangeListListener(alarmData);

                    } else {
                        TextAlarmData alarmData = new TextAlarmData(EMultiAlarmOprate.READ_SUCCESS_SAME_CRC, readList);
                        alarmListener.onAlarmDataChangeListListener(alarmData);
                    }
                    return;
                } else {
                    VPLogger.e("读文字闹钟数据和本地存储的文字闹钟不一致 需要解析数据并更新存储的文字闹钟 - -！");
                }
            } else {
                // An invalid first packet reports READ_FAIL but does not return; if it is also the
                // last packet, the merge and parse below still run.
                VPLogger.e("数据不合规 - -！");

                if (alarmListener != null) {
                    TextAlarmData alarmData = new TextAlarmData(EMultiAlarmOprate.READ_FAIL, null);
                    alarmListener.onAlarmDataChangeListListener(alarmData);
                }
            }
        }

        // Example: a 3-packet reply is merged at packet 3, where all three lose their 4-byte
        // headers and are parsed as one buffer.
        if (totalPkg == pkgNumber) {
            byte[] content = mergePackets(readPackets);
            parseAlarms(content);

            // A non-empty parse replaces the stored list and is reported as READ_SUCCESS_SAVE.
            if (mSaveList.size() > 0) {
                VPTextAlarmDbUtil.getInstance(mContext).saveTextAlarmSettingListToDB(mSaveList);

                if (alarmListener != null) {
                    TextAlarmData alarmData = new TextAlarmData(EMultiAlarmOprate.READ_SUCCESS_SAVE, mSaveList);
                    alarmListener.onAlarmDataChangeListListener(alarmData);
                }
            } else {
                if (alarmListener != null) {
                    // Merged bytes 2 and 3 are bytes 6 and 7 of the first packet; if either is
                    // zero the read ends with no callback, otherwise READ_FAIL is reported.
                    if (content != null && content.length > 3 && (content[2] == 0 || content[3] == 0)) {
                        return;
                    }
                    TextAlarmData alarmData = new TextAlarmData(EMultiAlarmOprate.READ_FAIL, null);
                    alarmListener.onAlarmDataChangeListListener(alarmData);
                }
            }
        }
    }

    /**
     * 处理设备删除文字闹钟返回的响应
     */
    private void handleDeleteResponse(byte[] value) {
        // A delete succeeds only when byte 6 is 1 and bytes 7 and 8 equal deleteCrc, so the
        // device's list matches the one buildFrame computed without the alarm. A result of 0 or
        // another CRC gives CLEAR_FAIL with the still-stored list; a frame failing isValidFrame is
        // only logged.
        if (isValidFrame(value)) {
            byte result = value[6];
            VPLogger.e("App收到删除闹钟的Crc = " + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(new byte[]{value[7], value[8]})));
            if (result == 0) {
                if (alarmListener != null) {
                    TextAlarmData alarmData = new TextAlarmData(EMultiAlarmOprate.CLEAR_FAIL, VPTextAlarmDbUtil.getInstance(mContext).getTextAlarmSettingListFromDB(address));
                    alarmListener.onAlarmDataChangeListListener(alarmData);
                }
            } else if (result == 0x01 && deleteCrc != null && value[7] == deleteCrc[0] && value[8] == deleteCrc[1]) {
                // deleteSetting is set only by deleteAlarm and cleared after use, so a repeated
                // reply skips the delete by id and only saves deleteList.
                if (deleteSetting != null) {
                    VPTextAlarmDbUtil.getInstance(mContext).deleteTextAlarmFromDb(address, deleteSetting.getAlarmId());
                    VPLogger.e("删除本地的闹钟数据：" + deleteSetting.toString());
                    deleteSetting = null;
                }
                VPTextAlarmDbUtil.getInstance(mContext).saveTextAlarmSettingListToDB(deleteList);
                if (alarmListener != null) {
                    TextAlarmData alarmData = new TextAlarmData(EMultiAlarmOprate.CLEAR_SUCCESS, deleteList);
                    alarmListener.onAlarmDataChangeListListener(alarmData);
                }
            } else {
                if (alarmListener != null) {
                    TextAlarmData alarmData = new TextAlarmData(EMultiAlarmOprate.CLEAR_FAIL, VPTextAlarmDbUtil.getInstance(mContext).getTextAlarmSettingListFromDB(address));
                    alarmListener.onAlarmDataChangeListListener(alarmData);
                }
            }
        } else {
            VPLogger.e("数据不合规 - -！");
        }
    }

    /**
     * 处理设备设置文字闹钟返回的响应
     */
    private void handleSetResponse(byte[] value) {
        // Answers both add and modify, since buildFrame sends modify as action 2. Success needs
        // result 1 and bytes 7 and 8 equal to settingCrc; then settingList, the stored list with
        // the change, is saved and reported as SETTING_SUCCESS.
        if (isValidFrame(value)) {
            VPLogger.e("App收到设置闹钟的Crc = " + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(new byte[]{value[7], value[8]})));
            byte result = value[6];
            if (result == 0) {
                if (alarmListener != null) {
                    TextAlarmData alarmData = new TextAlarmData(EMultiAlarmOprate.SETTING_FAIL, VPTextAlarmDbUtil.getInstance(mContext).getTextAlarmSettingListFromDB(address));
                    alarmListener.onAlarmDataChangeListListener(alarmData);
                }
            } else if (result == 0x01 && settingCrc != null && value[7] == settingCrc[0] && value[8] == settingCrc[1]) {
                VPTextAlarmDbUtil.getInstance(mContext).saveTextAlarmSettingListToDB(settingList);
                for (TextAlarm2Setting setting : settingList) {
                    VPLogger.e("设置成功保存闹钟：" + setting.toString());
                }
                if (alarmListener != null) {
                    TextAlarmData alarmData = new TextAlarmData(EMultiAlarmOprate.SETTING_SUCCESS, settingList);
                    alarmListener.onAlarmDataChangeListListener(alarmData);
                }
            } else {
                if (alarmListener != null) {
                    TextAlarmData alarmData = new TextAlarmData(EMultiAlarmOprate.SETTING_FAIL, VPTextAlarmDbUtil.getInstance(mContext).getTextAlarmSettingListFromDB(address));
                    alarmListener.onAlarmDataChangeListListener(alarmData);
                }
            }
        } else {
            VPLogger.e("数据不合规 - -！");
        }
    }

    /**
     * Accepts a reply block A0 03 at bytes 4 and 5, which is followed by a result byte at 6 and
     * the device's CRC at 7 and 8.
     */
    private boolean isValidFrame(byte[] value) {
        // The length check keeps bytes 7 and 8, the echoed CRC, in range.
        return value.length > 8 && value[4] == (byte) 0xA0 && value[5] == 3;
    }

    private void parseAlarms(byte[] contents) {
        mSaveList.clear();

        if (contents != null && contents.length > 1) {
            int index = contents[1];
            int startIndex = index + 2;
            // This skips the leading block, whose tag is at offset 0 and length at offset 1. It
            // then walks entries of tag 0xA1, length and body. The walk
            // ends at the first other tag, which includes the zero padding of a short last packet.
            // It also ends at a length that is negative (a byte of 0x80 or more) or that overruns
            // the buffer. Example: A0 03 flag lo hi A1 … starts the walk at offset 5.
            while (startIndex >= 0 && startIndex < contents.length && contents[startIndex] == (byte) 0xA1) {
                startIndex++;
                if (startIndex >= contents.length) {
                    break;
                }
                int length = contents[startIndex];
                if (length < 0 || length > contents.length - startIndex - 1) {
                    break;
                }
                byte[] content = new byte[length];
                System.arraycopy(contents, startIndex + 1, content, 0, length);
                startIndex += (1 + length);

                // An entry whose body fails parseAlarm's checks is skipped without ending the
                // walk.
                TextAlarm2Setting setting = parseAlarm(content);
                if (setting != null) {
                    VPLogger.e("从设备读文字闹钟 ： " + setting.toString());
                    mSaveList.add(setting);
                }
            }
        }
    }

    /**
     * Drops the 4-byte header of every packet and joins the rest in list order; an empty list
     * gives null. Example: packets of 20 and 12 bytes give 16 + 8 = 24 bytes, with the second
     * chunk copied at offset 16.
     */
    private byte[] mergePackets(List<byte[]> packets) {
        if (packets.size() > 0) {
            List<byte[]> singleCons = new ArrayList<>();

            int size = 0;
            for (byte[] b : packets) {
                int conLength = Math.max(b.length - 4, 0);
                size += conLength;
                byte[] singleCon = new byte[conLength];
                System.arraycopy(b, 4, singleCon, 0, singleCon.length);
                singleCons.add(singleCon);
            }

            byte[] content = new byte[size];
            int index = 0;
            for (int i = 0; i < singleCons.size(); i++) {
                byte[] a = singleCons.get(i);
                if (i > 0) {
                    // index is the running sum of the lengths of all earlier chunks.
                    index += singleCons.get(i - 1).length;
                }
                System.arraycopy(a, 0, content, index, a.length);
            }
            return content;
        }
        return null;
    }

    /**
     * 解析文字闹钟的设置信息
     */
    private TextAlarm2Setting parseAlarm(byte[] contents) {
        // The body must start with B1 and hold more than 10 bytes so offsets 0 to 10 exist: B1,
        // its length, id, open flag, repeat bits, hour, minute, two-digit year, month, day, then
        // B2 at offset 10.
        if (contents == null || contents.length <= 10 || contents[0] != (byte) 0xB1) {
            return null;
        }
        int cIndex = 1;
        int cLength = contents[cIndex];
        cIndex += 1;
        int alarmId = contents[cIndex];
        cIndex += 1;
        // Any nonzero byte means open.
        boolean isOpen = contents[cIndex] != 0;
        cIndex += 1;
        int repeatInt = contents[cIndex];
        cIndex += 1;
        int hour = contents[cIndex];
        cIndex += 1;
        int minute = contents[cIndex];
        cIndex += 1;
        // yy (后两位)
        int year = 2000 + contents[cIndex];
        cIndex += 1;
        // mm
        int month = contents[cIndex];
        cIndex += 1;
        // dd
        int day = contents[cIndex];
        cIndex += 1;

        String info = "";
        // Text is read only when B2 sits at offset 10 and its length byte exists; a missing tag or
        // a length past the end leaves the text empty.
        if (contents[cIndex] == (byte) 0xB2 && cIndex + 1 < contents.length) {
            // 子命令说明：判断标志是否相等，相等进入
            cIndex += 1;
            // 子命令说明byte 长度
            int subCmdLen = contents[cIndex];
            if (subCmdLen >= 0 && subCmdLen <= contents.length - cIndex - 1) {
                byte[] subCmdContents = new byte[subCmdLen];
                System.arraycopy(contents, cIndex + 1, subCmdContents, 0, subCmdLen);

                try {
                    // 文字内容按UTF-8解码
                    info = new String(subCmdContents, "UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                }
            }
        }

        TextAlarm2Setting textAlarm = new TextAlarm2Setting();
        textAlarm.setBluetoothAddress(address);
        textAlarm.setContent(info);
        textAlarm.setAlarmHour(hour);
        textAlarm.setAlarmMinute(minute);
        textAlarm.setAlarmId(alarmId);
        textAlarm.setOpen(isOpen);
        // Key of the form address-id, so an id of 3 gives the address followed by -3; removeAlarm
        // matches alarms on this key.
        textAlarm.setMAFlag(this.address + "-" + alarmId);

        String repeatStatus = repeatBinaryString(repeatInt);
        textAlarm.setRepeatStatus(repeatStatus);

        String yearStr = year + "";
        String monthStr = month + "";
        String dayStr = day + "";
        // Month and day are zero-padded to two digits: year byte 24, month 3 and day 5 give
        // 2024-03-05, and all-zero date bytes give 2000-00-00.
        monthStr = month < 10 ? "0" + month : monthStr;
        dayStr = day < 10 ? "0" + day : dayStr;

        String unRepeatDate = yearStr + "-" + monthStr + "-" + dayStr;
        textAlarm.setUnRepeatDate(unRepeatDate);

        return textAlarm;
    }

    /**
     * 二进制字符串
     */
    private String repeatBinaryString(int value) {
        // Turns the repeat byte into a 7-character bit string, the highest of the seven bits
        // first. Prefixing seven zeros and cutting off sRepeat.length characters keeps the last
        // seven: 5 gives 101, and 0000000101 cut at 3 gives 0000101. A negative byte gives a
        // 32-character string, so only its low seven bits remain.
        if (value > 127) {
            return "0000000";
        }
        String sRepeat = Integer.toBinaryString(value);
        String perfixStr = "0000000";
        return (perfixStr + sRepeat).substring(sRepeat.length());
    }

    /**
     * 提示：UTF-8（8-bit UCS/Unicode Transformation Format）三个字节中的首字节的左侧连续“1”的个数表示为了表示这个字符一共要用几个字节。

     如果要表达一个字符一共要用三个字节，则根据上表，首字节应该以“1110”开头。这是UTF-8的构造规则所规定的。而UTF-8的首字节的左侧，不同字节个数的字符均以不同个数的连续“1”开头再加一个“0”作为结束标志。“1110”则说明该字符占用三个字节。(而其中的third，second，first只表示所占位数的值，表达的是一个字符，这个字符存在计算机里占用三个字节，而字符本身的大小并不由third，second，first所决定。)
        汉字实例
        汉字“严”的编码为“4E25”。将“4E25”化为二进制的形式，即100111000100101.取最右侧11位串为“00111 000100101”，则third为00111，second为000100，first为101。在将二进制的“00111 000100101”以“1110xxxx 10xxxxxx 10xxxxxx”的模式填入该三字节中，得到“11100100 10111000 10100101”。此即为UTF-8的汉字“严”的编码。
     */
    private byte[] buildAlarm(TextAlarm2Setting textAlarmSetting) {
        String content = textAlarmSetting.getContent();
        // Stays empty if encoding fails, so the entry then carries no text.
        byte[] textContent = new byte[]{};
        try {
            //utf-8 <- utf-16
            textContent = content.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Entry layout: A1, length, B1, 8, then id, open flag, repeat, hour, minute, year, month,
        // day, then B2, text length and the UTF-8 text, which is 14 fixed bytes plus the text.
        // Example: 6 text bytes make a 20-byte entry whose length byte is 18, counting everything
        // after the tag and the length byte.
        int payLoadLength = 8 + textContent.length;
        int tlvLenth = payLoadLength + 3 + 3;
        byte[] bf = new byte[tlvLenth];
        int bfIndex = 0;
        // tag type
        bf[bfIndex++] = (byte) 0xA1;
        // tag length
        bf[bfIndex++] = (byte) (tlvLenth - 2);

        // payload
        // block payload tag
        bf[bfIndex++] = (byte) 0xB1;
        // 子命令说明byte 长度
        bf[bfIndex++] = 8;

        // id, 开关, 重复
        bf[bfIndex++] = (byte) textAlarmSetting.getAlarmId();
        bf[bfIndex++] = (byte) (textAlarmSetting.isOpen ? 1 : 0);
        // Each value is cut to the single byte loUint16 returns, so repeat, hour and minute must
        // fit in one byte.
        bf[bfIndex++] = VpBleByteUtil.loUint16((short) (textAlarmSetting.getRepeatIntStatus()));

        int alarmHour = textAlarmSetting.getAlarmHour();
        int alarmMinute = textAlarmSetting.getAlarmMinute();
        bf[bfIndex++] = VpBleByteUtil.loUint16((short) (alarmHour));
        bf[bfIndex++] = VpBleByteUtil.loUint16((short) (alarmMinute));

        String unRepealTime = textAlarmSetting.getUnRepeatDate();
        int year = 0;
        int month = 0;
        int day = 0;

        // Date bytes are filled only for a non-repeating alarm with a set date; otherwise they
        // stay zero. A year from 2000 on is sent as its offset from 2000.
        if (textAlarmSetting.getRepeatIntStatus() == 0 && !unRepealTime.equals("0000-00-00")) {
            TimeData timeData = VpTimeUtils.parseTimeData(unRepealTime);
            year = timeData.getYear();
            year = year >= 2000 ? year - 2000 : year;
            month = timeData.getMonth();
            day = timeData.getDay();
        }
        bf[bfIndex++] = VpBleByteUtil.loUint16((short) (year));
        bf[bfIndex++] = VpBleByteUtil.loUint16((short) (month));
        bf[bfIndex++] = VpBleByteUtil.loUint16((short) (day));

        bf[bfIndex++] = (byte) 0xB2;
        // 子命令说明byte 长度
        bf[bfIndex++] = (byte) textContent.length;

        // bfIndex is 14 here, and the text fills the rest of bf exactly.
        System.arraycopy(textContent, 0, bf, bfIndex, textContent.length);
        return bf;
    }

    /**
     * 设置文字闹钟的数据
     */
    private byte[] buildFrame(TextAlarm2Setting textAlarmSetting, byte action) {
        // Wraps one entry as B9, action, 01 01, A0 02, list CRC, entry, so the frame is 8 bytes
        // longer than the entry. The action picks which list the CRC covers, and that list and CRC
        // are stored for the reply handler; any other action leaves the CRC bytes zero and stores
        // nothing.
        byte[] bf = buildAlarm(textAlarmSetting);
        byte[] tmpPayload = new byte[bf.length + 8];
        int tmpIndex = 0;

        // CMD ID
        tmpPayload[tmpIndex++] = (byte) 0xB9;
        // 修改(-1)按设置(0x02)下发
        tmpPayload[tmpIndex++] = (action == -1 ? 0x02 : action);
        // 总包数, 当前包序号
        tmpPayload[tmpIndex++] = 0x01;
        tmpPayload[tmpIndex++] = 0x01;

        tmpPayload[tmpIndex++] = (byte) 0xA0;
        tmpPayload[tmpIndex++] = 0x02;

        byte[] crcContent = new byte[2];
        if (action == 2) {
            settingList = addToAlarmList(textAlarmSetting);
            crcContent = calcAlarmCrc(settingList);
            settingCrc = crcContent;
            for (TextAlarm2Setting alarm2Setting : settingList) {
                VPLogger.e("发送的设置闹钟：" + alarm2Setting.toString());
            }
            VPLogger.e("App下发添加闹钟的Crc = " + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(settingCrc)));
        } else if (action == -1) {
            settingList = replaceAlarm(textAlarmSetting);
            crcContent = calcAlarmCrc(settingList);
            settingCrc = crcContent;
            VPLogger.e("App下发修改闹钟的Crc = " + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(settingCrc)));
        } else if (action == 1) {
            deleteList = removeAlarm(textAlarmSetting);
            crcContent = calcAlarmCrc(deleteList);
            deleteCrc = crcContent;
            VPLogger.e("App下发删除闹钟的Crc = " + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(deleteCrc)));
        }

        tmpPayload[tmpIndex++] = crcContent[0];
        tmpPayload[tmpIndex++] = crcContent[1];

        System.arraycopy(bf, 0, tmpPayload, tmpIndex, bf.length);
        return tmpPayload;
    }

    /**
     * 本地闹钟集合加上新增的闹钟
     */
    private List<TextAlarm2Setting> addToAlarmList(TextAlarm2Setting textAlarmSetting) {
        // The new alarm goes at the end, so the CRC covers the stored alarms in database order
        // followed by it.
        List<TextAlarm2Setting> list = VPTextAlarmDbUtil.getInstance(mContext).getTextAlarmSettingListFromDB(address);
        list.add(textAlarmSetting);
        return list;
    }

    /**
     * 复制更新选中的闹钟集合
     */
    private List<TextAlarm2Setting> replaceAlarm(TextAlarm2Setting setting) {
        // The last alarm with the same id is replaced; if none matches, index stays 0 and the
        // first alarm is replaced, and on an empty list set throws IndexOutOfBoundsException.
        List<TextAlarm2Setting> list = VPTextAlarmDbUtil.getInstance(mContext).getTextAlarmSettingListFromDB(address);
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            TextAlarm2Setting temp = list.get(i);
            if (temp.getAlarmId() == setting.getAlarmId()) {
                index = i;
            }
        }
        list.set(index, setting);
        return list;
    }

    /**
     * 复制选中的删剪后的闹钟集合
     */
    private List<TextAlarm2Setting> removeAlarm(TextAlarm2Setting setting) {
        // An alarm is matched on both MAFlag and text, and the last match is the one removed; with
        // no match the list and its CRC stay as stored.
        List<TextAlarm2Setting> list = VPTextAlarmDbUtil.getInstance(mContext).getTextAlarmSettingListFromDB(address);
        TextAlarm2Setting removed = null;
        for (TextAlarm2Setting temp : list) {
            if (setting.getMAFlag().equals(temp.getMAFlag()) && setting.getContent().equals(temp.getContent())) {
                removed = temp;
            }
        }
        if (removed != null) {
            VPLogger.i("移除闹钟 =" + removed.toString());
            list.remove(removed);
        }
        return list;
    }

    /**
     * 构建校验包的数据
     */
    private byte[] buildCrcFrame(TextAlarm2Setting setting, byte[] frame) {
        // Rebuilds the entry rather than slicing the frame; buildAlarm has no side effects, so the
        // result equals the frame after its first 4 bytes.
        try {
            byte[] content = buildAlarm(setting);

            byte[] crcFrame = new byte[content.length + 4];

            int index = 0;
            crcFrame[index++] = (byte) 0xA0;
            crcFrame[index++] = 0x02;

            // The whole list's CRC, as buildFrame put it in bytes 6 and 7 of the one-write frame.
            crcFrame[index++] = frame[6];
            crcFrame[index++] = frame[7];

            System.arraycopy(content, 0, crcFrame, index, content.length);
            return crcFrame;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取闹钟的数据
     */
    private byte[] buildReadRequest(List<TextAlarm2Setting> setting) {
        // Request layout: B9 03, two zero bytes, A0 02, CRC of the list, then zero padding to 20
        // bytes. readList and readCrc stay set until the next read and are compared with the first
        // reply packet.
        readList = setting;
        byte[] request = new byte[20];
        int index = 0;

        request[index++] = (byte) 0xB9;
        request[index++] = 0x03;
        byte[] crcContent = calcAlarmCrc(readList);

        VPLogger.e("App下发读取闹钟的Crc = " + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(crcContent)));

        readCrc = crcContent;

        // 第3、4字节保持为0
        index += 2;

        request[index++] = (byte) 0xA0;
        request[index++] = 0x02;

        request[index++] = crcContent[0];
        request[index++] = crcContent[1];
        return request;
    }

    /**
     * 构建分包发送的单包数据
     */
    private byte[] buildPacket(int totalPackage, int index, byte[] content, byte action) {
        // Every packet is packageLength bytes long; the last one is padded with zeros, which
        // parseAlarms reads as the end of the entries.
        byte[] packet = new byte[packageLength];

        packet[0] = (byte) 0xB9;
        packet[1] = (action == -1 ? 0x02 : action);
        // Count and 1-based number go in bytes 2 and 3, the same positions the reply handlers
        // read.
        packet[2] = (byte) totalPackage;
        packet[3] = (byte) (index + 1);

        int PKT_LEN = packageLength - 4;

        // Example: packageLength 20 gives PKT_LEN 16, so packet index 1 of a 24-byte content
        // copies 8 bytes from offset 16 into offset 4.
        int bytesLeft = content.length - index * PKT_LEN;
        int length = Math.min(PKT_LEN, bytesLeft);

        System.arraycopy(content, index * PKT_LEN, packet, 4, length);
        return packet;
    }

    /**
     * 计算所有闹钟的CRC
     */
    private byte[] calcAlarmCrc(List<TextAlarm2Setting> list) {
        // The CRC input is the entry of every alarm, joined in list order exactly as buildAlarm
        // sends them, so the order of the list is part of the input. An empty list gives the CRC
        // of a zero-length array.
        byte[] crcBytes = new byte[2];

        List<byte[]> alarmContents = new ArrayList<>();

        int length = 0;
        for (int i = 0; i < list.size(); i++) {
            TextAlarm2Setting textAlarmSetting = list.get(i);
            byte[] content = buildAlarm(textAlarmSetting);
            VPLogger.e("ID = " + textAlarmSetting.getAlarmId() + " size = " + content.length + " => a1Content：" + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(content)));
            length += content.length;
            alarmContents.add(content);
        }

        byte[] data = new byte[length];
        int index = 0;
        for (int i = 0; i < alarmContents.size(); i++) {
            byte[] a = alarmContents.get(i);
            if (i > 0) {
                index += alarmContents.get(i - 1).length;
            }
            System.arraycopy(a, 0, data, index, a.length);
        }

        VPLogger.e(" data.size = " + length + "计算CRC的内容：" + Arrays.toString(VpBleByteUtil.byte2HexToStrArr(data)));

        short crc16Short = (short) Alarm2Util.getAlarmCrc16(data);
        // Stored as loUint16 then hiUint16 of the 16-bit result, the order compared against bytes
        // 7 and 8 of every reply.
        crcBytes[0] = VpBleByteUtil.loUint16(crc16Short);
        crcBytes[1] = VpBleByteUtil.hiUint16(crc16Short);

        return crcBytes;
    }
}
