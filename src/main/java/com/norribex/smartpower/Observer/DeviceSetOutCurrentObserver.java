/*
 * Reports whether the server accepted a new maximum charging current. Success posts a DownResult
 * carrying the requested current from the database executor. Failure posts a failed result with no
 * value. Nothing is stored locally.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.tools.ThreePoolManager;

import org.greenrobot.eventbus.EventBus;

/***
 * 设置最大充电电流Observer
 */
public class DeviceSetOutCurrentObserver extends BaseObserver<Boolean> {
    private Float maxOutputCurrent;

    public DeviceSetOutCurrentObserver(Float maxOutputCurrent) {
        this.maxOutputCurrent = maxOutputCurrent;
    }

    @Override
    public void onSuccess(final Boolean aBoolean) {
        ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The payload is the value given to the constructor; the server's Boolean is not
                // read.
                EventBus.getDefault().post(new DownResult<Float>(getRequestData(),true,null,maxOutputCurrent));
            }
        });
    }

    @Override
    public void onFailed(String msg) {
        // A failure is posted directly on the calling thread.
        EventBus.getDefault().post(new DownResult<Float>(getRequestData(),false,msg,null));
    }
}
