package com.norribex.smartpower.tools;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.norribex.cembasemodule.tools.SystemUtil;

/**
 * Route interceptor (priority 2, registered in ARouter$$Interceptors$$app): the connect-device
 * screen opens only when the location and Bluetooth permissions it scans with are granted.
 * Otherwise the route is interrupted, and PermissionIntercaptorCallback asks for them.
 */
public class PermissionInterceptor implements IInterceptor {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if ("/app/connect_device_activity".equals(postcard.getPath())) {
            for (String permission : SystemUtil.getBlePermission()) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    callback.onInterrupt(new SecurityException(permission + " is not granted"));
                    return;
                }
            }
        }
        callback.onContinue(postcard);
    }
}
