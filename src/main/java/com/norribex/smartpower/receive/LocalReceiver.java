/*
 * Handles two app-local broadcast actions that end the session. The forced-logout action routes to
 * the logout screen through ARouter. The token-error action clears stored user data when a login
 * service exists, finishes every activity through AppManager, then routes to the login screen.
 */
package com.norribex.smartpower.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.tools.AppManager;
import com.norribex.login.service.LoginFactory;
import com.velvonex.Tools.log;

public class LocalReceiver extends BroadcastReceiver {
    public final static String CemLoginOut ="com.norribex.loginOut";
    /**
     * 账号在其它地方登录,本地通知
     */
    public final static String CemTokenError ="com.norribex.TokenError";
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(CemLoginOut)){     //强制下线
            log.e("收到了强制下线广播");
            ARouter.getInstance().build( "/app/logout_activity").navigation();
        }else if(CemTokenError.equals(intent.getAction())){//异地登录,退出登录
            // The login service can be absent, so the data wipe is skipped instead of being called
            // on null.
            if(LoginFactory.getInstance().getILoginService()!=null){
                LoginFactory.getInstance().getILoginService().deleteUserData();
            }
            AppManager.finishAllActivity();
            ARouter.getInstance().build( "/login/login_activity").navigation();
        }
    }
}
