package com.norribex.smartpower.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.AppHost;
import standin.BleDevicesEvCharger;
import standin.PhoneCamera;

/**
 * From the start: a signed-in user adds devices through the "+" menu of the main screen,
 * with the camera, the cloud and the device stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneCamera.class)
public class AddDeviceTest {

    /** A DT-7760 QR code seen by the camera leads to the form; with alias and site the device is added and listed. */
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

    /** An EV charger found by the 8 s scan is picked, paired, read over BLE, registered and listed on the Device tab. */
    @Test
    public void evChargerFoundByScanIsPairedRegisteredAndShownOnTheDeviceTab() {
        Activity main = startSignedIn("13700000024", BLE_AND_LOCATION);
        BleDevicesEvCharger charger = new BleDevicesEvCharger("EV-230U32W", "C0:24:00:00:00:01");
        charger.placeInRange();

        Activity connect = pairAndRegister(main, charger);
        assertEquals(connect.getString(R.string.device_add_tips), text(connect, R.id.tv_connect_tip));
        assertNotNull(AppHost.cloud().deviceIdOfSn(charger.getSn()));
        assertTrue(charger.receivedCommands().contains(0x63));
        connect.findViewById(R.id.tv_no_distribution).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), connect.getString(R.string.cancel_distribution));
        assertTrue(connect.isFinishing());

        main.findViewById(R.id.navigation_device).performClick();
        AppHost.waitFor(() -> AppHost.visibleTexts(main).containsAll(List.of("EV-230U32W", charger.getSn())));
    }

    /**
     * After the charger is added: the phone's 2.4 GHz network and a password go to the charger
     * over BLE; a password the charger refuses fails setup; while the charger does not join, the
     * state is asked six times, 5 s apart, and setup fails; retried when it joins, setup succeeds;
     * Back from the result leads to the form, and a second setup asks the charger again; the
     * charger dropping the link after that leaves the success shown.
     */
    @Test
    public void wifiSetupEndsInSuccessWhenTheChargerJoinsAndInFailureWhenItDoesNot() {
        Activity main = startSignedIn("13700000025", BLE_AND_LOCATION);
        BleDevicesEvCharger charger = new BleDevicesEvCharger("EV-230U32W", "C0:25:00:00:00:01");
        charger.placeInRange();
        joinPhoneTo("Home", 2437);
        Activity connect = pairAndRegister(main, charger);
        connect.findViewById(R.id.bt_to_distribution).performClick();
        openWifiSetup(connect);
        assertEquals("Home", text(connect, R.id.tv_ssid));

        String failed = connect.getString(R.string.device_distribution_failed);
        ((EditText) connect.findViewById(R.id.et_password)).setText("pass");
        connect.findViewById(R.id.bt_confirm).performClick();
        AppHost.waitFor(() -> failed.equals(text(connect, R.id.tv_connect_result)));
        assertEquals("", charger.getPassword());
        connect.findViewById(R.id.bt_next).performClick();

        charger.setJoinsWifi(false);
        ((EditText) connect.findViewById(R.id.et_password)).setText("pass1234");
        connect.findViewById(R.id.bt_confirm).performClick();
        // The fragment waits between the state queries with launchWhenCreated's delay, which runs
        // on the coroutines' default executor: 5 s of real time each, not the looper's clock.
        assertTrue(AppHost.waitUpTo(() -> failed.equals(text(connect, R.id.tv_connect_result)), 40_000));
        assertEquals(6, count(charger.receivedCommands(), 0x41));
        assertEquals("Home", charger.getSsid());
        assertEquals("pass1234", charger.getPassword());

        assertEquals(connect.getString(R.string.retry), text(connect, R.id.bt_next));
        connect.findViewById(R.id.bt_next).performClick();
        charger.setJoinsWifi(true);
        connect.findViewById(R.id.bt_confirm).performClick();
        AppHost.waitFor(() -> connect.getString(R.string.device_distribution_success).equals(text(connect, R.id.tv_connect_result)));
        assertEquals(7, count(charger.receivedCommands(), 0x41));
        ((ComponentActivity) connect).getOnBackPressedDispatcher().onBackPressed();
        connect.findViewById(R.id.bt_confirm).performClick();
        AppHost.waitFor(() -> count(charger.receivedCommands(), 0x41) == 8
                && connect.getString(R.string.device_distribution_success).equals(text(connect, R.id.tv_connect_result)));
        charger.dropLink();
        AppHost.advance(1000);
        assertEquals(connect.getString(R.string.device_distribution_success), text(connect, R.id.tv_connect_result));
        connect.findViewById(R.id.bt_next).performClick();
        assertTrue(connect.isFinishing());
    }

    /**
     * What the add screens refuse: the BLE scan without location and Bluetooth permissions (the
     * route is interrupted and the permission pop shown), a QR code that does not parse (qrError),
     * a DT-7760 form without alias (nothing sent), a 5 GHz network (the change-network dialog) and
     * an empty Wi-Fi password (a toast); the Wi-Fi screen is reached as the EV settings' network
     * setup opens it.
     */
    @Test
    public void scanWithoutPermissionsUnparseableQrEmptyAliasFiveGigahertzAndEmptyPasswordAreRefused() {
        String sn = "DT7760A0000026";
        Activity main = startSignedIn("13700000026", Manifest.permission.CAMERA);
        plusMenu(main, 1);
        Activity add = reach("AddDeviceActivity");
        clickText(add.getWindow().getDecorView(), add.getString(R.string.device_charging_pile));
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()
                && shownTexts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .contains(add.getString(R.string.requstPermission)));
        assertTrue(shownTexts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .contains(add.getString(R.string.need_permission_location_hint, "Location Bluetooth")));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(BLE_AND_LOCATION);

        clickText(add.getWindow().getDecorView(), add.getString(R.string.device_dt7760));
        add.findViewById(R.id.btn_scanner).performClick();
        assertEquals(add, scan(add, "not a device code"));
        assertTrue(AppHost.snackbars(add).contains(add.getString(R.string.qrError)));

        add.findViewById(R.id.btn_scanner).performClick();
        scan(add, "{\"deviceType\":\"DT-7760\",\"sn\":\"" + sn + "\",\"key\":\"k26\",\"mac\":\"AA:BB:CC:00:00:26\"}");
        assertEquals(sn, text(add, R.id.tv_sn));
        ((EditText) add.findViewById(R.id.edit_site)).setText("Building 2");
        add.findViewById(R.id.btn_ok).performClick();
        assertTrue(AppHost.snackbars(add).contains(add.getString(R.string.inputDeviceAlias)));
        AppHost.advance(1000);
        assertNull(AppHost.cloud().deviceIdOfSn(sn));

        Postcard networkSetup = ARouter.getInstance().build("/app/add_device_activity").withInt("pageType", 719);
        LogisticsCenter.completion(networkSetup);
        main.startActivity(new Intent(main, networkSetup.getDestination()).putExtras(networkSetup.getExtras()));
        Activity connect = reach("ConnectDeviceActivity");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        joinPhoneTo("Office", 5180);
        openWifiSetup(connect);
        ((EditText) connect.findViewById(R.id.et_password)).setText("pass1234");
        connect.findViewById(R.id.bt_confirm).performClick();
        AppHost.idle();
        View changeNetwork = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shownTexts(changeNetwork).contains(connect.getString(R.string.change_wifi_network)));
        clickText(changeNetwork, connect.getString(R.string.cancel));

        joinPhoneTo("Office", 2412);
        ((EditText) connect.findViewById(R.id.et_password)).setText("");
        connect.findViewById(R.id.bt_confirm).performClick();
        AppHost.idle();
        assertEquals(connect.getString(R.string.please_input_wifi_password), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, connect.findViewById(R.id.cl_wifi_set).getVisibility());
    }

    // ---- the phone

    private static final String[] BLE_AND_LOCATION = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE};

    /**
     * "+", "Add device", the EV charger type, the 8 s scan, the charger picked from the list:
     * returns the connect screen once the charger is paired and verified with the server.
     */
    private static Activity pairAndRegister(Activity main, BleDevicesEvCharger charger) {
        plusMenu(main, 1);
        Activity add = reach("AddDeviceActivity");
        clickText(add.getWindow().getDecorView(), add.getString(R.string.device_charging_pile));
        Activity connect = reach("ConnectDeviceActivity");
        assertEquals(connect.getString(R.string.scanning), text(connect, R.id.tv_scanner_status));
        AppHost.advance(8000);
        PopupWindow devices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.waitFor(() -> devices.isShowing() && shownTexts(devices.getContentView()).contains(charger.getName()));
        clickText(devices.getContentView(), charger.getName());
        AppHost.idle();
        dropBluetoothPrompt();
        until(() -> connect.getString(R.string.device_verify_success).equals(text(connect, R.id.tv_connect_result)));
        return connect;
    }

    /** From the add explanation (AddExplainFragment) to the Wi-Fi form (DeviceDistributionNetFragment). */
    private static void openWifiSetup(Activity connect) {
        AppHost.idle();
        connect.findViewById(R.id.bt_next).performClick();
        AppHost.idle();
        dropBluetoothPrompt();
        AppHost.waitFor(() -> connect.findViewById(R.id.bt_confirm) != null && connect.findViewById(R.id.bt_confirm).isShown());
    }

    /** The app asks the system to turn Bluetooth on (it is on already); the system has nothing to show. */
    private static void dropBluetoothPrompt() {
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(prompt);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.getAction());
    }

    /** The phone is on a Wi-Fi network of this name and frequency (MHz). */
    private static void joinPhoneTo(String ssid, int frequency) {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setFrequency(frequency);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        ScanResult network = new ScanResult();
        network.SSID = ssid;
        network.frequency = frequency;
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(List.of(network));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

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
        ListView list = AppHost.views(popup.getContentView(), ListView.class).get(0);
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

    /** Follows the screens the app starts, through their routes, until it shows the named one. */
    private static Activity reach(String screen) {
        while (true) {
            Activity shown = AppHost.next();
            if (shown != null && shown.getClass().getSimpleName().equals(screen)) {
                return shown;
            }
        }
    }

    /**
     * Waits for the condition while the main looper's clock runs on (the app's delayed posts and
     * coroutine delays), 100 ms per step; fails after AppHost.WAIT_MS of real time.
     */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + AppHost.WAIT_MS;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met", System.currentTimeMillis() < end);
            AppHost.advance(100);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int count(List<Integer> commands, int command) {
        int n = 0;
        for (int c : commands) {
            if (c == command) n++;
        }
        return n;
    }

    /** Taps the shown text, as a finger does: the view handling the tap is it or the row around it. */
    private static void clickText(View root, String text) {
        for (TextView view : AppHost.views(root, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                View target = view;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " shown in " + shownTexts(root));
    }

    private static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : AppHost.views(root, TextView.class)) {
            if (view.isShown() && view.getText().length() > 0) texts.add(view.getText().toString());
        }
        return texts;
    }

}
