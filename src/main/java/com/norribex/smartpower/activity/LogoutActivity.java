/*
 * Shows a notice page that lets the user confirm a forced logout. Tapping OK closes the page and,
 * when a login service is registered, hands the current activity to its LoginOut.
 */
package com.norribex.smartpower.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.norribex.cembasemodule.BaseActivity;
import com.norribex.login.service.LoginFactory;
import com.norribex.smartpower.databinding.ActivityLogoutBinding;

/**
 * Description:   处理账号在其他地方登陆
 */
public class LogoutActivity extends BaseActivity<ActivityLogoutBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs.
        canPortrait=false;
        super.onCreate(savedInstanceState);
        showToolbar(false);
        viewBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is finished first, then the login service is asked to log out; this
                // step is skipped when no service is registered.
                finish();
                //回到登陆页面
                if(LoginFactory.getInstance().getILoginService()!=null){
                    LoginFactory.getInstance().getILoginService().LoginOut(LogoutActivity.this);
                }
            }
        });
    }

    @Override
    protected int inflateRightMenu() {
        return 0;
    }

    @Override
    protected void onMenuClick(MenuItem item) {

    }
}
