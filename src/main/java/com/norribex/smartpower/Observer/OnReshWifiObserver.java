/*
 * Relays a refreshed list of device online states. Success posts the server list unchanged in a
 * successful DownResult, dispatched through the database executor. Failure posts a failed result
 * with no data. Nothing is stored.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.example.cem.temyunhttp.obj.HttpDeviceOnline;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 * 刷新设备在线状态Observer
 */
public class OnReshWifiObserver extends BaseObserver<List<HttpDeviceOnline>> {

    @Override
    public void onSuccess(final List<HttpDeviceOnline> onreshwifiBody) {
        ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // This runs on the database executor although no database work happens, so the
                // post happens off the calling thread and in order with other database tasks on
                // that executor.
                EventBus.getDefault().post(new DownResult<List<HttpDeviceOnline>>(getRequestData(), true, null, onreshwifiBody));
            }
        });
    }

    @Override
    public void onFailed(String msg) {
        // Failures are posted directly on the calling thread.
        EventBus.getDefault().post(new DownResult<List<HttpDeviceOnline>>(getRequestData(), false, msg, null));
    }
}
