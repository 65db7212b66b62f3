/*
 * Device stand-in: the PW1200 power station; see BleDevices.
 */
package standin;

import java.nio.ByteBuffer;

/**
 * Device stand-in (see BleDevices): the PW1200 portable power station. Its settings (screen-off
 * 0x64, standby 0x65, button sound 0x66, EV charging current 0x67, fast/slow charge 0x68, AC
 * maximum power 0x56, light and outputs 0x69, calibration 0x70) are kept and read back, also in
 * the 83-byte settings reply (0x71); its real-time data (0xC3, type 3) follows from the outputs
 * switched on and the battery level. It keeps no charging records (0x48 counts none).
 */
public class BleDevicesPowerStation extends BleDevices {

    static final int CAPACITY_WH = 1200;
    private static final int[] CALIBRATION_TYPES = {1, 2, 5, 6, 9, 10};

    private short screenOff = 60;
    private short standby = 1800;
    private short buttonSound = 1;
    private short energyMax = 8;
    private short fastSlow = 1;
    private byte light;
    private boolean dc;
    private boolean usb;
    private boolean ac;
    private int battery = 80;
    private short alarm;
    private final short[] calibration = new short[CALIBRATION_TYPES.length];

    public BleDevicesPowerStation(String mac) {
        super("PW1200", mac, "f9l7");
        maxOutput = 1000;
    }

    public synchronized void setBattery(int percent) {
        battery = percent;
    }

    /** The alarm bits of the real-time data, high byte first: 0x8000 is alarm 1, 0x0002 alarm 15. */
    public synchronized void setAlarm(int bits) {
        alarm = (short) bits;
    }

    /** The outputs switched on or off with the station's own buttons. */
    public synchronized void pressOutputs(boolean dc, boolean usb, boolean ac) {
        this.dc = dc;
        this.usb = usb;
        this.ac = ac;
    }

    public synchronized boolean isAcOn() {
        return ac;
    }

    /** The light mode as last written (0x69): 0 off, 1 low, 2 high, 3 SOS, 4 flash. */
    public synchronized int light() {
        return light;
    }

    private float outputWatts() {
        return (dc ? 20 : 0) + (usb ? 10 : 0) + (ac ? 100 : 0);
    }

    @Override
    byte[] realTimeData() {
        float output = outputWatts();
        float secondsLeft = output == 0 ? 0 : CAPACITY_WH * battery / 100f / output * 3600;
        return ByteBuffer.allocate(7 + 10 * 7 + 8)
                .put(new byte[]{0, 0, 10, 7, 0, 3, 0})
                .put(value(secondsLeft, 0, 31))
                .put(value(battery, 0, 119))
                .put(value(0, 0, 120))
                .put(value(output, 0, 120))
                .put(value(usb ? 10 : 0, 0, 120))
                .put(value(dc ? 20 : 0, 0, 120))
                .put(value(ac ? 100 : 0, 0, 120))
                .put(value(25, 1, 34))
                .put(value(0, 0, 120))
                .put(value(0, 0, 120))
                .put(new byte[]{7, 0, 0, (byte) fastSlow, light, outputs()}).putShort(alarm)
                .array();
    }

    private byte outputs() {
        return (byte) ((dc ? 0x80 : 0) | (usb ? 0x40 : 0) | (ac ? 0x20 : 0));
    }

    @Override
    boolean answer(int cmd, byte[] content) {
        Short value = content.length == 2 ? ByteBuffer.wrap(content).getShort() : null;
        switch (cmd) {
            case 0x64:
                if (value != null) screenOff = value;
                reply(cmd, shortBytes(screenOff));
                return true;
            case 0x65:
                if (value != null) standby = value;
                reply(cmd, shortBytes(standby));
                return true;
            case 0x66:
                if (value != null) buttonSound = value;
                reply(cmd, shortBytes(buttonSound));
                return true;
            case 0x67:
                if (value != null) energyMax = value;
                reply(cmd, shortBytes(energyMax));
                return true;
            case 0x68:
                if (value != null) fastSlow = value;
                reply(cmd, shortBytes(fastSlow));
                return true;
            case 0x69:
                if (content.length == 2) {
                    light = content[0];
                    dc = (content[1] & 0x80) != 0;
                    usb = (content[1] & 0x40) != 0;
                    ac = (content[1] & 0x20) != 0;
                }
                reply(cmd, new byte[]{light, outputs()});
                return true;
            case 0x70:
                if (content.length == 3) {
                    for (int i = 0; i < CALIBRATION_TYPES.length; i++) {
                        if (CALIBRATION_TYPES[i] == content[0]) {
                            calibration[i] = ByteBuffer.wrap(content, 1, 2).getShort();
                            reply(cmd, content.clone());
                        }
                    }
                } else {
                    ByteBuffer all = ByteBuffer.allocate(12);
                    for (short calibrated : calibration) all.putShort(calibrated);
                    reply(cmd, all.array());
                }
                return true;
            case 0x48:
                // it keeps no charging records
                reply(cmd, new byte[4]);
                return true;
            case 0x71:
                reply(cmd, ByteBuffer.allocate(83)
                        .putShort((short) 2).put(macBytes(mac)).put(field(sn, 15)).put(field(key, 32))
                        .put(field(pid, 4)).put(field(vid, 4))
                        .putShort(screenOff).putShort(standby).putShort(buttonSound).putShort(maxOutput)
                        .putShort(energyMax).putShort(fastSlow).put(light).put(outputs())
                        .put(field(firmwareVersion, 6))
                        .array());
                return true;
            default:
                return false;
        }
    }
}
