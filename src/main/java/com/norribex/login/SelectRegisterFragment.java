package com.norribex.login;

import com.norribex.cembasemodule.BaseVBFragment;
import com.norribex.login.databinding.FragmentSelectRegisterBinding;

/**
 * First sign-up step in LoginActivity: sign up with a phone number or with an email address.
 */
public class SelectRegisterFragment extends BaseVBFragment<FragmentSelectRegisterBinding> {

    @Override
    protected void initUI() {
        viewBinding.btnPhone.setOnClickListener(v -> ((LoginActivity) getLifecycleActivity()).showFragment(new RegisterPhoneFragment(), true));
        viewBinding.btnEmail.setOnClickListener(v -> ((LoginActivity) getLifecycleActivity()).showFragment(new RegisterEmailFragment(), true));
    }
}
