/*
 * Enumerates the kinds of request the app can make: device lists, latest data, records and
 * statistics, adding, removing and configuring devices, and charging control. The enum has no
 * fields or methods, so each constant is known only by its name and its place in the list.
 */
package com.norribex.smartpower.event;

/**
 * Renaming a constant changes what name() and valueOf use, and inserting one shifts the ordinal of
 * every constant after it.
 */
public enum RequestAction {
    /**
     * 获取设备列表--主页
     **/
    GetDeviceList_Home,
    /**
     * 获取设备列表--设备页
     **/
    GetDeviceList_Device,
    /**
     * 获取最新数据--主页
     **/
    GetDeviceLatest_Home,
    /**
     * 获取指定设备近期记录列表--主页
     */
    GetRecordList_Home,
    /**
     * 获取指定设备历史列表--记录页
     */
    GetRecordList_Record,
    /**
     * 获取设备记录统计
     **/
    GetRecordStatistic,
    /**
     * 获取检测记录详情
     */
    GetRecordDetail,
    /**
     * 移除设备
     */
    RemoveDevice,
    /**
     * 添加设备
     */
    AddDevice,
    /**
     * 修改设备昵称，所属人等
     */
    DeviceSet,
    /**
     * 底盘获取数据
     */
    GetDeviceTotal,
    /**
     * 设置底盘输出电流
     */
    DeviceSetOutputCurrent,
    /**
     * 结束充电 底盘
     */
    DeviceSetEndCharging,
    /**
     * 开始充电
     */
    DeviceSetCharging,
    /**
     * 获取充电基本设置
     */
    DeviceGetChargingSet,
    /**
     * 获取充电桩设备设置
     */
    DeviceGetChargingPile,
    /**
     * 获取充电记录
     */
    DeviceGetChargeRecord,
    /**
     * 刷新Wi-Fi网络
     */
    DeviceOnReshWifi,
    /**
     * 底盘设置输出电流
     */
    Chartgingoutputcurrent,
    /**
     * 开始充电--且直接开始充电
     */
    DeviceChargingStart,

}
