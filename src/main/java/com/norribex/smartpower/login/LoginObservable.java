/*
 * Wraps the app's account HTTP calls (verification codes, the login variants, registration,
 * password management, account binding, the country list and authorization removal) into RxJava 1
 * Observables that emit an ActionResult. Each public method builds a request body, calls
 * AiAttendanceService, and maps the BaseResponse through getActionResult or dealWithLoginResult.
 * Every public chain ends with onErrorReturn, so a failure raised inside the chain reaches the
 * subscriber as a failed ActionResult carrying ActionResultException's message, not as onError. A
 * successful login stores the user ID and tokens in HealthNetConfig, saves the account to
 * LoginPreferences and a UserInfoTable row to CemDB, then posts navigation to the home route on
 * the main thread. Password and account changes later read that row back by the stored user ID.
 */
package com.norribex.smartpower.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.cembasemodule.tools.AppManager;
import com.norribex.cembasemodule.tools.PatternHelp;
import com.norribex.cembasemodule.tools.SystemUtil;
import com.norribex.login.bean.CountryInfo;
import com.norribex.login.service.LoginFactory;
import com.norribex.login.tools.LoginPreferences;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.UserInfoTable;
import com.norribex.smartpower.base.PowerApplication;
import com.norribex.smartpower.exception.ActionResultException;
import com.norribex.smartpower.tools.CodeHelp;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.base.AiAttendanceService;
import com.example.cem.temyunhttp.base.BaseResponse;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.obj.BindEmail;
import com.example.cem.temyunhttp.obj.BindPhone;
import com.example.cem.temyunhttp.obj.CheckVerifyCodeBody;
import com.example.cem.temyunhttp.obj.ForgetPasswordBody;
import com.example.cem.temyunhttp.obj.LoginAli;
import com.example.cem.temyunhttp.obj.LoginCode;
import com.example.cem.temyunhttp.obj.LoginPassword;
import com.example.cem.temyunhttp.obj.LoginThird;
import com.example.cem.temyunhttp.obj.RegisterBody;
import com.example.cem.temyunhttp.obj.RemoveAuthorizationBody;
import com.example.cem.temyunhttp.obj.SetPasswordBody;
import com.example.cem.temyunhttp.obj.UpdatePasswordBody;
import com.example.cem.temyunhttp.obj.UserCountryList;
import com.example.cem.temyunhttp.obj.UserLoginResData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class LoginObservable {
    /**
     * Bound to the main looper because the map callbacks run on whatever thread the service emits
     * on. Home navigation and app exit are posted through it instead of being run inline.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created once in the constructor and shared by every request method, so a LoginObservable
     * must be constructed before any call.
     */
    private AiAttendanceService service;

    /**
     * Builds the HTTP service from the given context. The second argument is passed as null.
     */
    public LoginObservable(Context context) {
        service = new CEMRequestLib(context, null).getAiAttendanceService();
    }


    /**
     *@param : [baseResponse]
     *@return : com.norribex.cembasemodule.tools.ActionResult<java.lang.Boolean>
     *@remark : 将res转换为ActionRes
     */
    private ActionResult getActionResult(BaseResponse baseResponse) {
        // Copies the success flag, payload and message unchanged. ActionResult is raw here, so the
        // data's type is not checked: the Boolean streams get the server's Boolean, and
        // getCountryList first receives the whole UserCountryList, which it then replaces.
        ActionResult actionResult
                = new ActionResult<>(baseResponse.isSuccess(), baseResponse.getData(), baseResponse.getMsg());

        return actionResult;
    }


    /**
     *@param : [throwable]
     *@return : com.norribex.cembasemodule.tools.ActionResult<java.lang.Boolean>
     *@remark : 将异常转为ActionResult
     */
    private ActionResult<Boolean> getThrowableResult(Throwable throwable) {
        // ActionResultException turns any throwable, network or server, into a displayable
        // message. The result is always success false with data false, so subscribers see a plain
        // failure rather than an error.
        ActionResultException ae = new ActionResultException(throwable);
        ActionResult<Boolean> actionResult
                = new ActionResult<Boolean>(false, false, ae.getMsg());

        return actionResult;
    }

/**********************************************登录，注册**************************************/

    /**
     *@param : [account, countryCode, codeName]
     *@return : rx.Observable<com.norribex.cembasemodule.tools.ActionResult<java.lang.Boolean>>
     *@remark : 获取验证码
     */
    public Observable<ActionResult<Boolean>> getVerifyCode(String account, String countryCode, String codeName) {
        // Starting from Observable.just and choosing the endpoint inside flatMap delays the
        // email-or-phone decision and the request until subscription. Building the chain alone
        // sends nothing.
        return Observable.just(account)
                .flatMap(new Func1<String, Observable<BaseResponse<Boolean>>>() {
                    @Override
                    public Observable<BaseResponse<Boolean>> call(String s) {
                        // Any account that PatternHelp accepts as an email goes to the email
                        // endpoint with only the address, so countryCode and codeName are ignored.
                        // Every other account is treated as a mobile number, and those two values
                        // are sent with it.
                        if (PatternHelp.isEmailAddress(account)) {//邮箱
                            return service.getEmailVerifyCode(account);
                        } else {//手机号
                            return service.getVerifyCode(account, countryCode, codeName);//验证码
                        }
                    }
                })
                .map(new Func1<BaseResponse<Boolean>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<Boolean> baseResponse) {
                        // The server's Boolean payload and message pass through unchanged. A
                        // success flag of true with data false is reported as is.
                        return getActionResult(baseResponse);
                    }
                })
                .onErrorReturn(new Func1<Throwable, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Throwable throwable) {
                        return getThrowableResult(throwable);
                    }
                });
    }


    /**
     *@param : [tel, password]
     *@return : rx.Observable<com.norribex.cembasemodule.tools.ActionResult<java.lang.Boolean>>
     *@remark : 输入账号、密码登录
     */
    public Observable<ActionResult<Boolean>> loginForPassword(final String tel, String password) {
        // The password is MD5-hashed before sending. registerEmail, forgetPassword, setPassword
        // and changePassword hash the same way, so the server only ever compares hashes. Changing
        // the hashing in one place breaks logins made with the others.
        LoginPassword user = new LoginPassword();
        user.setPassword(CodeHelp.md5(password));

        // One input field can hold either kind of account. PatternHelp decides which body field it
        // fills, and exactly one of email or mobile is set.
        if (PatternHelp.isEmailAddress(tel)) {//邮箱
            user.setEmail(tel);
        } else {
            user.setMobile(tel);
        }
        // The device brand is attached to every login and registration body.
        user.setPhoneType(SystemUtil.getDeviceBrand());

        return service.login(user)
                .map(new Func1<BaseResponse<UserLoginResData>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<UserLoginResData> userBaseResponse) {
                        // On success, dealWithLoginResult also stores the tokens and the user row
                        // and navigates home, so subscribers only need to handle the failure case.
                        return dealWithLoginResult(userBaseResponse);
                    }
                })
                .onErrorReturn(new Func1<Throwable, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Throwable throwable) {
                        return getThrowableResult(throwable);
                    }
                });
    }



    /**
     *@param : [token]
     *@return : rx.Observable<com.norribex.cembasemodule.tools.ActionResult<java.lang.Boolean>>
     *@remark : 一键登录
     */
    public Observable<ActionResult<Boolean>> loginForKey(String token) {
        // One-key login sends only the token and the device brand. The same service.login call
        // accepts each of the login body types, and the response goes through the same success
        // handling.
        LoginAli ali = new LoginAli();
        ali.setPhoneType(SystemUtil.getDeviceBrand());
        ali.setToken(token);
        return service.login(ali)
                .map(new Func1<BaseResponse<UserLoginResData>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<UserLoginResData> userBaseResponse) {
                        return dealWithLoginResult(userBaseResponse);
                    }
                })
                .onErrorReturn(new Func1<Throwable, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Throwable throwable) {
                        return getThrowableResult(throwable);
                    }
                });
    }

    /**
     *@param : [thirdPartType, thirdPartId, nickname, headImgUrl, sex]
     *@return : rx.Observable<com.norribex.cembasemodule.tools.ActionResult<java.lang.Boolean>>
     *@remark : 第三方登录
     */
    public Observable<ActionResult<Boolean>> loginForThree(String thirdPartType, String thirdPartId,
                                                           String nickname, String headImgUrl, int sex) {
        // The third-party identity and profile fields are copied into the body, and the result is
        // handled exactly as a password login.
        LoginThird third = new LoginThird();
        third.setHeadImgUrl(headImgUrl);//头像
        third.setNickname(nickname);//昵称
        third.setThirdPartId(thirdPartId);//第三方id
        third.setThirdPartType(thirdPartType);//第三方类型
        third.setPhoneType(SystemUtil.getDeviceBrand());
        return service.login(third)
                .map(new Func1<BaseResponse<UserLoginResData>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<UserLoginResData> userBaseResponse) {
                        return dealWithLoginResult(userBaseResponse);
                    }
                })
                .onErrorReturn(new Func1<Throwable, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Throwable throwable) {
                        return getThrowableResult(throwable);
                    }
                });
    }


    /**
     *@param : [email, countryCode, codeName, password]
     *@return : rx.Observable<com.norribex.cembasemodule.tools.ActionResult<java.lang.Boolean>>
     *@remark : 使用邮箱注册
     */
    public Observable<ActionResult<Boolean>> registerEmail
    (String email, String countryCode, String codeName, String password) {

        // Email registration sends a hashed password and the country information. It is the only
        // body here that sets systemType, and a successful response logs the user in directly
        // through dealWithLoginResult.
        RegisterBody body = new RegisterBody();
        body.setEmail(email);
        body.setPhoneType(SystemUtil.getDeviceBrand());
        body.setSystemType("android");

        body.setPassword(CodeHelp.md5(password));
        body.setCountryCode(countryCode);
        body.setCodename(codeName);

        return service.registerEmail(body)
                .map(new Func1<BaseResponse<UserLoginResData>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<UserLoginResData> userBaseResponse) {
                        return dealWithLoginResult(userBaseResponse);
                    }
                })
                .onErrorReturn(new Func1<Throwable, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Throwable throwable) {
                        return getThrowableResult(throwable);
                    }
                });
    }

    /**
     *@param : [mobile, countryCode, codeName, verifyCode]
     *@return : rx.Observable<com.norribex.cembasemodule.tools.ActionResult<java.lang.Boolean>>
     *@remark : 手机注册，
     */
    public Observable<ActionResult<Boolean>> registerPhone
    (String mobile, String countryCode, String codeName, String verifyCode) {

        // Phone registration sends a verification code instead of a password. It goes through the
        // same service.registerEmail call and RegisterBody type as registerEmail, differing only
        // in the fields that are set.
        RegisterBody body = new RegisterBody();
        body.setCountryCode(countryCode);
        body.setCodename(codeName);
        body.setMobile(mobile);
        body.setPhoneType(SystemUtil.getDeviceBrand());
        body.setVerifycode(verifyCode);

        return service.registerEmail(body)
                .map(new Func1<BaseResponse<UserLoginResData>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<UserLoginResData> userBaseResponse) {
                        return dealWithLoginResult(userBaseResponse);
                    }
                })
                .onErrorReturn(new Func1<Throwable, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Throwable throwable) {
                        return getThrowableResult(throwable);
                    }
                });
    }


    /**
     * Logs in by phone verification code, with the country code and code name identifying the
     * number's region. Success runs the same login side effects as every other login method.
     */
    public Observable<ActionResult<Boolean>> loginForPhoneCode
            (String mobile, String countryCode, String codeName, String verifyCode) {
        LoginCode user = new LoginCode();
        user.setMobile(mobile);
        user.setVerifycode(verifyCode);
        user.setCountryCode(countryCode);
        user.setCodename(codeName);
        user.setPhoneType(SystemUtil.getDeviceBrand());

        return service.login(user)
                .map(new Func1<BaseResponse<UserLoginResData>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<UserLoginResData> userBaseResponse) {
                        return dealWithLoginResult(userBaseResponse);
                    }
                })
                .onErrorReturn(new Func1<Throwable, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Throwable throwable) {
                        return getThrowableResult(throwable);
                    }
                });
    }


/************************************注册，登录*******************************************/



/**************************************密码管理****************************************/
   
    /**
     *@param : [account, newPwd, verifyCode]  忘记密码
     *@return : rx.Observable<com.norribex.cembasemodule.tools.ActionResult<java.lang.Boolean>>
     *@remark :
     */
    public Observable<ActionResult<Boolean>> forgetPassword(
            String account, String newPwd, String verifyCode) {
        // The account is routed to email or mobile as in loginForPassword, and the new password is
        // hashed. Nothing local is updated because the user is not logged in yet.
        ForgetPasswordBody body = new ForgetPasswordBody();
        if (PatternHelp.isEmailAddress(account)) {
            body.setEmail(account);
        } else {
            body.setMobile(account);
        }
        body.setPassword(CodeHelp.md5(newPwd));
        body.setVerifycode(verifyCode);

        return service.forgetPassword(body)
                .map(new Func1<BaseResponse<Boolean>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<Boolean> booleanBaseResponse) {
                        // The result is passed straight through, so the caller decides what to do
                        // after a successful reset.
                        return getActionResult(booleanBaseResponse);
                    }
                })
                .onErrorReturn(new Func1<Throwable, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Throwable throwable) {
                        return getThrowableResult(throwable);
                    }
                });
    }


    /**
     *@param : [account, pwd]  设置密码
     *@return : rx.Observable<com.norribex.cembasemodule.tools.ActionResult<java.lang.Boolean>>
     *@remark :
     */
    public Observable<ActionResult<Boolean>> setPassword(final String account, final String pwd) {
        // The same just/flatMap deferral as getVerifyCode. The body is built and the password
        // hashed only when the stream is subscribed.
        return Observable.just(account)
                .flatMap(new Func1<String, Observable<BaseResponse<Boolean>>>() {
                    @Override
                    public Observable<BaseResponse<Boolean>> call(String s) {
                        SetPasswordBody body = new SetPasswordBody();
                        if (PatternHelp.isEmailAddress(account)) {
                            body.setEmail(account);
                        } else {
                            body.setMobile(account);
                        }
                        body.setPassword(CodeHelp.md5(pwd));
                        return service.setPassword(body);
                    }
                })
                .map(new Func1<BaseResponse<Boolean>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<Boolean> booleanBaseResponse) {
                        // The local record is touched only when the server reports success. A
                        // failure leaves the stored row unchanged.
                        ActionResult<Boolean> result = getActionResult(booleanBaseResponse);
                        if (result.isSuccess()) {
                            // The row is looked up by the user ID that dealWithLoginResult put
                            // into HealthNetConfig, so this only finds a row after a login in this
                            // or an earlier session.
                            UserInfoTable userInfoTable =
                                    CemDB.getInstance().getUserInfo(HealthNetConfig.getInstance().getUserID());
                            if (userInfoTable != null) {
                                // The stored password field is overwritten with the fixed string
                                // of asterisks, not with the new password or its hash. If no row
                                // exists for the current user ID, nothing is written.
                                userInfoTable.setPassword("******");
                                CemDB.getInstance().insertUserInfo(userInfoTable);
                            }
                        }
                        return result;
                    }
                })
                .onErrorReturn(new Func1<Throwable, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Throwable throwable) {
                        return getThrowableResult(throwable);
                    }
                });
    }


    /**
     *@param : [originalPassword, newPassword]
     *@return : rx.Observable<com.norribex.cembasemodule.tools.ActionResult<java.lang.Boolean>>
     *@remark : 修改密码
     */
    public Observable<ActionResult<Boolean>> changePassword(String originalPassword,
                                                            final String newPassword) {
        // Both the old and the new password are hashed, so the server checks the old one against
        // its stored hash.
        UpdatePasswordBody body = new UpdatePasswordBody();
        body.setPassword(CodeHelp.md5(originalPassword));
        body.setNewPassword(CodeHelp.md5(newPassword));
        return service.change_password(body)
                .map(new Func1<BaseResponse<Boolean>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<Boolean> booleanBaseResponse) {
                        ActionResult<Boolean> result = getActionResult(booleanBaseResponse);
                        // Same local update as setPassword: on success the matching user row gets
                        // the asterisk string as its password and is written back.
                        if (result.isSuccess()) {
                            UserInfoTable userInfoTable =
                                    CemDB.getInstance().getUserInfo(HealthNetConfig.getInstance().getUserID());
                            if (userInfoTable != null) {
                                userInfoTable.setPassword("******");
                                CemDB.getInstance().insertUserInfo(userInfoTable);
                            }
                        }
                        return result;
                    }
                })
                .onErrorReturn(new Func1<Throwable, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Throwable throwable) {
                        return getThrowableResult(throwable);
                    }
                });
    }


 /**********************************密码管理*******************************************/

 /************************************账号设置*******************************************/
  
    /**
     *@param : [account, code, countryCode, codeName]
     *@return : rx.Observable<com.norribex.cembasemodule.tools.ActionResult<java.lang.Boolean>>
     *@remark : 设置账号
     */
    public Observable<ActionResult<Boolean>> updateAccount(
            final String account, final String code, final String countryCode, final String codeName) {

        // Binding happens in two requests: first the code is checked against the account, and only
        // then is the bind endpoint called.
        CheckVerifyCodeBody checkVerifyCodeBody = new CheckVerifyCodeBody();
        checkVerifyCodeBody.setAccount(account);
        checkVerifyCodeBody.setVerifycode(code);

        return service.checkVerifyCode(checkVerifyCodeBody)
                .flatMap(new Func1<BaseResponse<Boolean>, Observable<BaseResponse<Boolean>>>() {
                    @Override
                    public Observable<BaseResponse<Boolean>> call(BaseResponse<Boolean> booleanBaseResponse) {
                        // Continues only when the check succeeds and its data is true. An email
                        // bind then sends just the address, while a phone bind resends the code
                        // together with the country code and code name.
                        if (booleanBaseResponse.isSuccess() && booleanBaseResponse.getData()) {
                            if (PatternHelp.isEmailAddress(account)) {//邮箱
                                BindEmail bindEmail = new BindEmail();
                                bindEmail.setEmail(account);
                                return service.bindEmail(bindEmail);
                            } else {//手机
                                BindPhone bindPhone = new BindPhone();
                                bindPhone.setMobile(account);
                                bindPhone.setVerifycode(code);
                                bindPhone.setCountryCode(countryCode);
                                bindPhone.setCodename(codeName);
                                return service.bindPhone(bindPhone);
                            }
                        }
                        // Any other outcome becomes an error carrying code 203 and the server's
                        // message. onErrorReturn below turns it into a failed ActionResult, so the
                        // map step runs only after a bind response.
                        return Observable.error(new ActionResultException(203, booleanBaseResponse.getMsg()));
                    }
                })
                .map(new Func1<BaseResponse<Boolean>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<Boolean> booleanBaseResponse) {
                        ActionResult<Boolean> result = getActionResult(booleanBaseResponse);
                        // After a successful bind, the local row's email or mobile is replaced
                        // according to the same PatternHelp test. The account saved in
                        // LoginPreferences is updated too, but only when a row for the current
                        // user exists.
                        if (result.isSuccess()) {
                            UserInfoTable userInfoTable =
                                    CemDB.getInstance().getUserInfo(HealthNetConfig.getInstance().getUserID());
                            if (userInfoTable != null) {
                                if (PatternHelp.isEmailAddress(account)) {
                                    userInfoTable.setEmail(account);
                                } else {
                                    userInfoTable.setMobile(account);
                                }
                                LoginPreferences.setUserAccount(account);
                                CemDB.getInstance().insertUserInfo(userInfoTable);
                            }
                        }
                        return result;
                    }
                })
                .onErrorReturn(new Func1<Throwable, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Throwable throwable) {
                        return getThrowableResult(throwable);
                    }
                });
    }




    /**
     * Saves the account shown for later logins, preferring mobile over email. If both are empty,
     * the saved account is left unchanged.
     */
    private void insertLoginInfo(UserLoginResData info) {
        if (!TextUtils.isEmpty(info.getMobile())) {
            LoginPreferences.setUserAccount(info.getMobile());
        } else if (!TextUtils.isEmpty(info.getEmail())) {
            LoginPreferences.setUserAccount(info.getEmail());
        }
        // A new row is built from the login response alone, with only these six fields set. The
        // password comes from the server response rather than from what the user typed.
        UserInfoTable userInfoTable = new UserInfoTable();
        userInfoTable.setUserId(info.getUserId());
        userInfoTable.setMobile(info.getMobile());
        userInfoTable.setEmail(info.getEmail());
        userInfoTable.setPassword(info.getPassword());
        userInfoTable.setCodename(info.getCodename());
        userInfoTable.setCountryCode(info.getCountryCode());
        CemDB.getInstance().insertUserInfo(userInfoTable);
    }

    /**
     * Shared by every login and registration method. The returned data is replaced with whether
     * the response carried a payload, so a caller can see success true with data false.
     */
    private ActionResult dealWithLoginResult(BaseResponse<UserLoginResData> userBaseResponse) {
        ActionResult actionResult = getActionResult(userBaseResponse);
        actionResult.setData(userBaseResponse.getData() != null);
        if (userBaseResponse.isSuccess()) {
            // The user ID and tokens go into HealthNetConfig before the database write and the
            // navigation. insertLoginInfo and the home screen may depend on them already being
            // set.
            HealthNetConfig.getInstance().setUserID(userBaseResponse.getData().getUserId());
            HealthNetConfig.getInstance().setAccess_token(userBaseResponse.getData().getAccess_token());
            HealthNetConfig.getInstance().setRefreshToken(userBaseResponse.getData().getRefresh_token());
            insertLoginInfo(userBaseResponse.getData());

            // Navigation starts an activity, so it is posted to the main-thread handler. It is
            // queued and runs after this map step returns, not before the subscriber receives the
            // result.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    //登录成功后进入主页
                    ARouter.getInstance().build("/app/home_activity").navigation();
                }
            });
        }

        return actionResult;
    }

/*************************************账号设置*******************************************/


    /**
     *@param : []
     *@return : rx.Observable<com.norribex.cembasemodule.tools.ActionResult<java.util.List<com.norribex.login.bean.CountryInfo>>>
     *@remark : 获取国家列表
     */
    public Observable<ActionResult<List<CountryInfo>>> getCountryList() {
        // Converts the network layer's country entries into the login module's CountryInfo bean so
        // the login screens don't depend on the HTTP classes.
        return service.country_code()
                .map(new Func1<BaseResponse<UserCountryList>, ActionResult<List<CountryInfo>>>() {
                    @Override
                    public ActionResult<List<CountryInfo>> call(BaseResponse<UserCountryList> userCountryResult) {
                        // The raw ActionResult at first holds the UserCountryList wrapper. The
                        // list inside it is reached through the second getData below.
                        ActionResult actionResult = getActionResult(userCountryResult);
                        // Only a successful response with a wrapper is converted. Otherwise the
                        // result is returned still holding whatever the server sent as data.
                        if (actionResult.isSuccess() && actionResult.getData() != null) {
                            List<com.example.cem.temyunhttp.obj.CountryInfo> data = userCountryResult.getData().getData();
                            List<CountryInfo> dataList= new ArrayList<>();
                            // Each entry is copied field by field into a fresh list, keeping the
                            // server's order. For example, a response with 3 countries yields a
                            // list of 3 beans in the same order.
                            for (int i = 0; i < data.size(); i++) {
                                CountryInfo info = new CountryInfo();
                                info.setCountryCode(data.get(i).getCountryCode());
                                info.setCodename(data.get(i).getCodename());
                                info.setCountryId(data.get(i).getCountryId());
                                info.setNameEn(data.get(i).getNameEn());
                                info.setNameZh(data.get(i).getNameZh());
                                dataList.add(info);
                            }
                            // Replacing the data here is what makes the ActionResult match the
                            // List<CountryInfo> type the method declares.
                            actionResult.setData(dataList);
                        }
                        return actionResult;
                    }
                })
                .onErrorReturn(new Func1<Throwable, ActionResult<List<CountryInfo>>>() {
                    @Override
                    public ActionResult<List<CountryInfo>> call(Throwable throwable) {
                        // Unlike getThrowableResult, the failure result carries null data rather
                        // than false, because this stream's data is a list.
                        ActionResultException ape=new ActionResultException(throwable);
                        return new ActionResult<>(false,null,ape.getMsg());
                    }
                });
    }


    /**
     *@param : [account, verifyCode]
     *@return : rx.Observable<com.norribex.cembasemodule.tools.ActionResult<java.lang.Boolean>>
     *@remark : 凭验证码解除授权，成功后删除用户数据并退出应用
     */
    public Observable<ActionResult<Boolean>> removeAuthorization(String account, String verifyCode) {
        // The same email-or-mobile routing as the other account methods, with the verification
        // code proving ownership of the account.
        boolean isEmail = PatternHelp.isEmailAddress(account);
        RemoveAuthorizationBody reqData = new RemoveAuthorizationBody();
        reqData.setVerifycode(verifyCode);

        if (isEmail) {
            reqData.setEmail(account);
        } else {
            reqData.setMobile(account);
        }
        return service.removeAuthorization(reqData)
                .map(new Func1<BaseResponse<Boolean>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<Boolean> booleanBaseResponse) {
                        ActionResult<Boolean> actionResult = getActionResult(booleanBaseResponse);
                        // Local cleanup runs only when the server reports success and its data is
                        // true. Any other response is returned without side effects.
                        if (booleanBaseResponse.isSuccess() && booleanBaseResponse.getData()) {
                            // User data is deleted and the authorization flag cleared before the
                            // exit is queued, so both are done by the time the app closes.
                            LoginFactory.getInstance().getILoginService().deleteUserData();  // 删除用户相关数据
                            LoginPreferences.setAuthorization(false);
                            // The app exit is posted to the main thread. The subscriber still
                            // receives the successful result first, since the post runs after this
                            // map step returns.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    AppManager.AppExit(PowerApplication.getmContext());
                                }
                            });
                        }
                        return actionResult;
                    }
                })
                .onErrorReturn(new Func1<Throwable, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Throwable throwable) {
                        // Failures here use the shared Boolean failure result, leaving the stored
                        // user data and the authorization flag unchanged.
                        return getThrowableResult(throwable);
                    }
                });
    }

}
