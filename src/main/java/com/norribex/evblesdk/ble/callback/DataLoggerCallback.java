package com.norribex.evblesdk.ble.callback;

import com.norribex.evblesdk.ble.bleBean.DataLoggerResult;

/**
 * One stored charging record, or the failure of the request.
 */
public interface DataLoggerCallback {
    void onDataLogger(DataLoggerResult result);
}
