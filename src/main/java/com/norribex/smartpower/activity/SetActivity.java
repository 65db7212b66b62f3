/*
 * Settings screen that shows the signed-in user's account, phone binding and password state, and
 * opens login-module screens to change them. onResume reloads the user record from CemDB, so the
 * flags isEmailAccount, hasPhone and hasPassword and the account field are fresh before any click
 * handler reads them. Screens opened with a request code return here, and the next onResume shows
 * whatever they changed. Logout and phone removal go through CEMRequestLib; the replies arrive in
 * CemNetworkResponse, which closes the loading dialog shown before each request.
 */
package com.norribex.smartpower.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.BaseActivity;
import com.norribex.cembasemodule.view.AuthorizationPop;
import com.norribex.login.service.LoginFactory;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.UserInfoTable;
import com.norribex.smartpower.R;
import com.norribex.smartpower.base.PowerApplication;
import com.norribex.smartpower.databinding.ActivitySetBinding;
import com.norribex.smartpower.tools.ScreenUtils;
import com.norribex.smartpower.view.CemPopupMenu;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

import java.util.Arrays;

/**
 * Implements RequestListener to receive the network replies and MenuCallback to receive choices
 * from the bind-phone popup menu.
 */
public class SetActivity extends BaseActivity<ActivitySetBinding> implements CEMRequestLib.RequestListener, CemPopupMenu.MenuCallback {

    private CEMRequestLib cemHttp;
    /**
     * These three flags are derived in setUserInfo from whether the email, mobile and password
     * strings of the stored user are empty.
     */
    private boolean isEmailAccount;
    private boolean hasPhone;
    private boolean hasPassword;
    private AlertDialog loginOutDialog;
    private UserInfoTable userInfo;
    /**
     * Request codes passed when the phone or email screens and the password screen are started for
     * a result.
     */
    private final int PhoneCode = 100;
    private final int PasswordCode = 200;
    private AuthorizationPop authorizationPop;
    /**
     * Holds the mobile number, but is overwritten by the email when the user has both.
     */
    private String account;
    /**
     * Built on first use in showBindMobile and then reused.
     */
    private CemPopupMenu cemPopupMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftTitle(R.string.set);
        initHttp();
        viewBinding.tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the change screen with action 2 for an email account and action 1
                // otherwise. userInfo is already set because onResume runs before any click can
                // arrive.
                ARouter.getInstance().build("/login/update_account_activity")
                        .withString("countryCode", userInfo.getCountryCode())
                        .withString("codeName", userInfo.getCodename())
                        .withInt("action", isEmailAccount ? 2 : 1).navigation(SetActivity.this, PhoneCode);
            }
        });

        viewBinding.tvPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a stored password, action 1 changes it. Without one, action 2 sets a first
                // password for the current account.
                if (hasPassword) {
                    ARouter.getInstance().build("/login/password_activity")
                            .withInt("action", 1).navigation(SetActivity.this, PasswordCode);
                } else {
                    ARouter.getInstance().build("/login/password_activity")
                            .withInt("action", 2)
                            .withString("account", account)
                            .navigation(SetActivity.this, PasswordCode);
                }
            }
        });

        viewBinding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoginOutDialog();
            }
        });

        viewBinding.withdrawAuthorizationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAuthorizationPop(view);
            }
        });

        viewBinding.bindPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no phone bound, action 3 opens the binding flow. Once a phone is bound, a
                // menu offers to change or remove it instead.
                if (!hasPhone) {
                    ARouter.getInstance().build("/login/update_account_activity")
                            .withString("countryCode", userInfo.getCountryCode())
                            .withString("codeName", userInfo.getCodename())
                            .withInt("action", 3).navigation(SetActivity.this, PhoneCode);
                } else {
                    showBindMobile();
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not in onCreate, means edits made in the screens opened from this one
        // appear on return.
        setUserInfo();
    }

    private void setUserInfo() {
        userInfo = CemDB.getInstance().getUserInfo(HealthNetConfig.getInstance().getUserID());
        isEmailAccount = !TextUtils.isEmpty(userInfo.getEmail());
        hasPhone = !TextUtils.isEmpty(userInfo.getMobile());
        // The email block runs after the phone block, so it wins. For example, a user with both a
        // mobile and an email gets account = email and the email title.
        if (hasPhone) {
            account = userInfo.getMobile();
            viewBinding.tvAccount.setText(getString(R.string.accountTitle, userInfo.getMobile()));
            viewBinding.tvChange.setText(R.string.changePhone);
        }
        if (isEmailAccount) {
            account = userInfo.getEmail();
            viewBinding.tvAccount.setText(getString(R.string.emailTitle, userInfo.getEmail()));
            viewBinding.tvChange.setText(R.string.updateEmail);
        }
        // The bind-phone row is shown only to email accounts. For phone accounts, tvChange already
        // covers changing the phone.
        viewBinding.bindPhoneView.setVisibility(isEmailAccount ? View.VISIBLE : View.GONE);
        viewBinding.tvBind.setText(hasPhone ? userInfo.getMobile() : getString(R.string.notBind));
        hasPassword = !TextUtils.isEmpty(userInfo.getPassword());
        viewBinding.tvPassword.setText(hasPassword ? R.string.changePassword : R.string.useSetPassword);
    }

    private void initHttp() {
        cemHttp = new CEMRequestLib(this, this);
    }

    /**
     * Keeps a single popup and does not show it again while it is already showing.
     */
    private void showAuthorizationPop(View view) {
        if (authorizationPop == null)
            authorizationPop = new AuthorizationPop(this);
        if (!authorizationPop.isShowing())
            authorizationPop.withdrawAuthorizationPop(view, new AuthorizationPop.ItemClickListener() {
                @Override
                public void onAgreaClick() {
                    authorizationPop.dismiss();

                }

                @Override
                public void linkClick(int position) {

                }

                // Disagreeing closes the popup and opens the verify-code screen with action 3 for
                // the current account, without asking for a result.
                @Override
                public void onDisagreaClick() {
                    authorizationPop.dismiss();
                    ARouter.getInstance().build("/login/verifyCode_activity")
                            .withString("account", account)
                            .withString("countryCode", userInfo.getCountryCode())
                            .withString("codeName", userInfo.getCodename())
                            .withInt("action", 3)
                            .navigation();
                }
            });
    }

    private void showLoginOutDialog() {
        // The dialog is built once. Title and message are set again on every call before showing
        // it.
        if (loginOutDialog == null)
            loginOutDialog = new AlertDialog.Builder(this).setPositiveButton(getString(R.string.loginOut), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The loading dialog stays up until the Logout reply reaches
                    // CemNetworkResponse, which dismisses it.
                    showLoadingDialog();
                    cemHttp.logout();
                    loginOutDialog.dismiss();
                }

            }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loginOutDialog.dismiss();
                }

            }).create();
        loginOutDialog.setTitle(getString(R.string.loginOut));
        loginOutDialog.setMessage(getString(R.string.loginOutHint));
        if (!loginOutDialog.isShowing()) {
            loginOutDialog.show();
        }
    }

    private void showBindMobile() {
        // The menu entries come from R.array.bindMobile, and their positions are what
        // onMenuItemClick receives.
        if (cemPopupMenu == null) {
            String[] menuItems = getResources().getStringArray(R.array.bindMobile);
            cemPopupMenu = new CemPopupMenu(this);
            cemPopupMenu.setBackgroundColor(R.color.white, ScreenUtils.dp2px(this, 16));
            cemPopupMenu.setItemColor(-1, -1);
            cemPopupMenu.setOnMenuCallback(this);
            cemPopupMenu.setMenu(Arrays.asList(menuItems));
            cemPopupMenu.setItemTextGravity(Gravity.CENTER);
            cemPopupMenu.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        cemPopupMenu.showActivityBottom(this, ScreenUtils.dp2px(this, 20), ScreenUtils.dp2px(this, 20));
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj result) {
        // Only Logout and RemoveMobile replies are handled; any other request type falls through
        // unchanged.
        switch (result.requestEnum) {
            case Logout:
                // A request counts as a success only when errorApi is Success and the returned
                // data is true. Otherwise the error message is shown as a snackbar.
                if (result.errorApi == ErrorApi.Success && (boolean) result.data) {
                    // Signing out is delegated to the login service, and only when one is
                    // registered.
                    if (LoginFactory.getInstance().getILoginService() != null)
                        LoginFactory.getInstance().getILoginService().LoginOut(this);
                } else {
                    showSnackBar(result.errorApi.getMessage(PowerApplication.getmContext()));
                }
                // Runs on both branches, so the loading dialog opened before the request is always
                // closed.
                dismissDialog();
                break;
            case RemoveMobile:
                if (result.errorApi == ErrorApi.Success && (boolean) result.data) {
                    // Clears the mobile locally and saves the record, then re-derives the screen.
                    // hasPhone becomes false, tvBind shows the not-bound text, and the next tap on
                    // the row starts binding.
                    userInfo.setMobile(null);
                    CemDB.getInstance().insertUserInfo(userInfo);
                    setUserInfo();
                } else {
                    showSnackBar(result.errorApi.getMessage(PowerApplication.getmContext()));
                }
                dismissDialog();
                break;
        }
    }

    @Override
    public void onMenuItemClick(int position) {
        // Position 0 changes the phone through action 1. Position 1 asks the server to remove the
        // current mobile, and the reply is handled under RemoveMobile.
        if (position == 0) {
            ARouter.getInstance().build("/login/update_account_activity")
                    .withString("countryCode", userInfo.getCountryCode())
                    .withString("codeName", userInfo.getCodename())
                    .withInt("action", 1).navigation(SetActivity.this, PhoneCode);
        } else if (position == 1) {
            showLoadingDialog();
            cemHttp.removeMobile(userInfo.getMobile());
        }
    }

    @Override
    public void onMenuShow(boolean isShow) {

    }

    @Override
    protected int inflateRightMenu() {
        return 0;
    }

    @Override
    protected void onMenuClick(MenuItem item) {

    }
}
