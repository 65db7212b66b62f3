/*
 * After the server confirms a device removal, deletes that user's device from the local database
 * on the database executor and then posts a successful DownResult. A failure posts a DownResult
 * with the message and false.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartdb.CemDB;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.tools.ThreePoolManager;

import org.greenrobot.eventbus.EventBus;

public class RemoveDeviceObserver extends BaseObserver<Boolean> {

    @Override
    public void onSuccess(Boolean result) {
        ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                CemDB.getInstance().removeDevice(getRequestData().getUserId(), getRequestData().getDeviceId());
                // Posted only after removeDevice returns, so listeners see the local data already
                // updated.
                EventBus.getDefault().post(new DownResult<Boolean>(getRequestData(), true, null, result));
            }
        });

    }

    @Override
    public void onFailed(String message) {
        EventBus.getDefault().post(new DownResult<Boolean>(getRequestData(), false, message, false));
    }
}
