package com.example.cem.temyunhttp.obj;

import java.util.List;

/**
 * One page of a record's measured points. time is where the next page starts; each point is read
 * by gson.DeviceHttpDataAdapter.
 */
public class DeviceDataResult {
    private String deviceId;
    private long time;
    private List<DeviceTimeData> list;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<DeviceTimeData> getList() {
        return list;
    }

    public void setList(List<DeviceTimeData> list) {
        this.list = list;
    }

    /**
     * The values measured at one time.
     */
    public static class DeviceTimeData {
        private long time;
        private List<DeviceHttpData> dataList;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public List<DeviceHttpData> getDataList() {
            return dataList;
        }

        public void setDataList(List<DeviceHttpData> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * One value under its full key, e.g. "avg_volt_U-a_unit_V".
     */
    public static class DeviceHttpData {
        private String key;
        private float value;

        public DeviceHttpData(String key, float value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public float getValue() {
            return value;
        }
    }
}
