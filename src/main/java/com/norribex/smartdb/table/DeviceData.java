/*
 * Stores single float readings as greenDAO rows, each tagged with a device, a key string, a
 * recordId and a timestamp.
 */
package com.norribex.smartdb.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * No index is declared, so nothing stops duplicate readings, and lookups by deviceId or recordId
 * scan the whole table.
 */
@Entity
public class DeviceData {

    /**
     * Null before insert; with AUTOINCREMENT, ids keep rising and are not reused after deletes.
     */
    @Id(autoincrement = true)
    private Long id;
    private String deviceId;
    private String key;
    /**
     * recordId is a plain long with no declared relation to another table, so any join is done by
     * matching values in queries.
     */
    private long recordId;
    private long timestamp;
    private float value;

    public DeviceData(Long id, String deviceId, String key, long recordId, long timestamp, float value) {
        this.id = id;
        this.deviceId = deviceId;
        this.key = key;
        this.recordId = recordId;
        this.timestamp = timestamp;
        this.value = value;
    }

    public DeviceData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getRecordId() {
        return this.recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(float value) {
        this.value = value;
    }

}
