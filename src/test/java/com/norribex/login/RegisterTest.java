package com.norribex.login;

import static com.norribex.login.LoginScreens.newPhone;
import static com.norribex.login.LoginScreens.tap;
import static com.norribex.login.LoginScreens.text;
import static com.norribex.login.LoginScreens.type;
import static host.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.UserInfoTable;
import com.norribex.smartpower.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;

import host.AppHost;
import standin.CloudServer;

/**
 * Sign-up by phone, sign-up by email, the country list, from a signed-out start: the app
 * routes to LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private CloudServer cloud;
    private Activity login;

    @Before
    public void startSignedOut() {
        cloud = AppHost.cloud();
        login = AppHost.start();
        assertTrue(login instanceof LoginActivity);
        tap(login, R.id.btn_register);
    }

    private Activity enterCode(Activity verify, String account) {
        AppHost.waitFor(() -> cloud.lastCodeSentTo(account) != null);
        type(verify, R.id.edit_code, cloud.lastCodeSentTo(account));
        tap(verify, R.id.btn_ok);
        AppHost.waitFor(LoginScreens::signedIn);
        Activity main = next();
        assertTrue(main instanceof MainActivity);
        return main;
    }

    @Test
    public void emailSignUpWithMailedCodeSignsIn() {
        tap(login, R.id.btn_email);
        type(login, R.id.edit_email, "new.user@example.com");
        type(login, R.id.edit_password, "secret1");
        tap(login, R.id.checkbox);
        tap(login, R.id.btn_register);

        Activity verify = next();
        tap(verify, R.id.tv_getCode);
        enterCode(verify, "new.user@example.com");
        UserInfoTable user = CemDB.getInstance().getUserInfo(HealthNetConfig.getInstance().getUserID());
        assertEquals("new.user@example.com", user.getEmail());
        assertEquals("******", user.getPassword());
    }

    private Activity signUpPhone(String phone) {
        tap(login, R.id.btn_phone);
        type(login, R.id.edit_phone, phone);
        // one agreement checkbox, and no password: the code sign-up sends none
        List<String> shown = AppHost.visibleTexts(login);
        assertEquals(1, Collections.frequency(shown, login.getString(R.string.agree_terms)));
        assertFalse(shown.contains(login.getString(R.string.password)));
        tap(login, R.id.checkbox);
        tap(login, R.id.btn_getCode);

        Activity verify = next();
        tap(verify, R.id.tv_getCode);
        return enterCode(verify, phone);
    }

    @Test
    public void phoneSignUpWithSmsCodeSignsIn() {
        String phone = newPhone();
        signUpPhone(phone);
        assertEquals(phone, CemDB.getInstance().getUserInfo(HealthNetConfig.getInstance().getUserID()).getMobile());
    }

    /** The code sign-up leaves no password: Settings offers to set one, which then signs in. */
    @Test
    public void phoneSignedUpByCodeSetsPasswordInSettingsThenSignsInWithIt() {
        String phone = newPhone();
        Activity main = signUpPhone(phone);
        tap(main, R.id.navigation_me);
        tap(main, R.id.action_set);
        Activity set = next();
        assertEquals(set.getString(R.string.useSetPassword), text(set, R.id.tv_password));
        tap(set, R.id.tv_password);
        Activity password = next();
        assertTrue(password instanceof PasswordActivity);
        type(password, R.id.edit_new_password, "newpass1");
        type(password, R.id.edit_password_again, "newpass1");
        tap(password, R.id.btn_ok);
        AppHost.waitFor(password::isFinishing);

        tap(set, R.id.btn_logout);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        Activity signIn = next();
        assertTrue(signIn instanceof LoginActivity);
        tap(signIn, R.id.checkbox);
        type(signIn, R.id.edit_phone, phone);
        type(signIn, R.id.edit_pw, "newpass1");
        tap(signIn, R.id.btn_login);
        AppHost.waitFor(LoginScreens::signedIn);
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void countryListComesFromServerElseFromBundledCodes() {
        tap(login, R.id.btn_phone);
        // No list on the server: the bundled CountryCodes fill the picker.
        tap(login, R.id.countryLayout);
        Activity picker = next();
        RecyclerView rows = picker.findViewById(R.id.country_recycler);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == picker.getResources().getStringArray(R.array.CountryCodes).length);

        cloud.addCountry("1", "44", "GB", "United Kingdom", "英国");
        cloud.addCountry("2", "49", "DE", "Germany", "德国");
        picker.finish();
        tap(login, R.id.countryLayout);
        Activity serverPicker = next();
        RecyclerView serverRows = serverPicker.findViewById(R.id.country_recycler);
        AppHost.waitFor(() -> serverRows.getAdapter().getItemCount() == 2);
        serverRows.measure(0, 0);
        serverRows.layout(0, 0, 720, 1280);
        serverRows.getChildAt(1).performClick();

        Intent result = shadowOf(serverPicker).getResultIntent();
        assertEquals("49", result.getStringExtra(SelectCountryActivity.PhoneKey));
        assertEquals("DE", result.getStringExtra(SelectCountryActivity.CountryKey));
        assertTrue(serverPicker.isFinishing());
        assertEquals("Germany", ((TextView) serverRows.getChildAt(1).findViewById(R.id.tv_country)).getText().toString());
    }
}
