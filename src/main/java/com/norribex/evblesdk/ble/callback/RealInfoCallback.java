package com.norribex.evblesdk.ble.callback;

import com.norribex.evblesdk.ble.bleBean.RealChargingInfo;

/**
 * Real-time data the device reports.
 */
public interface RealInfoCallback {
    void onRealInfo(RealChargingInfo result);
}
