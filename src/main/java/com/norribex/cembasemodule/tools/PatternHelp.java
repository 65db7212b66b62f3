package com.norribex.cembasemodule.tools;

import java.util.regex.Pattern;

/**
 * Format checks for account input.
 */
public class PatternHelp {

    /**
     * Digits only, 5 to 15 of them (the E.164 limit); the country code is chosen separately.
     */
    private static final Pattern PHONE = Pattern.compile("^[0-9]{5,15}$");

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isEmailAddress(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
