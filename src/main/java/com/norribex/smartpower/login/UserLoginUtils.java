/*
 * Sends login and registration requests through CEMRequestLib and registers itself as the listener
 * for the replies. The request methods only build a body and send it. Results come back through
 * CemNetworkResponse. For a successful Login or RegisterEmail reply it stores the account and user
 * record, routes to the home screen and calls loginFinish. A failure calls loginFailed with a
 * localized message. The static helpers clear session data and return to the login page without
 * needing an instance.
 */
package com.norribex.smartpower.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.tools.AppManager;
import com.norribex.cembasemodule.tools.PatternHelp;
import com.norribex.cembasemodule.tools.SystemUtil;
import com.norribex.login.tools.LoginPreferences;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.UserInfoTable;
import com.norribex.smartpower.base.PowerApplication;
import com.norribex.smartpower.tools.CodeHelp;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.example.cem.temyunhttp.obj.LoginAli;
import com.example.cem.temyunhttp.obj.LoginCode;
import com.example.cem.temyunhttp.obj.LoginPassword;
import com.example.cem.temyunhttp.obj.LoginThird;
import com.example.cem.temyunhttp.obj.RegisterBody;
import com.example.cem.temyunhttp.obj.UserLoginResData;
import com.velvonex.Tools.log;

public class UserLoginUtils implements CEMRequestLib.RequestListener {
    private Context context;
    private CEMRequestLib cemRequestLib;
    /**
     * Must be non-null by the time a Login or RegisterEmail reply arrives, because
     * CemNetworkResponse calls it without a check.
     */
    private LoginListener loginListener;

    public UserLoginUtils(Context context,LoginListener loginCallBack) {
        this.context = context;
        this.loginListener = loginCallBack;
        // Runs after context is assigned, because CEMRequestLib is constructed with that context
        // and with this object as its listener.
        initHttp();
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    private void initHttp(){
        cemRequestLib = new CEMRequestLib(context,this);
    }

    public void loginForVerifyCode(String mobile, String countryCode,String codeName,String code){
        LoginCode login = new LoginCode();
        login.setMobile(mobile);
        login.setVerifycode(code);
        login.setCountryCode(countryCode);
        login.setCodename(codeName);
        // The device brand is attached to each verify-code and password login body.
        login.setPhoneType(SystemUtil.getDeviceBrand());

        cemRequestLib.login(login);
    }

    public void loginForPassword(String account, String password){
        LoginPassword loginCode = new LoginPassword();
        loginCode.setPassword(CodeHelp.md5(password));
        if (PatternHelp.isEmailAddress(account)){
            loginCode.setEmail(account);
        }else {
            loginCode.setMobile(account);
        }

        loginCode.setPhoneType(SystemUtil.getDeviceBrand());
        cemRequestLib.login(loginCode);
    }


    /**
     * 保存登录数据.
     * @param loginResData 登录返回数据
     */
    private void insertLoginInfo(UserLoginResData loginResData){
        //更新用户信息
        if(!TextUtils.isEmpty(loginResData.getMobile())){
            // The mobile number is preferred over the email as the remembered account. If both are
            // empty, the stored preference is left unchanged.
            LoginPreferences.setUserAccount(loginResData.getMobile());
        }else if(!TextUtils.isEmpty(loginResData.getEmail())){
            LoginPreferences.setUserAccount(loginResData.getEmail());
        }
        UserInfoTable userInfo = new UserInfoTable();
        userInfo.setUserId(loginResData.getUserId());
        userInfo.setMobile(loginResData.getMobile());
        userInfo.setEmail(loginResData.getEmail());
        userInfo.setPassword(loginResData.getPassword());
        userInfo.setCodename(loginResData.getCodename());
        userInfo.setCountryCode(loginResData.getCountryCode());
        // Inserting this row is what lets PowerLoginService.isToLogin find a user for the stored
        // id.
        CemDB.getInstance().insertUserInfo(userInfo);
    }

    public void loginForAuto(LoginAli loginAli){
        // Uses the same login call as the other methods, so its reply is handled in
        // CemNetworkResponse like any other login.
        cemRequestLib.login(loginAli);
    }

    public void loginThree(LoginThird loginThird){
        cemRequestLib.login(loginThird);
    }

    public void registerEmail(RegisterBody registerBody){
        cemRequestLib.registerEmail(registerBody);
    }
    public void registerPhone(RegisterBody loginPhone){
        cemRequestLib.registerEmail(loginPhone);
    }


    /**
     * 退出登录
     *
     * @param context
     */
    public static void LoginOut(final Context context) {
        // Data is cleared before routing, in the same order as PowerLoginService.LoginOut.
        releaseResource(context);
        ARouter.getInstance().build("/login/login_activity").navigation(context, new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {
                log.e("onFound");
            }

            @Override
            public void onLost(Postcard postcard) {
                log.e("onLost");
            }

            @Override
            public void onArrival(Postcard postcard) {
                log.e("onArrival");
                AppManager.finishAllActivity();
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                log.e("onInterrupt");
            }
        });
    }

    /**
     * 清除相关数据
     * @param context
     */
    public static void releaseResource(Context context) {
        // The context parameter is ignored. Only deleteUserData runs.
        deleteUserData();
    }


    // 清除本地用户数据和令牌
    public static void deleteUserData() {
        CemDB.getInstance().deleteUser();
        HealthNetConfig.getInstance().setUserID(null);
        HealthNetConfig.getInstance().setAccess_token(null);
        HealthNetConfig.getInstance().setRefreshToken(null);
    }

    /**
     * Callback for request outcomes. Exactly one of its methods runs for each handled Login or
     * RegisterEmail reply.
     */
    public interface LoginListener {
        public void loginFinish();//登录成功

        public void loginFailed(String error);  //登录失败
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsgObj) {
        // Only Login and RegisterEmail replies are handled. Every other request type passes
        // through with no effect.
        switch (connectMsgObj.requestEnum){
            case Login:
            case RegisterEmail:
                if (connectMsgObj.errorApi ==  ErrorApi.Success){
                    // On success the payload is cast to UserLoginResData, so both request types
                    // must return that type.
                    UserLoginResData loginRes = (UserLoginResData) connectMsgObj.data;
                    insertLoginInfo(loginRes);
                    // The home route is started before loginFinish, and the user record has
                    // already been saved by then.
                    ARouter.getInstance().build("/app/home_activity").navigation();
                    loginListener.loginFinish();
                }else{
                    log.e("=====LoginFail===="+connectMsgObj.errorApi.message);
                    // The error text is resolved with the application context rather than the
                    // stored context.
                    loginListener.loginFailed(connectMsgObj.errorApi.getMessage(PowerApplication.getmContext()));
                }
                break;
        }
    }
}
