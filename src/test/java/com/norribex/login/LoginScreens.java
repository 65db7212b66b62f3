package com.norribex.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.norribex.smartdb.CemDB;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicLong;

import host.AppHost;

/** What the sign-in and account tests do on the app's screens: type, tap, read what shows. */
public final class LoginScreens {
    private static final AtomicLong numbers = new AtomicLong(System.nanoTime() % 1_000_000);

    private LoginScreens() {
    }

    /** A phone number no other test has used. */
    public static String newPhone() {
        return "139" + String.format("%08d", numbers.incrementAndGet());
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppHost.idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar shown on the screen, or null. */
    public static String snackbar(Activity screen) {
        View view = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** Whether the app holds a session the cloud accepts, with the user's row saved. */
    public static boolean signedIn() {
        String userId = HealthNetConfig.getInstance().getUserID();
        String token = HealthNetConfig.getInstance().getAccess_token();
        return !TextUtils.isEmpty(userId) && token != null && AppHost.cloud().isValidAccessToken(token)
                && CemDB.getInstance().getUserInfo(userId) != null;
    }

    public static boolean nothingStarted() {
        AppHost.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null;
    }
}
