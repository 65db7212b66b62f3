/*
 * Logs each ARouter navigation stage by route path. When an interceptor stops a navigation, it
 * opens the login screen route instead.
 */
package com.norribex.login.tools;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velvonex.Tools.log;

public class LoginNavigationCallbackImpl implements NavigationCallback {
    @Override
    public void onFound(Postcard postcard) {
        log.d( postcard.getPath() + "被发现");

    }

    @Override
    public void onLost(Postcard postcard) {

        log.d(postcard.getPath()+"丢失");
    }

    @Override
    public void onArrival(Postcard postcard) {

        log.d(postcard.getPath()+"跳转成功");
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        log.d(postcard.getPath()+"被登录拦截了下来了");
        // Redirects with navigation() and no callback or context, so the login route's result is
        // not reported back here.
        ARouter.getInstance()
                .build("/login/login_activity")
                .navigation();
    }
}
