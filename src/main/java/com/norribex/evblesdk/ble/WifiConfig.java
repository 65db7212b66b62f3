/*
 * Result object that carries either a notification or a failed BleException; its extra state field
 * is set only on the failure path.
 */
package com.norribex.evblesdk.ble;

import com.norribex.evblesdk.ble.bleBean.BaseResult;
import com.norribex.evblesdk.ble.bleBean.NotifyResult;
import com.clj.fastble.exception.BleException;

public class WifiConfig extends BaseResult{
    private int state;

    public WifiConfig(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public WifiConfig(BleException failedException) {
        super(failedException);
        // Copies the exception's code into state, which getState and toString read back.
        state = failedException.getCode();
    }

    @Override
    protected void parseResult() {

    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "WifiConfig{" +
                "failedException=" + failedException +
                ", state=" + state +
                '}';
    }
}
