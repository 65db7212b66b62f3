/*
 * Stores one float statistic as a greenDAO row, identified by user, device, recordId, phaseName,
 * dataType, parameterName and valueType, with a unit string kept beside the value.
 */
package com.norribex.smartdb.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Index;

/**
 * A duplicate needs all seven key columns to match. unit and value are left out, so a new value
 * for the same key must replace the row rather than add one. SQLite counts NULLs as distinct, so
 * rows with a null phaseName, for example, never collide.
 */
@Entity(indexes = {
        @Index(value = "userId, deviceId, recordId, phaseName, dataType, parameterName, valueType", unique = true)
})
public class DeviceStatistics {

    private String userId;
    private String deviceId;
    private String phaseName;
    private String dataType;
    private String parameterName;
    private String valueType;
    private String unit;
    // recordId is a primitive long inside the unique key, so an unset one takes part as 0, not
    // NULL, and does collide with other rows whose recordId is 0.
    private long recordId;
    private float value;

    public DeviceStatistics(String userId, String deviceId, String phaseName, String dataType, String parameterName, String valueType, String unit, long recordId, float value) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.phaseName = phaseName;
        this.dataType = dataType;
        this.parameterName = parameterName;
        this.valueType = valueType;
        this.unit = unit;
        this.recordId = recordId;
        this.value = value;
    }

    public DeviceStatistics() {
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

    public String getPhaseName() {
        return this.phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public String getDataType() {
        return this.dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getParameterName() {
        return this.parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public String getValueType() {
        return this.valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getRecordId() {
        return this.recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(float value) {
        this.value = value;
    }

}
