/*
 * Keeps one greenDAO row per user and device pair, holding a single lastSyncTime value for that
 * pair.
 */
package com.norribex.smartdb.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * Unique on userId plus deviceId, so changing a pair's time means updating its row or using
 * insert-or-replace, not inserting again.
 */
@Entity(indexes = {
        @Index(value = "userId, deviceId", unique = true)
})
public class ChargeSyncInfo {

    @Id
    private Long id;
    private String userId;
    private String deviceId;
    // Primitive long, so the column is NOT NULL and a new object from the no-arg constructor
    // starts at 0.
    private long lastSyncTime;

    public ChargeSyncInfo(Long id, String userId, String deviceId, long lastSyncTime) {
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.lastSyncTime = lastSyncTime;
    }

    public ChargeSyncInfo() {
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

    public long getLastSyncTime() {
        return this.lastSyncTime;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

}
