/*
 * Request body for binding a device, filled by the caller through the setters and written by Gson
 * with each field name as its JSON key. No setter checks its input, and Gson by default leaves any
 * field that was never set out of the JSON.
 */
package com.example.cem.temyunhttp.obj;

/**
 * Binds a device to the signed-in user. lat and lng are sent as text.
 */
public class AddDeviceBody {
    /**
     * Renaming a field changes the key the server receives.
     */
    private String deviceName;
    private String siteName;
    private String sn;
    private String deviceType;
    private String key;
    private String mac;
    private String vid;
    private String pid;
    /**
     * The coordinates stay strings here, so any number formatting is done by the caller before it
     * calls setLat and setLng.
     */
    private String lat;
    private String lng;
    private String address;
    private String bluetoothName;
    /**
     * timeZone is free text, and nothing here checks its format.
     */
    private String timeZone;

    /**
     * The getters return the stored values as they were set, or null for any field not set yet.
     */
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
