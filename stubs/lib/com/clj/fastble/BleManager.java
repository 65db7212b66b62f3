/*
 * Stand-in for FastBle (com.clj.fastble), which no registry serves: only the members the BLE SDK
 * calls, doing the work on android.bluetooth.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Scans with BluetoothLeScanner, filtering by the
 * scan rule's names; connects with connectGatt, discovers the services and retries a failed
 * connection as often as set; turns notifications on (CCCD descriptor); writes in packets of the
 * split size; requests the MTU. Results go to the callbacks on the main thread; connection,
 * write, notify and MTU operations time out as configured.
 */
public class BleManager {

    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    private Application context;
    private boolean enableLog;
    private int reConnectCount;
    private long reConnectInterval;
    private int splitWriteNum = 20;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private Runnable scanEnd;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    public BleManager enableLog(boolean enable) {
        enableLog = enable;
        return this;
    }

    /** A failed connection is tried again count times, interval ms apart, before it is reported. */
    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    /** Writes longer than num bytes go out in packets of num bytes. */
    public BleManager setSplitWriteNum(int num) {
        splitWriteNum = num;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public int getOperateTimeout() {
        return operateTimeout;
    }

    public void setOperateTimeout(int timeout) {
        operateTimeout = timeout;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    // ---- scan

    public void scan(final BleScanCallback callback) {
        final BluetoothLeScanner scanner = isBlueEnable() ? getBluetoothAdapter().getBluetoothLeScanner() : null;
        if (scanner == null || scanEnd != null) {
            mainHandler.post(() -> callback.onScanStarted(false));
            return;
        }
        final List<BleDevice> found = new ArrayList<>();
        final ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                final BluetoothDevice device = result.getDevice();
                if (!nameMatches(device.getName())) {
                    return;
                }
                mainHandler.post(() -> {
                    for (BleDevice bleDevice : found) {
                        if (bleDevice.getMac().equals(device.getAddress())) {
                            return;
                        }
                    }
                    BleDevice bleDevice = new BleDevice(device);
                    found.add(bleDevice);
                    callback.onScanning(bleDevice);
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed: " + errorCode);
            }
        };
        scanEnd = () -> {
            scanEnd = null;
            scanner.stopScan(scanCallback);
            mainHandler.post(() -> callback.onScanFinished(found));
        };
        mainHandler.post(() -> callback.onScanStarted(true));
        scanner.startScan(scanCallback);
        // The scan always stops after the rule's timeout, so a timeout of zero or less ends it at
        // once. In FastBle, a timeout of zero or less means the scan runs until cancelScan.
        mainHandler.postDelayed(scanEnd, scanRule.getScanTimeOut());
    }

    public void cancelScan() {
        Runnable end = scanEnd;
        if (end != null) {
            mainHandler.removeCallbacks(end);
            end.run();
        }
    }

    private boolean nameMatches(String name) {
        // Only the rule's device names and its fuzzy flag filter results in this stub. FastBle
        // also filters by the scan rule's service UUIDs and device MAC.
        String[] names = scanRule.getDeviceNames();
        boolean filtered = false;
        if (names != null) {
            for (String wanted : names) {
                if (wanted == null) {
                    continue;
                }
                filtered = true;
                if (name != null && (scanRule.isFuzzy() ? name.contains(wanted) : name.equals(wanted))) {
                    return true;
                }
            }
        }
        return !filtered;
    }

    // ---- connection

    public void connect(String mac, BleGattCallback callback) {
        // No check that Bluetooth is on. FastBle reports onConnectFail with "Bluetooth not
        // enable!" when it is off; here the connection attempt goes ahead.
        connect(new BleDevice(getBluetoothAdapter().getRemoteDevice(mac)), callback, 0);
    }

    private void connect(BleDevice bleDevice, BleGattCallback callback, int attempt) {
        Connection connection = new Connection(bleDevice, callback, attempt);
        connections.put(bleDevice.getMac(), connection);
        log("connect " + bleDevice.getMac());
        mainHandler.post(callback::onStartConnect);
        mainHandler.postDelayed(connection.connectTimeout, connectOverTime);
        connection.gatt = bleDevice.getDevice().connectGatt(context, scanRule.isAutoConnect(), connection,
                BluetoothDevice.TRANSPORT_LE);
    }

    public boolean isConnected(String mac) {
        Connection connection = mac == null ? null : connections.get(mac);
        return connection != null && connection.connected;
    }

    public void disconnect(BleDevice bleDevice) {
        Connection connection = connections.remove(bleDevice.getMac());
        if (connection != null && connection.gatt != null) {
            connection.activeDisconnect = true;
            connection.gatt.disconnect();
        }
    }

    public void disconnectAllDevice() {
        for (Connection connection : new ArrayList<>(connections.values())) {
            disconnect(connection.bleDevice);
        }
    }

    // ---- operations on a connected device

    public void setMtu(BleDevice bleDevice, int mtu, final BleMtuChangedCallback callback) {
        // The requested MTU is not range-checked here. FastBle rejects values above 512 or below
        // 23 through onSetMTUFailure before asking the GATT.
        Connection connection = connected(bleDevice);
        if (connection == null) {
            mainHandler.post(() -> callback.onSetMTUFailure(new OtherException("This device is not connected!")));
            return;
        }
        connection.mtuCallback = callback;
        mainHandler.postDelayed(connection.mtuTimeout, operateTimeout);
        if (!connection.gatt.requestMtu(mtu)) {
            connection.mtuCallback = null;
            mainHandler.removeCallbacks(connection.mtuTimeout);
            mainHandler.post(() -> callback.onSetMTUFailure(new OtherException("gatt requestMtu fail")));
        }
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid, final BleNotifyCallback callback) {
        Connection connection = connected(bleDevice);
        BluetoothGattCharacteristic characteristic = connection == null ? null
                : characteristic(connection.gatt, serviceUuid, characteristicUuid);
        if (characteristic == null || (characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                | BluetoothGattCharacteristic.PROPERTY_INDICATE)) == 0) {
            mainHandler.post(() -> callback.onNotifyFailure(new OtherException("this characteristic not support notify!")));
            return;
        }
        if (!connection.gatt.setCharacteristicNotification(characteristic, true)) {
            mainHandler.post(() -> callback.onNotifyFailure(new OtherException("gatt setCharacteristicNotification fail")));
            return;
        }
        connection.notifyCallbacks.put(characteristic.getUuid(), callback);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            mainHandler.post(callback::onNotifySuccess);
            return;
        }
        connection.pendingNotify = callback;
        mainHandler.postDelayed(connection.notifyTimeout, operateTimeout);
        descriptor.setValue((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        if (!connection.gatt.writeDescriptor(descriptor)) {
            connection.pendingNotify = null;
            mainHandler.removeCallbacks(connection.notifyTimeout);
            mainHandler.post(() -> callback.onNotifyFailure(new OtherException("gatt writeDescriptor fail")));
        }
    }

    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid, byte[] data, final BleWriteCallback callback) {
        // Null data is not checked in this stub. FastBle reports onWriteFailure with "data is
        // Null!" instead.
        Connection connection = connected(bleDevice);
        if (connection == null) {
            mainHandler.post(() -> callback.onWriteFailure(new OtherException("This device not connect!")));
            return;
        }
        BluetoothGattCharacteristic characteristic = characteristic(connection.gatt, serviceUuid, characteristicUuid);
        if (characteristic == null || (characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            mainHandler.post(() -> callback.onWriteFailure(new OtherException("this characteristic not support write!")));
            return;
        }
        List<byte[]> packets = new ArrayList<>();
        for (int from = 0; from < data.length; from += splitWriteNum) {
            packets.add(Arrays.copyOfRange(data, from, Math.min(data.length, from + splitWriteNum)));
        }
        connection.write = new PendingWrite(characteristic, packets, callback);
        connection.writeNext();
    }

    private Connection connected(BleDevice bleDevice) {
        Connection connection = connections.get(bleDevice.getMac());
        return connection != null && connection.connected ? connection : null;
    }

    private static BluetoothGattCharacteristic characteristic(BluetoothGatt gatt, String serviceUuid, String characteristicUuid) {
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    private void log(String message) {
        if (enableLog) {
            Log.d(TAG, message);
        }
    }

    private static class PendingWrite {
        final BluetoothGattCharacteristic characteristic;
        final List<byte[]> packets;
        final BleWriteCallback callback;
        int written;

        PendingWrite(BluetoothGattCharacteristic characteristic, List<byte[]> packets, BleWriteCallback callback) {
            this.characteristic = characteristic;
            this.packets = packets;
            this.callback = callback;
        }
    }

    /**
     * One connection attempt and, once it succeeds, the link: the platform's GATT events arrive
     * here and go on to the callbacks of the operation they answer.
     */
    private class Connection extends BluetoothGattCallback {
        final BleDevice bleDevice;
        final BleGattCallback callback;
        final int attempt;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new ConcurrentHashMap<>();
        volatile BluetoothGatt gatt;
        volatile boolean connected;
        volatile boolean activeDisconnect;
        volatile boolean closed;
        volatile BleMtuChangedCallback mtuCallback;
        volatile BleNotifyCallback pendingNotify;
        volatile PendingWrite write;

        final Runnable connectTimeout = () -> fail(new BleException(100, "Timeout Exception Occurred!"));
        final Runnable mtuTimeout = () -> {
            BleMtuChangedCallback mtu = mtuCallback;
            mtuCallback = null;
            if (mtu != null) mtu.onSetMTUFailure(new BleException(100, "Timeout Exception Occurred!"));
        };
        final Runnable notifyTimeout = () -> {
            BleNotifyCallback notify = pendingNotify;
            pendingNotify = null;
            if (notify != null) notify.onNotifyFailure(new BleException(100, "Timeout Exception Occurred!"));
        };
        final Runnable writeTimeout = () -> {
            PendingWrite pending = write;
            write = null;
            if (pending != null) pending.callback.onWriteFailure(new BleException(100, "Timeout Exception Occurred!"));
        };

        Connection(BleDevice bleDevice, BleGattCallback callback, int attempt) {
            this.bleDevice = bleDevice;
            this.callback = callback;
            this.attempt = attempt;
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, int newState) {
            this.gatt = gatt;
            if (closed) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                mainHandler.post(() -> {
                    if (!closed && !gatt.discoverServices()) {
                        fail(new OtherException("gatt discoverServices fail"));
                    }
                });
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                if (connected) {
                    closed = true;
                    connected = false;
                    connections.remove(bleDevice.getMac(), this);
                    gatt.close();
                    log("disconnected " + bleDevice.getMac() + " status " + status);
                    mainHandler.post(() -> callback.onDisConnected(activeDisconnect, bleDevice, gatt, status));
                } else {
                    fail(new BleException(101, "Gatt Exception Occurred! status " + status));
                }
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            if (closed) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail(new BleException(101, "Gatt Exception Occurred! status " + status));
                return;
            }
            mainHandler.removeCallbacks(connectTimeout);
            connected = true;
            log("connected " + bleDevice.getMac());
            mainHandler.post(() -> callback.onConnectSuccess(bleDevice, gatt, status));
        }

        private void fail(final BleException exception) {
            if (closed) {
                return;
            }
            closed = true;
            mainHandler.removeCallbacks(connectTimeout);
            connections.remove(bleDevice.getMac(), this);
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
            log("connect " + bleDevice.getMac() + " failed: " + exception.getDescription());
            if (!activeDisconnect && attempt < reConnectCount) {
                mainHandler.postDelayed(() -> connect(bleDevice, callback, attempt + 1), reConnectInterval);
            } else {
                mainHandler.post(() -> callback.onConnectFail(bleDevice, exception));
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, final int mtu, final int status) {
            final BleMtuChangedCallback mtuChanged = mtuCallback;
            mtuCallback = null;
            mainHandler.removeCallbacks(mtuTimeout);
            if (mtuChanged == null) {
                return;
            }
            mainHandler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mtuChanged.onMtuChanged(mtu);
                } else {
                    mtuChanged.onSetMTUFailure(new BleException(101, "Gatt Exception Occurred! status " + status));
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
            final BleNotifyCallback notify = pendingNotify;
            pendingNotify = null;
            mainHandler.removeCallbacks(notifyTimeout);
            if (notify == null) {
                return;
            }
            mainHandler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    notify.onNotifySuccess();
                } else {
                    notify.onNotifyFailure(new BleException(101, "Gatt Exception Occurred! status " + status));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            final BleNotifyCallback notify = notifyCallbacks.get(characteristic.getUuid());
            final byte[] value = characteristic.getValue().clone();
            if (notify != null) {
                mainHandler.post(() -> notify.onCharacteristicChanged(value));
            }
        }

        void writeNext() {
            final PendingWrite pending = write;
            byte[] packet = pending.packets.get(pending.written);
            pending.characteristic.setValue(packet);
            mainHandler.postDelayed(writeTimeout, operateTimeout);
            if (!gatt.writeCharacteristic(pending.characteristic) && write == pending) {
                write = null;
                mainHandler.removeCallbacks(writeTimeout);
                mainHandler.post(() -> pending.callback.onWriteFailure(new OtherException("gatt writeCharacteristic fail")));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            final PendingWrite pending = write;
            mainHandler.removeCallbacks(writeTimeout);
            if (pending == null) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                write = null;
                mainHandler.post(() -> pending.callback.onWriteFailure(new BleException(101, "Gatt Exception Occurred! status " + status)));
                return;
            }
            final byte[] packet = pending.packets.get(pending.written);
            final int current = ++pending.written;
            mainHandler.post(() -> pending.callback.onWriteSuccess(current, pending.packets.size(), packet));
            if (current < pending.packets.size()) {
                writeNext();
            } else {
                write = null;
            }
        }
    }
}
