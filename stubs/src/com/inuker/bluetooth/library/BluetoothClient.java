// Stands in for the unserved com.inuker.bluetooth.library BluetoothClient: real GATT work through BluetoothDevice.connectGatt.
package com.inuker.bluetooth.library;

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
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Links to watches by MAC. Call it from the main thread; every response and notification comes
 * back on the main thread. Writes to one watch are queued, as GATT takes one at a time.
 */
public class BluetoothClient {

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Neither the connect nor service discovery has a time limit here; BluetoothKit applies the
     * timeouts of its BleConnectOptions.
     */
    public void connect(String mac, BleConnectResponse response) {
        Link old = links.get(mac);
        if (old != null && old.ready) {
            response.onResponse(Constants.REQUEST_SUCCESS);
            return;
        }
        if (old != null) {
            old.drop();
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            response.onResponse(Constants.REQUEST_FAILED);
            return;
        }
        Link link = new Link(mac, response);
        links.put(mac, link);
        link.gatt = adapter.getRemoteDevice(mac).connectGatt(context, false, link, BluetoothDevice.TRANSPORT_LE);
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        Link link = links.get(mac);
        BluetoothGattCharacteristic c = link == null ? null : link.find(service, character);
        if (c == null || !link.gatt.setCharacteristicNotification(c, true)) {
            response.onResponse(Constants.REQUEST_FAILED);
            return;
        }
        link.notifyResponses.put(service + "/" + character, response);
        BluetoothGattDescriptor descriptor = c.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) {
            response.onResponse(Constants.REQUEST_SUCCESS);
        } else {
            link.enqueue(new Op(null, descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, response::onResponse));
        }
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        Link link = links.get(mac);
        BluetoothGattCharacteristic c = link == null ? null : link.find(service, character);
        if (c == null) {
            respond(response, Constants.REQUEST_FAILED);
            return;
        }
        link.enqueue(new Op(c, null, value, response));
    }

    public void disconnect(String mac) {
        Link link = links.get(mac);
        if (link != null) {
            link.gatt.disconnect();
            link.drop();
        }
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        if (!statusListeners.containsKey(mac)) {
            statusListeners.put(mac, new ArrayList<BleConnectStatusListener>());
        }
        statusListeners.get(mac).add(listener);
    }

    private void dispatchStatus(String mac, int status) {
        if (statusListeners.containsKey(mac)) {
            for (BleConnectStatusListener listener : new ArrayList<>(statusListeners.get(mac))) {
                listener.onConnectStatusChanged(mac, status);
            }
        }
    }

    private static void respond(BleWriteResponse response, int code) {
        if (response != null) {
            response.onResponse(code);
        }
    }

    /** One queued write of a characteristic or of a descriptor. */
    private static final class Op {
        final BluetoothGattCharacteristic characteristic;
        final BluetoothGattDescriptor descriptor;
        final byte[] value;
        final BleWriteResponse response;

        Op(BluetoothGattCharacteristic characteristic, BluetoothGattDescriptor descriptor, byte[] value, BleWriteResponse response) {
            this.characteristic = characteristic;
            this.descriptor = descriptor;
            this.value = value;
            this.response = response;
        }
    }

    /** The link to one watch; GATT callbacks are handed to the main thread. */
    private final class Link extends BluetoothGattCallback {
        final String mac;
        BluetoothGatt gatt;
        BleConnectResponse connectResponse;
        boolean ready;
        final Map<String, BleNotifyResponse> notifyResponses = new HashMap<>();
        final ArrayDeque<Op> ops = new ArrayDeque<>();
        Op current;

        Link(String mac, BleConnectResponse connectResponse) {
            this.mac = mac;
            this.connectResponse = connectResponse;
        }

        BluetoothGattCharacteristic find(UUID service, UUID character) {
            BluetoothGattService s = ready ? gatt.getService(service) : null;
            return s == null ? null : s.getCharacteristic(character);
        }

        void enqueue(Op op) {
            ops.add(op);
            next();
        }

        void next() {
            while (current == null && !ops.isEmpty()) {
                Op op = ops.poll();
                boolean started;
                if (op.descriptor != null) {
                    op.descriptor.setValue(op.value);
                    started = gatt.writeDescriptor(op.descriptor);
                } else {
                    op.characteristic.setValue(op.value);
                    started = gatt.writeCharacteristic(op.characteristic);
                }
                if (started) {
                    current = op;
                } else {
                    respond(op.response, Constants.REQUEST_FAILED);
                }
            }
        }

        void finish(int status) {
            mainHandler.post(() -> {
                Op done = current;
                current = null;
                if (done != null) {
                    respond(done.response, status == BluetoothGatt.GATT_SUCCESS ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED);
                }
                next();
            });
        }

        void answerConnect(int code) {
            if (connectResponse != null) {
                BleConnectResponse response = connectResponse;
                connectResponse = null;
                response.onResponse(code);
            }
        }

        /** Ends the link: pending requests fail and listeners hear the drop. */
        void drop() {
            if (links.get(mac) != this) {
                return;
            }
            links.remove(mac);
            boolean wasReady = ready;
            ready = false;
            gatt.close();
            answerConnect(Constants.REQUEST_FAILED);
            if (current != null) {
                ops.addFirst(current);
                current = null;
            }
            while (!ops.isEmpty()) {
                respond(ops.poll().response, Constants.REQUEST_FAILED);
            }
            if (wasReady) {
                dispatchStatus(mac, Constants.STATUS_DISCONNECTED);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            mainHandler.post(() -> {
                if (links.get(mac) != this) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!gatt.discoverServices()) {
                        drop();
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    drop();
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            mainHandler.post(() -> {
                if (links.get(mac) != this) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    drop();
                    return;
                }
                ready = true;
                answerConnect(Constants.REQUEST_SUCCESS);
                dispatchStatus(mac, Constants.STATUS_CONNECTED);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            finish(status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            finish(status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            changed(c, c.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            changed(c, value);
        }

        private void changed(BluetoothGattCharacteristic c, byte[] value) {
            UUID service = c.getService().getUuid();
            UUID character = c.getUuid();
            byte[] copy = value.clone();
            mainHandler.post(() -> {
                BleNotifyResponse response = notifyResponses.get(service + "/" + character);
                if (response != null) {
                    response.onNotify(service, character, copy);
                }
            });
        }
    }
}
