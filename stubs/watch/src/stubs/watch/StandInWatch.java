// Stand-in watch (a device) for tests and the start: answers the app over Robolectric's Bluetooth shadows from its own state.
package stubs.watch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Handler;
import android.os.Looper;

import com.evmero.protocol.BaseProtocolHandler;
import com.evmero.protocol.VPOperateManager;
import com.example.bozhilun.android.zhouhai.ble.W37BleOperateManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A watch with a name and a MAC. Each watch family adds its part on its own GATT service
 * (addService); attach() makes the watch the device behind its MAC, so that connectGatt reaches
 * it. Written bytes go to the part of their service; answers go back as notifications, posted
 * to the main looper.
 */
public class StandInWatch {

    /** A family's part of the watch: what it does with the bytes written to its service. */
    public interface Part {
        void onWrite(UUID characteristic, byte[] value);
    }

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** The plain service of a watch whose family needs no more than the link. */
    private static final UUID LINK_SERVICE = UUID.fromString("7e5a0201-6c61-4a72-8d00-000000000001");
    private static final UUID LINK_WRITE = UUID.fromString("7e5a0202-6c61-4a72-8d00-000000000001");
    private static final UUID LINK_NOTIFY = UUID.fromString("7e5a0203-6c61-4a72-8d00-000000000001");

    private final String name;
    private final String mac;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<UUID, BluetoothGattService> services = new LinkedHashMap<>();
    private final Map<UUID, UUID> notifyUuids = new LinkedHashMap<>();
    private final Map<UUID, Part> parts = new LinkedHashMap<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    public StandInWatch(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public void addService(UUID service, UUID write, UUID notify, Part part) {
        BluetoothGattService s = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        s.addCharacteristic(new BluetoothGattCharacteristic(write, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic n = new BluetoothGattCharacteristic(notify, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        n.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        s.addCharacteristic(n);
        services.put(service, s);
        notifyUuids.put(service, notify);
        parts.put(service, part);
    }

    /** Adds the text-alarm part on the text-alarm service. */
    public TextAlarms addTextAlarms() {
        TextAlarms alarms = new TextAlarms();
        addService(BaseProtocolHandler.SERVICE_UUID, BaseProtocolHandler.WRITE_UUID, BaseProtocolHandler.NOTIFY_UUID, alarms);
        return alarms;
    }

    /** Adds the YAK part on the W37 service. */
    public YakWatch addYak() {
        YakWatch yak = new YakWatch(this);
        addService(W37BleOperateManager.SERVICE_UUID, W37BleOperateManager.WRITE_UUID, W37BleOperateManager.NOTIFY_UUID, yak);
        return yak;
    }

    /** Adds the EVMERO connect part: A1 and the digits are answered A1 01 when they are its password, else A1 00. */
    public void addPassword(String password) {
        addService(VPOperateManager.SERVICE_UUID, VPOperateManager.WRITE_UUID, VPOperateManager.NOTIFY_UUID, (c, v) -> {
            if (v.length > 0 && v[0] == (byte) 0xA1) {
                boolean right = Arrays.equals(Arrays.copyOfRange(v, 1, v.length), password.getBytes());
                send(VPOperateManager.SERVICE_UUID, new byte[]{(byte) 0xA1, (byte) (right ? 1 : 0)});
            }
        });
    }

    /**
     * Becomes the device behind the MAC: every connectGatt to it links to this watch. It accepts
     * the phone's bond (createBond) and, as the phone's HID host, an input-device connect.
     */
    public BluetoothDevice attach() {
        BluetoothAdapter adapter = adapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setCreatedBond(true);
        shadow.setGattConnectionInterceptor(this::onNewGatt);
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setProfileProxy(HidHost.INPUT_DEVICE, new HidHost());
        return device;
    }

    /** Shows the watch to every LE scan that runs: its signal and a scan record whose bytes 13 and 14 mark its family. */
    public void advertise(int rssi, int mark13, int mark14) {
        // Apart from the two marks the record is all zeros, so unlike a real advertisement it
        // holds no length-type fields: a standard parse of it finds none, not even a name or a
        // service UUID.
        byte[] record = new byte[62];
        record[13] = (byte) mark13;
        record[14] = (byte) mark14;
        BluetoothAdapter adapter = adapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowAdapter.getLeScanCallbacks())) {
            callback.onLeScan(adapter.getRemoteDevice(mac), rssi, record);
        }
    }

    /** As the phone's Bluetooth stack: broadcasts the bond state that the pairing left (bonded once the app's createBond was accepted). */
    public void sendBondState() {
        BluetoothDevice device = adapter().getRemoteDevice(mac);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_BOND_STATE, device.getBondState()));
    }

    private static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** Notifies the app on the notify characteristic of the service, from the main looper. */
    public void send(UUID service, byte[] value) {
        // A phone runs GATT callbacks on a Binder thread unless connectGatt was given a handler;
        // here every notification reaches the app on the main looper, and one sent while no link
        // is up is dropped.
        main.post(() -> {
            if (gatt != null) {
                BluetoothGattCharacteristic c = services.get(service).getCharacteristic(notifyUuids.get(service));
                c.setValue(value);
                app.onCharacteristicChanged(gatt, c, value);
            }
        });
    }

    private void onNewGatt(BluetoothGatt newGatt) {
        if (services.isEmpty()) {
            addService(LINK_SERVICE, LINK_WRITE, LINK_NOTIFY, (c, v) -> { });
        }
        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        for (BluetoothGattService s : services.values()) {
            shadow.addDiscoverableService(s);
            shadow.allowCharacteristicNotification(s.getCharacteristic(notifyUuids.get(s.getUuid())));
        }
        BluetoothGattCallback appCallback = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt = g;
                    app = appCallback;
                } else if (g == gatt) {
                    gatt = null;
                }
                appCallback.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                appCallback.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                appCallback.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                appCallback.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] value = c.getValue().clone();
                appCallback.onCharacteristicWrite(g, c, status);
                Part part = parts.get(c.getService().getUuid());
                if (part != null) {
                    part.onWrite(c.getUuid(), value);
                }
            }
        });
        // The link comes up after connectGatt has returned, as on a phone.
        main.post(() -> shadow.notifyConnection(mac));
    }

    /** CRC-16/CCITT-FALSE, the watch's own. */
    static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = ((crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1) & 0xFFFF;
            }
        }
        return crc;
    }

    /**
     * Text alarms: the watch's list of A1 blocks (A1 len B1 08 id open repeat hour minute yy mm dd
     * B2 textLen text). Set (02) adds or replaces by id, delete (01) removes by id, and either
     * answers 1 only when the list then has the CRC that the request carries (A0 02 crcLo crcHi).
     * Read (03) sends the list, or only its CRC when the request already carries that CRC. Split
     * requests are joined by their total/number header.
     */
    public class TextAlarms implements Part {
        private final List<byte[]> blocks = new ArrayList<>();
        private final ByteArrayOutputStream joined = new ByteArrayOutputStream();

        @Override
        public void onWrite(UUID characteristic, byte[] v) {
            if (v.length < 4 || v[0] != (byte) 0xB9) {
                return;
            }
            if (v[1] == 3) {
                byte[] crc = listCrc();
                answerList(3, v.length > 7 && v[6] == crc[0] && v[7] == crc[1] ? new ArrayList<>() : blocks);
                return;
            }
            if (v[3] == 1) {
                joined.reset();
            }
            joined.write(v, 4, v.length - 4);
            if (v[3] != v[2]) {
                return;
            }
            byte[] body = joined.toByteArray();
            byte[] block = firstAlarm(body);
            boolean done = block != null && (v[1] == 2 ? set(block) : v[1] == 1 && delete(block[4]));
            byte[] crc = listCrc();
            done = done && body[2] == crc[0] && body[3] == crc[1];
            send(BaseProtocolHandler.SERVICE_UUID, new byte[]{(byte) 0xB9, v[1], 1, 1, (byte) 0xA0, 3, (byte) (done ? 1 : 0), crc[0], crc[1]});
        }

        /** Switches an alarm on the watch and reports it to the app (type 04). */
        public void switchAlarm(int id, boolean open) {
            for (byte[] block : blocks) {
                if (block[4] == id) {
                    block[5] = (byte) (open ? 1 : 0);
                    answerList(4, Arrays.asList(block));
                }
            }
        }

        private boolean set(byte[] block) {
            for (int i = 0; i < blocks.size(); i++) {
                if (blocks.get(i)[4] == block[4]) {
                    blocks.set(i, block);
                    return true;
                }
            }
            return blocks.add(block);
        }

        private boolean delete(byte id) {
            for (int i = 0; i < blocks.size(); i++) {
                if (blocks.get(i)[4] == id) {
                    blocks.remove(i);
                    return true;
                }
            }
            return false;
        }

        /** The A1 block after the leading A0 block of a joined request, or null. */
        private byte[] firstAlarm(byte[] body) {
            if (body.length < 2 || body[0] != (byte) 0xA0) {
                return null;
            }
            int at = 2 + body[1];
            if (at + 1 >= body.length || body[at] != (byte) 0xA1 || at + 2 + (body[at + 1] & 0xFF) > body.length) {
                return null;
            }
            return Arrays.copyOfRange(body, at, at + 2 + (body[at + 1] & 0xFF));
        }

        private byte[] listCrc() {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (byte[] block : blocks) {
                all.write(block, 0, block.length);
            }
            int crc = crc16(all.toByteArray());
            return new byte[]{(byte) crc, (byte) (crc >> 8)};
        }

        /** A0 03 01 crc and the given blocks, in 20-byte packets B9 type total n. */
        private void answerList(int type, List<byte[]> list) {
            byte[] crc = listCrc();
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(new byte[]{(byte) 0xA0, 3, 1, crc[0], crc[1]}, 0, 5);
            for (byte[] block : list) {
                content.write(block, 0, block.length);
            }
            byte[] all = content.toByteArray();
            int total = (all.length + 15) / 16;
            for (int n = 0; n < total; n++) {
                byte[] packet = new byte[20];
                packet[0] = (byte) 0xB9;
                packet[1] = (byte) type;
                packet[2] = (byte) total;
                packet[3] = (byte) (n + 1);
                System.arraycopy(all, n * 16, packet, 4, Math.min(16, all.length - n * 16));
                send(BaseProtocolHandler.SERVICE_UUID, packet);
            }
        }
    }

    /** The phone's HID host (input-device profile): connect() links the watch and broadcasts the new state, as Android does. */
    public static class HidHost implements BluetoothProfile {
        static final int INPUT_DEVICE = 4;
        private final List<BluetoothDevice> connected = new ArrayList<>();

        /**
         * Android's connect only starts the link, and the state passes through connecting before
         * connected; here the device joins the list at once, even a second time, and only the
         * connected state is broadcast.
         */
        public boolean connect(BluetoothDevice device) {
            connected.add(device);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                    .putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_CONNECTED));
            return true;
        }

        @Override
        public List<BluetoothDevice> getConnectedDevices() {
            return connected;
        }

        @Override
        public List<BluetoothDevice> getDevicesMatchingConnectionStates(int[] states) {
            // The requested states are ignored: every linked device comes back whatever is asked
            // for, where Android returns only the devices in one of the given states.
            return connected;
        }

        @Override
        public int getConnectionState(BluetoothDevice device) {
            return connected.contains(device) ? STATE_CONNECTED : STATE_DISCONNECTED;
        }

        @Override
        public void onServiceConnected(IBinder service) {
        }

        @Override
        public void onServiceDisconnected() {
        }

        @Override
        public BluetoothAdapter getAdapter() {
            return adapter();
        }
    }
}
