package com.norribex.smartpower.tools;

import android.content.Context;
import android.util.Log;

import com.norribex.smartpower.Utils.LogHelp;
import com.velvonex.Tools.log;

/**
 * Records an uncaught exception in the log and the log file, then hands it on to the handler that
 * was installed before, which ends the app as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Installing twice would make this handler its own successor.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String trace = "Crash in " + thread.getName() + ": " + Log.getStackTraceString(throwable);
        log.e(trace);
        LogHelp.getInstance().insertLog(trace);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
