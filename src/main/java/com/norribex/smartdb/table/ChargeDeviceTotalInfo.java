/*
 * Holds one summary row per user and device pair, with a count, a duration and an electricity
 * value, stored by greenDAO. Unlike the per-record table, it declares no @Id field.
 */
package com.norribex.smartdb.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Index;

@Entity(indexes = {
        @Index(value = "userId, deviceId", unique = true)
})
public class ChargeDeviceTotalInfo {

    private String userId;
    private String deviceId;
    private int times;
    // Duration is a float here but a long in ChargeDeviceRecordInfo. Primitive fields like this
    // one map to NOT NULL columns and are 0 on the no-arg constructor.
    private float duration;
    private float electricity;

    public ChargeDeviceTotalInfo(String userId, String deviceId, int times, float duration, float electricity) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.times = times;
        this.duration = duration;
        this.electricity = electricity;
    }

    public ChargeDeviceTotalInfo() {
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

    public int getTimes() {
        return this.times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public float getDuration() {
        return this.duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getElectricity() {
        return this.electricity;
    }

    public void setElectricity(float electricity) {
        this.electricity = electricity;
    }

}
