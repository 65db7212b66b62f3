package com.norribex.easypermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for PermissionsHelper, which holds either an Activity or a Fragment.
 */
public class PermissionUtils {

    /**
     * Runtime permissions exist from Android 6.0 (API 23).
     */
    public static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The given permissions that are not granted yet, in the given order.
     */
    public static List<String> getDeniedPermissions(Object activityOrFragment, String... permissions) {
        Activity activity = getActivity(activityOrFragment);
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * The activity itself, or the activity a fragment is attached to.
     */
    public static Activity getActivity(Object activityOrFragment) {
        if (activityOrFragment instanceof Fragment) {
            return ((Fragment) activityOrFragment).requireActivity();
        }
        return (Activity) activityOrFragment;
    }
}
