/*
 * Response data listing a charger's sessions, filled by Gson straight into the fields, which is
 * why it has no setters.
 */
package com.example.cem.temyunhttp.obj;

import java.util.List;

/**
 * The charging sessions a charger uploaded.
 */
public class ChargeRecordResult {
    private String deviceId;
    /**
     * list is null when the JSON has no list key.
     */
    private List<ChargeRecord> list;

    public String getDeviceId() {
        return deviceId;
    }

    public List<ChargeRecord> getList() {
        return list;
    }

    public static class ChargeRecord {
        private long beginTime;
        private long duration;
        /**
         * electricity is a float, so values beyond about seven significant digits lose precision.
         */
        private float electricity;

        public long getBeginTime() {
            return beginTime;
        }

        public long getDuration() {
            return duration;
        }

        public float getElectricity() {
            return electricity;
        }
    }
}
