/*
 * Runs one watch link through a BluetoothClient that it creates itself. connect stores the MAC and
 * response, registers a drop listener once per MAC, connects, and then turns on notifications.
 * password writes the A1 command to the stored MAC, and the watch's answer comes back through the
 * notify callback set up in connect. The fields mac, connectResponse and pwdDataListener are
 * shared by these callbacks, and each new call overwrites them. So connect must complete before
 * password, and the callbacks always report to the most recently given response and listener.
 */
package com.evmero.protocol;

import android.content.Context;

import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.data.IPwdDataListener;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The EVMERO watch's link over BluetoothClient: connect, the password check (`A1 d1 d2 d3 d4`,
 * answered `A1 01` right or `A1 00` wrong) and disconnect.
 */
public class VPOperateManager {

    /** The watch's connect service, the characteristic written to and the one that notifies. */
    public static final UUID SERVICE_UUID = UUID.fromString("7e5a0101-6c61-4a72-8d00-000000000001");
    public static final UUID WRITE_UUID = UUID.fromString("7e5a0102-6c61-4a72-8d00-000000000001");
    public static final UUID NOTIFY_UUID = UUID.fromString("7e5a0103-6c61-4a72-8d00-000000000001");
    /**
     * The first byte of both the password request and the watch's answer; the notify filter
     * matches on it.
     */
    private static final byte PWD_CMD = (byte) 0xA1;

    private final BluetoothClient client;
    /**
     * Every MAC that already has a status listener; entries are never removed, so repeated
     * connects to the same watch do not stack listeners.
     */
    private final Set<String> watchedMacs = new HashSet<>();
    /**
     * The address from the last connect; password, disconnectWatch and the drop filter all use it.
     */
    private String mac;
    private IConnectResponse connectResponse;
    private IPwdDataListener pwdDataListener;

    public VPOperateManager(Context context) {
        client = new BluetoothClient(context);
    }

    /**
     * Opens the link and turns the watch's answers on; the response hears true when that is done,
     * false when it fails and when the link drops later.
     */
    public void connect(final String mac, IConnectResponse response) {
        this.mac = mac;
        this.connectResponse = response;
        // Set.add returns false for a MAC seen before, so the listener is registered only on the
        // first connect to that MAC.
        if (watchedMacs.add(mac)) {
            client.registerConnectStatusListener(mac, new BleConnectStatusListener() {
                @Override
                public void onConnectStatusChanged(String m, int status) {
                    // The listener reads the fields when a drop happens, not when it was
                    // registered. So a drop of an earlier MAC is ignored once connect has moved to
                    // another MAC, and the report goes to the latest response.
                    if (status == Constants.STATUS_DISCONNECTED && connectResponse != null && m.equals(VPOperateManager.this.mac))
                        connectResponse.connectState(false);
                }
            });
        }
        client.connect(mac, new BleConnectResponse() {
            @Override
            public void onResponse(int code) {
                // On a failed connect, false is reported and notify is never set up.
                if (code != Constants.REQUEST_SUCCESS) {
                    connectResponse.connectState(false);
                    return;
                }
                // connectState(true) waits for notifications to be on, not just for the link to be
                // up, so a password answer can always be received after true.
                client.notify(mac, SERVICE_UUID, NOTIFY_UUID, new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {
                        // The length check guards value[1]. Only 1 counts as right; any other
                        // second byte, such as 00, is reported as wrong.
                        if (value.length >= 2 && value[0] == PWD_CMD && pwdDataListener != null)
                            pwdDataListener.onPwdDataChange(value[1] == 1);
                    }

                    @Override
                    public void onResponse(int code) {
                        // Reports the result of enabling notifications: true only for
                        // REQUEST_SUCCESS.
                        connectResponse.connectState(code == Constants.REQUEST_SUCCESS);
                    }
                });
            }
        });
    }

    /** Sends the 4-digit password; the listener hears the watch's answer. */
    public void password(String pwd, IPwdDataListener listener) {
        // The listener is stored before the write, so an answer that arrives quickly still finds
        // it.
        this.pwdDataListener = listener;
        // getBytes uses the platform default charset. For "1234", four bytes follow PWD_CMD, so
        // cmd is 5 bytes long; no length is enforced, and a longer string gives a longer command.
        byte[] digits = pwd.getBytes();
        byte[] cmd = new byte[digits.length + 1];
        cmd[0] = PWD_CMD;
        System.arraycopy(digits, 0, cmd, 1, digits.length);
        // Passing null as the response means nobody hears the write outcome; only the watch's
        // notify answer reaches the listener.
        client.write(mac, SERVICE_UUID, WRITE_UUID, cmd, null);
    }

    public void disconnectWatch(final IBleWriteResponse response) {
        // Disconnects only if connect has ever set a MAC. The response hears REQUEST_SUCCESS
        // immediately either way, without waiting for the link to drop.
        if (mac != null) client.disconnect(mac);
        response.onResponse(Constants.REQUEST_SUCCESS);
    }
}
