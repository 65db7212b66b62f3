/*
 * Carries the result of a charge on/off command: a charging-state code, the gun's Bluetooth state
 * code and a success flag. The no-arg constructor leaves these at 0, 0 and false until the setters
 * fill them in.
 */
package com.norribex.smartpower.bean;

/**
 * 文件描述：充电控制数据实体
 */
public class ChargeControlBean {
    private int state;//充电状态
    private int bluetooth;//电枪蓝牙状态
    private boolean result;//充电开/关是否成功

    public ChargeControlBean() {
    }

    public ChargeControlBean(int state, int bluetooth, boolean result) {
        this.state = state;
        this.bluetooth = bluetooth;
        this.result = result;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(int bluetooth) {
        this.bluetooth = bluetooth;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
