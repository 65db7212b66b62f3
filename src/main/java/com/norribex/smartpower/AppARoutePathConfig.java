/*
 * String route paths for the app's activities and fragments, each of the form /app/<page>_activity
 * or /app/<page>_fragment and all sharing the /app prefix. Callers look pages up by these exact
 * strings, so each value must stay unique and unchanged once registered.
 */
package com.norribex.smartpower;

/**
 * 对每次新加的页面 路径注册
 */
public class AppARoutePathConfig {

    public static final String TestActivityPath = "/app/test_activity";
    public static final String ExplainFragmentPath = "/app/explain_fragment";
    public static final String DeviceDistributionFragmentPath = "/app/device_distribution_fragment";
    public static final String DeviceScanFragmentPath = "/app/device_scan_fragment";
    /**
     * Spelled deviceInfo_fragment in camel case, unlike the underscore style elsewhere; lookups
     * must use this exact string.
     */
    public static final String DeviceInfoFragmentPath = "/app/deviceInfo_fragment";
    public static final String DeviceConnectFragmentPath = "/app/device_connect_fragment";
    public static final String DeviceTypeFragmentPath = "/app/device_type_fragment";
    public static final String FeedBackActivityPath = "/app/feed_back_activity";
    public static final String AboutActivityPath = "/app/about_activity";
    /**
     * The constant name drops the device part that the path value keeps
     * (device_add_explain_fragment), so search by value, not by name, when tracing uses.
     */
    public static final String AddExplainFragmentPath = "/app/device_add_explain_fragment";
    public static final String AddDeviceActivityPath = "/app/add_device_activity";
    public static final String ConnectDeviceActivityPath = "/app/connect_device_activity";
    public static final String SetActivityPath = "/app/set_activity";

    /**
     * The APP prefix appears only in these constant names; their paths follow the same
     * /app/<page>_fragment pattern as the rest.
     */
    public static final String APPHomeFragmentPath = "/app/home_fragment";
    public static final String APPDeviceFragmentPath = "/app/device_fragment";
    public static final String APPMineFragmentPath = "/app/mine_fragment";

    public static final String LogoutActivityPath = "/app/logout_activity";

    public static final String DataRecordListActivityPath = "/app/dataRecordList_activity";
    public static final String RecordDetailActivityPath = "/app/recordDetail_activity";
    public static final String ChargingPileRecordDetailActivityPath = "/app/charging_pile_record_detail_activity";
    public static final String ChargingPileMonitorActivityPath = "/app/charging_pile_monitor_activity";
    public static final String SwipeCardChargeActivityPath = "/app/swipe_card_charge_activity";
    public static final String SwipeCardChargeListFragmentPath = "/app/swipe_card_charge_list_fragment";
    public static final String SwipeCardChargeAddFragmentPath = "/app/swipe_card_charge_add_fragment";
    public static final String SwipeCardChargeDetailFragmentPath = "/app/swipe_card_charge_detail_fragment";

    public static final String DeviceSetActivityPath = "/app/device_set_activity";
    public static final String CheckFirmwareFragmentPath = "/app/check_firmware_fragment";
    public static final String UpdateFirmwareFragmentPath = "/app/update_firmware_fragment";
    public static final String UpdateFirmwareActivityPath = "/app/update_firmware_activity";
    /**
     * Names without Activity or Fragment still point at one page kind through the path suffix:
     * this one and ElectricDeviceSetPath are fragments, while ChargingModeSetPath and
     * TimingChargingSetPath are activities.
     */
    public static final String PhaseDeviceSetPath = "/app/phase_set_fragment";
    public static final String ElectricDeviceSetPath = "/app/electric_set_fragment";

    public static final String ChargingModeSetPath = "/app/charging_mode_set_activity";
    public static final String TimingChargingSetPath = "/app/timing_charging_set_activity";

    /**
     * The path says out_power while the constant says OutdoorPower; both outdoor entries use this
     * shortened form.
     */
    public static final String OutdoorPowerRealActivityPath = "/app/out_power_real_activity";
    public static final String OutdoorPowerSetActivityPath = "/app/out_power_set_activity";


}
