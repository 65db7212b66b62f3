/*
 * Serializable result for an added device: two identifiers, two long time values and an int total,
 * each behind plain accessors.
 */
package com.example.cem.temyunhttp.obj;

import java.io.Serializable;

public class AddDeviceResult  implements Serializable {

    private String deviceId;
    private String deviceIotId;
    private long bindTime;
    private long latestTime;
    private int total;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceIotId() {
        return deviceIotId;
    }

    public void setDeviceIotId(String deviceIotId) {
        this.deviceIotId = deviceIotId;
    }

    /**
     * getTime and setTime read and write the bindTime field despite their names. Field-based JSON
     * mapping such as Gson uses the key bindTime, but Java callers must use getTime.
     */
    public long getTime() {
        return bindTime;
    }

    public void setTime(long time) {
        this.bindTime = time;
    }

    public long getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(long latestTime) {
        this.latestTime = latestTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
