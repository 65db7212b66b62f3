/*
 * Device stand-in: an EV charger or PW1200 power station for Robolectric runs; see the class comment.
 */
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Device stand-in: a Bluetooth LE device of this product line (the EV chargers, the PW1200 power
 * station) for the app under Robolectric. It is reached only through Robolectric's Bluetooth
 * shadows: placeInRange() turns the phone's Bluetooth on and puts the device among the LE scan
 * results; when the app connects, it serves one service with a write and a notify characteristic,
 * completes the connection, and wraps the connection's GATT callback so that it sees every frame
 * written. Each frame (D5 05 [length, 4 bytes big-endian] [cmd] [content] 0D) is answered through
 * onCharacteristicChanged on the notify characteristic, from the device's state. While the app
 * listens, the device also sends its real-time data (0xC3) every second of the looper's clock.
 *
 * This class holds the radio, the framing and what every device answers (SN, key, PID, VID,
 * firmware, Wi-Fi, clock, maximum output, events, error code); BleDevicesEvCharger and
 * BleDevicesPowerStation answer the rest.
 */
public abstract class BleDevices {

    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final byte[] FAILED = {(byte) 0xFF, (byte) 0xFF};
    static final byte[] OK = {0, 0};

    final String name;
    final String mac;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
    private final List<byte[]> replies = new ArrayList<>();
    private Link link;

    // state every device keeps
    String sn;
    String key;
    String pid;
    String vid = "0389";
    String firmwareVersion = "V1.0.0";
    String ssid = "";
    String password = "";
    boolean joinsWifi = true;
    int timeZone;
    long clockOffsetMillis;
    short maxOutput;
    short errorCode;
    short lastEvent = 100;
    private ByteArrayOutputStream image;
    private String imageMd5;
    private boolean imageVerified;
    private byte[] installedImage;

    BleDevices(String name, String mac, String pid) {
        this.name = name;
        this.mac = mac;
        this.pid = pid;
        String digits = mac.replace(":", "");
        this.sn = (name.replace("-", "") + digits + "000000000000000").substring(0, 15);
        this.key = (digits + digits + digits + "00000000000000000000000000000000").substring(0, 32);
    }

    /**
     * Turns the phone's Bluetooth on and brings the device in range: a scan finds it under its
     * name and mac, and connectGatt to its mac connects to it.
     */
    public void placeInRange() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ((ShadowBluetoothAdapter) Shadow.extract(adapter)).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(this::onNewGattConnection);
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        scanner.addScanResult(new ScanResult(device, null, -60, SystemClock.elapsedRealtimeNanos()));
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public String getSn() {
        return sn;
    }

    /** True while a phone is connected and has turned notifications on. */
    public synchronized boolean isConnected() {
        return link != null && link.notifying;
    }

    /** Drops the connection from the device's side, as a device switched off or gone out of range does. */
    public void dropLink() {
        Link current;
        synchronized (this) {
            current = link;
        }
        if (current != null) {
            ((ShadowBluetoothGatt) Shadow.extract(current.gatt)).notifyDisconnection(mac);
        }
    }

    /** The commands written to the device so far, in order. */
    public List<Integer> receivedCommands() {
        List<Integer> commands = new ArrayList<>();
        synchronized (received) {
            for (byte[] frame : received) {
                commands.add(frame[6] & 0xFF);
            }
        }
        return commands;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    /** The last firmware image the device verified (0x59) and installed; null before any. */
    public synchronized byte[] getInstalledImage() {
        return installedImage;
    }

    /** Whether the Wi-Fi network the device is given lets it join (a wrong password or one out of range does not). */
    public void setJoinsWifi(boolean joins) {
        joinsWifi = joins;
    }

    /** The device's clock, as the phone last set it (0x52). */
    public long currentTimeMillis() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    // ---- what the subclasses provide

    /** Answers a command the base does not; false when the device does not know it. */
    abstract boolean answer(int cmd, byte[] content);

    /** The content of the real-time data frame (0xC3) for the present state. */
    abstract byte[] realTimeData();

    /** Whether the device sends its real-time data each second now. */
    boolean sendsRealTime() {
        return true;
    }

    // ---- answers

    private void handle(byte[] frame) {
        int length = frame.length < 8 ? -1 : ByteBuffer.wrap(frame, 2, 4).getInt();
        if (length != frame.length - 7 || frame[0] != (byte) 0xD5 || frame[1] != 5 || frame[frame.length - 1] != 0x0D) {
            return;
        }
        received.add(frame);
        int cmd = frame[6] & 0xFF;
        byte[] content = Arrays.copyOfRange(frame, 7, frame.length - 1);
        if (!answerCommon(cmd, content)) {
            answer(cmd, content);
        }
    }

    private boolean answerCommon(int cmd, byte[] content) {
        String text = new String(content, StandardCharsets.UTF_8);
        switch (cmd) {
            case 0x12:
                if (content.length == 0) reply(cmd, ascii(sn));
                else { sn = text; reply(cmd, OK); }
                return true;
            case 0x53:
                if (content.length == 0) reply(cmd, ascii(key));
                else { key = text; reply(cmd, OK); }
                return true;
            case 0x13:
                reply(cmd, ascii(firmwareVersion));
                return true;
            case 0x54:
                reply(cmd, ascii(pid));
                return true;
            case 0x55:
                reply(cmd, ascii(vid));
                return true;
            case 0x36:
                if (content.length == 0) reply(cmd, ssid.isEmpty() ? FAILED : ascii(ssid));
                else { ssid = text; reply(cmd, OK); }
                return true;
            case 0x37:
                if (content.length == 0) reply(cmd, password.isEmpty() ? FAILED : ascii(password));
                else if (content.length < 8) reply(cmd, FAILED); // a WPA password has 8 characters or more
                else { password = text; reply(cmd, OK); }
                return true;
            case 0x41:
                // joined (0) once a network name is set, if that network lets it in
                reply(cmd, shortBytes(ssid.isEmpty() || !joinsWifi ? 1 : 0));
                return true;
            case 0x52: {
                ByteBuffer buffer = ByteBuffer.wrap(content);
                timeZone = buffer.getInt();
                clockOffsetMillis = buffer.getInt() * 1000L - System.currentTimeMillis();
                reply(cmd, OK);
                return true;
            }
            case 0x56:
                if (content.length == 2) maxOutput = ByteBuffer.wrap(content).getShort();
                reply(cmd, shortBytes(maxOutput));
                return true;
            case 0x51:
                reply(cmd, shortBytes(lastEvent));
                return true;
            case 0xD5:
                reply(cmd, shortBytes(errorCode));
                return true;
            case 0xD3:
                reply(0xC3, realTimeData());
                return true;
            case 0x57:
                if (image == null) {
                    image = new ByteArrayOutputStream();
                    imageMd5 = text;
                    imageVerified = false;
                    reply(cmd, shortBytes(1));
                } else {
                    imageVerified = text.equalsIgnoreCase(imageMd5) && text.equalsIgnoreCase(md5Hex(image.toByteArray()));
                    reply(cmd, shortBytes(imageVerified ? 1 : 0));
                }
                return true;
            case 0x58: {
                int sequence = content.length < 2 ? -1 : ByteBuffer.wrap(content).getShort() & 0xFFFF;
                if (image == null || sequence < 1) {
                    reply(cmd, FAILED);
                } else {
                    image.write(content, 2, content.length - 2);
                    reply(cmd, shortBytes(sequence));
                }
                return true;
            }
            case 0x59:
                reply(cmd, shortBytes(imageVerified ? 1 : 0));
                if (imageVerified) {
                    installedImage = image.toByteArray();
                    image = null;
                    imageVerified = false;
                    // the device installs the image and reports it done (100); the app takes
                    // any other first report as a failed upgrade
                    push(0x60, shortBytes(100));
                }
                return true;
            default:
                return false;
        }
    }

    /** Queues a reply to the frame being answered. */
    void reply(int cmd, byte[] content) {
        replies.add(frame(cmd, content));
    }

    /** Sends a frame of the device's own accord, on the main looper, if a phone listens. */
    void push(final int cmd, final byte[] content) {
        handler.post(() -> {
            synchronized (BleDevices.this) {
                if (link != null) link.send(frame(cmd, content));
            }
        });
    }

    private final Runnable realTimeTicker = new Runnable() {
        @Override
        public void run() {
            synchronized (BleDevices.this) {
                if (link == null) return;
                if (link.notifying && sendsRealTime()) link.send(frame(0xC3, realTimeData()));
            }
            handler.postDelayed(this, 1000);
        }
    };

    // ---- radio

    private synchronized void onNewGattConnection(final BluetoothGatt gatt) {
        final ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);
        final Link newLink = new Link(gatt, notify, shadowGatt.getGattCallback());
        shadowGatt.setGattCallback(newLink);
        handler.post(() -> {
            synchronized (BleDevices.this) {
                link = newLink;
            }
            shadowGatt.notifyConnection(mac);
            handler.removeCallbacks(realTimeTicker);
            handler.postDelayed(realTimeTicker, 1000);
        });
    }

    /**
     * One connection: passes the GATT events on to the phone's callback and answers the frames
     * written to the write characteristic.
     */
    private class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCharacteristic notify;
        final BluetoothGattCallback phone;
        volatile boolean notifying;

        Link(BluetoothGatt gatt, BluetoothGattCharacteristic notify, BluetoothGattCallback phone) {
            this.gatt = gatt;
            this.notify = notify;
            this.phone = phone;
        }

        void send(byte[] frame) {
            if (!notifying) return;
            notify.setValue(frame);
            phone.onCharacteristicChanged(gatt, notify, frame);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                synchronized (BleDevices.this) {
                    if (link == this) link = null;
                }
            }
            phone.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            phone.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            phone.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            phone.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] frame = characteristic.getValue().clone();
            phone.onCharacteristicWrite(gatt, characteristic, status);
            synchronized (BleDevices.this) {
                replies.clear();
                handle(frame);
                for (byte[] reply : new ArrayList<>(replies)) {
                    send(reply);
                }
            }
        }
    }

    // ---- bytes

    static byte[] frame(int cmd, byte[] content) {
        return ByteBuffer.allocate(content.length + 8).put((byte) 0xD5).put((byte) 5).putInt(content.length + 1)
                .put((byte) cmd).put(content).put((byte) 0x0D).array();
    }

    static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    static byte[] shortBytes(int value) {
        return ByteBuffer.allocate(2).putShort((short) value).array();
    }

    /** A reading as the app decodes it: float bits, decimals, an unused byte, the unit code. */
    static byte[] value(float value, int decimals, int unit) {
        return ByteBuffer.allocate(7).putFloat(value).put((byte) decimals).put((byte) 0).put((byte) unit).array();
    }

    /** Fixed-width ASCII field, padded with zeros. */
    static byte[] field(String text, int width) {
        return Arrays.copyOf(ascii(text), width);
    }

    static byte[] macBytes(String mac) {
        byte[] bytes = new byte[6];
        String[] parts = mac.split(":");
        for (int i = 0; i < 6; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
