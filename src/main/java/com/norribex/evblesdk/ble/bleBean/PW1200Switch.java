/*
 * Plain holder for a light mode and the on/off state of the DC, USB and AC outputs, the same
 * values that PWSwitchResult decodes. It does no parsing of its own.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.bleEnum.LightSwitch;

public class PW1200Switch {
    private LightSwitch light;
    private boolean DC;
    private boolean USB;
    private boolean AC;

    public LightSwitch getLight() {
        return light;
    }

    public void setLight(LightSwitch light) {
        this.light = light;
    }

    public boolean isDC() {
        return DC;
    }

    public void setDC(boolean DC) {
        this.DC = DC;
    }

    public boolean isUSB() {
        return USB;
    }

    public void setUSB(boolean USB) {
        this.USB = USB;
    }

    public boolean isAC() {
        return AC;
    }

    public void setAC(boolean AC) {
        this.AC = AC;
    }
}
