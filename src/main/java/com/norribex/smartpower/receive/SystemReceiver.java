package com.norribex.smartpower.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norribex.cembasemodule.tools.AppManager;

/**
 * System broadcasts for the main screen. When the phone's language changes, the open screens are
 * closed and the app starts again from its launcher screen, so every text is read in the new
 * language.
 */
public class SystemReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            AppManager.finishAllActivity();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(launch);
            }
        }
    }
}
