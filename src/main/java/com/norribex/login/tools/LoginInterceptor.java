package com.norribex.login.tools;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.norribex.cembasemodule.tools.ARouterPath;
import com.norribex.login.service.ILoginService;
import com.norribex.login.service.LoginFactory;

/**
 * Route interceptor (priority 1, registered in ARouter$$Interceptors$$login): while no user is
 * signed in (ILoginService.isToLogin()), the route to the home screen is interrupted; the caller's
 * NavigationCallback (LoginNavigationCallbackImpl) then opens the login screen. Other routes pass,
 * so the "signed in elsewhere" screen still opens after the session's tokens were cleared.
 */
public class LoginInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        ILoginService loginService = LoginFactory.getInstance().getILoginService();
        if (ARouterPath.HomeActivityPath.equals(postcard.getPath()) && loginService != null && loginService.isToLogin()) {
            callback.onInterrupt(new IllegalStateException(postcard.getPath() + " needs a signed-in user"));
            return;
        }
        callback.onContinue(postcard);
    }
}
