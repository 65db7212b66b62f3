/*
 * Opens the live monitor from a charger's Device-tab row and drives its start/stop button,
 * checking both the button's label and the charge state the charger records. The first two tests
 * work over BLE: start with the car unplugged and then plugged, the readings shown while charging,
 * stop, and reconnect after a dropped link. The third turns Bluetooth off, picks HTTP for the row
 * and starts the charge through the cloud, whose reported readings then show. Each step taps or
 * advances the looper's clock inside AppHost.waitFor until the expected text or state appears.
 */
package com.norribex.smartpower.ev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import com.norribex.smartpower.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import host.AppHost;

/** The live monitor of an EV charger, and starting and stopping a charge from it. */
@RunWith(RobolectricTestRunner.class)
public class ChargingMonitorTest {

    @After
    public void leave() throws ReflectiveOperationException {
        EvCharger.closeApp();
    }

    /**
     * Reads the value text inside one reading tile of the monitor; for example, cl_power gives
     * "7.36" while the test charger delivers 230 V and 32 A.
     */
    static String tile(Activity a, int tile) {
        return ((TextView) a.findViewById(tile).findViewById(R.id.tv_data)).getText().toString();
    }

    @Test
    public void plugInStartShowsTheChargersValuesAndStopEndsIt() {
        EvCharger charger = new EvCharger("EV-230U32W");
        // Unplugged before the monitor opens, so the first taps must warn rather than start.
        charger.device.setPlugged(false);
        Activity monitor = charger.openMonitor(charger.startInRange());
        String start = monitor.getString(R.string.charge_start_charge);
        String stop = monitor.getString(R.string.charge_stop_charge);
        // no car yet: once the monitor has the charger's state, a tap asks for one
        AppHost.waitFor(() -> {
            // The tap is repeated because it has no effect until the charger's state has arrived.
            monitor.findViewById(R.id.btn_next).performClick();
            AppHost.advance(200);
            return EvCharger.shows(monitor, R.string.tip_please_connect_car);
        });
        // The warning leaves the button offering start; nothing was sent.
        assertEquals(start, EvCharger.text(monitor, R.id.btn_next));
        charger.device.setPlugged(true);
        // the charger reports the car; the user taps again until the monitor has heard it
        AppHost.waitFor(() -> {
            monitor.findViewById(R.id.btn_next).performClick();
            // Each attempt is bounded to 500 ms, so the outer loop taps again until one tap
            // reaches the charger and it reports state 2.
            return AppHost.waitUpTo(() -> charger.device.chargeState() == 2, 500);
        });
        AppHost.waitFor(() -> {
            AppHost.advance(1000); // the charger sends its readings each second
            // The charger reports 230 V and 32 A, which is 7360 W, shown as "7.36"; the button
            // must also have switched to stop.
            return tile(monitor, R.id.cl_voltage).startsWith("230") && tile(monitor, R.id.cl_electric_current).startsWith("32")
                    && tile(monitor, R.id.cl_power).equals("7.36") // 230 V x 32 A
                    && EvCharger.text(monitor, R.id.btn_next).equals(stop);
        });

        AppHost.advance(3000); // the loading dialog stays 3 s
        monitor.findViewById(R.id.btn_next).performClick();
        // After stop the charger reports state 1, and the label goes back to start.
        AppHost.waitFor(() -> charger.device.chargeState() == 1);
        EvCharger.waitShowing(monitor, R.id.btn_next, start);
    }

    /** After the charger dropped the link, reconnect brings it back and its loading dialog closes. */
    @Test
    public void reconnectOnTheMonitorBringsTheChargerBack() {
        EvCharger charger = new EvCharger("EV-230U32W");
        Activity monitor = charger.openMonitor(charger.startInRange());
        String connected = monitor.getString(R.string.ConnectSuccess);
        // Waits for the connected text first, so the drop below starts from a live link.
        EvCharger.waitShowing(monitor, R.id.tv_ble_status, connected);
        charger.device.dropLink();
        AppHost.waitFor(() -> {
            AppHost.advance(200);
            // Advances in 200 ms steps until the monitor notices the lost link and shows
            // reconnect.
            return monitor.findViewById(R.id.tv_ble_reconnect).isShown();
        });
        monitor.findViewById(R.id.tv_ble_reconnect).performClick();
        // Takes the dialog just after the click, before later dialogs could replace the latest
        // one, so the same loading dialog is checked at the end.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        EvCharger.waitShowing(monitor, R.id.tv_ble_status, connected);
        assertTrue(charger.device.isConnected());
        // The loading dialog closes only after the link is back, so it is polled after the
        // connected check.
        AppHost.waitFor(() -> {
            AppHost.advance(200);
            return !loading.isShowing();
        });
    }

    @Test
    public void withBluetoothOffTheChargeStartsOverTheCloud() {
        EvCharger charger = new EvCharger("EV-230U32W");
        // The server holds the charger online with readings before the app starts, so the HTTP
        // path has a state to show.
        charger.cloud.report(charger.deviceId, Map.of("onLine", 1, "state", 1, "voltage", 231.5f, "ampere", 16f));
        // Bluetooth is off from the start, so no BLE link can form.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Activity main = AppHost.start();

        View row = charger.deviceRow(main, false);
        // With the row still on BLE and Bluetooth off, its charging button is disabled.
        assertFalse(row.findViewById(R.id.btn_charging).isEnabled());
        row.findViewById(R.id.tv_title_connect).performClick();
        AppHost.idle();
        EvCharger.pick(1); // HTTP
        // openMonitor waits until the row's charging button is enabled, which choosing HTTP
        // allows.
        Activity monitor = charger.openMonitor(main);
        String start = monitor.getString(R.string.charge_start_charge);
        EvCharger.waitShowing(monitor, R.id.btn_next, start);
        // The status reads online, the HTTP wording, instead of a BLE connected state.
        EvCharger.waitShowing(monitor, R.id.tv_ble_status, monitor.getString(R.string.device_online));

        monitor.findViewById(R.id.btn_next).performClick();
        // the server's state is polled every 3 s (wall clock): charging shows its readings
        AppHost.waitFor(() -> tile(monitor, R.id.cl_voltage).startsWith("231.5")
                && EvCharger.text(monitor, R.id.btn_next).equals(monitor.getString(R.string.charge_stop_charge)));
    }
}
