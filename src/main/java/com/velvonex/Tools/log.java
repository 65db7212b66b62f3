package com.velvonex.Tools;

import android.util.Log;

/**
 * Logger of the whole app: one fixed tag over {@link android.util.Log}; a null message logs "null".
 */
public class log {
    private static final String TAG = "SmartPower";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
