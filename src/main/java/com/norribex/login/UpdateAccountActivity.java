/*
 * Lets the user enter a new phone number or email address, or bind a phone, according to the
 * action passed in, then sends the entered account to the verify-code screen. onCreate sets the
 * title, top text and hint from action and wires the listeners. checkAccount validates the text
 * and stores it in account. onClick opens verification for a result, and onActivityResult either
 * applies a picked country or closes this screen once verification replies RESULT_OK. The country
 * row is hidden, but countryCode and codeName are still forwarded.
 */
package com.norribex.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.BaseActivity;
import com.norribex.cembasemodule.tools.PatternHelp;
import com.norribex.login.Watcher.AccountWatcher;
import com.norribex.login.databinding.ActivityUpdatePhoneBinding;
import com.norribex.login.tools.CountryUtils;

import java.util.Locale;

public class UpdateAccountActivity extends BaseActivity<ActivityUpdatePhoneBinding> implements View.OnClickListener {

    /**
     * Request code for the country picker, used in onActivityResult to tell its reply apart from
     * the verification screen's.
     */
    private final int CountryResultCode = 100;
    private static final int UpdateAccountCode = 200;

    /**
     * Set from the "countryCode" extra and later replaced by the picker's "PhoneKey" result.
     */
    @Autowired
    public String countryCode;

    @Autowired
    public String codeName;

    /**
     * Values for action. Any other value leaves the title, top text and hint unset, and
     * checkAccount then accepts any non-empty text.
     */
    public final static int ActionUpdatePhone = 1;
    public final static int ActionUpdateEmail = 2;
    public final static int ActionBindMobile = 3;
    @Autowired
    public int action;

    private String account;
    private Locale selectLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 更新手机号
        if (action == ActionUpdatePhone) {
            setLeftTitle(R.string.updatePhone);
            // The same format strings serve the phone and email branches, each filled with its
            // label lowercased twice.
            viewBinding.tvTop.setText(getString(R.string.updatePhoneHint
                    , getString(R.string.phoneNumber).toLowerCase()
                    , getString(R.string.phoneNumber).toLowerCase()));
            viewBinding.editAccount.setHint(getString(R.string.input_new_phone
                    , getString(R.string.phoneNumber).toLowerCase()));
        } else if (action == ActionUpdateEmail) {
            setLeftTitle(R.string.updateEmail);
            viewBinding.tvTop.setText(getString(R.string.updatePhoneHint
                    , getString(R.string.email).toLowerCase()
                    , getString(R.string.email).toLowerCase()));
            viewBinding.editAccount.setHint(getString(R.string.input_new_phone
                    , getString(R.string.email).toLowerCase()));
        } else if (action == ActionBindMobile) {
            setLeftTitle(R.string.bindPhone);
            viewBinding.tvTop.setText(R.string.bindPhoneHint);
            viewBinding.editAccount.setHint(getString(R.string.input_new_phone
                    , getString(R.string.phoneNumber).toLowerCase()));

        }

        viewBinding.btnOk.setOnClickListener(this);
        viewBinding.editAccount.addTextChangedListener(new AccountWatcher(viewBinding.editAccount));
        viewBinding.countryLayout.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a country was chosen earlier, its region code goes to the picker as
                // "selectCountry".
                Postcard card = ARouter.getInstance().build("/login/select_country_activity");
                if (selectLocale != null) {
                    card.withString("selectCountry", selectLocale.getCountry());
                }
                card.navigation(UpdateAccountActivity.this, CountryResultCode);
            }
        });
        // Both country views are hidden, yet the block below still fills them when both extras are
        // present.
        viewBinding.countryLayout.getRoot().setVisibility(View.GONE);
        viewBinding.tvCountry.setVisibility(View.GONE);
        // A locale is built only when both extras are non-empty. Otherwise selectLocale stays null
        // and the picker opens without "selectCountry".
        if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(codeName)) {
            selectLocale = CountryUtils.getLocaleFormCode(this, countryCode, codeName);
            CountryUtils.setLocaleInfo(selectLocale, countryCode, viewBinding.tvCountry, viewBinding.countryLayout.editCountry);
        }

    }

    @Override
    protected int inflateRightMenu() {
        return 0;
    }

    @Override
    protected void onMenuClick(MenuItem item) {

    }

    /**
     * Stores the field text in account, which onClick forwards. On failure it shows a toast and
     * returns false. Empty input shows phone_err for update-phone and bind-mobile, and email_err
     * otherwise.
     */
    private boolean checkAccount() {
        account = viewBinding.editAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, (action == ActionUpdatePhone || action == ActionBindMobile) ? R.string.phone_err : R.string.email_err, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (action == ActionUpdateEmail && !PatternHelp.isEmailAddress(account)) {
            Toast.makeText(this, R.string.email_err, Toast.LENGTH_SHORT).show();
            return false;
        } else if (action == ActionUpdatePhone && (!PatternHelp.isPhoneNumber(account) || PatternHelp.isEmailAddress(account))) {
            Toast.makeText(this, R.string.phone_err, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CountryResultCode && resultCode == RESULT_OK) {
            String code = data.getStringExtra("Country");
            // Builds a locale with an empty language and the picked region, so getCountry()
            // returns that code on the next picker launch.
            selectLocale = new Locale("", code);
            countryCode = data.getStringExtra("PhoneKey");
            CountryUtils.setLocaleInfo(selectLocale, countryCode, viewBinding.tvCountry, viewBinding.countryLayout.editCountry);
        } else if (requestCode == UpdateAccountCode && resultCode == RESULT_OK) {
            finish();
        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the OK button is handled. Verification always receives ActionUpdateAccount,
        // whatever this screen's own action was.
        if (id == R.id.btn_ok) {
            if (checkAccount()) {
                ARouter.getInstance().build("/login/verifyCode_activity")
                        .withString("account", account)
                        .withString("countryCode", countryCode)
                        .withString("codeName", codeName)
                        .withInt("action", VerifyCodeActivity.ActionUpdateAccount)
                        .navigation(this, UpdateAccountCode);
            }
        }
    }
}
