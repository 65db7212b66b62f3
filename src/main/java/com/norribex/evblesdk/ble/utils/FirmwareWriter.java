package com.norribex.evblesdk.ble.utils;

import android.bluetooth.BluetoothGattCharacteristic;

import com.norribex.evblesdk.ble.EVBleSDK;
import com.norribex.evblesdk.ble.InstructionConfig;
import com.norribex.evblesdk.ble.bleBean.NotifyResult;
import com.norribex.evblesdk.ble.bleBean.SendFirmwareResult;
import com.norribex.evblesdk.ble.callback.SendFirmwareCallback;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Sends a firmware file to the last connected device, one packet at a time. Each packet is a
 * CMD_SEND_FIRMWARE frame whose content is the packet's sequence number (2 bytes, big-endian,
 * from 1) followed by up to PACKET_SIZE bytes of the file. The next packet goes out when the
 * device acknowledges the last one with its sequence number (SendFirmwareResult); a refused
 * packet or a failed write ends the transfer.
 */
public class FirmwareWriter {

    // A frame of 2 + 480 content bytes is 490 bytes, within the 500-byte MTU the SDK requests.
    private static final int PACKET_SIZE = 480;

    private final byte[] file;
    private final SendFirmwareCallback callback;
    private final BluetoothGattCharacteristic writeCharacteristic;
    private final int total;
    private int acknowledged;
    private volatile boolean sending;
    private volatile boolean sendOver;

    public FirmwareWriter(byte[] file, SendFirmwareCallback callback, BluetoothGattCharacteristic writeCharacteristic) {
        this.file = file;
        this.callback = callback;
        this.writeCharacteristic = writeCharacteristic;
        this.total = (file.length + PACKET_SIZE - 1) / PACKET_SIZE;
    }

    public void start() {
        sending = true;
        sendOver = false;
        acknowledged = 0;
        sendPacket();
    }

    public void stop() {
        sending = false;
    }

    public boolean isSending() {
        return sending;
    }

    /**
     * True once the transfer has ended, after the last acknowledgement or a failure.
     */
    public boolean isSendOver() {
        return sendOver;
    }

    /**
     * The device's reply to the packet in flight.
     */
    public void notifyResult(NotifyResult notifyResult) {
        if (!sending) {
            return;
        }
        SendFirmwareResult result = new SendFirmwareResult(notifyResult);
        if (!result.isSuccess()) {
            end();
            callback.onSendFirmwareResult(result);
            return;
        }
        acknowledged++;
        callback.onNotify(notifyResult.getContentData());
        callback.onProgress(acknowledged, total);
        if (acknowledged < total) {
            sendPacket();
        } else {
            end();
            callback.onSendSuccess(md5(file));
        }
    }

    private void end() {
        sending = false;
        sendOver = true;
    }

    private void sendPacket() {
        int sequence = acknowledged + 1;
        int from = acknowledged * PACKET_SIZE;
        byte[] chunk = Arrays.copyOfRange(file, from, Math.min(file.length, from + PACKET_SIZE));
        byte[] content = new byte[chunk.length + 2];
        content[0] = (byte) (sequence >> 8);
        content[1] = (byte) sequence;
        System.arraycopy(chunk, 0, content, 2, chunk.length);
        byte[] frame = InstructionConfig.getWriteByte(content, InstructionConfig.CMD_SEND_FIRMWARE);

        BleDevice bleDevice = new BleDevice(BleManager.getInstance().getBluetoothAdapter()
                .getRemoteDevice(EVBleSDK.getInstance().getLastDeviceMac()));
        BleManager.getInstance().write(bleDevice, writeCharacteristic.getService().getUuid().toString(),
                writeCharacteristic.getUuid().toString(), frame, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        end();
                        callback.onSendFirmwareResult(new SendFirmwareResult(exception));
                    }
                });
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
