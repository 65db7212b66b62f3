/*
 * Holds an hour, minute and second exactly as given, with no range checks; toString zero-pads each
 * field to two digits, so (7, 5, 0) prints as 07:05:00.
 */
package com.norribex.evblesdk.ble.bleBean;

/**
 * Time of day of a device alarm (timed charging).
 */
public class DevTime {
    private int hour;
    private int minute;
    private int second;

    public DevTime(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    @Override
    public String toString() {
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }
}
