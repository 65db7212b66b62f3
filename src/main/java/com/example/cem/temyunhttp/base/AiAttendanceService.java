/*
 * Declares the Retrofit contract for the backend that serves accounts, power-station settings,
 * data statistics and charging piles. Each method binds one HTTP verb and path to a typed call: a
 * @Body object becomes the request body, @Query values are appended to the URL, and the JSON reply
 * is wrapped in BaseResponse and delivered through an RxJava 1 Observable. The request runs only
 * when a caller subscribes. Replies fit BaseObserver, which unwraps the data on success and maps
 * other codes to ErrorApi.
 */
package com.example.cem.temyunhttp.base;

import com.example.cem.temyunhttp.obj.AcPowerMaxBody;
import com.example.cem.temyunhttp.obj.AddDeviceBody;
import com.example.cem.temyunhttp.obj.AddDeviceResult;
import com.example.cem.temyunhttp.obj.AlarmResult;
import com.example.cem.temyunhttp.obj.BindEmail;
import com.example.cem.temyunhttp.obj.BindPhone;
import com.example.cem.temyunhttp.obj.ButtonSoundBody;
import com.example.cem.temyunhttp.obj.ChargeLatestResult;
import com.example.cem.temyunhttp.obj.ChargeRecordResult;
import com.example.cem.temyunhttp.obj.ChargingDeviceSetData;
import com.example.cem.temyunhttp.obj.ChargingOutputElectricBody;
import com.example.cem.temyunhttp.obj.ChargingState;
import com.example.cem.temyunhttp.obj.ChargingStateBody;
import com.example.cem.temyunhttp.obj.CheckVerifyCodeBody;
import com.example.cem.temyunhttp.obj.DeviceChargeControlBody;
import com.example.cem.temyunhttp.obj.DeviceDataResult;
import com.example.cem.temyunhttp.obj.DeviceGetChargingPileData;
import com.example.cem.temyunhttp.obj.DeviceLatest;
import com.example.cem.temyunhttp.obj.DeviceRecord;
import com.example.cem.temyunhttp.obj.DeviceSetBody;
import com.example.cem.temyunhttp.obj.DeviceSetEndCharging;
import com.example.cem.temyunhttp.obj.DeviceSetTimingCharging;
import com.example.cem.temyunhttp.obj.DeviceStatisticsResult;
import com.example.cem.temyunhttp.obj.DeviceTotal;
import com.example.cem.temyunhttp.obj.EnergyAmpereMaxBody;
import com.example.cem.temyunhttp.obj.FastSlowChargeBody;
import com.example.cem.temyunhttp.obj.ForgetPasswordBody;
import com.example.cem.temyunhttp.obj.HttpDeviceInfo;
import com.example.cem.temyunhttp.obj.HttpDeviceOnline;
import com.example.cem.temyunhttp.obj.HttpDeviceOnlineBody;
import com.example.cem.temyunhttp.obj.LightSwitchBody;
import com.example.cem.temyunhttp.obj.LoginAli;
import com.example.cem.temyunhttp.obj.LoginCode;
import com.example.cem.temyunhttp.obj.LoginPassword;
import com.example.cem.temyunhttp.obj.LoginThird;
import com.example.cem.temyunhttp.obj.OutPowerRealResult;
import com.example.cem.temyunhttp.obj.OutPowerSettingResult;
import com.example.cem.temyunhttp.obj.RefreshTokenBody;
import com.example.cem.temyunhttp.obj.RefreshTokenData;
import com.example.cem.temyunhttp.obj.RegIdBody;
import com.example.cem.temyunhttp.obj.RegisterBody;
import com.example.cem.temyunhttp.obj.RemoveAuthorizationBody;
import com.example.cem.temyunhttp.obj.RemoveDeviceBody;
import com.example.cem.temyunhttp.obj.RemoveMobile;
import com.example.cem.temyunhttp.obj.ScreenOffTimeBody;
import com.example.cem.temyunhttp.obj.SetPasswordBody;
import com.example.cem.temyunhttp.obj.StandByTimeBody;
import com.example.cem.temyunhttp.obj.TempUnitBody;
import com.example.cem.temyunhttp.obj.TokenVerifyBody;
import com.example.cem.temyunhttp.obj.UpdatePasswordBody;
import com.example.cem.temyunhttp.obj.UserCountryList;
import com.example.cem.temyunhttp.obj.UserLoginResData;
import com.example.cem.temyunhttp.obj.UserQuestionObj;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface AiAttendanceService {
    /**
     * The four login overloads differ only in body type, so the argument's compile-time type picks
     * the endpoint. For example, a LoginCode goes to the verification-code login and a LoginAli to
     * the one-click mobile login. All four return the same UserLoginResData.
     */
    @POST("/v1/users/password/login")
    Observable<BaseResponse<UserLoginResData>> login(@Body LoginPassword loginObj);

    @POST("/v1/users/verifycode/login")
    Observable<BaseResponse<UserLoginResData>> login(@Body LoginCode loginObj);

    @POST("/v1/users/thirdpart/login")
    Observable<BaseResponse<UserLoginResData>> login(@Body LoginThird loginThird);

    @POST("/v1/users/mobile/oneclick/login")
    Observable<BaseResponse<UserLoginResData>> login(@Body LoginAli loginObj);

    /**
     * Sends a POST with no body and no query parameters.
     */
    @POST("/v1/users/logout")
    Observable<BaseResponse<Boolean>> logout();

    /**
     * Unlike most account calls, the reply carries a RefreshTokenData payload rather than a
     * Boolean.
     */
    @POST("/v1/users/access_token/refresh")
    Observable<BaseResponse<RefreshTokenData>> refreshToken(@Body RefreshTokenBody refreshTokenObj);

    @GET("/v1/users/email/verifycode")
    Observable<BaseResponse<Boolean>> getEmailVerifyCode(@Query("email") String email);

    /**
     * Retrofit leaves any null String query value out of the URL instead of sending it empty, so
     * the caller decides which of the three values the server sees.
     */
    @GET("/v1/users/sms/verifycode")
    Observable<BaseResponse<Boolean>> getVerifyCode(@Query("mobile") String mobile, @Query("countryCode") String countryCode, @Query("codename") String codename);

    @POST("/v1/users/verifycode/check")
    Observable<BaseResponse<Boolean>> checkVerifyCode(@Body CheckVerifyCodeBody checkVerifyCodeBody);

    @POST("/v1/users/password/update")
    Observable<BaseResponse<Boolean>> change_password(@Body UpdatePasswordBody updatePasswordBody);

    /**
     * Returns the same UserLoginResData type as the login calls, so a successful email
     * registration yields a login-shaped payload.
     */
    @POST("/v1/users/email/register")
    Observable<BaseResponse<UserLoginResData>> registerEmail(@Body RegisterBody registerBody);

    @POST("/v1/users/password/first")
    Observable<BaseResponse<Boolean>> setPassword(@Body SetPasswordBody registerBody);

    @POST("/v1/users/password/forget")
    Observable<BaseResponse<Boolean>> forgetPassword(@Body ForgetPasswordBody forgetPasswordBody);

    @GET("/v1/users/default/country_code")
    Observable<BaseResponse<UserCountryList>> country_code();

    /**
     * Reads from /v1/data/latest, which is a different path from getDeviceLatest's
     * /v1/data/module/latest.
     */
    @GET("/v1/data/latest")
    Observable<BaseResponse<OutPowerRealResult>> getOutPowerReal(@Query("deviceId") String deviceId);

    @GET("/v1/devices/setting")
    Observable<BaseResponse<OutPowerSettingResult>> getOutPowerSetting(@Query("deviceId") String deviceId);

    //获取设备实时报警信息
    @GET("/v1/devices/power/alarm/state")
    Observable<BaseResponse<AlarmResult>> getOutPowerAlarm(@Query("deviceId") String deviceId);

    @GET("/v1/devices/list")
    Observable<BaseResponse<List<HttpDeviceInfo>>> getDeviceList(@Query("pid") String pid);

    /**
     * Posts one body and receives a list of HttpDeviceOnline entries in a single reply.
     */
    @POST("/v1/devices/on-line")
    Observable<BaseResponse<List<HttpDeviceOnline>>> onrefreshwifi(@Body HttpDeviceOnlineBody httpDeviceOnlineBody);

    //设置设备标准-灯光开关
    @POST("/v1/devices/power/setting/light-switch")
    Observable<BaseResponse<Boolean>> setLightSwitch(@Body LightSwitchBody body);

    //设置设备标准-能源安培最大值
    @POST("/v1/devices/power/setting/energy-ampere-max")
    Observable<BaseResponse<Boolean>> setEnergyAmpereMax(@Body EnergyAmpereMaxBody body);

    //设置设备标准-AC最大功率
    @POST("/v1/devices/power/setting/ac-maximum-power")
    Observable<BaseResponse<Boolean>> setAcPowerMax(@Body AcPowerMaxBody body);

    //设置设备标准-按钮声音
    @POST("/v1/devices/power/setting/button-sound")
    Observable<BaseResponse<Boolean>> setButtonSound(@Body ButtonSoundBody body);

    /**
     * Like the other power-setting calls around it, this posts a typed body and gets only a
     * Boolean back, so the caller has no updated settings object.
     */
    @POST("/v1/devices/power/setting/fast-slow-charge")
    Observable<BaseResponse<Boolean>> setFastSlowCharge(@Body FastSlowChargeBody body);

    @POST("/v1/users/my/account/bind/mobile")
    Observable<BaseResponse<Boolean>> bindPhone(@Body BindPhone body);

    @POST("/v1/users/my/account/remove/mobile")
    Observable<BaseResponse<Boolean>> removeMobile(@Body RemoveMobile body);


    @POST("/v1/users/my/account/bind/email")
    Observable<BaseResponse<Boolean>> bindEmail(@Body BindEmail body);

    @POST("/v1/users/remove")
    Observable<BaseResponse<Boolean>> removeAuthorization(@Body RemoveAuthorizationBody body);

    /**
     * Unlike removeDevice and the setting calls, adding a device returns a result object,
     * AddDeviceResult, rather than a Boolean.
     */
    @POST("/v1/devices/add")
    Observable<BaseResponse<AddDeviceResult>> addDevice(@Body AddDeviceBody body);

    @POST("/v1/devices/remove")
    Observable<BaseResponse<Boolean>> removeDevice(@Body RemoveDeviceBody body);

    @POST("/v1/devices/power/setting/temperature/unit")
    Observable<BaseResponse<Boolean>> setUserTempUnit(@Body TempUnitBody body);

    @POST("/v1/users/push/regid")
    Observable<BaseResponse<Boolean>> updateRegisterId(@Body RegIdBody body);


    //设置待机时间设定值
    @POST("/v1/devices/power/setting/standby-time")
    Observable<BaseResponse<Boolean>> setStandbyTime(@Body StandByTimeBody body);

    //设置熄屏时间设定值
    @POST("/v1/devices/power/setting/screen-off-time")
    Observable<BaseResponse<Boolean>> setScreenOffTime(@Body ScreenOffTimeBody body);


    /**
     * Multipart request: each map entry becomes a named text part. Each element of the two unnamed
     * part lists is added as its own part, so both lists must already carry their part headers.
     */
    @Multipart
    @POST("/v1/users/app/feedback/question")
    Observable<BaseResponse<UserQuestionObj>> UserQuestion(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> mpart , @Part List<MultipartBody.Part> vpart);

    /**
     * The time bounds are boxed Long values, so a null bound is omitted from the URL rather than
     * sent.
     */
    @GET("/v1/data/module/statistics")
    Observable<BaseResponse<DeviceStatisticsResult>> getDataStatistics(@Query("deviceId") String deviceId, @Query("dataType") String dataType, @Query("beginTime") Long beginTime, @Query("endTime") Long endTime);

    /**
     * Takes only a start time; there is no end bound, unlike the statistics and detail calls.
     */
    @GET("/v1/data/module/records")
    Observable<BaseResponse<DeviceRecord>> getTypeRecords(@Query("deviceId") String deviceId, @Query("dataType") String dataType, @Query("beginTime") Long beginTime);


    /**
     * pageSize is a primitive int, so it is always sent. The Long bounds and the time cursor are
     * omitted when null.
     */
    @GET("/v1/data/module/data")
    Observable<BaseResponse<DeviceDataResult>> getDataDetail(@Query("deviceId") String deviceId, @Query("dataType") String dataType, @Query("beginTime") Long beginTime, @Query("endTime") Long endTime, @Query("pageSize") int pageSize, @Query("time") Long time);

    /**
     * Shares the path of getDataDetail but sends no pageSize. It returns the raw ResponseBody with
     * no BaseResponse parsing, so the caller reads and decodes the body itself.
     */
    @GET("/v1/data/module/data")
    Observable<ResponseBody> getDataDetailBody(@Query("deviceId") String deviceId, @Query("dataType") String dataType, @Query("beginTime") Long beginTime, @Query("endTime") Long endTime, @Query("time") Long time);

    //获取充电信息总和
    @GET("/v1/data/charging/total")
    Observable<BaseResponse<DeviceTotal>> getDeviceTotal(@Query("deviceId") String deviceId);

    @GET("/v1/data/module/latest")
    Observable<BaseResponse<DeviceLatest>> getDeviceLatest(@Query("deviceId") String deviceId);

    /**
     * Sets the charging pile's output current and returns only a Boolean.
     */
    @POST("/v1/devices/charging/setting/output-current")
    Observable<BaseResponse<Boolean>> chargingOutputElectric(@Body ChargingOutputElectricBody body);

    /**
     * Despite the method name, this posts to the device-name path.
     */
    @POST("/v1/devices/name")
    Observable<BaseResponse<Boolean>> deviceSet(@Body DeviceSetBody body);

    /**
     * Reads state through a POST with a body rather than a GET. It returns one ChargingState per
     * entry in the reply list.
     */
    @POST("/v1/devices/charging/state")
    Observable<BaseResponse<List<ChargingState>>> getChargingState(@Body ChargingStateBody body);

    @POST("/v1/users/access_token/verify")
    Observable<BaseResponse<Boolean>> tokenVerify(@Body TokenVerifyBody tokenVerifyBody);

    //开始充电桩充电
    @POST("/v1/devices/charging/start")
    Observable<BaseResponse<Boolean>> deviceChargingStart(@Body DeviceChargeControlBody deviceChargeControlBody);

    /**
     * Charging records for a device between the two boxed time bounds; a null bound is left out.
     */
    @GET("/v1/data/charging/records")
    Observable<BaseResponse<ChargeRecordResult>> getChargeRecords(@Query("deviceId") String deviceId, @Query("beginTime") Long beginTime, @Query("endTime") Long endTime);

    /**
     * Hits the same path as getChargeLatest. The two methods differ only in the type Gson-style
     * conversion parses the data into: DeviceGetChargingPileData here, ChargeLatestResult there.
     */
    @GET("/v1/data/charging/latest")
    Observable<BaseResponse<DeviceGetChargingPileData>> deviceGetChargingPile(@Query("deviceId") String deviceId);

    @GET("/v1/data/charging/latest")
    Observable<BaseResponse<ChargeLatestResult>> getChargeLatest(@Query("deviceId") String deviceId);

    /**
     * Reads the charging pile's current settings. The two calls below write the timed start and
     * the end settings, each returning only a Boolean.
     */
    @GET("/v1/devices/charging/setting")
    Observable<BaseResponse<ChargingDeviceSetData>> deviceGetChargingSet(@Query("deviceId") String deviceId);
    @POST("/v1/devices/charging/setting/start")
    Observable<BaseResponse<Boolean>> deviceSetTimingCharging(@Body DeviceSetTimingCharging deviceSetTimingCharging);

    @POST("/v1/devices/charging/setting/end")
    Observable<BaseResponse<Boolean>> deviceSetEndCharging(@Body DeviceSetEndCharging deviceSetEndCharging);

}
