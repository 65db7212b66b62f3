package com.norribex.smartpower.Utils;

import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Splits text at each occurrence of the separator, taken literally: "08:30" with ":" gives
     * {"08", "30"}.
     */
    public static String[] GetMyMessage(String text, String separator) {
        return text.split(Pattern.quote(separator));
    }
}
