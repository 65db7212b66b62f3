/*
 * Runs an Android runtime-permission request for an Activity or Fragment through a builder. with()
 * wraps the caller, the chained setters fill fields, and request() must come last. request()
 * reports permissions that are already granted right away and starts PermissionActivity for the
 * rest, passing the request code and callback key in the intent. That activity later calls
 * requestPermissionsResult, which reports each result group to the callback stored under the key.
 * Callbacks and in-progress permissions are kept in static collections shared by every helper, and
 * only recycle removes a callback.
 */
package com.norribex.easypermissions;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PermissionsHelper {
    /**
     * Holds permissions sent to PermissionActivity that have no answer yet. request adds each one
     * only once, and requestPermissionsResult removes it.
     */
    private static List<String> dealingPermissions = new ArrayList<>();

    /**
     * Maps each key made in addPermissionCallback to its callback. The key travels through the
     * intent, so the result can find the callback after the helper instance is gone.
     */
    private static HashMap<String,PermissionCallback> permissionCallbacks = new HashMap();

    // 请求权限
    private int mRequestCode;
    private String[] mRequestPermissions;
    private Object mObject;
    public static int  PERMISSION_SUCCESS = 1001;
    public static int  PERMISSION_FAILED = 1002;
    public static int  PERMISSION_NEVERACCEPT = 1003;

    private String key = "";

    private PermissionsHelper(Object object) {
        this.mObject = object;
    }

    public static void requestPermission(Activity activity, int requestCode, String permission){
        with(activity).requestCode(requestCode).addPermission(permission).request();
    }

    public static void requestPermission(Fragment fragment, int requestCode, String permission){
        with(fragment).requestCode(requestCode).addPermission(permission).request();
    }

    public static PermissionsHelper with(Activity activity) {
        return new PermissionsHelper(activity);
    }

    public static PermissionsHelper with(Fragment fragment) {
        return new PermissionsHelper(fragment);
    }

    public PermissionsHelper addPermissionCallback(PermissionCallback permissionCallback){
        // The key is the current time in milliseconds. Two callbacks added in the same millisecond
        // get the same key, and the second put replaces the first.
        key = String.valueOf(System.currentTimeMillis());
        permissionCallbacks.put(key,permissionCallback);
        return this;
    }

    public PermissionsHelper addPermission(String... permissions) {
        this.mRequestPermissions = permissions;
        return this;
    }

    public PermissionsHelper requestCode(int requestCode) {
        this.mRequestCode = requestCode;
        return this;
    }

    public static void recycle(PermissionCallback permissionCallback){
        // Removes only the first key whose value is this exact instance, compared by identity. The
        // loop stops right after the removal, so the key set is not iterated again once the map
        // has changed.
        for (String key:permissionCallbacks.keySet()){
            if(permissionCallbacks.get(key) == permissionCallback){
                permissionCallbacks.remove(key);
                break;
            }
        }
    }

    public static void recycle(){
        // Removing through the iterator clears every entry without modifying the map during a
        // for-each loop.
        Iterator<String> iterator = permissionCallbacks.keySet().iterator();
        while (iterator.hasNext()){
            iterator.next();
            iterator.remove();
        }
    }

    private static List<String> requestedPermission = new ArrayList<>();

    /**
     * Requires addPermission to have been called, because every path reads mRequestPermissions.
     * Before addPermissionCallback, the key matches no stored entry, since entries are only stored
     * under time-based keys, so every callback step is skipped.
     */
    public PermissionsHelper request() {
        // Below Marshmallow the whole request is reported as PERMISSION_SUCCESS without checking.
        if (!PermissionUtils.isOverMarshmallow()) {
            if(permissionCallbacks.get(key)!=null){
                permissionCallbacks.get(key).permissionCallback(mRequestPermissions, PERMISSION_SUCCESS,mRequestCode);
            }
            return this;
        }

        List<String> deniedPermissions = PermissionUtils.getDeniedPermissions(mObject, mRequestPermissions);

        if (deniedPermissions.size() != 0) {

            {
                // Any requested permission that is missing from the denied list is reported as
                // PERMISSION_SUCCESS first. For example, asking for A and B with only B denied
                // reports [A] here and sends only B on to the dialog.
                List<String> Success = new ArrayList<>();
                for (int i = 0; i < mRequestPermissions.length; i++) {
                    if (!deniedPermissions.contains(mRequestPermissions[i])) {
                        Success.add(mRequestPermissions[i]);
                    }
                }
                if(Success.size()!=0 && permissionCallbacks.get(key)!=null){
                    permissionCallbacks.get(key).permissionCallback(Success.toArray(new String[0]), PERMISSION_SUCCESS,mRequestCode);
                }
            }

            //选择性请求权限
            List<String> justRequestPermission = new ArrayList<>();

            List<String> neverShowPermission = new ArrayList<>();
            // Both branches put the denied permission into justRequestPermission, so every denied
            // permission is requested again, whatever shouldShowRequestPermissionRationale
            // returns.
            for (int i = 0; i < deniedPermissions.size(); i++) {
                boolean showRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(PermissionUtils.getActivity(mObject), deniedPermissions.get(i));
                Log.i("PermissionHelper","permission:"+deniedPermissions.get(i)+",showRequestPermissionRationale:"+showRequestPermissionRationale);
                if(showRequestPermissionRationale){  // 必须允许的权限
                    justRequestPermission.add(deniedPermissions.get(i));
                }else { // 不再弹窗提醒的权限
                    justRequestPermission.add(deniedPermissions.get(i));
                    requestedPermission.add(deniedPermissions.get(i));
                }
            }

            if(neverShowPermission.size()!=0){
                if(permissionCallbacks.get(key)!=null){
                    permissionCallbacks.get(key).permissionCallback(neverShowPermission.toArray(new String[0]),PERMISSION_NEVERACCEPT,mRequestCode);
                }
            }


            if(justRequestPermission.size()!=0){
                for (int i = 0; i <justRequestPermission.size() ; i++) {
                    String  requ = justRequestPermission.get(i);
                    // The contains check keeps a permission from being listed twice when two
                    // requests overlap.
                    if(dealingPermissions.contains(requ)){
                        Log.i("PermissionHelper","contains");
                    }else {
                        dealingPermissions.add(requ);
                    }
                }
            }

            if(justRequestPermission.size()!=0)toPermissionActivity(justRequestPermission);
            return this;
        }

        // Reached only when nothing is denied, so all requested permissions are reported together.
        if(permissionCallbacks.get(key)!=null){
            permissionCallbacks.get(key).permissionCallback(mRequestPermissions, PERMISSION_SUCCESS,mRequestCode);
        }
        return this;
    }

    private void toPermissionActivity(List<String> justRequestPermission){
        // The extra names and values written here are the ones PermissionActivity.onCreate reads
        // back.
        Intent intent = new Intent(PermissionUtils.getActivity(mObject),PermissionActivity.class);
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(justRequestPermission);
        intent.putStringArrayListExtra("permissions",arrayList);
        intent.putExtra("mRequestCode",mRequestCode);
        intent.putExtra("key",key);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PermissionUtils.getActivity(mObject).startActivity(intent);
    }


    /**
     * Called by PermissionActivity with the permissions from the system result. The callback may
     * be called up to three times, once each for PERMISSION_SUCCESS, PERMISSION_FAILED and
     * PERMISSION_NEVERACCEPT, always with the same requestCode.
     */
    public static void requestPermissionsResult(Object mObject,String key, int mRequestCode, String[] mRequestPermissions) {
        for (int i=0;i<mRequestPermissions.length;i++){
            String requ = mRequestPermissions[i];
            // Clears the in-progress mark before checking again, so these permissions can be
            // requested again later.
            if(dealingPermissions.contains(requ)){
                dealingPermissions.remove(requ);
            }
        }
        List<String> deniedPermissions = PermissionUtils.getDeniedPermissions(mObject, mRequestPermissions);
        // If the system sends an empty permission array, this test fails and the else branch
        // builds only empty lists, so no callback is made.
        if (deniedPermissions.size() == 0 && mRequestPermissions.length != 0) {
            if(permissionCallbacks.get(key)!=null){
                permissionCallbacks.get(key).permissionCallback(mRequestPermissions, PERMISSION_SUCCESS,mRequestCode);
            }
        } else {

            // 计算权限结果
            //选择性请求的权限
            List<String> justRequestPermission = new ArrayList<>();
            //不再弹窗提醒的权限
            List<String> neverShowPermission = new ArrayList<>();
            // A denied permission for which the system would still show a rationale counts as
            // PERMISSION_FAILED. If it would not, the permission counts as PERMISSION_NEVERACCEPT.
            for (int i = 0; i < deniedPermissions.size(); i++) {
                if(ActivityCompat.shouldShowRequestPermissionRationale(PermissionUtils.getActivity(mObject), deniedPermissions.get(i))){
                    justRequestPermission.add(deniedPermissions.get(i));
                }else {
                    neverShowPermission.add(deniedPermissions.get(i));
                }
            }

            // 授权成功的权限
            {
                List<String> Success = new ArrayList<>();
                for (int i = 0; i < mRequestPermissions.length; i++) {
                    if (!deniedPermissions.contains(mRequestPermissions[i])) {
                        Success.add(mRequestPermissions[i]);
                    }
                }
                if(Success.size()!=0 && permissionCallbacks.get(key)!=null){
                    permissionCallbacks.get(key).permissionCallback(Success.toArray(new String[0]), PERMISSION_SUCCESS,mRequestCode);
                }
            }

            if(justRequestPermission.size()!=0){
                if(permissionCallbacks.get(key)!=null){
                    permissionCallbacks.get(key).permissionCallback(justRequestPermission.toArray(new String[0]),PERMISSION_FAILED,mRequestCode);
                }
            }
            if(neverShowPermission.size()!=0){
                if(permissionCallbacks.get(key)!=null){
                    permissionCallbacks.get(key).permissionCallback(neverShowPermission.toArray(new String[0]),PERMISSION_NEVERACCEPT,mRequestCode);
                }
            }


        }
    }
}
