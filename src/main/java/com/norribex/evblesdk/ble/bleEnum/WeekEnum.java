package com.norribex.evblesdk.ble.bleEnum;

/**
 * Days of the week. The order is the device's: values()[i] is bit 0x80 >> i of the weekday mask.
 */
public enum WeekEnum {
    Monday,
    Tuesday,
    Wednesday,
    Thursday,
    Friday,
    Saturday,
    Sunday
}
