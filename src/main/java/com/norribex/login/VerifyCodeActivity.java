/*
 * Collects a verification code for an account, then by action either opens the set-password screen
 * or submits the code through the login service. onCreate sets the title, shows the account,
 * requests a code at once for login-and-register, and builds btnObserver. The get-code branch of
 * onClick sets isSendCode and subscribes a fresh observer that starts the countdown on success.
 * The OK branch requires isSendCode and a non-empty code. Subscriptions go into
 * mCompositeSubscription. A successful submit closes the screen with RESULT_OK only for
 * ActionUpdateAccount, which UpdateAccountActivity waits for.
 */
package com.norribex.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.BaseActivity;
import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.cembasemodule.tools.BaseResultException;
import com.norribex.cembasemodule.tools.PatternHelp;
import com.norribex.cembasemodule.tools.StringHelp;
import com.norribex.login.databinding.ActivityVerfiyCodeBinding;
import com.norribex.login.service.LoginFactory;

import rx.Observer;
import rx.Subscription;

@Route(path = "/login/verifyCode_activity")
public class VerifyCodeActivity extends BaseActivity<ActivityVerfiyCodeBinding> implements View.OnClickListener {
    /**
     * Values for action. Any value not handled in setLeftTitleAction gets the generic verifyCode
     * title.
     */
    public final static int ActionForgetPassword = 1;
    public final static int ActionLoginAndRegister = 2;
    public final static int ActionAuthorization = 3;
    //编辑用户信息
    public final static int ActionUpdateAccount = 5;
    public final static int ActionRegisterPhone = 6;
    public final static int ActionRegisterEmail = 7;

    @Autowired
    public String account;

    @Autowired
    public int action;

    @Autowired
    public String countryCode;

    @Autowired
    public String codeName;

    /**
     * Request code for the set-password screen. Its RESULT_OK reply finishes this screen.
     */
    public static final int SetPasswordCode = 111;

    private Observer<ActionResult<Boolean>> getVerifyCodeObserver;
    /**
     * Set when the get-code link is clicked, whether or not the request is sent or succeeds, and
     * never reset. It gates the OK button.
     */
    private boolean isSendCode;

    private Observer<ActionResult<Boolean>> btnObserver;
    private boolean isEmail;

    @Autowired
    public String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftTitleAction();

        viewBinding.tvGetCode.setOnClickListener(this);
        viewBinding.btnOk.setOnClickListener(this);

        // An email address is shown in full, while a phone number is passed through
        // StringHelp.getFuzzyNumber.
        isEmail = PatternHelp.isEmailAddress(account);
        if (isEmail) {
            viewBinding.tvAccount.setText(getString(R.string.accountCodeHint, getString(R.string.email)
                    , getString(R.string.emailAddress), account));
        } else {
            viewBinding.tvAccount.setText(getString(R.string.accountCodeHint, getString(R.string.phone)
                    , getString(R.string.phoneAddress), StringHelp.getFuzzyNumber(account)));
        }

        if (action == ActionLoginAndRegister) {
            // Runs the get-code branch of onClick before initObserver. This works because that
            // branch builds its own observer and does not use btnObserver.
            viewBinding.tvGetCode.performClick();
        }

        // tvFirst is visible only in the forgot-password flow.
        if (action != ActionForgetPassword) {
            viewBinding.tvFirst.setVisibility(View.GONE);
        } else {
            viewBinding.tvFirst.setVisibility(View.VISIBLE);
        }
        initObserver();
    }

    /**
     * For update-account, the email or phone title is chosen by matching account against the email
     * pattern, independently of isEmail.
     */
    private void setLeftTitleAction() {
        if (action == ActionForgetPassword) {
            setLeftTitle(R.string.forgetPassword);
        } else if (action == ActionLoginAndRegister) {
            setLeftTitle(R.string.loginSMS);
        } else if (action == ActionAuthorization) {
            setLeftTitle(R.string.withdrawText);
        } else if (action == ActionUpdateAccount) {
            if (PatternHelp.isEmailAddress(account)) {
                setLeftTitle(R.string.updateEmail);
            } else {
                setLeftTitle(R.string.updatePhone);
            }
        } else if (action == ActionRegisterPhone) {
            setLeftTitle(R.string.register);
        } else if (action == ActionRegisterEmail) {
            setLeftTitle(R.string.register);
        } else {
            setLeftTitle(R.string.verifyCode);
        }
    }

    @Override
    protected int inflateRightMenu() {
        return 0;
    }

    @Override
    protected void onMenuClick(MenuItem item) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SetPasswordCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_getCode) {
            isSendCode = true;
            // With no login service registered, the click still sets isSendCode but sends no
            // request and shows no message.
            if (LoginFactory.getInstance().getILoginService() != null) {
                this.showLoadingDialog();

                getVerifyCodeObserver = new Observer<ActionResult<Boolean>>() {
                    @Override
                    public void onCompleted() {
                        dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        if (e instanceof BaseResultException) {
                            showSnackBar(((BaseResultException) e).getMsg());
                        } else {
                            showSnackBar(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ActionResult<Boolean> result) {
                        // The countdown starts only when the result succeeds and its data is true.
                        // Otherwise the server message is shown.
                        if (result.isSuccess() && result.getData()) {
                            viewBinding.tvGetCode.startDownTime();
                        } else {
                            showSnackBar(result.getMessage());
                        }
                    }
                };
                Subscription subscribe = LoginFactory.getInstance().getILoginService().getVerifyCode(account, countryCode, codeName, getVerifyCodeObserver);
                mCompositeSubscription.add(subscribe);
            }
        } else if (id == R.id.btn_ok) {
            if (!isSendCode) {
                Toast.makeText(this, R.string.getSmsCode, Toast.LENGTH_SHORT).show();
                return;
            }
            String code = viewBinding.editCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, R.string.inputVerifyCode, Toast.LENGTH_SHORT).show();
                return;
            }
            // Forgot-password does not submit the code here. It passes the account and code to the
            // password screen with a fixed action value and waits for SetPasswordCode.
            if (action == ActionForgetPassword) {
                ARouter.getInstance().build("/login/password_activity")
                        .withInt("action", 3)
                        .withString("account", account)
                        .withString("code", code)
                        .navigation(this, SetPasswordCode);
            } else {
                if (LoginFactory.getInstance().getILoginService() != null) {
                    this.showLoadingDialog();
                    // The button stays disabled until btnObserver's onCompleted or onError
                    // re-enables it, so repeated taps cannot submit twice meanwhile.
                    v.setEnabled(false);

                    // Submits the account, password, country data, code and action together.
                    // btnObserver was built during onCreate.
                    Subscription subscribe = LoginFactory.getInstance().getILoginService().verifyCodeBtnOk(account, password, countryCode, codeName, code, action, btnObserver);
                    mCompositeSubscription.add(subscribe);
                }
            }
        }
    }

    /**
     * Builds the submit observer once. It reads action when a result arrives.
     */
    private void initObserver() {

        btnObserver = new Observer<ActionResult<Boolean>>() {
            @Override
            public void onCompleted() {
                dismissDialog();
                viewBinding.btnOk.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                viewBinding.btnOk.setEnabled(true);
                if (e instanceof BaseResultException) {
                    showSnackBar(((BaseResultException) e).getMsg());
                } else {
                    showSnackBar(e.getMessage());
                }
            }

            @Override
            public void onNext(ActionResult<Boolean> result) {
                if (result.isSuccess() && result.getData()) {
                    // On success, only update-account sets RESULT_OK and finishes. For other
                    // actions the screen stays open, and onCompleted just clears the dialog and
                    // re-enables the button.
                    if (action == ActionUpdateAccount) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    showSnackBar(result.getMessage());
                }
            }
        };
    }
}
