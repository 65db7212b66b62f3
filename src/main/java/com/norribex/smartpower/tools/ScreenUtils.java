/*
 * Thin wrapper: dp2px only forwards to ScreenshotUtil.dp2px, so its results match exactly.
 */
package com.norribex.smartpower.tools;

import android.content.Context;

/**
 * Screen-size conversions; dp2px is ScreenshotUtil's.
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dpValue) {
        return ScreenshotUtil.dp2px(context, dpValue);
    }
}
