/*
 * Explains and requests runtime permissions. showPermissionRemarkDialog checks each permission; if
 * all are granted it reports success to the registered Callback at once. Otherwise it shows a
 * popup whose text joins one explanation per permission group. Agreeing in the popup requests the
 * whole list through PermissionX and forwards the result to requestPermissionResult, while
 * declining reports the pre-check lists through notOpen. The callback must be set before the flow
 * starts, because each report is skipped while it is null.
 */
package com.norribex.smartpower.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.norribex.cembasemodule.view.PermissionPopWindow;
import com.norribex.smartpower.R;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.velvonex.Tools.log;

import java.util.ArrayList;
import java.util.List;

public class PermissionRemarkTool {
    /**
     * Single listener; setting it again replaces the previous one.
     */
    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        /**
         * Receives the outcome of a check or request; requestCode is passed through unchanged so a
         * caller can tell several flows apart.
         */
        void requestPermissionResult(int requestCode,boolean allGranted, List<String> grantedList, List<String> deniedList);

        /**
         * Called when the user declines the explanation popup, with the granted and denied lists
         * from the check made before the popup was shown.
         */
        void notOpen(int requestCode,List<String> grantedList, List<String> deniedList);
    }

    /**
     * Maps a permission to the explanation text of its group: camera, storage and photo access,
     * Bluetooth, or location. Several permissions share one string, which lets the dialog show
     * each group once. Any other permission gets "".
     */
    public static String getPermissionRemark(Context context, String permission) {
        if (Manifest.permission.CAMERA.equals(permission)) {
            return context.getString(R.string.camera_request_permission_remark);
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)||Manifest.permission.READ_MEDIA_IMAGES.equals(permission)||Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED.equals(permission)) {
            return context.getString(R.string.storage_request_permission_remark);
        } else if (Manifest.permission.BLUETOOTH_SCAN.equals(permission)||Manifest.permission.BLUETOOTH_CONNECT.equals(permission)) {
            return context.getString(R.string.bluetooth_request_permission_remark);
        } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)||Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            return context.getString(R.string.location_request_permission_remark);
        }
        return "";
    }

    /**
     * Uses the same grouping as getPermissionRemark but returns the short group name, or "" for
     * any other permission.
     */
    public static String getPermissionName(Context context, String permission) {
        if (Manifest.permission.CAMERA.equals(permission)) {
            return context.getString(R.string.camera_permission);
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)||Manifest.permission.READ_MEDIA_IMAGES.equals(permission)||Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED.equals(permission)) {
            return context.getString(R.string.storage_permission);
        } else if (Manifest.permission.BLUETOOTH_SCAN.equals(permission)||Manifest.permission.BLUETOOTH_CONNECT.equals(permission)) {
            return context.getString(R.string.bluetooth_permission);
        } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)||Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            return context.getString(R.string.location_permission);
        }
        return "";
    }


    /**
     * title is the popup heading. The permissions list is both checked here and, if the user
     * agrees, requested in full, including ones already granted.
     */
    public void showPermissionRemarkDialog(Context context,List<String> permissions, String title, int requestCode) {
        StringBuffer stringBuffer = new StringBuffer();
        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();
        boolean needRemark = false;
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(context, permission);
            // From API 34 the user can allow only selected photos and videos, so the status of
            // READ_MEDIA_VISUAL_USER_SELECTED then decides whether image or video access counts as
            // granted.
            if(Build.VERSION.SDK_INT>= 34&&
                    (permission.equals(Manifest.permission.READ_MEDIA_IMAGES)||permission.equals(Manifest.permission.READ_MEDIA_VIDEO))){
                result=ContextCompat.checkSelfPermission(context,Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            }
            String remark = getPermissionRemark(context.getApplicationContext(), permission);
            if (result == PackageManager.PERMISSION_DENIED) {
                deniedList.add(permission);
                // Skips a remark already in the text, so CAMERA plus two location permissions give
                // two lines, not three. A "" remark is found at index 0 and adds nothing.
                if (stringBuffer.indexOf(remark) == -1) {
                    stringBuffer
                            .append(remark)
                            .append(";\n");
                }
                // A single denial is enough to show the popup.
                if (!needRemark) {
                    needRemark = true;
                }
            } else {
                grantedList.add(permission);
            }
        }
        if (needRemark) {
            if(context instanceof FragmentActivity){
                FragmentActivity fragmentActivity= (FragmentActivity) context;
                // The popup needs the activity's window, so it is shown only once the activity has
                // reached at least CREATED.
                if(fragmentActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)){
                    // The decor view is the anchor the popup is shown over.
                    View decorView = ((Activity) context).getWindow().getDecorView();
                    PermissionPopWindow permissionPopWindow=new PermissionPopWindow(context);
                    permissionPopWindow.showPop(decorView,R.mipmap.ic_permission_gps,title,stringBuffer.toString(), context.getString(R.string.open_permission), context.getString(R.string.not_open_for_now), new PermissionPopWindow.OnClickCallback() {
                        @Override
                        public void onAgree() {
                            // This cast holds because this branch runs only when the context is a
                            // FragmentActivity.
                            requestNeedPermissions((FragmentActivity) context, requestCode,permissions);
                        }
                        @Override
                        public void onDisagree() {
                            notOpen(requestCode,grantedList,deniedList);
                        }
                    });
                }
            }

        } else {
            // Nothing was denied, so the input list is reported as granted with an empty denied
            // list, and no popup is shown.
            callback(requestCode,true, permissions, new ArrayList<>());
        }
    }

    private void notOpen(int requestCode,List<String> grantedList, List<String> deniedList) {
        if (null != mCallback) {
            mCallback.notOpen(requestCode,grantedList, deniedList);
        }
    }

    private void callback(int requestCode,boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (null != mCallback) {
            mCallback.requestPermissionResult(requestCode,allGranted, grantedList, deniedList);
        }
    }

    private void requestNeedPermissions(FragmentActivity context, int requestCode, List<String> requestPermissions) {
        // PermissionX shows the system dialogs and calls onResult with the final split.
        PermissionX.init(context)
                .permissions(requestPermissions)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // Logs the counts and then each permission name, so the outcome of each
                        // request code can be traced.
                        log.i("requestCode:" + requestCode +",allGranted:" + allGranted
                                + ",grantedList:" + grantedList.size() + ",deniedList:" + deniedList.size());
                        for (String s : grantedList) {
                            log.i("granted:" + s);
                        }
                        for (String s : deniedList) {
                            log.i("denied:" + s);
                        }
                        // Forwards PermissionX's own lists, which may differ from the pre-check
                        // lists given to notOpen.
                        callback(requestCode,allGranted, grantedList, deniedList);
                    }
                });
    }

}
