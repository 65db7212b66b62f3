/*
 * Adapts the Rx streams of LoginObservable to the ILoginService contract. Each network method runs
 * its observable on the IO scheduler and delivers the result to the caller's observer on the
 * Android main thread. Each returns the Subscription so the caller can unsubscribe. Session state
 * is kept in the HealthNetConfig singleton (user id, access token and refresh token) and in the
 * user row of CemDB. isToLogin reads that state, deleteUserData clears it, and LoginOut clears it
 * before routing to the login screen. verifyCodeBtnOk sends a verify-code confirmation to one of
 * the private helpers according to a numeric type.
 */
package com.norribex.smartpower.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.cembasemodule.tools.AppManager;
import com.norribex.login.bean.CountryInfo;
import com.norribex.login.service.ILoginService;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.UserInfoTable;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.velvonex.Tools.log;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PowerLoginService implements ILoginService {

    /**
     * A single LoginObservable is built from the constructor's context and shared by every request
     * this service makes.
     */
    private LoginObservable loginObservable;
    public PowerLoginService(Context context) {
        loginObservable = new LoginObservable(context);
    }


    @Override
    public Subscription getVerifyCode(String account, String countryCode, String codeName, Observer<ActionResult<Boolean>> observer) {
        // subscribeOn(Schedulers.io()) moves the request off the main thread, and
        // observeOn(mainThread) lets the observer update views directly. Every other request
        // method below repeats this pairing. Unsubscribing the returned Subscription stops results
        // from reaching the observer.
        return loginObservable.getVerifyCode(account, countryCode, codeName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public Subscription loginForPassword(String account, String password, Observer<ActionResult<Boolean>> observer) {
        // Same IO-then-main-thread wiring as getVerifyCode. Any hashing or account classification
        // happens inside LoginObservable, not here.
        return loginObservable.loginForPassword(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private Subscription loginForPhoneCode(String phoneOrEmail, String countryCode, String codeName, String verifyCode, Observer<ActionResult<Boolean>> observer) {
        // Private, so it is reached only through verifyCodeBtnOk with type 2 or 6.
        return loginObservable.loginForPhoneCode(phoneOrEmail, countryCode, codeName, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public Subscription checkVerifyCode(String account, String countryCode, String codeName,  Observer<ActionResult<Boolean>> observer) {
        return null;
    }

    @Override
    public Subscription forgetPassword(String phoneOrEmail, String countryCode, String codeName, Observer<ActionResult<Boolean>> observer) {
        return loginObservable.forgetPassword(phoneOrEmail, countryCode, codeName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public Subscription setPassword(String phoneOrEmail, String password, Observer<ActionResult<Boolean>> observer) {
        return loginObservable.setPassword(phoneOrEmail, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public Subscription updatePassword(String oldPassword, String newPassword, Observer<ActionResult<Boolean>> observer) {
        // The interface name updatePassword maps onto LoginObservable.changePassword. Only the old
        // and new passwords are passed, with no account.
        return loginObservable.changePassword(oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private Subscription updateAccount(String newPhone, String verifyCode, String countryCode, String codeName, Observer<ActionResult<Boolean>> observer) {
        // Private, and reached only through verifyCodeBtnOk with type 5, where the account
        // argument is the new phone.
        return loginObservable.updateAccount(newPhone, verifyCode, countryCode, codeName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public boolean isToLogin() {
        // The user row is looked up with whatever id is stored, even when that id is empty, before
        // any of the checks below run.
        UserInfoTable userInfo = CemDB.getInstance().getUserInfo(HealthNetConfig.getInstance().getUserID());
        // The result is true if any of the three credentials is null or "" (TextUtils.isEmpty
        // treats both as empty), or if no cached user row exists. For example, valid tokens with a
        // deleted user table still return true.
        return  TextUtils.isEmpty(HealthNetConfig.getInstance().getAccess_token())||
                TextUtils.isEmpty(HealthNetConfig.getInstance().getRefreshToken())||
                TextUtils.isEmpty(HealthNetConfig.getInstance().getUserID())    ||
                userInfo==null;
    }


    @Override
    public Subscription loginForKey(String account, Observer<ActionResult<Boolean>> observer) {
        return loginObservable.loginForKey(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public Subscription loginForThree(String type, String openid, String token, String headImg, int gender, Observer<ActionResult<Boolean>> observer) {
        return loginObservable.loginForThree(type,openid,token,headImg,gender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public Subscription registerEmail(String email, String password, String countryCode, String codeName,
                                      Observer<ActionResult<Boolean>> observer) {
        return loginObservable.registerEmail(email,password,countryCode,codeName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private Subscription registerPhone(String phone, String verifyCode, String password, String userName,
                                      Observer<ActionResult<Boolean>> observer) {
        return loginObservable.registerPhone(phone,verifyCode,password,userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public Subscription getCountryList(Observer<ActionResult<List<CountryInfo>>> observer) {
        return loginObservable.getCountryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private Subscription removeAuthorization( String phoneOrEmail, String verifyCode,  Observer<ActionResult<Boolean>> observer) {
        // Private, and reached only through verifyCodeBtnOk with type 3.
        return loginObservable.removeAuthorization(phoneOrEmail, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public Subscription verifyCodeBtnOk(String account, String password, String countryCode, String codeName,
                                        String verifyCode, int type, Observer<ActionResult<Boolean>> observer) {
        // Types 2 and 6 share the phone-code login. Type 3 removes authorization, type 5 updates
        // the account, and type 7 registers by email. Only the type-7 branch uses the password
        // argument.
        switch (type) {
            case 2 :
            case 6 :
                return loginForPhoneCode(account, countryCode, codeName, verifyCode, observer);
            case 3 :
                return removeAuthorization(account, verifyCode, observer);
            case 5 :
                return updateAccount(account, verifyCode, countryCode, codeName, observer);
            case 7 :
                return registerEmail(account, countryCode, codeName, password, observer);
        }
        // Any other type, for example 4, starts no request and returns null. Callers must check
        // for null before they unsubscribe.
        return null;
    }

    @Override
    public void LoginOut(Context  context ) {
        // Local session data is cleared before navigation starts, so isToLogin already reports
        // true by the time the login screen is built.
        deleteUserData();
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
                // Only the arrival callback closes activities. A lost or interrupted route only
                // logs and leaves the current screens in place.
                AppManager.finishAllActivity();
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                log.e("onInterrupt");
            }
        });
    }

    @Override
    public void deleteUserData() {
        // Removes the cached user, then nulls all three config values. After this, each condition
        // in isToLogin holds.
        CemDB.getInstance().deleteUser();
        HealthNetConfig.getInstance().setUserID(null);
        HealthNetConfig.getInstance().setAccess_token(null);
        HealthNetConfig.getInstance().setRefreshToken(null);
    }
}
