/*
 * Response data for one device and data type, listing its records. deviceId and dataType have
 * setters so a caller can tag the object, but records can only come from the JSON.
 */
package com.example.cem.temyunhttp.obj;

import java.util.List;

/**
 * The records of one data type of a device.
 */
public class DeviceRecord {
    private String deviceId;
    private String dataType;
    private List<Records> records;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<Records> getRecords() {
        return records;
    }

    /**
     * Each record spans beginTime to endTime and also carries duration, sampleRate and total as
     * sent; nothing here checks that these values agree.
     */
    public static class Records {
        private long beginTime;
        private long endTime;
        private int duration;
        private int sampleRate;
        private int total;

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
}
