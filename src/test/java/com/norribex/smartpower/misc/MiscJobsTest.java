package com.norribex.smartpower.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.norribex.appupgrade.help.DownloadHelp;
import com.norribex.appupgrade.view.AppUpdateDialog;
import com.norribex.login.LoginWebActivity;
import com.norribex.smartpower.R;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import host.AppHost;

/** Feedback, About and the web pages, the app update check. */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {

    /** The cloud stand-in outlives a test: after it, the app's own version is the newest again. */
    @After
    public void publishTheAppsOwnVersionAgain() {
        AppHost.cloud().putVersion("smartPower", "android", "1.3.0.5", "", new byte[0], false);
    }

    /** About shows the version; the privacy link opens the web screen, whose offline view retries. */
    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPage() {
        // Signing in must come before fromMe, because starting the app and opening the Me entries
        // assume a session.
        AppHost.signIn("13800000042", "secret42");
        Activity about = fromMe(R.id.action_about);
        assertEquals("V 1.3.0.5", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertTrue(AppHost.visibleTexts(about).contains(about.getString(R.string.filing)));

        about.findViewById(R.id.tv_privacy).performClick();
        Activity web = AppHost.next();
        assertEquals(LoginWebActivity.class, web.getClass());
        WebView webView = web.findViewById(R.id.webView);
        // The two assertions together tie the string resource to the bundled asset page, so a
        // change to either one fails here.
        assertEquals(about.getString(R.string.appPrivacyTwoLink), shadowOf(webView).getLastLoadedUrl());
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());

        View offline = web.findViewById(R.id.netErrorView);
        // The request is built by hand because the test passes the failure straight to the
        // screen's WebViewClient; it reports the last loaded URL as a main-frame GET, so the error
        // concerns the page itself rather than one of its resources.
        WebResourceRequest page = new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(shadowOf(webView).getLastLoadedUrl());
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return new java.util.HashMap<>();
            }
        };
        // A host-lookup error simulates having no network; the test then expects the offline view
        // to be visible and one tap on it to cause exactly one reload.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, page, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "offline";
            }
        });
        assertEquals(View.VISIBLE, offline.getVisibility());
        offline.performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    /** Text, contact and two picked images reach the server as one multipart feedback. */
    @Test
    public void feedbackWithTwoImagesReachesTheServer() throws Exception {
        AppHost.signIn("13800000041", "secret41");
        // Both media permissions are granted before the feedback screen opens, because the flow
        // below expects the add tile to start the picker straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        Activity feedback = fromMe(R.id.action_feedBack);
        EditText content = feedback.findViewById(R.id.edit_content);
        content.setText("The screen stays dark");
        // "The screen stays dark" has 21 characters, so the counter is expected to read 21 out of
        // the 500 limit.
        assertEquals(feedback.getString(R.string.entered, 21, 500),
                ((TextView) feedback.findViewById(R.id.editNumber)).getText().toString());
        ((EditText) feedback.findViewById(R.id.edit_contact)).setText("13800000041");

        ViewGroup photos = feedback.findViewById(R.id.nine_photo);
        // The last child of the photo grid is clicked as the add tile; the click starts the picker
        // asynchronously, and the test then builds ImagePickerActivity itself from the captured
        // intent.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent toPicker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker).setup().get();
        // The picker launches a chooser for a result; the test answers it with one ClipData
        // holding two PNG file URIs, which is how a multi-select result is shaped.
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        ClipData clip = ClipData.newRawUri("picked", Uri.fromFile(image("one.png")));
        clip.addItem(new ClipData.Item(Uri.fromFile(image("two.png"))));
        Intent pickedImages = new Intent();
        pickedImages.setClipData(clip);
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, pickedImages);
        // The confirm button is matched by prefix because its label can carry more text after the
        // OK string.
        findButton(picker, android.R.string.ok).performClick();
        // The picker's result code and intent are handed back by hand to the feedback screen,
        // keyed by the same intent that started the picker.
        shadowOf(feedback).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Three children are expected: the two picked images plus the add tile.
        assertEquals(3, photos.getChildCount());

        feedback.findViewById(R.id.btn_submit).performClick();
        // The screen finishing is taken as the sign that the submission completed, so the newest
        // recorded feedback is the one just sent.
        AppHost.waitFor(feedback::isFinishing);
        // The last entry is read because the server's feedback list grows across tests.
        Map<String, String> sent = AppHost.cloud().feedback().get(AppHost.cloud().feedback().size() - 1);
        assertEquals("2", sent.get("questionType"));
        assertEquals("The screen stays dark", sent.get("description"));
        assertEquals("13800000041", sent.get("contact"));
        // The images field holds the uploaded images as a comma-separated list, and two entries
        // are expected here.
        assertEquals(2, sent.get("images").split(",").length);
    }

    /** Feedback rules: the content is checked first, then the contact; nothing is sent while one is empty. */
    @Test
    public void feedbackWithoutTextOrContactIsRefusedBeforeAnyRequest() {
        AppHost.signIn("13800000141", "secret141");
        // The count is taken first so the test can prove that nothing was added, whatever earlier
        // tests stored.
        int before = AppHost.cloud().feedback().size();
        Activity feedback = fromMe(R.id.action_feedBack);
        EditText content = feedback.findViewById(R.id.edit_content);
        // 520 characters are typed but only 500 are kept, which shows the field is capped at the
        // same limit the counter shows.
        content.setText("x".repeat(520));
        assertEquals(500, content.getText().length());

        // Each check leaves exactly one field empty: first the content with a contact given, then
        // the contact with content given, so each message is tied to its own rule.
        content.setText("");
        ((EditText) feedback.findViewById(R.id.edit_contact)).setText("13800000141");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppHost.snackbars(feedback).contains(feedback.getString(R.string.feedbackEmpty)));

        content.setText("Slow charging");
        ((EditText) feedback.findViewById(R.id.edit_contact)).setText("");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppHost.snackbars(feedback).contains(feedback.getString(R.string.inputPhoneOrEmail)));
        // Advancing one second gives any request that did start time to arrive before the count is
        // compared.
        AppHost.advance(1000);
        assertEquals(before, AppHost.cloud().feedback().size());
        assertFalse(feedback.isFinishing());
    }

    /**
     * With a newer optional version on the server the start shows the update dialog once per
     * run; updating downloads the APK, checks its MD5 and hands it to the package installer.
     */
    @Test
    public void optionalUpdateIsOfferedOnceAndInstalledAfterTheMd5Check() {
        byte[] apk = "a newer build".getBytes();
        // The newer version is published before the start, so the start-up check finds it; false
        // makes the update optional.
        AppHost.cloud().putVersion("smartPower", "android", "1.3.0.6", "Fixes", apk, false);
        AppHost.signIn("13800000043", "secret43");
        Activity main = AppHost.start();
        Dialog offer = updateDialog();
        assertTrue(offer.isShowing());
        assertEquals(View.VISIBLE, offer.findViewById(com.norribex.appupgrade.R.id.iv_close).getVisibility());

        // After closing, the main screen is paused and resumed to show that a resume in the same
        // run does not offer the update again.
        offer.findViewById(com.norribex.appupgrade.R.id.iv_close).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppHost.advance(1000);
        // updateDialog returns the latest AppUpdateDialog; if the resume had opened a new offer,
        // that offer would be the latest and still showing.
        assertFalse(updateDialog().isShowing());

        offer.findViewById(com.norribex.appupgrade.R.id.bt_update).performClick();
        Intent install = installIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file at the app's APK path must equal the published bytes exactly, which shows that
        // the build handed to the installer is the one that passed the MD5 check.
        assertArrayEquals(apk, read(DownloadHelp.INSTANCE.getApkPath(main)));
    }

    /** Update rules: a forced version offers no close; a download whose MD5 differs is deleted, not installed. */
    @Test
    public void forcedUpdateWithAWrongMd5IsNotInstalled() {
        // The version is published for one build, and then the file served under that APK name is
        // swapped for other bytes, so the download cannot match the published MD5.
        AppHost.cloud().putVersion("smartPower", "android", "1.4.0.0", "Required", "the published build".getBytes(), true);
        AppHost.cloud().replaceFile("smartPower-1.4.0.0.apk", "a damaged build".getBytes());
        AppHost.signIn("13800000143", "secret143");
        Activity main = AppHost.start();
        Dialog offer = updateDialog();
        assertTrue(offer.isShowing());
        assertEquals(View.GONE, offer.findViewById(com.norribex.appupgrade.R.id.iv_close).getVisibility());

        offer.findViewById(com.norribex.appupgrade.R.id.bt_update).performClick();
        File apk = DownloadHelp.INSTANCE.getApkPath(main);
        // The latest dialog closing marks the end of the download attempt; the extra second lets
        // the mismatched file be removed before the checks.
        AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        AppHost.advance(1000);
        assertFalse(apk.exists());
        // No activity started means no install intent was sent.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /**
     * The offer appears asynchronously after the start, so the test waits until the latest dialog
     * is an AppUpdateDialog.
     */
    static Dialog updateDialog() {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Only the next queued intent is examined; once it is a VIEW intent it is consumed so later
     * checks do not see it again.
     */
    static Intent installIntent() {
        AppHost.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * An IOException is turned into an AssertionError so callers fail the test without declaring
     * checked exceptions.
     */
    static byte[] read(File file) {
        try {
            return java.nio.file.Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app signed in, opens the Me tab and taps the entry; returns the screen it opens. */
    static Activity fromMe(int entry) {
        Activity main = AppHost.start();
        main.findViewById(R.id.navigation_me).performClick();
        // Idling lets the Me tab render before its entry is looked up.
        AppHost.idle();
        main.findViewById(entry).performClick();
        return AppHost.next();
    }

    /**
     * Writes a 4×4 PNG into the cache directory, giving the picker a real image file to return.
     */
    static File image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Returns the first Button under the decor view whose label starts with the given string, or
     * fails the test if there is none.
     */
    static View findButton(Activity activity, int textPrefix) {
        for (Button b : AppHost.views(activity.getWindow().getDecorView(), Button.class)) {
            if (b.getText().toString().startsWith(activity.getString(textPrefix))) {
                return b;
            }
        }
        throw new AssertionError("no button " + activity.getString(textPrefix));
    }
}
