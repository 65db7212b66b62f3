/*
 * Maps each charging record to one greenDAO row, with the user, device, start time, duration and
 * electricity stored as columns. The generated DAO reads and writes these fields, and the unique
 * index keeps one row per user, device and start time.
 */
package com.norribex.smartdb.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * The unique index covers userId, deviceId and beginTime together. A plain insert of a triple that
 * already exists fails, and insert-or-replace overwrites the old row instead. SQLite treats NULLs
 * as distinct, so rows with a null userId or deviceId never collide.
 */
@Entity(indexes = {
        @Index(value = "userId, deviceId, beginTime", unique = true)
})
public class ChargeDeviceRecordInfo {

    // Boxed so it can be null before insert; greenDAO then fills it with the new row id.
    @Id
    private Long id;
    private String userId;
    private String deviceId;
    private long beginTime;
    private long duration;
    private float electricity;

    public ChargeDeviceRecordInfo(Long id, String userId, String deviceId, long beginTime, long duration, float electricity) {
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.beginTime = beginTime;
        this.duration = duration;
        this.electricity = electricity;
    }

    public ChargeDeviceRecordInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public long getBeginTime() {
        return this.beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getElectricity() {
        return this.electricity;
    }

    public void setElectricity(float electricity) {
        this.electricity = electricity;
    }

}
