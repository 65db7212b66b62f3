package com.norribex.smartpower.bean;

import java.io.Serializable;

/**
 * Device described by the JSON of its QR code, e.g. {"deviceType":"…","sn":"…","key":"…","mac":"…"}.
 * A key missing from the code leaves its field null.
 */
public class QrDeviceInfo implements Serializable {

    private String deviceType;
    private String sn;
    private String key;
    private String mac;

    public String getDeviceType() {
        return deviceType;
    }

    public String getSn() {
        return sn;
    }

    public String getKey() {
        return key;
    }

    public String getMac() {
        return mac;
    }
}
