package com.norribex.smartpower.cards;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.norribex.evblesdk.ble.EVBleSDK;
import com.norribex.evblesdk.ble.bleEnum.BleState;
import com.norribex.smartpower.R;

import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import host.AppHost;
import standin.BleDevicesEvCharger;

/**
 * What the swipe-card and firmware jobs start from: a user signed in, an EV-270 charger in range,
 * connected over BLE and bound to the account through the app's own add-device request (as the
 * add-device job leaves it), then the app started to its main screen; settings() walks the app's
 * own views to the charger's settings screen.
 */
public final class Ev270 {
    public final String mac;
    public final BleDevicesEvCharger device;
    public final String userId;
    public final String deviceId;
    public final Activity main;

    public Ev270() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // fresh numbers per test: the cloud stand-in outlives a test
        long n = UUID.randomUUID().getMostSignificantBits() & 0xFFFFFFFFFFL;
        mac = String.format("C2:%02X:%02X:%02X:%02X:%02X", n >> 32 & 0xFF, n >> 24 & 0xFF, n >> 16 & 0xFF,
                n >> 8 & 0xFF, n & 0xFF);
        userId = AppHost.signIn(String.format("137%08d", n % 100_000_000L), "secret270");
        device = new BleDevicesEvCharger("EV-270U32W", mac, true);
        device.placeInRange();
        EVBleSDK.getInstance().connectDevice(mac);
        AppHost.waitFor(() -> EVBleSDK.getInstance().getConnectState(mac) == BleState.MTUSuccess && device.isConnected());

        deviceId = AppHost.bindChargeDevice(userId, device.getName(), "b9h6", device.getSn(), mac);
        EVBleSDK.getInstance().setLastDeviceMac(mac);

        main = AppHost.start();
    }

    /** Device tab, the charger's row, its settings gear: the EV settings screen. */
    public Activity settings() {
        main.findViewById(R.id.navigation_device).performClick();
        AppHost.idle();
        AppHost.waitFor(() -> AppHost.findShown(main.getWindow().getDecorView(), R.id.iv_set) != null);
        AppHost.findShown(main.getWindow().getDecorView(), R.id.iv_set).performClick();
        Activity settings = AppHost.next();
        // the screen reads its settings over BLE, then the charge state
        AppHost.waitFor(() -> device.receivedCommands().contains(0x42));
        AppHost.idle();
        return settings;
    }

    /** The SDK outlives a test in Robolectric's class loader: the test's charger leaves with it. */
    public void disconnect() {
        EVBleSDK.getInstance().disConnectAll();
        AppHost.waitUpTo(() -> !EVBleSDK.getInstance().isConnected(mac), AppHost.WAIT_MS);
    }

    /** Clicks the view and opens the screen the app starts from it. */
    public static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return AppHost.next();
    }
}
