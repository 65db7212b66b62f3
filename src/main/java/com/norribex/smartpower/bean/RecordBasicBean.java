/*
 * Immutable record summary: the constructor sets all nine fields once, and being Serializable lets
 * a screen put the whole object into an Intent extra and read it back on the other side.
 */
package com.norribex.smartpower.bean;

import java.io.Serializable;

/**
 * The fields of a stored record that the record-detail screen needs, passed to it as an extra.
 */
public class RecordBasicBean implements Serializable {

    private final long id;
    private final String deviceId;
    private final String dataType;
    private final long day;
    private final long beginTime;
    /**
     * Nothing here checks that endTime comes after beginTime or that duration, sampleRate and
     * total agree.
     */
    private final long endTime;
    private final int duration;
    private final int sampleRate;
    private final int total;

    /**
     * Arguments are stored as given, in this order; several share the type long or int, so
     * swapping two of them at a call site still compiles.
     */
    public RecordBasicBean(long id, String deviceId, String dataType, long day, long beginTime, long endTime, int duration, int sampleRate, int total) {
        this.id = id;
        this.deviceId = deviceId;
        this.dataType = dataType;
        this.day = day;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.duration = duration;
        this.sampleRate = sampleRate;
        this.total = total;
    }

    public long getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDataType() {
        return dataType;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getTotal() {
        return total;
    }
}
