/*
 * Reports the result of a manual charge-start command: the Boolean reply is stored on the given
 * ChargeControlBean, which is posted in a DownResult on success, and posted unchanged with the
 * message on failure.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartpower.bean.ChargeControlBean;
import com.norribex.smartpower.event.DownResult;

import org.greenrobot.eventbus.EventBus;

/**
 * 手动控制 充电 启动
 */
public class DeviceChargingStartObserver extends BaseObserver<Boolean> {

    private ChargeControlBean mChargeControlBean;

    public DeviceChargingStartObserver(ChargeControlBean chargeControlBean) {
        mChargeControlBean = chargeControlBean;
    }

    @Override
    public void onSuccess(Boolean data) {
        mChargeControlBean.setResult(data);

        EventBus.getDefault().post(new DownResult(getRequestData(), true, null, mChargeControlBean));

    }

    @Override
    public void onFailed(String msg) {
        // On failure the bean keeps whatever result it held before.
        EventBus.getDefault().post(new DownResult(getRequestData(), false, msg, mChargeControlBean));
    }
}
