/*
 * Lists the selectable charging current settings, each with an integer amp value and a label.
 * getDeviceChargeVoltageList maps a device type string to the subset that device allows. toString
 * returns the label, so a list or adapter that calls toString shows, for example, "16A" instead of
 * the constant name.
 */
package com.norribex.smartpower.powerEnum;

import java.util.Arrays;
import java.util.List;

public enum ChargeVoltageEnum {
    CHARGE_8_A(8,"8A"),
    CHARGE_16_A(16,"16A"),
    CHARGE_24_A(24,"24A"),
    CHARGE_32_A(32,"32A"),
    CHARGE_40_A(40,"40A"),
    CHARGE_48_A(48,"48A"),
    CHARGE_50_A(50,"50A"),
    CHARGE_56_A(56,"56A"),
    CHARGE_64_A(64,"64A"),
    CHARGE_72_A(72,"72A"),
    CHARGE_80_A(80,"80A");
    /**
     * Integer amps, equal to the number in the label. For example, CHARGE_50_A holds 50.
     */
    private int value;
    private String showStr;

    ChargeVoltageEnum(int value, String showStr) {
        this.value = value;
        this.showStr = showStr;
    }

    public int getValue() {
        return value;
    }

    public String getShowStr() {
        return showStr;
    }

    @Override
    public String toString() {
        return showStr;
    }

    /**
     * Each comparison calls equals on the DeviceEnum side, so a null deviceType does not throw and
     * falls through to the full list. EV_280U80H yields nine entries, 16 through 80 without 8.
     * Every list comes from Arrays.asList and is fixed-size, so add or remove throws
     * UnsupportedOperationException.
     */
    public static List<ChargeVoltageEnum> getDeviceChargeVoltageList(String deviceType){
        if (DeviceEnum.EV_230A.getType().equals(deviceType) ||
        DeviceEnum.EV_230B.getType().equals(deviceType)){
            return  Arrays.asList(CHARGE_16_A,  CHARGE_24_A, CHARGE_32_A);
        }else if (DeviceEnum.EV_230C.getType().equals(deviceType) ||
                DeviceEnum.EV_230D.getType().equals(deviceType) ||
                DeviceEnum.EV_270A.getType().equals(deviceType) ||
                DeviceEnum.EV_270B.getType().equals(deviceType)){
            return  Arrays.asList(CHARGE_16_A, CHARGE_24_A,CHARGE_32_A,CHARGE_40_A);
        }  else if (DeviceEnum.EV_230E.getType().equals(deviceType)||
                DeviceEnum.EV_270C.getType().equals(deviceType)){
            return  Arrays.asList( CHARGE_16_A, CHARGE_24_A,CHARGE_32_A,CHARGE_40_A,CHARGE_48_A,CHARGE_50_A);
        }else if (DeviceEnum.EV_230E16W.getType().equals(deviceType) ||
                DeviceEnum.EV_230C16W.getType().equals(deviceType) ||
                DeviceEnum.EV_270E16W.getType().equals(deviceType) ||
                DeviceEnum.EV_270C16W.getType().equals(deviceType)){
            // Only the 16W models get the 8A step, limited here to 8A and 16A.
            return  Arrays.asList(CHARGE_8_A,CHARGE_16_A);
        }else if (DeviceEnum.EV_230U32W.getType().equals(deviceType) ||
                DeviceEnum.EV_230E32W.getType().equals(deviceType) ||
                DeviceEnum.EV_230C32W.getType().equals(deviceType) ||
                DeviceEnum.EV_270U32W.getType().equals(deviceType) ||
                DeviceEnum.EV_270E32W.getType().equals(deviceType) ||
                DeviceEnum.EV_270C32W.getType().equals(deviceType)){
            return  Arrays.asList(CHARGE_16_A, CHARGE_24_A,CHARGE_32_A);
        }else if (DeviceEnum.EV_230U40W.getType().equals(deviceType) ||
                DeviceEnum.EV_270U40W.getType().equals(deviceType)){
            return  Arrays.asList(CHARGE_16_A, CHARGE_24_A, CHARGE_32_A,CHARGE_40_A);
        }else if (DeviceEnum.EV_230U50H.getType().equals(deviceType) ||
                DeviceEnum.EV_270U50H.getType().equals(deviceType)){
            return  Arrays.asList(CHARGE_16_A, CHARGE_24_A, CHARGE_32_A,CHARGE_40_A,CHARGE_48_A,CHARGE_50_A);
        }else if (DeviceEnum.EV_280U80H.getType().equals(deviceType)){
            return  Arrays.asList(CHARGE_16_A, CHARGE_24_A, CHARGE_32_A,CHARGE_40_A,CHARGE_48_A,
                    CHARGE_56_A, CHARGE_64_A, CHARGE_72_A,CHARGE_80_A);
        } else {
            // Any unmatched type, null included, gets all eleven settings in declaration order,
            // from 8A to 80A.
            return  Arrays.asList(values());

        }
    }
}
