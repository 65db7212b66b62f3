package com.norribex.smartpower.ev;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norribex.evblesdk.ble.EVBleSDK;
import com.norribex.smartpower.R;
import com.zyyoona7.picker.OptionsPickerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import standin.BleDevicesEvCharger;
import standin.CloudServer;

/**
 * What the EV jobs start from: a user signed in whose account holds an EV charger, bound through
 * the app's own add-device request as the add-device job leaves it, and the app's navigation from
 * its start to the charger's screens.
 */
final class EvCharger {
    /** The cloud stand-in outlives a test: each charger and user gets its own number. */
    private static int made;

    final CloudServer cloud = AppHost.cloud();
    final String mac;
    final String userId;
    final String deviceId;
    final BleDevicesEvCharger device;

    EvCharger(String name) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        int n = ++made;
        mac = String.format("E0:%02X:C4:00:00:01", n); // the SN takes the first digits
        userId = AppHost.signIn(String.format("1371200%04d", n), "secret123");
        device = new BleDevicesEvCharger(name, mac);
        deviceId = AppHost.bindChargeDevice(userId, name, name.startsWith("EV-270") ? "b9h6" : "38di", device.getSn(), mac);
    }

    /**
     * The charger in range and the app started: the Home tab connects it. Returns the main screen
     * once the SDK, 3 s (its own wall-clock timer) after the MTU, has set the charger's clock and
     * counted its records, so nothing of that start is still under way when the test goes on.
     */
    Activity startInRange() {
        device.placeInRange();
        Activity main = AppHost.start();
        AppHost.waitFor(() -> {
            List<Integer> received = device.receivedCommands();
            return received.contains(0x52) && received.lastIndexOf(0x48) > received.indexOf(0x52);
        });
        return main;
    }

    /** The Device tab's row of this charger; usable: once its link state allows charging. */
    View deviceRow(Activity main, boolean usable) {
        main.findViewById(R.id.navigation_device).performClick();
        View[] button = new View[1];
        AppHost.waitFor(() -> {
            AppHost.advance(20);
            button[0] = AppHost.findShown(main.getWindow().getDecorView(), R.id.btn_charging);
            return button[0] != null && (button[0].isEnabled() || !usable);
        });
        View row = button[0];
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Device tab, the charger's "charging": the live monitor. */
    Activity openMonitor(Activity main) {
        deviceRow(main, true).findViewById(R.id.btn_charging).performClick();
        return AppHost.follow();
    }

    /** Device tab, the charger's gear: the EV settings. */
    Activity openSettings(Activity main) {
        deviceRow(main, true).findViewById(R.id.iv_set).performClick();
        return AppHost.follow();
    }

    /** Turns the open picker's wheels to the rows and confirms, as the user does. */
    static void pick(int... rows) {
        Dialog picker = ShadowDialog.getLatestDialog();
        OptionsPickerView<?> wheels = picker.findViewById(R.id.options_picker_view);
        wheels.setOpt1SelectedPosition(rows[0]);
        if (rows.length > 1) {
            wheels.setOpt2SelectedPosition(rows[1]);
        }
        picker.findViewById(R.id.tv_confirm).performClick();
        AppHost.idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits, the looper's clock running, until the view shows the text. */
    static void waitShowing(Activity a, int id, String text) {
        AppHost.waitFor(() -> {
            AppHost.advance(200);
            return text.equals(text(a, id));
        });
    }

    /** Whether the screen shows the text (a snackbar's too). */
    static boolean shows(Activity a, int textId) {
        return AppHost.visibleTexts(a).contains(a.getString(textId));
    }

    /**
     * The user leaves: the app's screens close as the system destroys them (their polls, streams
     * and listeners end with them), and the SDK drops its link to the charger.
     */
    static void closeApp() throws ReflectiveOperationException {
        Field stack = Class.forName("com.norribex.cembasemodule.tools.AppManager").getDeclaredField("activityStack");
        stack.setAccessible(true);
        List<Activity> open = new ArrayList<>((List<Activity>) stack.get(null));
        for (int i = open.size() - 1; i >= 0; i--) {
            if (!open.get(i).isDestroyed()) {
                ReflectionHelpers.callInstanceMethod(open.get(i), "performPause");
                ReflectionHelpers.callInstanceMethod(open.get(i), "performDestroy");
            }
        }
        EVBleSDK.getInstance().disConnectAll();
        AppHost.idle();
    }
}
