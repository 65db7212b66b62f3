/*
 * Common base for BLE results: each holds either a notification to parse or the exception of a
 * failed request.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.clj.fastble.exception.BleException;

public abstract class BaseResult {
    protected NotifyResult notifyResult;
    protected BleException failedException;

    public BaseResult(NotifyResult notifyResult){
        this.notifyResult = notifyResult;
        // Runs the subclass override before subclass field initializers, so parsed fields must
        // have no initializers or they would be reset.
        parseResult();
    }

    public BaseResult(BleException failedException){
        // No parsing here, and notifyResult stays null.
        this.failedException = failedException;
    }

    protected abstract void parseResult();

    public BleException getFailedException() {
        return failedException;
    }

    public NotifyResult getNotifyResult() {
        return notifyResult;
    }
}
