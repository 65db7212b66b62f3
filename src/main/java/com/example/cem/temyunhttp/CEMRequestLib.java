/*
 * Wraps the backend's REST calls, made through a Retrofit proxy that RetrofitUtils creates, behind
 * one Android-facing class. Most calls come in a callback form. It subscribes on the IO scheduler,
 * switches to defaultSchedulers (the main thread unless a constructor supplies another) and
 * reports each outcome to the single RequestListener as a ConnectMsgObj. That object holds a
 * RequestEnum tag, an ErrorApi result and the payload, which is null on failure. Other calls
 * return the raw Retrofit Observable and leave threading and response handling to the caller. A
 * successful login or registration writes the user ID and both tokens into the HealthNetConfig
 * singleton, and tokenVerify and refreshToken later read them back from there.
 */
package com.example.cem.temyunhttp;

import android.content.Context;

import com.example.cem.temyunhttp.base.AiAttendanceService;
import com.example.cem.temyunhttp.base.BaseObserver;
import com.example.cem.temyunhttp.base.BaseResponse;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.example.cem.temyunhttp.help.RequestEnum;
import com.example.cem.temyunhttp.help.RetrofitUtils;
import com.example.cem.temyunhttp.obj.AddDeviceBody;
import com.example.cem.temyunhttp.obj.AddDeviceResult;
import com.example.cem.temyunhttp.obj.BindEmail;
import com.example.cem.temyunhttp.obj.BindPhone;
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
import com.example.cem.temyunhttp.obj.ForgetPasswordBody;
import com.example.cem.temyunhttp.obj.HttpDeviceInfo;
import com.example.cem.temyunhttp.obj.HttpDeviceOnline;
import com.example.cem.temyunhttp.obj.HttpDeviceOnlineBody;
import com.example.cem.temyunhttp.obj.LoginAli;
import com.example.cem.temyunhttp.obj.LoginCode;
import com.example.cem.temyunhttp.obj.LoginPassword;
import com.example.cem.temyunhttp.obj.LoginThird;
import com.example.cem.temyunhttp.obj.RefreshTokenBody;
import com.example.cem.temyunhttp.obj.RefreshTokenData;
import com.example.cem.temyunhttp.obj.RegIdBody;
import com.example.cem.temyunhttp.obj.RegisterBody;
import com.example.cem.temyunhttp.obj.RemoveAuthorizationBody;
import com.example.cem.temyunhttp.obj.RemoveDeviceBody;
import com.example.cem.temyunhttp.obj.RemoveMobile;
import com.example.cem.temyunhttp.obj.SetPasswordBody;
import com.example.cem.temyunhttp.obj.TokenVerifyBody;
import com.example.cem.temyunhttp.obj.UpdatePasswordBody;
import com.example.cem.temyunhttp.obj.UserCountryList;
import com.example.cem.temyunhttp.obj.UserLoginResData;
import com.example.cem.temyunhttp.obj.UserQuestionObj;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 这个类处理所有的api
 */

public class CEMRequestLib {
    /**
     * One callback serves every callback-form request. Receivers tell responses apart by the
     * RequestEnum inside the ConnectMsgObj rather than by which method they called.
     */
    public interface RequestListener {
        void CemNetworkResponse(ConnectMsgObj connectMsgObj);
    }

    /**
     * Field initialisers run before any constructor body, so the three-argument constructor
     * overwrites this while the two-argument one keeps the main thread. Every callback-form
     * request passes it to observeOn, so listener calls run on this scheduler.
     */
    private Scheduler defaultSchedulers = AndroidSchedulers.mainThread();

    /**
     * A single listener is shared by all pending requests of this instance; there is no per-call
     * listener.
     */
    private RequestListener requestListener;
    /**
     * Built once per instance in the constructors. Every method in this class, in both callback
     * and Observable form, goes through this one proxy.
     */
    private AiAttendanceService aiAttendanceService;
    /**
     * Used only to obtain the Retrofit instance in the constructors; no other method here reads
     * it.
     */
    private Context context;

    public CEMRequestLib(Context m_contect, RequestListener listener) {
        context = m_contect;
        requestListener = listener;
        // The proxy comes from the Retrofit instance that RetrofitUtils returns for this context.
        // The delivery scheduler stays at the main-thread default.
        aiAttendanceService=RetrofitUtils.getRetrofit(context).create(AiAttendanceService.class);
    }

    public CEMRequestLib(Context m_contect, RequestListener listener, Scheduler defaultSchedulers) {
        context = m_contect;
        requestListener = listener;
        // Passing a scheduler other than the Android main thread makes every callback-form
        // response reach the listener on that scheduler instead.
        this.defaultSchedulers = defaultSchedulers;
        aiAttendanceService=RetrofitUtils.getRetrofit(context).create(AiAttendanceService.class);
    }

    public void setRequestListener(RequestListener requestListener) {
        // Callbacks read the field when they fire, not when the request starts. Responses of
        // requests already in flight therefore go to the listener set here.
        this.requestListener = requestListener;
    }

    /**
     * 获取国家列表
     */
    public void getUserCountryList() {

        // Pattern shared by the callback-form methods: the Retrofit call is subscribed on
        // Schedulers.io(), observeOn moves delivery to defaultSchedulers, and BaseObserver routes
        // the outcome to onSuccess or onFailure. The Subscription is not returned here, so the
        // caller cannot cancel this request; the methods that return a Subscription allow that.
        aiAttendanceService.country_code().
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<UserCountryList>() {
                    @Override
                    public void onSuccess(UserCountryList data) {
                        // The listener is null-checked first, so with no listener set this result
                        // is simply dropped.
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CountryList, ErrorApi.Success,data));
                        }
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        // The payload is null and the ErrorApi from BaseObserver is passed on
                        // unchanged. Every onFailure in this class follows this same shape,
                        // differing only in the RequestEnum tag.
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CountryList, errorApi,null));
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode(String account) {
        // Delegates to the three-argument form with null for both the country code and the code
        // name.
        getVerifyCode(account, null, null);
    }

    public void getVerifyCode(String account, String countryCode, String codeName) {
        // All three values go straight to the service call. Success yields a Boolean payload
        // tagged GetVerifyCode.
        aiAttendanceService.getVerifyCode(account, countryCode, codeName).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetVerifyCode, ErrorApi.Success,data));
                        }
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetVerifyCode, errorApi,null));
                        }
                    }
                });
    }

    /*
       获取邮箱验证码
    */
    public void getEmailVerifyCode(String email) {
        // Same flow as getVerifyCode but tagged GetVerifyCodeEmail, so the listener can tell an
        // email code request from a phone code request.
        aiAttendanceService.getEmailVerifyCode(email).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetVerifyCodeEmail, ErrorApi.Success,data));
                        }
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetVerifyCodeEmail, errorApi,null));
                        }
                    }
                });
    }

    /**
     * 手机号登录
     */
    public void login(LoginCode body) {
        // The four login overloads accept unrelated body types, so the argument's static type
        // selects the overload. A bare login(null) does not compile because the call would be
        // ambiguous.
        aiAttendanceService.login(body).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<UserLoginResData>() {
                    @Override
                    public void onSuccess(UserLoginResData data) {
                        // The user ID and both tokens are stored in the HealthNetConfig singleton
                        // before the listener is told. A listener that immediately calls
                        // tokenVerify or refreshToken therefore sends the new credentials.
                        HealthNetConfig.getInstance().setUserID(data.getUserId());
                        HealthNetConfig.getInstance().setAccess_token(data.getAccess_token());
                        HealthNetConfig.getInstance().setRefreshToken(data.getRefresh_token());
                        // Every login overload reports RequestEnum.Login, so the tag alone does
                        // not show which kind of login succeeded. registerEmail stores the same
                        // data but reports RegisterEmail.
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, ErrorApi.Success,data));
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, errorApi,null));
                        }
                    }
                });
    }

    /**
     * 邮箱登录
     */
    public void login(LoginPassword body) {
        // Same steps as the code login above; only the body type, and with it the service
        // overload, differs.
        aiAttendanceService.login(body).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<UserLoginResData>() {
                    @Override
                    public void onSuccess(UserLoginResData data) {
                        HealthNetConfig.getInstance().setUserID(data.getUserId());
                        HealthNetConfig.getInstance().setAccess_token(data.getAccess_token());
                        HealthNetConfig.getInstance().setRefreshToken(data.getRefresh_token());
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, ErrorApi.Success,data));
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, errorApi,null));
                        }
                    }
                });
    }

    /**
     * 支付宝登录
     */
    public void login(LoginAli body) {
        // Identical handling again: the same three HealthNetConfig writes precede the Login
        // notification.
        aiAttendanceService.login(body).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<UserLoginResData>() {
                    @Override
                    public void onSuccess(UserLoginResData data) {
                        HealthNetConfig.getInstance().setUserID(data.getUserId());
                        HealthNetConfig.getInstance().setAccess_token(data.getAccess_token());
                        HealthNetConfig.getInstance().setRefreshToken(data.getRefresh_token());
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, ErrorApi.Success,data));
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, errorApi,null));
                        }
                    }
                });
    }

    /**
     * 第三方登录
     */
    public void login(LoginThird body) {
        // The fourth overload keeps the same order: store the credentials first, then notify.
        aiAttendanceService.login(body).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<UserLoginResData>() {
                    @Override
                    public void onSuccess(UserLoginResData data) {
                        HealthNetConfig.getInstance().setUserID(data.getUserId());
                        HealthNetConfig.getInstance().setAccess_token(data.getAccess_token());
                        HealthNetConfig.getInstance().setRefreshToken(data.getRefresh_token());
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, ErrorApi.Success,data));
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, errorApi,null));
                        }
                    }
                });
    }

    /**
     * 第一次设置密码
     */
    public void setPasswordFirst(SetPasswordBody body) {
        // The server's Boolean is passed on unchanged under SetPassword. Nothing is written to
        // HealthNetConfig.
        aiAttendanceService.setPassword(body).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SetPassword, ErrorApi.Success,data));
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SetPassword, errorApi,null));
                        }
                    }
                });
    }
    /**
     *忘记密码
     */
    public void forgetPassword(ForgetPasswordBody body) {
        // Unlike login, a successful reset stores no user ID or tokens here. Any new session comes
        // from a later login call.
        aiAttendanceService.forgetPassword(body).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ForgetPassword, ErrorApi.Success,data));
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ForgetPassword, errorApi,null));
                        }
                    }
                });
    }
    /**
     * 修改密码
     */
    public void change_password(String old_pwd, String new_pwd) {
        // The old password goes into the body's password field and the new one into newPassword.
        // Swapping the arguments would submit them reversed.
        UpdatePasswordBody body =new UpdatePasswordBody();
        body.setPassword(old_pwd);
        body.setNewPassword(new_pwd);
        aiAttendanceService.change_password(body).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangePassword, ErrorApi.Success,data));
                        }
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangePassword, errorApi,null));
                        }
                    }
                });
    }
    /**
     * 注册邮箱
     */
    public void registerEmail(RegisterBody body) {
        // The registration response has the same UserLoginResData shape as a login response.
        // Success therefore stores the user ID and tokens exactly as the login overloads do before
        // reporting RegisterEmail.
        aiAttendanceService.registerEmail(body).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<UserLoginResData>() {
                    @Override
                    public void onSuccess(UserLoginResData data) {
                        HealthNetConfig.getInstance().setUserID(data.getUserId());
                        HealthNetConfig.getInstance().setAccess_token(data.getAccess_token());
                        HealthNetConfig.getInstance().setRefreshToken(data.getRefresh_token());
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.RegisterEmail, ErrorApi.Success,data));
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.RegisterEmail, errorApi,null));
                        }
                    }
                });
    }

    /**
     *绑定邮箱
     */
    public void bindEmail(String  account) {
        // The body is built here so callers pass a plain string; only the email field is set.
        BindEmail bindEmail=new BindEmail();
        bindEmail.setEmail(account);
        aiAttendanceService.bindEmail(bindEmail).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.BindEmail, ErrorApi.Success,data));
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.BindEmail, errorApi,null));
                        }
                    }
                });
    }

    /**
     *解绑手机号
     */
    public void removeMobile(String  account) {
        // As with bindEmail, only the mobile field of the body is filled.
        RemoveMobile removeMobile=new RemoveMobile();
        removeMobile.setMobile(account);
        aiAttendanceService.removeMobile(removeMobile).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.RemoveMobile, ErrorApi.Success,data));
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.RemoveMobile, errorApi,null));
                        }
                    }
                });
    }

    /**
     *token令牌验证
     */
    public void tokenVerify() {
        // The user ID and access token are read from HealthNetConfig when this call is made, not
        // when the instance was built. It therefore checks whatever the last login, registration
        // or refresh stored.
        TokenVerifyBody tokenVerifyBody=new TokenVerifyBody( HealthNetConfig.getInstance().getUserID(),HealthNetConfig.getInstance().getAccess_token());
        aiAttendanceService.tokenVerify(tokenVerifyBody).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.TokenVerify, ErrorApi.Success,data));
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.TokenVerify, errorApi,null));
                        }
                    }
                });
    }

    /**
     *刷新token
     */
    public void refreshToken() {
        // The body pairs the stored user ID with the stored refresh token; the access token is not
        // part of it.
        RefreshTokenBody refreshTokenBody=new RefreshTokenBody(HealthNetConfig.getInstance().getUserID(),HealthNetConfig.getInstance().getRefreshToken());
        aiAttendanceService.refreshToken(refreshTokenBody).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<RefreshTokenData>() {
                    @Override
                    public void onSuccess(RefreshTokenData data) {
                        // A null payload leaves both stored tokens as they were. It is still
                        // reported with ErrorApi.Success and null data, so the listener cannot
                        // rely on data being present.
                        if(data!=null){
                            // The access and refresh tokens are replaced as a pair. Later
                            // tokenVerify and refreshToken calls read these new values.
                            HealthNetConfig.getInstance().setAccess_token(data.getAccess_token());
                            HealthNetConfig.getInstance().setRefreshToken(data.getRefresh_token());
                        }
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.RefreshToken, ErrorApi.Success,data));
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.RefreshToken, errorApi,null));
                        }
                    }
                });
    }

    /**
     * 绑定手机号
     *
     */
    public void bindPhone(String phone, String password, String countryCode, String codename) {
        // The argument named password is stored as the body's verify code, alongside the mobile
        // number, country code and code name.
        BindPhone bindPhone=new BindPhone();
        bindPhone.setMobile(phone);
        bindPhone.setVerifycode(password);
        bindPhone.setCountryCode(countryCode);
        bindPhone.setCodename(codename);
        aiAttendanceService.bindPhone(bindPhone).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.BindPhone, ErrorApi.Success,data));
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.BindPhone, errorApi,null));
                        }
                    }
                });
    }

    /**
     * 检查验证码是否正确
     */
    public void checkVerifyCode(String mobile, String verifyCode) {
        // The mobile argument is sent in the body's account field, together with the code to
        // check.
        CheckVerifyCodeBody checkVerifyCodeBody =new CheckVerifyCodeBody();
        checkVerifyCodeBody.setAccount(mobile);
        checkVerifyCodeBody.setVerifycode(verifyCode);
        aiAttendanceService.checkVerifyCode(checkVerifyCodeBody).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CheckVerifyCode, ErrorApi.Success,data));
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CheckVerifyCode, errorApi,null));
                        }
                    }
                });
    }

    /**
     * 更新推送id
     */
    public void updateRegisterId(RegIdBody body) {
        // The caller-built body is passed through untouched, and the Boolean result is tagged
        // UpdateRegisterId.
        aiAttendanceService.updateRegisterId(body).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.UpdateRegisterId, ErrorApi.Success,data));
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.UpdateRegisterId, errorApi,null));
                        }
                    }
                });
    }

    /**
     * 注销登录
     */
    public void logout() {
        // No body is sent and nothing is cleared locally. HealthNetConfig keeps the user ID and
        // tokens after a successful logout.
        aiAttendanceService.logout().
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Logout, ErrorApi.Success,data));
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Logout, errorApi,null));
                        }
                    }
                });
    }
    /**
     * 删除用户认证
     * mobile
     * email
     * verify_code
     */
    public void removeAuthorization(String mobile, String verifyCode, String email) {
        // All three fields are set even when an argument is null. Which of mobile or email
        // identifies the account is left to the body class and the service.
        RemoveAuthorizationBody removeAuthorizationBody=new RemoveAuthorizationBody();
        removeAuthorizationBody.setMobile(mobile);
        removeAuthorizationBody.setEmail(email);
        removeAuthorizationBody.setVerifycode(verifyCode);

        aiAttendanceService.removeAuthorization(removeAuthorizationBody).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.RemoveAuthorization, ErrorApi.Success,data));
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.RemoveAuthorization, errorApi,null));
                        }
                    }
                });
    }
    /**
     * 提交反馈
     */
    public void submitFeed(int questionType, String description, String contact, List<String> imgPaths, List<String> logpaths) {
        // Text fields go into a map from form name to RequestBody, one entry per key. questionType
        // is sent as its decimal string, so 3 becomes "3".
        Map<String, okhttp3.RequestBody> params = new HashMap<>();
        okhttp3.RequestBody questionTypeBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), Integer.toString(questionType));
        params.put("questionType",questionTypeBody);
        okhttp3.RequestBody descriptionBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), description);
        params.put("description",descriptionBody);
        okhttp3.RequestBody contactBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), contact);
        params.put("contact",contactBody);
        okhttp3.MultipartBody multipartBodyImage;
        List<okhttp3.MultipartBody.Part> imgFilePart = null;
        // This builder is used only to turn the image files into MultipartBody.Part objects under
        // the form name "images" with each file's name. The built body itself is never sent, only
        // its parts list.
        okhttp3.MultipartBody.Builder builderImage = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
        boolean hasImagePart = false;
        if (imgPaths != null && imgPaths.size() > 0) {
            for (int i = 0; i < imgPaths.size(); i++) {
                String imagePath = imgPaths.get(i);
                File imageFile = new File(imagePath);
                // Paths whose file does not exist are skipped without error. With ["a.jpg",
                // "gone.png"] and only a.jpg on disk, one images part results.
                if(!imageFile.exists()){
                    continue;
                }
                okhttp3.RequestBody imageBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), imageFile);

                builderImage.addFormDataPart("images", imageFile.getName(), imageBody);
                hasImagePart = true;
            }
            // build() runs only when at least one part was added, because OkHttp's
            // MultipartBody.Builder throws IllegalStateException when built with no parts. If
            // every path is missing, imgFilePart stays null.
            if (hasImagePart) {
                multipartBodyImage = builderImage.build();
                imgFilePart = multipartBodyImage.parts();
            }
        } else {
            // A null or empty path list also leaves imgFilePart null. The service therefore
            // receives null rather than an empty list whenever there is no image.
            imgFilePart = null;
        }

        okhttp3.MultipartBody multipartBodyLog;
        List<okhttp3.MultipartBody.Part> logFilePart = null;
        // The log files go through the same steps as the images, under the form name "logFiles". A
        // separate builder keeps the two lists apart.
        okhttp3.MultipartBody.Builder builderLog = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);

        boolean hasLogPart = false;
        if (logpaths != null && logpaths.size() > 0) {
            for (int i = 0; i < logpaths.size(); i++) {
                String logpath = logpaths.get(i);
                File logFile = new File(logpath);
                if(!logFile.exists()){
                    continue;
                }
                okhttp3.RequestBody logBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), logFile);
                builderLog.addFormDataPart("logFiles", logFile.getName(), logBody);
                hasLogPart = true;
            }
            // As with the images, no existing log file means no build() call and a null
            // logFilePart.
            if (hasLogPart) {
                multipartBodyLog = builderLog.build();
                logFilePart = multipartBodyLog.parts();
            }
        } else {
            logFilePart = null;
        }

        // The text map and the two optional part lists go to the service in one request. Success
        // reports the UserQuestionObj under SubmitQuestion.
        aiAttendanceService.UserQuestion(params,imgFilePart,logFilePart).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<UserQuestionObj>() {
                    @Override
                    public void onSuccess(UserQuestionObj userQuestionObj) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SubmitQuestion, ErrorApi.Success,userQuestionObj));
                    }

                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SubmitQuestion, errorApi,null));
                        }
                    }
                });
    }

    /**
     *获取设备列表
     */
    public Subscription getDeviceList(String pid) {
        // Returns the Subscription so the caller can unsubscribe, after which neither callback
        // reaches the listener. pid is passed to the service unchanged.
        return aiAttendanceService.getDeviceList(pid).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<List<HttpDeviceInfo>>() {
                    @Override
                    public void onSuccess(List<HttpDeviceInfo> httpDeviceInfos) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetDeviceList, ErrorApi.Success,httpDeviceInfos));
                    }

                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetDeviceList, errorApi,null));
                        }
                    }
                });
    }

    /**
     * 获取设备列表
     */
    public Observable<BaseResponse<List<HttpDeviceInfo>>> getDeviceListObservable(String pid) {
        // Returns the raw Retrofit Observable with no schedulers applied and no listener involved.
        // The caller picks the threads and reads the BaseResponse wrapper itself; the other
        // Observable-returning methods below work the same way.
        return aiAttendanceService.getDeviceList(pid);
    }

    /**
     * 添加设备
     */
    public void addDevice(AddDeviceBody  body) {
        // Callback form of adding a device. The AddDeviceResult payload is reported under
        // AddDevice.
        aiAttendanceService.addDevice(body).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<AddDeviceResult>() {
                    @Override
                    public void onSuccess(AddDeviceResult addDeviceResult) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.AddDevice, ErrorApi.Success,addDeviceResult));
                    }
                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.AddDevice, errorApi,null));
                        }
                    }
                });
    }

    /**
     *添加设备
     */
    public Observable<BaseResponse<AddDeviceResult>> addDeviceObservable(AddDeviceBody deviceBody) {
        // Same body and endpoint as addDevice, but returned unsubscribed. The request is sent only
        // when the caller subscribes.
        return aiAttendanceService.addDevice(deviceBody);
    }

    /**
     * 删除设备
     */
    public void removeDevice(String deviceId) {
        // The service takes a body rather than a bare ID, so the device ID is wrapped in a
        // RemoveDeviceBody first.
        RemoveDeviceBody removeDeviceBody=new RemoveDeviceBody(deviceId);
        aiAttendanceService.removeDevice(removeDeviceBody).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.RemoveDevice, ErrorApi.Success,data));
                    }

                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.RemoveDevice, errorApi,null));
                        }
                    }
                });
    }

    /**
     *  删除设备
     */
    public Observable<BaseResponse<Boolean>> removeDeviceObservable(String deviceId) {
        // Builds the same body as removeDevice. The body exists now, but the request is sent only
        // on subscription.
        RemoveDeviceBody removeDeviceBody=new RemoveDeviceBody(deviceId);
        return aiAttendanceService.removeDevice(removeDeviceBody);
    }

    /**
     获取设备wifi状态
     */
    public Observable<BaseResponse<List<HttpDeviceOnline>>> onrefreshwifiObservable(List<String> deviceIds) {
        // All requested IDs travel in one body, so a single request asks about several devices at
        // once.
        HttpDeviceOnlineBody body =new HttpDeviceOnlineBody();
        body.setDeviceIds(deviceIds);
        return aiAttendanceService.onrefreshwifi(body);
    }

    /**
     *查询设备最新数据
     */
    public Subscription getDeviceLatest(String deviceId) {
        // Returns the Subscription, so the caller can cancel a pending latest-data request, for
        // example before asking for another device.
        return aiAttendanceService.getDeviceLatest(deviceId).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DeviceLatest>() {
                    @Override
                    public void onSuccess(DeviceLatest data) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetDeviceLatest, ErrorApi.Success,data));
                    }

                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetDeviceLatest, errorApi,null));
                        }
                    }
                });
    }

    /**
     * 查询设备最新数据
     */
    public Observable<BaseResponse<DeviceLatest>> getDeviceLatestObservable(String deviceId) {
        return aiAttendanceService.getDeviceLatest(deviceId);
    }

    /**
     * 获取设备总共有多少数据
     */
    public Observable<BaseResponse<DeviceTotal>> getDeviceTotalObservable(String userId) {
        // The query is keyed by the userId argument, not by a device ID.
        return aiAttendanceService.getDeviceTotal(userId);
    }

    /**
     * 查询历史数据或者阶段数据
     */
    public Subscription getTypeRecords(String deviceId, String type) {
        // No cursor is sent here (null). Use getTypeRecordsObservable to pass a cursor.
        return aiAttendanceService.getTypeRecords(deviceId, type, null).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DeviceRecord>() {
                    @Override
                    public void onSuccess(DeviceRecord data) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetTypeRecords, ErrorApi.Success,data));
                    }

                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetTypeRecords, errorApi,null));
                        }
                    }
                });
    }

    /**
     *查询历史数据或者阶段数据
     */
    public Observable <BaseResponse<DeviceRecord>> getTypeRecordsObservable(String deviceId, String type, Long cursor) {
        // Passing null as the cursor gives the same request as getTypeRecords, but without the
        // listener.
        return aiAttendanceService.getTypeRecords(deviceId, type, cursor);
    }

    /**
     *查询设备历史数据
     */
    public Observable<BaseResponse<DeviceDataResult>> getDataDetail(String deviceId, String type, Long startTime, Long endTime, Long cursor) {
        // The constant 200 is passed as the argument between endTime and cursor on every call;
        // callers cannot change it through this method.
        return aiAttendanceService.getDataDetail(deviceId, type, startTime, endTime, 200, cursor);
    }

    /**
     * 导出历史数据
     */
    public Observable<ResponseBody> getDataDetailBody(String deviceId, String type, Long startTime, Long endTime, Long cursor) {
        // Yields the raw ResponseBody instead of a BaseResponse, so the caller reads the bytes
        // itself and must close the body, as OkHttp requires. Unlike getDataDetail, no constant
        // 200 is passed here.
        return aiAttendanceService.getDataDetailBody(deviceId, type, startTime, endTime, cursor);
    }

    /**
     *设备设置
     */
    public Subscription deviceSet(String deviceId, String deviceName, String siteName) {
        // The three values are copied into a DeviceSetBody; deviceSetObservable builds an
        // identical body.
        DeviceSetBody deviceSetBody =new DeviceSetBody();
        deviceSetBody.setDeviceId(deviceId);
        deviceSetBody.setDeviceName(deviceName);
        deviceSetBody.setSiteName(siteName);
        return aiAttendanceService.deviceSet(deviceSetBody).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DeviceSet, ErrorApi.Success,data));
                    }

                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DeviceSet, errorApi,null));
                        }
                    }
                });
    }

    /**
     *设备设置
     */
    public Observable<BaseResponse<Boolean>> deviceSetObservable(String deviceId, String deviceName, String siteName) {
        DeviceSetBody deviceSetBody =new DeviceSetBody();
        deviceSetBody.setDeviceId(deviceId);
        deviceSetBody.setDeviceName(deviceName);
        deviceSetBody.setSiteName(siteName);
        // Same body as deviceSet. Nothing is sent until the returned Observable is subscribed.
        return aiAttendanceService.deviceSet(deviceSetBody);
    }

    /**
     *设置充电结束信息
     */
    public Observable<BaseResponse<Boolean>> deviceSetEndCharging(String deviceId, int mode, int duration, float electricity, int bluetooth) {
        // Arguments are passed to the constructor unchanged and in the same order.
        DeviceSetEndCharging deviceSetEndCharging =new DeviceSetEndCharging( deviceId,  mode,  duration,  electricity,  bluetooth);
        return aiAttendanceService.deviceSetEndCharging(deviceSetEndCharging);
    }

    /**
     *设置输出电流电压
     */
    public Observable<BaseResponse<Boolean>> chargingOutputElectric(String deviceId, float electric, int bluetooth) {
        // The float current is cast to int, which truncates toward zero: 12.9 is sent as 12 and
        // -0.5 as 0. bluetooth is passed unchanged.
        ChargingOutputElectricBody chargingOutputElectricBody=new ChargingOutputElectricBody( deviceId,  (int)electric,  bluetooth);
        return aiAttendanceService.chargingOutputElectric(chargingOutputElectricBody);
    }

    /**
     *设置定时充电
     */
    public Observable<BaseResponse<Boolean>> deviceSetTimingCharging(String deviceId, String startTime, String[] repeats, int startType, int bluetooth) {
        // The five arguments go to the DeviceSetTimingCharging constructor in the order received.
        // startTime stays a string and is neither parsed nor checked here.
        DeviceSetTimingCharging deviceSetTimingCharging=new DeviceSetTimingCharging(deviceId,startTime,repeats,startType,bluetooth);
        return aiAttendanceService.deviceSetTimingCharging(deviceSetTimingCharging);
    }

    /**
     *获取设备设置
     */
    public Observable<BaseResponse<ChargingDeviceSetData>> deviceGetChargingSet(String devcieid) {
        // Read-style calls such as this one and deviceGetChargingPile pass the ID through with no
        // body.
        return aiAttendanceService.deviceGetChargingSet(devcieid);
    }

    /**
     *获取设备充电桩数据
     */
    public Observable<BaseResponse<DeviceGetChargingPileData>> deviceGetChargingPile(String devcieid) {
        return aiAttendanceService.deviceGetChargingPile(devcieid);
    }

    /**
     *充电桩启动
     */
    public Observable<BaseResponse<Boolean>> deviceChargingPilestart(String devcieid, int channel, int on) {
        // channel and on are passed as plain ints with no range check, so any value reaches the
        // service, not only 0 or 1.
        DeviceChargeControlBody deviceChargeControlBody=new DeviceChargeControlBody(devcieid, channel, on);
        return aiAttendanceService.deviceChargingStart(deviceChargeControlBody);
    }
    /*
        查询阶段运行数据
     */
    public Subscription getDataStatistics(String deviceId, String type, Long startTime, Long endTime) {
        // Returns the Subscription so a statistics query for one time range can be cancelled
        // before another is started.
        return aiAttendanceService.getDataStatistics(deviceId, type, startTime, endTime).
                subscribeOn(Schedulers.io()).
                observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DeviceStatisticsResult>() {
                    @Override
                    public void onSuccess(DeviceStatisticsResult data) {
                        requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetDataStatistics, ErrorApi.Success,data));
                    }

                    @Override
                    public void onFailure(Throwable e,ErrorApi errorApi) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetDataStatistics, errorApi,null));
                        }
                    }
                });
    }

    /*
        查询阶段运行数据
     */
    public Observable<BaseResponse<DeviceStatisticsResult>> getDataStatisticsObservable(String deviceId, String type, Long startTime, Long endTime) {
        // Same query without the listener; the caller subscribes and unwraps the BaseResponse
        // itself.
        return aiAttendanceService.getDataStatistics(deviceId, type, startTime, endTime);
    }
    /**
     * 查询设备充电记录
     */
    public Observable<BaseResponse<ChargeRecordResult>> getChargeRecords(String deviceId) {
        // Passes null for both bounds, which the primitive-long overload below cannot do. Use this
        // form to send no time limits.
        return aiAttendanceService.getChargeRecords(deviceId, null, null);
    }
    /**
     * 查询设备充电记录
     */
    public Observable<BaseResponse<ChargeRecordResult>> getChargeRecords(String deviceId, long before, long after) {
        // before and after are primitive longs autoboxed to Long, so both are always sent. A 0
        // here is a real value, not a missing bound.
        return aiAttendanceService.getChargeRecords(deviceId, before, after);
    }

    /* 查询用户绑定设备的最新充电数据
     */
    public Observable<BaseResponse<ChargeLatestResult>> getChargeLatest(String userId) {
        // The latest charge data is looked up by the userId argument, for the devices bound to
        // that user.
        return aiAttendanceService.getChargeLatest(userId);
    }

    /**
     *查询设备充电状态
     */
    public Observable<BaseResponse<List<ChargingState>>> getChargingState(List<String> list) {
        // The device IDs are wrapped in a ChargingStateBody, so one request covers the whole list.
        ChargingStateBody body =new ChargingStateBody();
        body.setDeviceIds(list);
        return aiAttendanceService.getChargingState(body);
    }

    public AiAttendanceService getAiAttendanceService() {
        // Exposes the shared Retrofit proxy. Calls made through it bypass this class's scheduler
        // handling, listener reporting and HealthNetConfig updates.
        return aiAttendanceService;
    }
}
