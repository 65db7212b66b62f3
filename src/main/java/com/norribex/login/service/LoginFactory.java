package com.norribex.login.service;

import android.content.Context;

import com.norribex.login.tools.LoginPreferences;

/**
 * Holds the app's login service, which the login screens call. The app registers it at start.
 */
public class LoginFactory {

    private static final LoginFactory instance = new LoginFactory();
    private ILoginService iLoginService;

    private LoginFactory() {
    }

    public static LoginFactory getInstance() {
        return instance;
    }

    /**
     * Registers the login service and opens the login preferences it and the screens use.
     */
    public void initLogin(Context context, ILoginService iLoginService) {
        LoginPreferences.init(context);
        this.iLoginService = iLoginService;
    }

    /**
     * The registered service, or null before initLogin.
     */
    public ILoginService getILoginService() {
        return iLoginService;
    }
}
