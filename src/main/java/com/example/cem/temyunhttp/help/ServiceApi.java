/*
 * Holds the server addresses, the shared request timeout and the endpoint paths relative to those
 * servers. The two base URLs are mutable statics that RetrofitUtils reads once, when it first
 * builds each Retrofit instance. DEFAULT_TIME sets the client's connect, read and write timeouts.
 */
package com.example.cem.temyunhttp.help;

public class ServiceApi {
    /**
     * Unit is seconds, supplied by RetrofitUtils together with TimeUnit.SECONDS.
     */
    public static final long DEFAULT_TIME = 15;

     /**
      * Not final, so it may be reassigned, but only before RetrofitUtils.getRetrofit first runs;
      * the cached Retrofit keeps the value it was built with.
      */
     public static String baseUrl = "https://api.example:30521";


    /**
     * Same rule as baseUrl, applied through RetrofitUtils.getUpdateRetrofit.
     */
    public static String  updateUrl = "https://update.example:30402/";

    /**
     * Each path begins with a slash, which Retrofit resolves from the host root, so any path
     * component in a base URL would be dropped rather than prefixed.
     */
    public static final String country_code="/v1/users/default/country_code";//获取国家码


    /**
     * User account paths: verification codes, password and code login, setting and changing
     * passwords, and phone binding.
     */
    public static final String getverifycode="/v1/users/sms/verifycode";//获取验证码
    public static final String loginPassword="/v1/users/password/login";//密码登陆
    public static final String loginVerifyCode="/v1/users/verifycode/login";//验证码登陆
    public static final String set_password="/v1/users/password/first";//首次设置密码
    public static final String change_password="/v1/users/password/update";//更改密码
    public static final String bindPhoneNumber="/v1/users/my/account/bind/mobile";//绑定手机号
   public static final String checkVerifyCode="/v1/users/verifycode/check";//校验验证码是否正确


    public static final String forget_password="/v1/users/password/forget";//忘记密码
    public static final String getEmailCode="/v1/users/email/verifycode";//获取邮箱验证码
    public static final String registerEmail="/v1/users/email/register";//注册邮箱密码


    /**
     * Further account paths: one-click and third-party login, token refresh and verification,
     * account removal, logout, email binding, phone unbinding, push registration id and feedback.
     * checkFirmwareVersion is the only one here outside /v1/users.
     */
    public static final String loginAli="/v1/users/mobile/oneclick/login";//阿里登陆接口
    public static final String checkFirmwareVersion="/v1/app/version";
    public static final String refreshToken="/v1/users/access_token/refresh";//刷新token
    public static final String tokenVerify="/v1/users/access_token/verify";//token合法性校验
    public static final String removeAuthorization="/v1/users/remove";//注销用户
    public static final String logout="/v1/users/logout";//退出登录

   public static final String loginThree="/v1/users/thirdpart/login";//第三方登录
public static final String bindEmail="/v1/users/my/account/bind/email";//第三方登录绑定邮箱
public static final String removeMobile="/v1/users/my/account/remove/mobile";//登录账号为邮箱，绑定手机用户，可以接触手机绑定关系，改用邮箱登录。
public static final String updateRegisterId="/v1/users/push/regid";//刷新推送token
public static final String submitQuestion="/v1/users/app/feedback/question";//意见反馈问题提交

    /**
     * Device management paths; deviceSet targets the device name endpoint.
     */
    public static final String deviceList="/v1/devices/list";
    public static final String addDevice="/v1/devices/add";
    public static final String removeDevice="/v1/devices/remove";
    public static final String deviceSet="/v1/devices/name";


    /**
     * Power quality analysis data, queried per category: latest record, record list, detailed data
     * and aggregated statistics, matching RequestEnum entries GetDeviceLatest through
     * GetDataStatistics.
     */
    public static final String getLatest = "/v1/data/module/latest";
    public static final String getRecords = "/v1/data/module/records";
    public static final String dataDetail = "/v1/data/module/data";
    public static final String dataStatistics = "/v1/data/module/statistics";


    /**
     * Charging paths under /v1/devices change settings or state, and those under /v1/data read
     * results; deviceGetChargingPile and chargeLatest hold the same path.
     */
    public static final String deviceGetChargingSet = "/v1/devices/charging/setting";
    public static final String deviceSetEndChartging = "/v1/devices/charging/setting/end";
    public static final String deviceChargingstart = "/v1/devices/charging/start";
    public static final String deviceGetChargingPile = "/v1/data/charging/latest";
    public static final String chargeLatest = "/v1/data/charging/latest";
    public static final String chargeRecords = "/v1/data/charging/records";
    public static final String getTotal = "/v1/data/charging/total";
    public static final String chargingState = "/v1/devices/charging/state";
    public static final String deviceSetTimingCharging = "/v1/devices/charging/setting/start";
public static final String Chartgingoutputcurrent = "/v1/devices/charging/setting/output-current";




    /**
     * Power station readings and settings; each power/setting entry below sets a single device
     * option.
     */
    public static final String outPowerReal = "/v1/data/latest";
    public static final String outPowerSetting = "/v1/devices/setting";
    public static final String outPowerAlarm = "/v1/devices/power/alarm/state";
    public static final String onreshwifi = "/v1/devices/on-line";//刷新wifi
    public static final String lightSwitch = "/v1/devices/power/setting/light-switch";//灯光开关
    public static final String powerTempUnit = "/v1/devices/power/setting/temperature/unit";//主页温度单位设置
    public static final String fastSlowCharge = "/v1/devices/power/setting/fast-slow-charge";//快慢充设置
    public static final String buttonSound = "/v1/devices/power/setting/button-sound";//按键声音开关

    public static final String acAmpereMax = "/v1/devices/power/setting/ac-ampere-max";//AC底部输出电流设置
    public static final String energyAmpereMax = "/v1/devices/power/setting/energy-ampere-max";//底部节能模式总电流设置
    public static final String acPowerMax = "/v1/devices/power/setting/ac-maximum-power";//交流最大功率数设置
    public static final String standbyTime = "/v1/devices/power/setting/standby-time";//待机时间设置
    public static final String screenOffTime = "/v1/devices/power/setting/screen-off-time";//自动灭屏时间设置

}
