/*
 * Response data for one bound device, filled by Gson from the device list and read through the
 * getters. It has no setters, so nothing can change it once it is parsed.
 */
package com.example.cem.temyunhttp.obj;

/**
 * A device bound to the user, as the device list gives it.
 */
public class HttpDeviceInfo {
    private String deviceId;
    private String deviceIotId;
    private String sn;
    private String key;
    private String address;
    private String deviceName;
    private String deviceType;
    private String vid;
    private String pid;
    private String mac;
    private String siteName;
    /**
     * lng and lat arrive as strings, the same way AddDeviceBody sends them, so a caller that needs
     * numbers must parse them.
     */
    private String lng;
    private String lat;
    /**
     * time, latestTime and total are primitives, so each is 0 when the JSON leaves it out.
     */
    private long time;
    private long latestTime;
    private int total;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIotId() {
        return deviceIotId;
    }

    public String getSn() {
        return sn;
    }

    public String getKey() {
        return key;
    }

    public String getAddress() {
        return address;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getVid() {
        return vid;
    }

    public String getPid() {
        return pid;
    }

    public String getMac() {
        return mac;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public long getTime() {
        return time;
    }

    public long getLatestTime() {
        return latestTime;
    }

    public int getTotal() {
        return total;
    }
}
