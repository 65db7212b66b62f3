/*
 * ARouter navigation callback that acts when a route to the device-connection screen is
 * interrupted, by asking the user for the permissions SystemUtil.getBlePermission supplies.
 * onInterrupt posts showGpsPop to the main thread, and its popup lets the user start a PermissionX
 * request. If a denied permission can no longer show a rationale, showRequestPermissionPop offers
 * to open the system settings page. Both popups are built lazily once and reused, so later calls
 * keep the popup made for the first activity.
 */
package com.norribex.smartpower.tools;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.norribex.cembasemodule.tools.SystemUtil;
import com.norribex.cembasemodule.view.HintPop;
import com.norribex.cembasemodule.view.PermissionPopWindow;
import com.norribex.easypermissions.PermissionsHelper;
import com.norribex.smartpower.R;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public class PermissionIntercaptorCallback implements NavigationCallback {
    private PermissionsHelper permissionsHelper;

    private final int gpsCode=300;
    private  Handler handler;
    private PermissionPopWindow permissionPopWindow;

    public PermissionIntercaptorCallback() {
        // The handler is bound to the main looper so popup work runs on the UI thread whichever
        // thread delivers onInterrupt.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onFound(Postcard postcard) {

    }

    @Override
    public void onLost(Postcard postcard) {

    }

    @Override
    public void onArrival(Postcard postcard) {

    }

    @Override
    public void onInterrupt(Postcard postcard) {
        String path = postcard.getPath();

       // Only this exact path gets a popup; the cast requires that navigation was started with an
       // Activity context.
       if(path.equals("/app/connect_device_activity")){
           showGpsPop((Activity) postcard.getContext());
       }
    }
    private HintPop permissionPop;

    private void showGpsPop(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(permissionPopWindow == null){
                    permissionPopWindow = new PermissionPopWindow(activity);
                }
                // Dismissing first keeps repeated interruptions from stacking popups.
                if (permissionPopWindow.isShowing()) permissionPopWindow.dismiss();
                String bleNotes = null;
                // Above API 30 the hint text adds the Bluetooth permission label to the location
                // label.
                if(Build.VERSION.SDK_INT>30){
                    bleNotes = activity.getString(R.string.need_permission_location_hint, activity.getString(R.string.permission_location) + activity.getString(R.string.permission_ble));
                }else{
                    bleNotes = activity.getString(R.string.need_permission_location_hint, activity.getString(R.string.permission_location));
                }
                permissionPopWindow.showPop(
                        activity.getWindow().getDecorView(),R.mipmap.ic_permission_location,
                        activity.getString(R.string.requstPermission),
                        bleNotes,
                        activity.getString(R.string.goSet),
                        activity.getString(R.string.not_open_for_now), new PermissionPopWindow.OnClickCallback() {
                            @Override
                            public void onAgree() {
                                // PermissionX.init takes a FragmentActivity, so the activity must
                                // be one or this cast throws ClassCastException.
                                requestGps((FragmentActivity) activity);
                            }

                            @Override
                            public void onDisagree() {

                            }
                        });
            }
        });
    }

    private void showRequestPermissionPop(Activity activity) {
        if(permissionPop == null){
            permissionPop = new HintPop(activity);
        }
        String bleNotes = null;
        if(Build.VERSION.SDK_INT>30){
            bleNotes = activity.getString(R.string.need_permission_location_hint, activity.getString(R.string.permission_location) + activity.getString(R.string.permission_ble));
        }else{
            bleNotes = activity.getString(R.string.need_permission_location_hint, activity.getString(R.string.permission_location));
        }
        permissionPop.showPop(activity.getWindow().getDecorView(),activity.getString(R.string.requstPermission),bleNotes,activity.getString(R.string.cancel),activity.getString(R.string.goSet), new HintPop.ItemClickListener() {

            @Override
            public void onRightClick() {
                // 前往设置页开启权限
                SystemUtil.toSetPermission(activity);
            }

            @Override
            public void onLeftClick() {

            }
        });

    }

    /**
     * 请求蓝牙相关权限
     */
    private void requestGps(FragmentActivity activity) {
        PermissionX.init(activity)
                .permissions(SystemUtil.getBlePermission())
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // The loop stops at the first denied permission whose rationale cannot be
                        // shown and opens the settings popup once. If every denied permission can
                        // still show a rationale, or all are granted, nothing else happens and the
                        // route is not retried.
                        if (!allGranted) {
                            for(int i =0;i<deniedList.size();i++){
                                boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, deniedList.get(i));
                                if (!shouldShow) {
                                    //表示动态权限被永久拒绝，需要引导用户到设置页面打开
                                    showRequestPermissionPop(activity);
                                    return;
                                }
                            }
                        }
                    }
                });

    }
}
