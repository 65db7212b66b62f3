/*
 * Serializable pair of an alarm state and an alarm time, as in the sample shown.
 */
package com.example.cem.temyunhttp.obj;

import java.io.Serializable;

public class AlarmResult implements Serializable {
    /**
     * alarmState : 0
     * alarmTime : 1525397082746
     */

    private String alarmState;
    /**
     * This is a long because the sample value, 1525397082746, is larger than the int maximum of
     * 2147483647.
     */
    private long alarmTime;

    public String getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(String alarmState) {
        this.alarmState = alarmState;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }
}
