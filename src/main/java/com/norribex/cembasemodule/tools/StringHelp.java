/*
 * Masks the middle of a phone number for display.
 */
package com.norribex.cembasemodule.tools;

import android.text.TextUtils;

public class StringHelp {

    /**
     * 隐藏手机号中间 补四位 ****
     */
    public static String getFuzzyNumber(String phone) {

        if (TextUtils.isEmpty(phone)) {
            return null;
        }

        // For example, 13812345678 becomes 138****5678; input shorter than 11 characters is
        // returned unmasked.
        if (phone.length() >= 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }

        return phone;
    }
}
