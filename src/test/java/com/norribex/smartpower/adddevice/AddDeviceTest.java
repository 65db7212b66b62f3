package com.norribex.smartpower.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norribex.smartpower.R;
import com.velvonex.qrcode.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import standin.PhoneCamera;

/**
 * J22-J25 from the start: a signed-in user adds devices through the "+" menu of the main screen,
 * with the camera, the cloud and the device stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneCamera.class)
public class AddDeviceTest {

    /** J22 + J23: a DT-7760 QR code seen by the camera leads to the form; with alias and site the device is added and listed. */
    @Test
    public void dt7760QrCodeFromThePlusMenuLeadsToTheFormAndTheDeviceToTheList() {
        String sn = "DT7760A0000022";
        Activity main = startSignedIn("13700000022", Manifest.permission.CAMERA);

        plusMenu(main, 0);
        Activity form = scan(main, "{\"deviceType\":\"DT-7760\",\"sn\":\"" + sn + "\",\"key\":\"k22\",\"mac\":\"AA:BB:CC:00:00:22\"}");
        assertEquals("com.norribex.smartpower.activity.AddDeviceActivity", form.getClass().getName());
        assertEquals(sn, ((TextView) form.findViewById(R.id.tv_sn)).getText().toString());
        ((EditText) form.findViewById(R.id.edit_alias)).setText("Lab meter");
        ((EditText) form.findViewById(R.id.edit_site)).setText("Building 2");
        form.findViewById(R.id.btn_ok).performClick();

        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(form.getString(R.string.addDeviceTips), shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertTrue(form.isFinishing());
        assertNotNull(AppHost.cloud().deviceIdOfSn(sn));
        main.findViewById(R.id.navigation_device).performClick();
        AppHost.waitFor(() -> AppHost.visibleTexts(main).containsAll(List.of("Lab meter", sn, "Building 2")));
    }

    // ---- the phone

    private static Activity startSignedIn(String mobile, String... permissions) {
        AppHost.signIn(mobile, "secret" + mobile.substring(7));
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        PhoneCamera.install();
        return AppHost.start();
    }

    /** Taps "+" in the main screen's toolbar, then the row of the menu it opens. */
    private static void plusMenu(Activity main, int row) {
        main.findViewById(R.id.action_add_device).performClick();
        AppHost.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = find(popup.getContentView(), ListView.class).get(0);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
        AppHost.idle();
    }

    /**
     * The screen has started the QR scanner: the camera sees a QR code of the text, the scanner
     * returns what it read to the screen, and the screen the app goes on to is returned.
     */
    private static Activity scan(Activity screen, String qrText) {
        Intent toScanner = nextStarted();
        assertEquals(CaptureActivity.class.getName(), toScanner.getComponent().getClassName());
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, toScanner).setup().get();
        PhoneCamera.show(scanner, qr(qrText));
        AppHost.waitFor(scanner::isFinishing);
        shadowOf(screen).receiveResult(toScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // the screen may go on through a route, whose interceptors run on ARouter's threads
        AppHost.waitUpTo(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 2_000);
        Activity next = AppHost.follow();
        return next == null ? screen : next;
    }

    private static Intent nextStarted() {
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Bitmap qr(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static <T> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(view, type, found);
        return found;
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
