/*
 * Drives phone sign-up. It starts with the country CountryUtils preselects, and
 * SelectCountryActivity can replace it. On the get-code button it checks the number and the
 * agreement before routing to the code screen with the number, phone code and region code.
 * selectLocale and countryCode are shared by initUI, onActivityResult and register, and the latest
 * picker result wins.
 */
package com.norribex.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.BaseVBFragment;
import com.norribex.cembasemodule.tools.ARouterPath;
import com.norribex.cembasemodule.tools.PatternHelp;
import com.norribex.login.databinding.FragmentRegisterPhoneBinding;
import com.norribex.login.tools.CountryUtils;

import java.util.Locale;

/**
 * Sign-up with a phone number: country (from the country picker) and number, then the code screen
 * (action 6) requests and checks the SMS code and signs the new user in. That sign-up sends no
 * password, so the layout's password row stays hidden; one is set later in Settings.
 */
public class RegisterPhoneFragment extends BaseVBFragment<FragmentRegisterPhoneBinding> {
    /**
     * Request code that ties onActivityResult back to the picker launched from the country row.
     */
    private static final int CountryResultCode = 100;
    private Locale selectLocale;
    private String countryCode;

    @Override
    protected void initUI() {
        countryCode = CountryUtils.getUserLoginCountryCode(getLifecycleActivity(), null);
        selectLocale = CountryUtils.getLocaleFormCode(getLifecycleActivity(), countryCode, null);
        // When no locale resolves, the country row keeps its layout defaults and codeName is sent
        // as null.
        if (selectLocale != null) {
            CountryUtils.setLocaleInfo(selectLocale, countryCode, viewBinding.tvCountryCode, viewBinding.countryLayout.editCountry);
        }
        viewBinding.countryLayout.getRoot().setOnClickListener(v -> {
            Intent intent = new Intent(getLifecycleActivity(), SelectCountryActivity.class);
            if (selectLocale != null) {
                intent.putExtra("selectCountry", selectLocale.getCountry());
            }
            startActivityForResult(intent, CountryResultCode);
        });
        // This button only validates and navigates; requesting the code is left to the code
        // screen.
        viewBinding.btnGetCode.setOnClickListener(v -> register());
    }

    private void register() {
        String phone = viewBinding.editPhone.getText().toString();
        // Checks run in order (empty, format, agreement); only the first failure shows a toast,
        // and navigation happens only when all pass.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getLifecycleActivity(), R.string.phone_empty, Toast.LENGTH_SHORT).show();
        } else if (!PatternHelp.isPhoneNumber(phone)) {
            Toast.makeText(getLifecycleActivity(), R.string.phone_err, Toast.LENGTH_SHORT).show();
        } else if (!viewBinding.checkbox.isChecked()) {
            Toast.makeText(getLifecycleActivity(), R.string.agree_terms, Toast.LENGTH_SHORT).show();
        } else {
            // No password extra is added here, unlike the email form.
            ARouter.getInstance().build(ARouterPath.VerifyCodeActivityPath)
                    .withString("account", phone)
                    .withString("countryCode", countryCode)
                    .withString("codeName", selectLocale == null ? null : selectLocale.getCountry())
                    .withInt("action", VerifyCodeActivity.ActionRegisterPhone)
                    .navigation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code keeps the current country.
        if (requestCode == CountryResultCode && resultCode == Activity.RESULT_OK) {
            // An empty language with the returned region makes getCountry() return that region,
            // which register passes on as codeName.
            selectLocale = new Locale("", data.getStringExtra(SelectCountryActivity.CountryKey));
            countryCode = data.getStringExtra(SelectCountryActivity.PhoneKey);
            CountryUtils.setLocaleInfo(selectLocale, countryCode, viewBinding.tvCountryCode, viewBinding.countryLayout.editCountry);
        }
    }
}
