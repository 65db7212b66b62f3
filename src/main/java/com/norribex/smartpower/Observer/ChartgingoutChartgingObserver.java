/*
 * Reports a Boolean server call as a DownResult event: success posts true from the database
 * executor, and failure posts false with the message.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.tools.ThreePoolManager;

import org.greenrobot.eventbus.EventBus;

public class ChartgingoutChartgingObserver extends BaseObserver<Boolean> {
    @Override
    public void onSuccess(Boolean success) {
        ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // BaseObserver already sends a false payload to onFailed, so the payload here is a
                // fixed true.
                EventBus.getDefault().post(new DownResult<Object>(getRequestData(), true, null, true));
            }
        });
    }

    @Override
    public void onFailed(String msg) {
        EventBus.getDefault().post(new DownResult<Object>(getRequestData(), false, msg, false));
    }
}
