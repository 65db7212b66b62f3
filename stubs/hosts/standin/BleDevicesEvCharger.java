/*
 * Device stand-in: an EV charger (EV-230…, EV-270… with swipe cards); see BleDevices.
 */
package standin;

import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Device stand-in (see BleDevices): an EV charger (EV-… names). A car is plugged in unless
 * unplug() says otherwise; charging starts and stops on command (0x43) and its state (0x42, also
 * sent of its own accord when it changes) and real-time data (0xC3: current, voltage, power, energy, duration, temperature) follow from that;
 * each finished session goes into the data logger (0x48 count, 0x49 records). Settings written
 * (timed charging 0x44, end by minutes 0x45 / energy 0x46 / full 0x61, maximum current 0x56,
 * OCPP address 0x47) are kept and read back, also in the 80-byte settings reply (0x63). An EV-270
 * (new BleDevicesEvCharger(name, mac, true)) also has swipe cards: the switch (0x6A) and the card
 * list (0x6B: add from the app, add by a swipe on the charger within 12 s, list, remove).
 */
public class BleDevicesEvCharger extends BleDevices {

    static final float VOLTAGE = 230f;

    private final boolean nfc;
    private boolean plugged = true;
    private boolean full;
    private long chargeStartedAt = -1;
    private long chargeStartedClock;
    // timed charging: weekday mask, hh, mm, ss, start type; none set, start on plug-in
    private final byte[] alarm = new byte[5];
    private short endMode = 1;
    private short endMinutes = 60;
    private short endEnergy = 10;
    private String ocpp = "";
    private final List<Record> records = new ArrayList<>();
    private boolean nfcSwitch;
    private final List<String> cards = new ArrayList<>();
    private boolean waitingForCard;
    private final Runnable cardTimeout = this::cardTimedOut;

    /** An EV charger without swipe cards; the name decides its model, e.g. "EV-230U32W" (PID 38di). */
    public BleDevicesEvCharger(String name, String mac) {
        this(name, mac, false);
    }

    public BleDevicesEvCharger(String name, String mac, boolean nfc) {
        super(name, mac, name.startsWith("EV-270") ? "b9h6" : "38di");
        this.nfc = nfc;
        maxOutput = 32;
    }

    /** Unplugs the car (state 0) or plugs it in again; unplugging ends a charging session. */
    public synchronized void setPlugged(boolean plugged) {
        if (!plugged && chargeStartedAt >= 0) stopCharging();
        this.plugged = plugged;
        full = false;
        // the charger tells a listening phone of its new state (the SDK keeps a 0x42 listener)
        push(0x42, shortBytes(chargeState()));
    }

    /** Charge state as 0x42 reports it: 0 no car, 1 ready, 2 charging, 3 full. */
    public synchronized int chargeState() {
        if (!plugged) return 0;
        if (chargeStartedAt >= 0) return 2;
        return full ? 3 : 1;
    }

    /** Maximum charging current (A) as the charger holds it. */
    public synchronized int maxCurrent() {
        return maxOutput;
    }

    /** Charge-end mode as the charger holds it: 1 until full, 2 by time, 3 by energy. */
    public synchronized int endMode() {
        return endMode;
    }

    public synchronized int endMinutes() {
        return endMinutes;
    }

    /** Timed start as the charger holds it: "HH:mm", the weekday mask (Monday 0x80 ... Sunday 0x02) and the start type. */
    public synchronized String timedStart() {
        return String.format("%02d:%02d mask=0x%02X type=%d", alarm[1], alarm[2], alarm[0] & 0xFF, alarm[4]);
    }

    /** A finished session in the data logger; also what stopping a session adds. */
    public synchronized void addRecord(long startMillis, int durationSeconds, float energyKWh, float maxCurrent) {
        records.add(new Record(records.size() + 1, startMillis / 1000, energyKWh, durationSeconds, maxCurrent));
    }

    public synchronized List<String> getCards() {
        return new ArrayList<>(cards);
    }

    /** A card bound to the charger earlier (by another phone, or before this run). */
    public synchronized void bindCard(String cardNo) {
        cards.add(cardNo);
    }

    public synchronized boolean isCardSwitchOn() {
        return nfcSwitch;
    }

    /**
     * A card held to the charger: added if the app asked the charger to add one (0x6B op 2);
     * otherwise, with swipe-card charging on and the car ready, a bound card starts charging.
     */
    public synchronized void swipeCard(String cardNo) {
        if (!waitingForCard) {
            if (nfcSwitch && cards.contains(cardNo) && chargeState() == 1) startCharging();
            return;
        }
        waitingForCard = false;
        handler.removeCallbacks(cardTimeout);
        if (cards.contains(cardNo)) {
            push(0x6B, new byte[]{2, 0, 1});
        } else {
            cards.add(cardNo);
            byte[] number = ascii(cardNo);
            push(0x6B, ByteBuffer.allocate(number.length + 1).put((byte) 2).put(number).array());
        }
    }

    private synchronized void cardTimedOut() {
        if (waitingForCard) {
            waitingForCard = false;
            push(0x6B, new byte[]{2, 0, 2});
        }
    }

    private void startCharging() {
        chargeStartedAt = SystemClock.elapsedRealtime();
        chargeStartedClock = currentTimeMillis();
        lastEvent = 120;
        push(0x42, shortBytes(chargeState()));
    }

    private void stopCharging() {
        int seconds = chargingSeconds();
        addRecord(chargeStartedClock, seconds, energy(seconds), maxOutput);
        chargeStartedAt = -1;
        lastEvent = 121;
        push(0x42, shortBytes(chargeState()));
    }

    private int chargingSeconds() {
        return chargeStartedAt < 0 ? 0 : (int) ((SystemClock.elapsedRealtime() - chargeStartedAt) / 1000);
    }

    /** In watts (unit 120): the app turns them into kW itself. */
    private float power() {
        return chargeStartedAt < 0 ? 0 : VOLTAGE * maxOutput;
    }

    private float energy(int seconds) {
        return VOLTAGE * maxOutput / 1000f * seconds / 3600f;
    }

    /** A charger sends real-time data only while it charges: the app takes any as charging. */
    @Override
    boolean sendsRealTime() {
        return chargeStartedAt >= 0;
    }

    @Override
    byte[] realTimeData() {
        int seconds = chargingSeconds();
        return ByteBuffer.allocate(7 + 6 * 7)
                .put(new byte[]{0, 0, 6, 7, 0, 0, 0})
                .put(value(chargeStartedAt < 0 ? 0 : maxOutput, 1, 112))
                .put(value(plugged ? VOLTAGE : 0, 1, 116))
                .put(value(power(), 0, 120))
                .put(value(energy(seconds), 2, 99))
                .put(value(seconds, 0, 31))
                .put(value(chargeStartedAt < 0 ? 25f : 31.5f, 1, 34))
                .array();
    }

    @Override
    boolean answer(int cmd, byte[] content) {
        switch (cmd) {
            case 0x42:
                reply(cmd, shortBytes(chargeState()));
                return true;
            case 0x43: {
                boolean start = content.length == 2 && content[1] == 0;
                int state = chargeState();
                if (start && (state == 0 || state == 3)) {
                    reply(cmd, shortBytes(2));
                    return true;
                }
                if (start && state == 1) startCharging();
                if (!start && state == 2) stopCharging();
                reply(cmd, OK);
                return true;
            }
            case 0x44:
                if (content.length == 5) System.arraycopy(content, 0, alarm, 0, 5);
                reply(cmd, alarm.clone());
                return true;
            case 0x45:
                if (content.length == 2) {
                    endMinutes = ByteBuffer.wrap(content).getShort();
                    endMode = 2;
                }
                reply(cmd, shortBytes(endMinutes));
                return true;
            case 0x46:
                if (content.length == 2) {
                    endEnergy = ByteBuffer.wrap(content).getShort();
                    endMode = 3;
                }
                reply(cmd, shortBytes(endEnergy));
                return true;
            case 0x61:
                if (content.length == 2) endMode = ByteBuffer.wrap(content).getShort();
                reply(cmd, shortBytes(endMode));
                return true;
            case 0x47:
                if (content.length > 0) ocpp = new String(content, StandardCharsets.UTF_8);
                reply(cmd, ascii(ocpp));
                return true;
            case 0x48:
                reply(cmd, ByteBuffer.allocate(4).putInt(recordsBetween(content).size()).array());
                return true;
            case 0x49:
                for (Record record : recordsBetween(content)) {
                    reply(cmd, ByteBuffer.allocate(12 + 3 * 7 + 4)
                            .putInt(record.number).put(new byte[]{0, 0, 0, 3, 7, 0, 0, 0})
                            .put(value(record.energyKWh, 2, 99))
                            .put(value(record.seconds, 0, 31))
                            .put(value(record.maxCurrent, 1, 112))
                            .putInt((int) record.startSeconds)
                            .array());
                }
                return true;
            case 0x63:
                reply(cmd, ByteBuffer.allocate(80)
                        .put(macBytes(mac)).put(field(sn, 15)).put(field(key, 32)).put(field(pid, 4)).put(field(vid, 4))
                        .put(alarm).putShort(endMode).putShort(endMinutes).putShort(endEnergy).putShort(maxOutput)
                        .put(field(firmwareVersion, 6))
                        .array());
                return true;
            default:
                return nfc && answerCards(cmd, content);
        }
    }

    private boolean answerCards(int cmd, byte[] content) {
        if (cmd == 0x6A) {
            // a set is answered with the switch's new state, as a read is
            if (content.length == 2) nfcSwitch = content[1] == 1;
            reply(cmd, shortBytes(nfcSwitch ? 1 : 0));
            return true;
        }
        if (cmd != 0x6B || content.length == 0) {
            return false;
        }
        String cardNo = new String(content, 1, content.length - 1, StandardCharsets.UTF_8);
        switch (content[0]) {
            case 1:
                if (cards.contains(cardNo)) {
                    reply(cmd, new byte[]{1, 0, 1});
                } else {
                    cards.add(cardNo);
                    reply(cmd, new byte[]{1, 0, 0});
                }
                return true;
            case 2:
                waitingForCard = true;
                handler.removeCallbacks(cardTimeout);
                handler.postDelayed(cardTimeout, 12000);
                return true;
            case 3:
                reply(cmd, new byte[]{3, 0, (byte) (cards.remove(cardNo) ? 0 : 1)});
                return true;
            case 4:
                if (cards.isEmpty()) {
                    reply(cmd, new byte[]{4, 0, 0});
                } else {
                    byte[] list = ascii(String.join(",", cards));
                    reply(cmd, ByteBuffer.allocate(list.length + 1).put((byte) 4).put(list).array());
                }
                return true;
            default:
                return false;
        }
    }

    private List<Record> recordsBetween(byte[] content) {
        ByteBuffer window = ByteBuffer.wrap(content);
        long from = window.getInt() & 0xFFFFFFFFL;
        long to = window.getInt() & 0xFFFFFFFFL;
        List<Record> found = new ArrayList<>();
        for (Record record : records) {
            if (record.startSeconds >= from && record.startSeconds <= to) found.add(record);
        }
        return found;
    }

    /** One charging session in the data logger. */
    private static class Record {
        final int number;
        final long startSeconds;
        final float energyKWh;
        final int seconds;
        final float maxCurrent;

        Record(int number, long startSeconds, float energyKWh, int seconds, float maxCurrent) {
            this.number = number;
            this.startSeconds = startSeconds;
            this.energyKWh = energyKWh;
            this.seconds = seconds;
            this.maxCurrent = maxCurrent;
        }
    }
}
