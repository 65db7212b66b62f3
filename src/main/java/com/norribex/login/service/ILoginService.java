/*
 * Declares the login operations the module exposes: password, third-party and key sign-in,
 * registration, verify codes, country lookup and password changes. Each asynchronous call takes an
 * RxJava Observer that receives an ActionResult and returns the Subscription, which the caller can
 * unsubscribe to stop listening.
 */
package com.norribex.login.service;

import android.content.Context;

import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.login.bean.CountryInfo;

import java.util.List;

import rx.Observer;
import rx.Subscription;

public interface ILoginService {

    /**
     * The Boolean payload of ActionResult reports the outcome, and the returned Subscription can
     * be kept so it is unsubscribed when the caller goes away.
     */
    Subscription loginForPassword(String userName, String password, Observer<ActionResult<Boolean>> subscriber);

    Subscription loginForThree(String openId, String unionId, String name, String picUrl, int loginType, Observer<ActionResult<Boolean>> subscriber);

    Subscription loginForKey(String key, Observer<ActionResult<Boolean>> subscriber);

    Subscription setPassword(String phone, String password, Observer<ActionResult<Boolean>> subscriber);

    Subscription registerEmail(String userName, String password, String name, String phone, Observer<ActionResult<Boolean>> subscriber);

    Subscription getCountryList(Observer<ActionResult<List<CountryInfo>>> subscriber);

    Subscription getVerifyCode(String phone, String countryCode, String accountType,Observer<ActionResult<Boolean>> subscriber);

    Subscription checkVerifyCode(String phone, String countryCode, String verifyCode,Observer<ActionResult<Boolean>> subscriber);

    /**
     * Unlike the other calls, these three run synchronously and return no Subscription.
     */
    void deleteUserData();

    void LoginOut(Context context);

    boolean isToLogin();

    Subscription verifyCodeBtnOk(String phone, String countryCode, String verifyCode,String finalPwd,String accountType,int actionType,Observer<ActionResult<Boolean>> subscriber);

    Subscription updatePassword(String userId, String password, Observer<ActionResult<Boolean>> subscriber);

    Subscription forgetPassword(String phone,String countryCode,String finalPwd,Observer<ActionResult<Boolean>> subscriber);

}
