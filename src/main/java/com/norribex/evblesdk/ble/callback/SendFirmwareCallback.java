package com.norribex.evblesdk.ble.callback;

import com.norribex.evblesdk.ble.bleBean.SendFirmwareResult;

/**
 * Progress of sending a firmware file to the device.
 */
public interface SendFirmwareCallback {
    /** A packet was refused or could not be sent; the transfer stops. */
    void onSendFirmwareResult(SendFirmwareResult result);

    /** Every packet was acknowledged; md5 is the digest of the file sent. */
    void onSendSuccess(byte[] md5);

    /** current of total packets are acknowledged. */
    void onProgress(int current, int total);

    /** The device acknowledged a packet; index is its reply content. */
    void onNotify(byte[] index);
}
