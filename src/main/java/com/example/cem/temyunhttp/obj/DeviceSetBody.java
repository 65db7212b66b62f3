/*
 * Request body that picks a device by deviceId and carries its new name and site. Gson by default
 * leaves an unset name or site out of the JSON.
 */
package com.example.cem.temyunhttp.obj;

/**
 * Device name and site.
 */
public class DeviceSetBody {
    private String deviceId;
    private String deviceName;
    private String siteName;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
