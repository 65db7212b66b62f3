/*
 * Debug-only file logger: init reads the app's BuildConfig.DEBUG by reflection to switch logging
 * on and fixes a per-day file under the external cache directory, and writeLog then sends each
 * message to logcat and appends it with a millisecond timestamp to that file. init must run first,
 * because until then logging stays off and the path stays empty.
 */
package com.norribex.smartdb.units;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DbLogTools {

    /**
     * Stays false unless init finds DEBUG true, so release builds write nothing.
     */
    private static boolean enableLog = false;

    /**
     * Empty until init finds an external cache dir; while empty, messages go to logcat only.
     */
    private static String  logPath   = "";

    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
        // Looks up <package>.BuildConfig.DEBUG; a null result (class or field not found) leaves
        // logging off.
        Boolean debug = getBuildConfigValue(context, "DEBUG");
        if (debug != null && debug) {
            enableLog = true;
        }

        File cacheDir = mContext.getExternalCacheDir();
        if (cacheDir == null) {
            return;
        }
        String cache_path =  cacheDir.getAbsolutePath();
        logPath = cache_path + "/HealthLog";

        File file = new File(logPath);
        if (!file.exists()) {
            file.mkdir();
        }
        // The date is taken once here, so every message after init goes to that one file, named
        // BDLogyyyy-MM-dd.txt.
        logPath += "/BDLog" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt";

    }

    public static Boolean getBuildConfigValue(Context context, String fieldName) {
        try {
            Class<?> clazz = Class.forName(context.getPackageName() + ".BuildConfig");
            Field field = clazz.getField(fieldName);
            return (Boolean) field.get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void writeLog(String msg) {
        if (enableLog) {
            log2path(msg);
        }
    }

    private static String curTime() {
        Date d = new Date();
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return sp.format(d);
    }

    private static void log2path(String msg) {
        Log.e("DbLogTools", msg);
        if (TextUtils.isEmpty(logPath)) {
            return;
        }

        try {
            File file = new File(logPath);
            if (!file.exists()) {
                file.createNewFile();
            }
            if (file.isFile()) {
                FileWriter wr = new FileWriter(file, true);
                try {
                    wr.write(curTime() + " " + msg + "\r\n");
                } finally {
                    wr.close();
                }
            }
        } catch (Exception e) {
            // A file error is reported to logcat and swallowed, so writeLog never throws for it.
            Log.e("DbLogTools", "创建日志文件错误：" + e.getMessage());
        }
    }
}
