/*
 * Holds the UUIDs of the text-alarm service and one write helper for alarm requests. The class is
 * not abstract, so deleteAlarm, sendAlarm and readAlarms do nothing unless a subclass overrides
 * them. A subclass would build its bytes and pass them to send, which always writes to WRITE_UUID
 * under SERVICE_UUID. NOTIFY_UUID is only declared here.
 */
package com.evmero.protocol;

import android.content.Context;

import com.evmero.protocol.listener.data.ITextAlarmDataReadListener;
import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import java.util.List;
import java.util.UUID;

/**
 * Base of the protocol handlers: the context they work in and the write to the watch.
 */
public class BaseProtocolHandler {

    /** The watch's text-alarm service, the characteristic written to and the one that notifies. */
    public static final UUID SERVICE_UUID = UUID.fromString("7e5a0001-6c61-4a72-8d00-000000000001");
    public static final UUID WRITE_UUID = UUID.fromString("7e5a0002-6c61-4a72-8d00-000000000001");
    public static final UUID NOTIFY_UUID = UUID.fromString("7e5a0003-6c61-4a72-8d00-000000000001");

    /** Set by whoever creates the handler. */
    public Context mContext;

    public void deleteAlarm(BluetoothClient mClient, String address, BleWriteResponse response, TextAlarm2Setting setting) {
    }

    public void sendAlarm(BluetoothClient mClient, String address, BleWriteResponse response, TextAlarm2Setting setting, byte type) {
    }

    public void readAlarms(BluetoothClient mClient, String address, BleWriteResponse response, List<TextAlarm2Setting> alarmDatas, ITextAlarmDataReadListener listener) {
    }

    /**
     * The response goes straight to BluetoothClient.write, so the caller learns the write outcome
     * from it; the address must be one the client is connected to.
     */
    protected void send(byte[] data, BluetoothClient client, String address, BleWriteResponse response) {
        client.write(address, SERVICE_UUID, WRITE_UUID, data, response);
    }
}
