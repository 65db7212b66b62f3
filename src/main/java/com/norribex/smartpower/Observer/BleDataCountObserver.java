/*
 * Observer for the Bluetooth data-count result whose callbacks all do nothing, so every value,
 * error and completion is ignored.
 */
package com.norribex.smartpower.Observer;

import com.norribex.evblesdk.ble.bleBean.DataCountResult;

import rx.Observer;

/**
 * 获取蓝牙数据总数
 */
public class BleDataCountObserver implements Observer<DataCountResult> {


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(DataCountResult dataCountResult) {

    }
}
