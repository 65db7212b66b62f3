/*
 * Holds a list of DeviceStatistics entries. The sample above shows the fields of one entry.
 */
package com.example.cem.temyunhttp.obj;

import java.util.List;

public class DeviceStatisticsResult {

    /**
     * deviceId : 123456
     * startTime : 1541497416000
     * endTime : 0
     * duration : 10
     * electricity : 0.01
     * temperature : 15.0
     * voltage : 249000
     * ampere : 0.09
     * top : 1
     */

    private List<DeviceStatistics> list;

    public List<DeviceStatistics> getList() {
        return list;
    }

    public void setList(List<DeviceStatistics> list) {
        this.list = list;
    }
}
