/*
 * Tests account settings from a signed-in start. Each test signs a fresh phone in through AppHost,
 * opens MainActivity and reaches SetActivity through the Me tab. From there it drives changing the
 * phone, binding and unbinding a phone, changing the password, logging out, deleting the account
 * and two server-side session ends. Results are checked in the HealthNetConfig session, the CemDB
 * user rows and the CloudServer. signsIn calls the login service directly, so credentials can be
 * checked against the server without the login screens.
 */
package com.norribex.smartpower.account;

import static com.norribex.login.LoginScreens.newPhone;
import static com.norribex.login.LoginScreens.nothingStarted;
import static com.norribex.login.LoginScreens.tap;
import static com.norribex.login.LoginScreens.text;
import static com.norribex.login.LoginScreens.type;
import static host.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.login.LoginActivity;
import com.norribex.login.PasswordActivity;
import com.norribex.login.UpdateAccountActivity;
import com.norribex.login.VerifyCodeActivity;
import com.norribex.login.service.LoginFactory;
import com.norribex.smartdb.CemDB;
import com.norribex.smartpower.R;
import com.norribex.smartpower.activity.LogoutActivity;
import com.norribex.smartpower.activity.MainActivity;
import com.norribex.smartpower.activity.SetActivity;
import com.norribex.smartpower.tools.CodeHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import host.AppHost;
import rx.Observer;
import standin.CloudServer;

/**
 * From a signed-in start: the main shell's Me tab → Settings, and the session the server
 * ends.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Server object from AppHost, used to add users, read sent codes and change token state.
     */
    private CloudServer cloud;
    /**
     * Phone and user id of the account signed in before each test, with password "secret1".
     */
    private String phone;
    private String userId;
    /**
     * The main shell; bindAndUnbindPhoneOnEmailAccount replaces it with the shell opened for the
     * email account.
     */
    private Activity main;

    /**
     * Signs in before starting the app, so start() opens MainActivity instead of the login screen.
     */
    @Before
    public void startSignedIn() {
        cloud = AppHost.cloud();
        phone = newPhone();
        userId = AppHost.signIn(phone, "secret1");
        main = AppHost.start();
        assertTrue(main instanceof MainActivity);
    }

    /** Me tab, then its Settings row: the shell's own views open SetActivity. */
    private Activity settings() {
        // Both taps go to the shell's own views; next() must then give SetActivity.
        tap(main, R.id.navigation_me);
        tap(main, R.id.action_set);
        Activity set = next();
        assertTrue(set instanceof SetActivity);
        return set;
    }

    /** Requests the code on the code screen, types what the server sent and confirms. */
    private void confirmCode(Activity verify, String account) {
        // Requesting, waiting for and typing the code happen in that order, because the server
        // sends the code asynchronously.
        assertTrue(verify instanceof VerifyCodeActivity);
        tap(verify, R.id.tv_getCode);
        AppHost.waitFor(() -> cloud.lastCodeSentTo(account) != null);
        type(verify, R.id.edit_code, cloud.lastCodeSentTo(account));
        tap(verify, R.id.btn_ok);
    }

    /** Signs in through the app's login service, as the password screen does; returns its result. */
    private boolean signsIn(String account, String password) {
        // The observer may be called off the test thread; the AtomicReference carries the result
        // back, and waitFor polls until it is set.
        AtomicReference<ActionResult<Boolean>> result = new AtomicReference<>();
        LoginFactory.getInstance().getILoginService().loginForPassword(account, password, new Observer<ActionResult<Boolean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An error also fills the reference, so the wait ends instead of running out of
                // time.
                result.set(new ActionResult<>(false, false, e.getMessage()));
            }

            @Override
            public void onNext(ActionResult<Boolean> r) {
                result.set(r);
            }
        });
        AppHost.waitFor(() -> result.get() != null);
        // Only the result's success flag is returned; a refused password and a failed request both
        // count as false.
        return result.get().isSuccess();
    }

    private void confirmLogout() {
        // The latest dialog shown is taken to be the logout confirmation.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work the positive button queued run before the caller checks its effects.
        AppHost.idle();
    }

    @Test
    public void settingsShowsAccountOfSignedInUser() {
        Activity set = settings();
        // accountTitle is formatted with the phone.
        assertEquals(set.getString(R.string.accountTitle, phone), text(set, R.id.tv_account));
        assertEquals(set.getString(R.string.changePassword), text(set, R.id.tv_password));
        // The bind row is hidden for an account that signs in by phone.
        assertEquals(View.GONE, set.findViewById(R.id.bindPhoneView).getVisibility());
    }

    @Test
    public void changePhoneWithCodeShowsInSettingsAndSignsIn() {
        String newPhone = newPhone();
        tap(settings(), R.id.tv_change);
        Activity update = next();
        assertTrue(update instanceof UpdateAccountActivity);
        type(update, R.id.edit_account, newPhone);
        tap(update, R.id.btn_ok);
        Activity verify = next();
        confirmCode(verify, newPhone);
        // The code screen finishes once the server accepted the change; the checks below depend on
        // that.
        AppHost.waitFor(verify::isFinishing);

        assertEquals(newPhone, CemDB.getInstance().getUserInfo(userId).getMobile());
        Activity set = settings();
        assertEquals(set.getString(R.string.accountTitle, newPhone), text(set, R.id.tv_account));
        // The new phone signs in with the unchanged password and the old phone no longer does, so
        // the server moved the account.
        assertTrue(signsIn(newPhone, "secret1"));
        assertFalse(signsIn(phone, "secret1"));
    }

    @Test
    public void bindAndUnbindPhoneOnEmailAccount() {
        // newPhone makes the address unique per test.
        String email = "mail" + newPhone() + "@example.com";
        // An account with only an email and no phone.
        cloud.addUser(null, email, CodeHelp.md5("secret1"));
        // An email account signs in by the login service, which opens the main shell for it.
        assertTrue(signsIn(email, "secret1"));
        main = next();
        assertTrue(main instanceof MainActivity);
        Activity set = settings();
        // With no phone bound, the bind row shows notBind.
        assertEquals(set.getString(R.string.notBind), text(set, R.id.tv_bind));

        String newPhone = newPhone();
        tap(set, R.id.bindPhoneView);
        Activity update = next();
        type(update, R.id.edit_account, newPhone);
        tap(update, R.id.btn_ok);
        Activity verify = next();
        confirmCode(verify, newPhone);
        AppHost.waitFor(verify::isFinishing);
        set = settings();
        assertEquals(newPhone, text(set, R.id.tv_bind));

        tap(set, R.id.bindPhoneView);
        // Tapping the bound phone opens a popup menu; its items are rows of a RecyclerView.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = menu.getContentView().findViewById(R.id.recycler);
        // The RecyclerView creates its child rows only after measure and layout, so getChildAt
        // returns null without these calls.
        items.measure(0, 0);
        items.layout(0, 0, 720, 400);
        // The second row of the menu is tapped.
        items.getChildAt(1).performClick();
        // set was reassigned above, so the lambda needs this unchanged copy.
        Activity shown = set;
        AppHost.waitFor(() -> text(shown, R.id.tv_bind).equals(shown.getString(R.string.notBind)));
        // The id comes from the session because the email account is not the userId signed in by
        // startSignedIn.
        assertNull(CemDB.getInstance().getUserInfo(HealthNetConfig.getInstance().getUserID()).getMobile());
    }

    @Test
    public void changedPasswordIsTheOnlyOneThatSignsIn() {
        tap(settings(), R.id.tv_password);
        Activity password = next();
        assertTrue(password instanceof PasswordActivity);
        type(password, R.id.edit_old_password, "secret1");
        type(password, R.id.edit_new_password, "secret2");
        type(password, R.id.edit_password_again, "secret2");
        tap(password, R.id.btn_ok);
        AppHost.waitFor(password::isFinishing);

        // After the change only the new password signs in.
        assertFalse(signsIn(phone, "secret1"));
        assertTrue(signsIn(phone, "secret2"));
    }

    @Test
    public void passwordChecksRefuseBeforeAnyRequest() {
        tap(settings(), R.id.tv_password);
        Activity password = next();
        // Each row holds old, new, repeated password and the name of the expected toast string:
        // new equal to old, then a repeat that differs.
        String[][] refused = {{"secret1", "secret1", "secret1", "oldEqNew"}, {"secret1", "secret2", "secret3", "verifyPWError"}};
        for (String[] input : refused) {
            type(password, R.id.edit_old_password, input[0]);
            type(password, R.id.edit_new_password, input[1]);
            type(password, R.id.edit_password_again, input[2]);
            tap(password, R.id.btn_ok);
            int message = password.getResources().getIdentifier(input[3], "string", password.getPackageName());
            assertEquals(password.getString(message), ShadowToast.getTextOfLatestToast());
        }
        // The screen stays open and the old password still signs in, so neither attempt reached
        // the server.
        assertFalse(password.isFinishing());
        assertTrue(signsIn(phone, "secret1"));
    }

    @Test
    public void logoutReturnsToLoginWithUserRowGone() {
        tap(settings(), R.id.btn_logout);
        // Read before confirming, because logout empties the stored token.
        String token = HealthNetConfig.getInstance().getAccess_token();
        confirmLogout();

        assertTrue(next() instanceof LoginActivity);
        assertNull(CemDB.getInstance().getUserInfo(userId));
        assertTrue(android.text.TextUtils.isEmpty(HealthNetConfig.getInstance().getAccess_token()));
        // The server no longer accepts the old token, so logout reached it, not just the local
        // session.
        assertFalse(cloud.isValidAccessToken(token));
    }

    @Test
    public void deletedAccountCanNoLongerSignIn() {
        tap(settings(), R.id.withdrawAuthorizationView);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Tapping btn_cancel on this popup is what moves on to the code screen that confirms the
        // deletion.
        pop.getContentView().findViewById(R.id.btn_cancel).performClick();
        confirmCode(next(), phone);

        // Deletion finishes asynchronously; the local user row goes once it is done.
        AppHost.waitFor(() -> CemDB.getInstance().getUserInfo(userId) == null);
        assertFalse(signsIn(phone, "secret1"));
    }

    @Test
    public void expiredTokenIsRefreshedAndNextRequestGoesThrough() {
        Activity set = settings();
        String expired = HealthNetConfig.getInstance().getAccess_token();
        // The server now rejects this token, so the logout request below meets an expired token.
        cloud.expireAccessToken(expired);
        tap(set, R.id.btn_logout);
        confirmLogout();
        // Waits until a new token replaces the expired one in the session.
        AppHost.waitFor(() -> !expired.equals(HealthNetConfig.getInstance().getAccess_token()));
        assertTrue(cloud.isValidAccessToken(HealthNetConfig.getInstance().getAccess_token()));
        // The logout request on the old token is dropped: no screen starts.
        assertTrue(nothingStarted());
        // the dropped request leaves its loading dialog up; Back closes it
        Dialog loading = ShadowDialog.getLatestDialog();
        // Back closes the loading dialog that the dropped request left open.
        loading.onBackPressed();
        assertFalse(loading.isShowing());

        // With the new token, the same logout goes through to the login screen.
        tap(set, R.id.btn_logout);
        confirmLogout();
        assertTrue(next() instanceof LoginActivity);
    }

    @Test
    public void signedInElsewhereOpensLogoutScreenThenLogin() {
        Activity set = settings();
        // The server ends this session as if the user signed in elsewhere; the next request
        // reports it.
        cloud.signInElsewhere(userId);
        tap(set, R.id.btn_logout);
        confirmLogout();

        Activity logout = next();
        assertTrue(logout instanceof LogoutActivity);
        // LogoutActivity shows logged_out_hint before leading to the login screen.
        assertTrue(AppHost.visibleTexts(logout).contains(logout.getString(R.string.logged_out_hint)));
        tap(logout, R.id.btn_ok);
        assertTrue(next() instanceof LoginActivity);
        // The user row is removed after this session ends, as with a normal logout.
        assertNull(CemDB.getInstance().getUserInfo(userId));
    }
}
