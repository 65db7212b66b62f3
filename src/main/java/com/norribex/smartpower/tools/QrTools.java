/*
 * Parses JSON text into a QrDeviceInfo with a shared Gson, logging the message and returning null
 * when parsing throws.
 */
package com.norribex.smartpower.tools;

import com.norribex.smartpower.bean.QrDeviceInfo;
import com.google.gson.Gson;
import com.velvonex.Tools.log;

public class QrTools {
    public static Gson gson = new Gson();

    public static QrDeviceInfo getDeviceInfo(String text) {
        try {
            return gson.fromJson(text, QrDeviceInfo.class);
        } catch (Exception e) {
            log.e(e.getMessage());
        }
        return null;
    }
}
