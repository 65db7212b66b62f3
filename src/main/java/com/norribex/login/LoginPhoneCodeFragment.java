/*
 * Collects a phone number for SMS sign-in and strips blanks as it is typed. On tap it checks the
 * host activity's agreement state, then that the number is non-empty and well formed. It then
 * routes to the code screen with the number and the login-and-register action. A failed check
 * shows a short toast and leaves the user on the form.
 */
package com.norribex.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.BaseVBFragment;
import com.norribex.cembasemodule.tools.ARouterPath;
import com.norribex.cembasemodule.tools.PatternHelp;
import com.norribex.login.Watcher.AccountWatcher;
import com.norribex.login.databinding.FragmentLoginPhoneLayoutBinding;

/**
 * Sign-in by SMS code: takes the phone number and opens the code screen (action 2), which requests
 * the code at once and signs in, registering a new number.
 */
public class LoginPhoneCodeFragment extends BaseVBFragment<FragmentLoginPhoneLayoutBinding> {

    @Override
    protected void initUI() {
        // AccountWatcher rewrites the field whenever a space appears, so the value read in getCode
        // never contains spaces.
        viewBinding.editPhone.addTextChangedListener(new AccountWatcher(viewBinding.editPhone));
        viewBinding.btnGetCode.setOnClickListener(this::getCode);
    }

    private void getCode(View v) {
        String phone = viewBinding.editPhone.getText().toString();
        // The host must be a LoginActivity, or this cast throws ClassCastException. When its check
        // fails, the tap returns here without any toast from this method.
        if (!((LoginActivity) getLifecycleActivity()).isChceked()) {
            return;
        }
        // Emptiness is tested before the pattern so an empty field gets its own message rather
        // than the format error.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getLifecycleActivity(), R.string.phone_empty, Toast.LENGTH_SHORT).show();
        } else if (!PatternHelp.isPhoneNumber(phone)) {
            Toast.makeText(getLifecycleActivity(), R.string.phone_err, Toast.LENGTH_SHORT).show();
        } else {
            // Only the number and the action are passed; unlike the sign-up forms, no country code
            // or region is sent.
            ARouter.getInstance().build(ARouterPath.VerifyCodeActivityPath)
                    .withString("account", phone)
                    .withInt("action", VerifyCodeActivity.ActionLoginAndRegister)
                    .navigation();
        }
    }
}
