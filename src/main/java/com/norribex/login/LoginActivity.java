/*
 * Hosts one of two sign-in forms in login_container and swaps between them; sign-up screens are
 * pushed onto the fragment back stack over the form. While any back-stack entry exists, the switch
 * link, the sign-up button and the checkbox are hidden, and a back-stack listener shows them again
 * once the stack is empty. codeLogin chooses the form and is saved across recreation, while the
 * fragment manager restores the fragment that was shown.
 */
package com.norribex.login;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.BaseActivity;
import com.norribex.cembasemodule.tools.ARouterPath;
import com.norribex.login.databinding.ActivityLoginBinding;

/**
 * Sign-in screen: hosts the password form (/login/pw_fragment) or the code form
 * (/login/code_fragment), offers sign-up, and holds the agreement checkbox both forms need
 * (hidden under a sign-up form, which has its own).
 */
@Route(path = ARouterPath.LoginActivityPath)
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    /**
     * True shows the code form and labels the switch link to go back to password sign-in.
     */
    private boolean codeLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftTitle(R.string.login);
        // Only a fresh start adds a form; after recreation the fragment manager has already
        // restored the shown fragment, and adding one again would replace it.
        if (savedInstanceState == null) {
            showForm();
        } else {
            codeLogin = savedInstanceState.getBoolean("codeLogin");
            viewBinding.tvSwitchLogin.setText(codeLogin ? R.string.login_password : R.string.loginSMS);
            // A restored back stack means a sign-up step is on screen, so the controls hidden for
            // it stay hidden.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                viewBinding.tvSwitchLogin.setVisibility(View.GONE);
                viewBinding.btnRegister.setVisibility(View.GONE);
                viewBinding.checkbox.setVisibility(View.GONE);
            }
        }
        viewBinding.tvSwitchLogin.setOnClickListener(v -> {
            // Flipping the flag and then calling showForm replaces the form without using the back
            // stack, so back does not return to the other form.
            codeLogin = !codeLogin;
            showForm();
        });
        viewBinding.btnRegister.setOnClickListener(v -> {
            viewBinding.tvSwitchLogin.setVisibility(View.GONE);
            viewBinding.btnRegister.setVisibility(View.GONE);
            viewBinding.checkbox.setVisibility(View.GONE);
            showFragment(new SelectRegisterFragment(), true);
        });
        // Runs on pushes and pops alike; only when the last sign-up step is popped do the sign-in
        // controls come back.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                viewBinding.tvSwitchLogin.setVisibility(View.VISIBLE);
                viewBinding.btnRegister.setVisibility(View.VISIBLE);
                viewBinding.checkbox.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to rebuild the switch label and to know which form is shown.
        outState.putBoolean("codeLogin", codeLogin);
    }

    private void showForm() {
        viewBinding.tvSwitchLogin.setText(codeLogin ? R.string.login_password : R.string.loginSMS);
        // ARouter resolves the path to a new fragment instance, and the form is replaced rather
        // than stacked.
        showFragment((Fragment) ARouter.getInstance()
                .build(codeLogin ? ARouterPath.LoginCodeFragmentPath : ARouterPath.LoginPwFragmentPath).navigation(), false);
    }

    /** Puts a form into the container; a sign-up step goes on the back stack. */
    void showFragment(Fragment fragment, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Whether the user agreed to the user agreement and privacy policy; when not, says so.
     */
    public boolean isChceked() {
        // The checkbox is hidden under sign-up steps, but its checked state is still read here.
        if (!viewBinding.checkbox.isChecked()) {
            Toast.makeText(this, R.string.agree_terms, Toast.LENGTH_SHORT).show();
        }
        return viewBinding.checkbox.isChecked();
    }

    @Override
    protected int inflateRightMenu() {
        return 0;
    }

    @Override
    protected void onMenuClick(MenuItem item) {

    }
}
