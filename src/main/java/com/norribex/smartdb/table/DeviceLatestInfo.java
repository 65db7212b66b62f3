/*
 * Keeps one greenDAO row per user, device and dataType, holding a begin time, duration, sample
 * rate and total. Its fields match DeviceRecordsInfo's columns of the same names, but it has no
 * @Id, endTime or download flag.
 */
package com.norribex.smartdb.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Index;

/**
 * Because of the three-column unique index, new values for an existing dataType must update or
 * replace the row; a plain insert of an existing triple fails.
 */
@Entity(indexes = {
        @Index(value = "userId, deviceId, dataType", unique = true)
})
public class DeviceLatestInfo {

    private String userId;
    private String deviceId;
    private String dataType;
    // beginTime is a long, but duration, sampleRate and total are ints, so values above 2147483647
    // do not fit those three.
    private long beginTime;
    private int duration;
    private int sampleRate;
    private int total;

    // Arguments follow field order; the generated DAO calls this constructor when it reads rows.
    public DeviceLatestInfo(String userId, String deviceId, String dataType, long beginTime, int duration, int sampleRate, int total) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.dataType = dataType;
        this.beginTime = beginTime;
        this.duration = duration;
        this.sampleRate = sampleRate;
        this.total = total;
    }

    public DeviceLatestInfo() {
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDataType() {
        return this.dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public long getBeginTime() {
        return this.beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
