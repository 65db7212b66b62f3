package com.norribex.login;

import com.norribex.cembasemodule.tools.ARouterPath;

/**
 * Route paths of the login screens that declare their own @Route.
 */
public class RouterService {
    public static final String passwordPath = ARouterPath.LoginPasswordActivityPath;
    public static final String selectCountryPath = ARouterPath.SelectCountryActivityPath;
    public static final String loginWebPath = ARouterPath.LoginWebActivityPath;
}
