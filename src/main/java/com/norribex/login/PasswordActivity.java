/*
 * Routed activity for three password flows, chosen by action: changing a password (1), setting one
 * for the first time (2) and resetting a forgotten one (3). onCreate sets the title and field
 * hints for the action, wires the OK button and builds actionObserver. On OK, checkPassWord
 * validates the fields. onClick then calls the login service method for that action, passing the
 * old password, account or code as each flow needs. On success actionObserver returns RESULT_OK
 * and finishes; on failure it shows a snackbar.
 */
package com.norribex.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norribex.cembasemodule.BaseActivity;
import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.cembasemodule.tools.BaseResultException;
import com.norribex.login.databinding.ActivityPasswordBinding;
import com.norribex.login.service.LoginFactory;

import rx.Observer;
import rx.Subscription;

@Route(path = RouterService.passwordPath)
public class PasswordActivity extends BaseActivity<ActivityPasswordBinding> implements View.OnClickListener {
    /**
     * Compared against the three Action constants. Any other value leaves the default title and
     * hints, runs checkPassWord without the old-password checks, and then matches no request
     * branch.
     */
    @Autowired(name = "action")
    public int action;

    /**
     * Sent with the set-first and forgot-password requests. code is sent only with the
     * forgot-password request.
     */
    @Autowired(name = "account")
    public String account;
    @Autowired(name = "code")
    public String code;

    public static final int ActionUpdate = 1;
    public static final int ActionSetFirst = 2;
    public static final int ActionForgetPassword = 3;


    private Observer<ActionResult<Boolean>> actionObserver;

    /**
     * Set by checkPassWord and read by onClick right after checkPassWord returns true.
     */
    private String oldPassword;
    private String newPassword;

    @Override
    protected int inflateRightMenu() {
        return 0;
    }

    @Override
    protected void onMenuClick(MenuItem item) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (action == ActionUpdate)
            setLeftTitle(R.string.updatePassword);
        else if (action == ActionSetFirst)
            setLeftTitle(R.string.setNewPw);
        else if (action == ActionForgetPassword)
            setLeftTitle(R.string.forgetPassword);
        viewBinding.btnOk.setOnClickListener(this);
        initUI();
        initObserver();
    }

    private void initUI() {
        if (action == ActionUpdate) {
            viewBinding.editOldPassword.setVisibility(View.VISIBLE);
            viewBinding.editOldPassword.setHint(R.string.inputOldPassword);
            viewBinding.editNewPassword.setHint(R.string.inputNewPassword);
            viewBinding.editPasswordAgain.setHint(R.string.inputNewPasswordAgain);
        } else if (action == ActionSetFirst || action == ActionForgetPassword) {
            viewBinding.editOldPassword.setVisibility(View.GONE);
            viewBinding.editNewPassword.setHint(R.string.passwordHint);
            viewBinding.editPasswordAgain.setHint(R.string.passwordHint2);
        }
    }

    /**
     * Checks in order: no field is empty, every length is at least 6, the new password differs
     * from the old one, and the two new entries are equal. The old-password parts apply only when
     * action is ActionUpdate. For example, old "123456" and new "123456" in the update flow fail
     * with oldEqNew.
     */
    private boolean checkPassWord() {
        oldPassword = viewBinding.editOldPassword.getText().toString();
        newPassword = viewBinding.editNewPassword.getText().toString().trim();
        String newAgainPassword = viewBinding.editPasswordAgain.getText().toString();
        boolean otherCheck = action == ActionUpdate;
        if ((TextUtils.isEmpty(oldPassword) && otherCheck) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(newAgainPassword)) {
            Toast.makeText(this, R.string.inputEmpty, Toast.LENGTH_SHORT).show();
            return false;
        }
        if ((oldPassword.length() < 6 && otherCheck) || newPassword.length() < 6 || newAgainPassword.length() < 6) {
            Toast.makeText(this, R.string.passwordHint, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (otherCheck) {
            if (oldPassword.equals(newPassword)) {
                Toast.makeText(this, R.string.oldEqNew, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (!newPassword.equals(newAgainPassword)) {
            Toast.makeText(this, R.string.verifyPWError, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            // The keyboard is hidden before validation, whether or not the checks then pass.
            hideKeyboard();
            if (checkPassWord()) {
                // Without a login service, the tap does nothing after validation and no dialog
                // appears.
                if (LoginFactory.getInstance().getILoginService() != null) {
                    if (action == ActionUpdate) {
                        //修改密码
                        Subscription subscription = LoginFactory.getInstance().getILoginService().updatePassword(oldPassword, newPassword,actionObserver);
                        mCompositeSubscription.add(subscription);
                        showLoadingDialog();
                    } else if (action == ActionForgetPassword) {
                        //忘记密码
                        Subscription subscription = LoginFactory.getInstance().getILoginService().forgetPassword(account, newPassword, code,actionObserver);
                        mCompositeSubscription.add(subscription);
                        showLoadingDialog();
                    } else if (action == ActionSetFirst) {
                        //设置新密码
                        Subscription subscription = LoginFactory.getInstance().getILoginService().setPassword(account, newPassword,actionObserver);
                        mCompositeSubscription.add(subscription);
                        showLoadingDialog();
                    }
                }


            }
        }
    }

    private void initObserver() {
        actionObserver = new Observer<ActionResult<Boolean>>() {
            @Override
            public void onCompleted() {
                // Completion and error both close the loading dialog that onClick showed.
                viewBinding.btnOk.setEnabled(true);
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                viewBinding.btnOk.setEnabled(true);
                dismissDialog();
                if (e instanceof BaseResultException)
                    showSnackBar(((BaseResultException) e).getMsg());
                else
                    showSnackBar(e.getMessage());
            }

            @Override
            public void onNext(ActionResult<Boolean> actionResult) {
                // A successful result reports RESULT_OK to the caller and closes the screen. An
                // unsuccessful one keeps the screen open and shows the server message.
                if (actionResult.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showSnackBar(actionResult.getMessage());
                }
            }
        };
    }
}
