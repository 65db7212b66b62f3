package com.norribex.login.tools;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.norribex.login.service.ILoginService;
import com.norribex.login.service.LoginFactory;

/**
 * Route interceptor (priority 1, registered in ARouter$$Interceptors$$login): while no user is
 * signed in (ILoginService.isToLogin()), every route outside the "login" group is interrupted;
 * the caller's NavigationCallback (LoginNavigationCallbackImpl) then opens the login screen.
 */
public class LoginInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        ILoginService loginService = LoginFactory.getInstance().getILoginService();
        if (!"login".equals(postcard.getGroup()) && loginService != null && loginService.isToLogin()) {
            callback.onInterrupt(new IllegalStateException(postcard.getPath() + " needs a signed-in user"));
            return;
        }
        callback.onContinue(postcard);
    }
}
