package com.norribex.smartpower.pw1200;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.norribex.evblesdk.ble.EVBleSDK;
import com.norribex.smartpower.R;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import standin.BleDevicesPowerStation;
import standin.CloudServer;

/**
 * What the PW1200 jobs start from: a user signed in, the PW1200 stand-in in range, connected over
 * BLE and bound to the account through the app's own add-device request, as the add-device job
 * leaves it; then the app started and its Device tab's PW1200 row.
 */
final class PowerStation {
    /** The cloud stand-in outlives a test: each station and user gets its own number. */
    private static int made;

    final CloudServer cloud = AppHost.cloud();
    final BleDevicesPowerStation device;
    final String mac;
    final String userId;
    final String deviceId;

    PowerStation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        int n = ++made;
        mac = String.format("%02X:12:00:00:00:01", 0x40 + n);
        userId = AppHost.signIn("1391200" + String.format("%04d", n), "secret12");
        device = new BleDevicesPowerStation(mac);
        device.placeInRange();
        EVBleSDK.getInstance().connectDevice(mac);
        AppHost.waitFor(() -> EVBleSDK.getInstance().isConnected(mac) && device.isConnected());

        deviceId = AppHost.bindChargeDevice(userId, "PW1200", "f9l7", device.getSn(), mac);
        EVBleSDK.getInstance().setLastDeviceMac(mac);
        HealthNetConfig.getInstance().setSelect_DeviceId(deviceId);
    }

    /** Starts the app and taps the Device tab; returns the main screen once the PW1200 row shows. */
    Activity deviceTab() {
        Activity main = AppHost.start();
        main.findViewById(R.id.navigation_device).performClick();
        AppHost.waitFor(() -> row(main) != null && row(main).findViewById(R.id.btn_charging).isEnabled());
        return main;
    }

    /** The Device tab's row of this station: "power" opens the dashboard, the gear the settings. */
    static View row(Activity main) {
        RecyclerView list = main.findViewById(R.id.device_recyclerView);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.btn_charging) != null) {
                return row;
            }
        }
        return null;
    }

    /** Taps the row's view and returns the screen the app opened. */
    static Activity open(Activity main, int view) {
        row(main).findViewById(view).performClick();
        return AppHost.next();
    }

    /** The texts a custom view paints (the dashboard's power tiles draw their value and unit). */
    static String drawn(View view) {
        List<String> texts = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return String.join(" ", texts);
    }
}
