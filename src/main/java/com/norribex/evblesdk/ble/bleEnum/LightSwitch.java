package com.norribex.evblesdk.ble.bleEnum;

/**
 * PW1200 light mode and its code on the device.
 */
public enum LightSwitch {
    Close(0),
    Low(1),
    High(2),
    SOS(3),
    Flash(4);

    private final int type;

    LightSwitch(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The mode with this code, or null for a code the device does not define.
     */
    public static LightSwitch getForType(int type) {
        for (LightSwitch lightSwitch : values()) {
            if (lightSwitch.type == type) {
                return lightSwitch;
            }
        }
        return null;
    }
}
