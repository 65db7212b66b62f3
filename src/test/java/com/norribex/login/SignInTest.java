/*
 * Signs in from a signed-out start with a password, with an SMS code and through a password reset,
 * and checks the input checks that refuse before any request. Each test types into views by id and
 * taps them on the login activity. It waits with AppHost.waitFor for the app's asynchronous
 * replies, then checks three places that must agree: the session in the HealthNetConfig singleton,
 * the user row in the CemDB singleton and the token state on the CloudServer. next() yields the
 * activity the last step started, so each screen is taken in the order the app opens it.
 */
package com.norribex.login;

import static com.norribex.login.LoginScreens.newPhone;
import static com.norribex.login.LoginScreens.nothingStarted;
import static com.norribex.login.LoginScreens.snackbar;
import static com.norribex.login.LoginScreens.tap;
import static com.norribex.login.LoginScreens.type;
import static host.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;

import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.norribex.smartdb.CemDB;
import com.norribex.smartpower.activity.MainActivity;
import com.norribex.smartpower.tools.CodeHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;
import standin.CloudServer;

/**
 * Signing in with a password or a code, and a forgotten password, from a signed-out
 * start: the app routes to LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Server object from AppHost; tests add users to it, read the codes it sent and ask it whether
     * a token is valid.
     */
    private CloudServer cloud;
    private Activity login;

    /**
     * Runs before every test, so each test begins on LoginActivity with an empty session.
     */
    @Before
    public void startSignedOut() {
        cloud = AppHost.cloud();
        login = AppHost.start();
        assertTrue(login instanceof LoginActivity);
    }

    /**
     * Shared tail of a password sign-in; the agreement checkbox must already be ticked, or the tap
     * only shows a toast.
     */
    private void signInWithPassword(String phone, String password) {
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_pw, password);
        tap(login, R.id.btn_login);
        // Sign-in finishes asynchronously, so the started activity is only looked at once
        // LoginScreens.signedIn holds.
        AppHost.waitFor(LoginScreens::signedIn);
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void passwordSignInSavesSession() {
        String phone = newPhone();
        // The server holds the CodeHelp.md5 of the password while the form is typed in plain text,
        // so both sides must use the same word ("secret1").
        String userId = cloud.addUser(phone, null, CodeHelp.md5("secret1"));
        // Ticks the agreement; inputChecksRefuseBeforeAnyRequest shows that without it nothing is
        // sent.
        tap(login, R.id.checkbox);

        signInWithPassword(phone, "secret1");
        // A saved session means the server's user id, a token the server accepts, and a local user
        // row carrying the phone.
        assertEquals(userId, HealthNetConfig.getInstance().getUserID());
        assertTrue(cloud.isValidAccessToken(HealthNetConfig.getInstance().getAccess_token()));
        assertEquals(phone, CemDB.getInstance().getUserInfo(userId).getMobile());
    }

    @Test
    public void wrongPasswordShowsServersMessageAndStays() {
        String phone = newPhone();
        cloud.addUser(phone, null, CodeHelp.md5("secret1"));
        tap(login, R.id.checkbox);
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_pw, "secret2");
        tap(login, R.id.btn_login);

        // The server's refusal comes back asynchronously, so the test waits for the snackbar
        // before comparing its text.
        AppHost.waitFor(() -> snackbar(login) != null);
        assertEquals("wrong account or password", snackbar(login));
        // No activity was started and no user id was stored, so the failed attempt left the user
        // signed out on the login screen.
        assertTrue(nothingStarted());
        assertTrue(TextUtils.isEmpty(HealthNetConfig.getInstance().getUserID()));
    }

    @Test
    public void smsCodeSignInRegistersNewNumber() {
        String phone = newPhone();
        tap(login, R.id.checkbox);
        // Switches the form to code sign-in, where btn_getCode requests the code for the typed
        // phone.
        tap(login, R.id.tv_switch_login);
        type(login, R.id.edit_phone, phone);
        tap(login, R.id.btn_getCode);

        Activity verify = next();
        assertTrue(verify instanceof VerifyCodeActivity);
        // The code is sent asynchronously; reading it before it exists would type null.
        AppHost.waitFor(() -> cloud.lastCodeSentTo(phone) != null);
        type(verify, R.id.edit_code, cloud.lastCodeSentTo(phone));
        tap(verify, R.id.btn_ok);

        AppHost.waitFor(LoginScreens::signedIn);
        assertTrue(next() instanceof MainActivity);
        // The number was never added to the server, so finding its row under the stored user id
        // shows that code sign-in created the account.
        assertEquals(phone, CemDB.getInstance().getUserInfo(HealthNetConfig.getInstance().getUserID()).getMobile());
    }

    @Test
    public void forgottenPasswordIsResetWithCodeThenSignsIn() {
        String phone = newPhone();
        cloud.addUser(phone, null, CodeHelp.md5("oldpass1"));
        type(login, R.id.edit_phone, phone);
        // Forgetting the password leads to the code screen for the phone typed above, which is why
        // the phone is typed first.
        tap(login, R.id.tv_forget_pw);

        Activity verify = next();
        // On this path the code is requested from the code screen itself, with tv_getCode.
        tap(verify, R.id.tv_getCode);
        AppHost.waitFor(() -> cloud.lastCodeSentTo(phone) != null);
        type(verify, R.id.edit_code, cloud.lastCodeSentTo(phone));
        tap(verify, R.id.btn_ok);
        Activity password = next();
        assertTrue(password instanceof PasswordActivity);
        type(password, R.id.edit_new_password, "newpass1");
        type(password, R.id.edit_password_again, "newpass1");
        tap(password, R.id.btn_ok);
        // The password screen finishes once the server accepted the new password; signing in
        // before that could race it.
        AppHost.waitFor(password::isFinishing);

        // The agreement is ticked only here: the reset path above ran without it.
        tap(login, R.id.checkbox);
        signInWithPassword(phone, "newpass1");
    }

    @Test
    public void inputChecksRefuseBeforeAnyRequest() {
        String phone = newPhone();
        cloud.addUser(phone, null, CodeHelp.md5("secret1"));
        // Agreement unchecked: nothing is sent, the user is told.
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_pw, "secret1");
        tap(login, R.id.btn_login);
        // With the agreement unticked, the tap is refused with the agree_terms toast.
        assertEquals(login.getString(R.string.agree_terms), ShadowToast.getTextOfLatestToast());

        tap(login, R.id.checkbox);
        // Each row holds phone, password and the name of the string resource for the expected
        // toast, e.g. {"12ab", "secret1", "phone_err"}: a phone with letters.
        String[][] refused = {{"", "secret1", "phone_empty"}, {"12ab", "secret1", "phone_err"}, {phone, "12345", "passwordError"}};
        for (String[] input : refused) {
            type(login, R.id.edit_phone, input[0]);
            type(login, R.id.edit_pw, input[1]);
            tap(login, R.id.btn_login);
            // getIdentifier gives 0 for an unknown name, and getString(0) then throws, so a
            // misspelt name fails the test.
            int message = login.getResources().getIdentifier(input[2], "string", login.getPackageName());
            assertEquals(login.getString(message), ShadowToast.getTextOfLatestToast());
        }
        // A code that was never requested is refused on the code screen.
        type(login, R.id.edit_phone, phone);
        // The code screen is opened but no code is requested, so the typed "123456" has nothing to
        // match.
        tap(login, R.id.tv_forget_pw);
        Activity verify = next();
        type(verify, R.id.edit_code, "123456");
        tap(verify, R.id.btn_ok);
        assertEquals(login.getString(R.string.getSmsCode), ShadowToast.getTextOfLatestToast());
        assertTrue(nothingStarted());
        // The server recorded no code for the phone and holds no valid token, so none of the taps
        // above reached it.
        assertNull(cloud.lastCodeSentTo(phone));
        assertFalse(cloud.isValidAccessToken(HealthNetConfig.getInstance().getAccess_token()));
    }
}
