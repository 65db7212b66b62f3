/*
 * Two connection choices whose labels are read from string resources when the enum class first
 * loads. The application context must therefore already exist, and the labels keep the locale that
 * was active at that moment. toString returns the label.
 */
package com.norribex.smartpower.powerEnum;

import com.norribex.smartpower.R;
import com.norribex.smartpower.base.PowerApplication;

public enum CheckConnectEnum {
    CHARGE_BLE_A(PowerApplication.getmContext().getString(R.string.BLEConnect)),
    CHARGE_HTTP_A(PowerApplication.getmContext().getString(R.string.HTTPConnect));
    private String showStr;

    CheckConnectEnum(String showStr) {
        this.showStr = showStr;
    }

    public String getShowStr() {
        return showStr;
    }

    @Override
    public String toString() {
        return showStr;
    }
}
