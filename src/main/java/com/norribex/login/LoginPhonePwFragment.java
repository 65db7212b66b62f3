/*
 * Fragment for logging in with a phone number and password. initUI wires the login and
 * forgot-password taps to onClick, fills the phone field from the saved account, and builds the
 * shared loginObserver. On a login tap, onClick requires the host LoginActivity's isChceked() to
 * be true and checkInput to pass. It then shows a loading dialog, disables the button and hands
 * the fields and loginObserver to the login service. loginObserver enables the button again and
 * closes the dialog when the request completes or fails. The forgot-password tap checks only the
 * phone and routes to the verification-code screen.
 */
package com.norribex.login;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.BaseVBFragment;
import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.cembasemodule.tools.BaseResultException;
import com.norribex.cembasemodule.tools.PatternHelp;
import com.norribex.login.Watcher.AccountWatcher;
import com.norribex.login.databinding.FragmentLoginPwChinaLayoutBinding;
import com.norribex.login.service.LoginFactory;
import com.norribex.login.tools.LoginPreferences;

import rx.Observer;
import rx.Subscription;

public class LoginPhonePwFragment extends BaseVBFragment<FragmentLoginPwChinaLayoutBinding> implements View.OnClickListener {

    /**
     * Set by initObserver at the end of initUI and shared by every login request this fragment
     * starts.
     */
    private Observer<ActionResult<Boolean>> loginObserver;
    /**
     * Filled by checkInput or checkPhone from the current field text, then read by onClick to
     * build the request or the route extras.
     */
    private String phoneNumber;
    private String password;

    /**
     * Reads both fields, then checks them in order: the phone is not empty, it matches
     * PatternHelp.isPhoneNumber, and the password has at least 6 characters. The first failure
     * shows its toast and returns false. For example, a valid phone with a 5-character password
     * fails only the third check.
     */
    private boolean checkInput() {
        phoneNumber = viewBinding.editPhone.getText().toString();
        password = viewBinding.editPw.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(getLifecycleActivity(), R.string.phone_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!PatternHelp.isPhoneNumber(phoneNumber)) {
            Toast.makeText(getLifecycleActivity(), R.string.phone_err, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            Toast.makeText(getLifecycleActivity(), R.string.passwordError, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Used by the forgot-password path, which needs no password. Only the pattern check runs here,
     * so there is no separate message for an empty phone.
     */
    private boolean checkPhone() {
        phoneNumber = viewBinding.editPhone.getText().toString();
        if (!PatternHelp.isPhoneNumber(phoneNumber)) {
            Toast.makeText(getLifecycleActivity(), R.string.phone_err, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            //点击登录
            if (((LoginActivity)getLifecycleActivity()).isChceked()) {
                // Reached only when the host LoginActivity reports isChceked() as true. checkInput
                // also refreshes the phoneNumber and password used below.
                if (checkInput()) {
                    // With no login service available, the tap is ignored: no dialog appears and
                    // the button stays enabled.
                    if (LoginFactory.getInstance().getILoginService() != null) {
                        showLoadingDialog();
                        // Disabling the button blocks duplicate submissions until loginObserver's
                        // onCompleted or onError enables it again.
                        v.setEnabled(false);
                        Subscription subscription = LoginFactory.getInstance().getILoginService().loginForPassword(phoneNumber, password, loginObserver);
                        mCompositeSubscription.add(subscription);
                    }
                }
            }
        } else if (v.getId() == R.id.tv_forget_pw) {
            if (checkPhone()) {
                // Opens the verification-code route with the typed phone as account, null country
                // fields and action 1.
                ARouter.getInstance().build("/login/verifyCode_activity")
                        .withString("account", phoneNumber)
                        .withString("countryCode", null)
                        .withString("codeName", null)
                        .withInt("action", 1)
                        .navigation();
            }
        }
    }

    @Override
    protected void initUI() {
        // Underlines the forgot-password text so it reads as a link.
        viewBinding.tvForgetPw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewBinding.btnLogin.setOnClickListener(this);
        viewBinding.tvForgetPw.setOnClickListener(this);
        viewBinding.editPhone.addTextChangedListener(new AccountWatcher(viewBinding.editPhone));
        // Fills the phone field with the saved account only when that account is not empty and is
        // not an email address. A stored email account leaves the field blank.
        String account = LoginPreferences.getUserAccount();
        if (!TextUtils.isEmpty(account)&&!PatternHelp.isEmailAddress(account))
            viewBinding.editPhone.setText(account);
        initObserver();
    }


    private void initObserver() {
        loginObserver = new Observer<ActionResult<Boolean>>() {
            @Override
            public void onCompleted() {
                viewBinding.btnLogin.setEnabled(true);
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                viewBinding.btnLogin.setEnabled(true);
                dismissDialog();
                // A BaseResultException carries its own message through getMsg. Other errors fall
                // back to getMessage.
                if (e instanceof BaseResultException)
                    showSnackBar(((BaseResultException) e).getMsg());
                else
                    showSnackBar(e.getMessage());
            }

            @Override
            public void onNext(ActionResult<Boolean> data) {
                // Only a result that is successful and carries true counts as a login; anything
                // else shows the server message. A successful true result needs no action here.
                if (!(data.isSuccess() && data.getData())) {
                    showSnackBar(data.getMessage());
                }
            }
        };
    }


}
