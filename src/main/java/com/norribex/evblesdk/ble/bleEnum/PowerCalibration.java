package com.norribex.evblesdk.ble.bleEnum;

/**
 * PW1200 calibration value and its type code, as PowerCalibrationResult reads them.
 */
public enum PowerCalibration {
    DC_PARAMETER1(1),
    DC_PARAMETER2(2),
    USB1_PARAMETER1(5),
    USB1_PARAMETER2(6),
    USB2_PARAMETER1(9),
    USB2_PARAMETER2(10);

    private final int type;

    PowerCalibration(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
