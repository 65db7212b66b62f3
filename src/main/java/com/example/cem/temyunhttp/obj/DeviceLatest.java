/*
 * Response data for one device, holding one LatestDetail for each data type it uploaded. Gson
 * fills the fields, and callers read them through the getters.
 */
package com.example.cem.temyunhttp.obj;

import java.util.List;

/**
 * The latest record of each data type a device uploaded.
 */
public class DeviceLatest {
    private String deviceId;
    private List<LatestDetail> list;

    public String getDeviceId() {
        return deviceId;
    }

    public List<LatestDetail> getList() {
        return list;
    }

    /**
     * Describes a record by its start time, duration, sample rate and total; this class does not
     * tie these numbers to one another.
     */
    public static class LatestDetail {
        private String dataType;
        private long beginTime;
        private int duration;
        private int sampleRate;
        private int total;

        public String getDataType() {
            return dataType;
        }

        public long getBeginTime() {
            return beginTime;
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
