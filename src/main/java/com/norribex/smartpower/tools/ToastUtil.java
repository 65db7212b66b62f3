/*
 * Shows messages through one shared Toast built from the application context. Later calls change
 * its text and show it again rather than creating another. Empty messages are ignored and
 * exceptions are swallowed.
 */
package com.norribex.smartpower.tools;

import android.text.TextUtils;
import android.widget.Toast;

import com.norribex.smartpower.base.PowerApplication;

public class ToastUtil {
    private static Toast toast;

    public static void showToast(String str, int duration) {
        if (TextUtils.isEmpty(str)) {
            return;
        }

        try {

            if (toast == null) {
                toast = Toast
                        .makeText(PowerApplication.getmContext(), str,
                                duration);
            } else {
                // A reused toast keeps the duration it was created with.
                toast.setText(str);
            }
            toast.show();
        } catch (Exception ex) {

        }
    }

    public static void showToast(int rid, int duration) {

        try {
            showToast(PowerApplication.getmContext()
                    .getString(rid), duration);
        } catch (Exception ex) {

        }
    }
}
