/*
 * Decodes power calibration replies for the DC output and two USB outputs, each of which has two
 * parameters. A 12-byte reply carries all six parameters and sets type to 0. A 3-byte reply
 * carries one parameter, chosen by its first byte. type is -1 when the reply is missing or has any
 * other length.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.clj.fastble.exception.BleException;

import java.util.Arrays;

public class PowerCalibrationResult extends BaseResult {
    /**
     * -1 when there is no usable reply, 0 for a full set, and otherwise the selector byte of a
     * single-parameter reply.
     */
    private int type;

    private int dc_parameter1;
    private int dc_parameter2;
    private int usb1_parameter1;
    private int usb1_parameter2;
    private int usb2_parameter1;
    private int usb2_parameter2;


    public PowerCalibrationResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public PowerCalibrationResult(BleException e) {
        super(e);
    }

    @Override
    protected void parseResult() {
        // Reset on each call so that an unusable reply does not keep an older type. The parameter
        // fields are not reset and keep their earlier values.
        type = -1;
        if(notifyResult == null){
            return;
        }
        byte[] contentData = notifyResult.getContentData();
        if (contentData != null && contentData.length == 12) {
            type = 0;
            // Six consecutive two-byte slices, in the order DC 1, DC 2, USB1 1, USB1 2, USB2 1,
            // USB2 2.
            byte[] dc_p1 = Arrays.copyOfRange(contentData, 0, 2);
            byte[] dc_p2 = Arrays.copyOfRange(contentData, 2, 4);
            byte[] usb1_p1 = Arrays.copyOfRange(contentData, 4, 6);
            byte[] usb1_p2 = Arrays.copyOfRange(contentData, 6, 8);
            byte[] usb2_p1 = Arrays.copyOfRange(contentData, 8, 10);
            byte[] usb2_p2 = Arrays.copyOfRange(contentData, 10, 12);
            dc_parameter1 = StringUtil.byteToShortBig(dc_p1);
            dc_parameter2 = StringUtil.byteToShortBig(dc_p2);
            usb1_parameter1 = StringUtil.byteToShortBig(usb1_p1);
            usb1_parameter2 = StringUtil.byteToShortBig(usb1_p2);
            usb2_parameter1 = StringUtil.byteToShortBig(usb2_p1);
            usb2_parameter2 = StringUtil.byteToShortBig(usb2_p2);
        } else if (contentData != null && contentData.length == 3){
            // Selector 1, 2, 5, 6, 9 or 10 picks the parameter, so {0x06, b1, b2} updates only
            // usb1_parameter2. Any other selector is still stored in type but changes no
            // parameter.
            type = contentData[0] & 0xff;
            if (type == 1) {
                byte[] dc_p1 = Arrays.copyOfRange(contentData, 1, 3);
                dc_parameter1 = StringUtil.byteToShortBig(dc_p1);
            } else if (type == 2) {
                byte[] dc_p2 = Arrays.copyOfRange(contentData, 1, 3);
                dc_parameter2 = StringUtil.byteToShortBig(dc_p2);
            } else if (type == 5) {
                byte[] usb1_p1 = Arrays.copyOfRange(contentData, 1, 3);
                usb1_parameter1 = StringUtil.byteToShortBig(usb1_p1);
            } else if (type == 6) {
                byte[] usb1_p2 = Arrays.copyOfRange(contentData, 1, 3);
                usb1_parameter2 = StringUtil.byteToShortBig(usb1_p2);
            } else if (type == 9) {
                byte[] usb2_p1 = Arrays.copyOfRange(contentData, 1, 3);
                usb2_parameter1 = StringUtil.byteToShortBig(usb2_p1);
            } else if (type == 10) {
                byte[] usb2_p2 = Arrays.copyOfRange(contentData, 1, 3);
                usb2_parameter2 = StringUtil.byteToShortBig(usb2_p2);
            }
        }
    }

    public int getType() {
        return type;
    }

    public int getDc_parameter1() {
        return dc_parameter1;
    }

    public int getDc_parameter2() {
        return dc_parameter2;
    }

    public int getUsb1_parameter1() {
        return usb1_parameter1;
    }

    public int getUsb1_parameter2() {
        return usb1_parameter2;
    }

    public int getUsb2_parameter1() {
        return usb2_parameter1;
    }

    public int getUsb2_parameter2() {
        return usb2_parameter2;
    }

    @Override
    public String toString() {
        return "PowerCalibrationResult{" +
                "type=" + type +
                ", dc_parameter1=" + dc_parameter1 +
                ", dc_parameter2=" + dc_parameter2 +
                ", usb1_parameter1=" + usb1_parameter1 +
                ", usb1_parameter2=" + usb1_parameter2 +
                ", usb2_parameter1=" + usb2_parameter1 +
                ", usb2_parameter2=" + usb2_parameter2 +
                '}';
    }
}
