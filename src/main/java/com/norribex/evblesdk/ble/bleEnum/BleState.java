package com.norribex.evblesdk.ble.bleEnum;

/**
 * State of the link to the last connected device, and of the phone's Bluetooth.
 */
public enum BleState {
    Connecting,
    ConnectFail,
    ConnectSuccess,
    MTUSuccess,
    DisConnected,
    BleON,
    BleOFF
}
