/*
 * Tests that open the PW1200 dashboard from the Device tab and check what it shows and sends. Each
 * test creates a PowerStation, which signs in and connects and binds the device, sets the device's
 * state, then opens the dashboard through the row's charging button. The device sends data each
 * second, so checks poll with waitShowing, which advances the clock before each look. The power
 * tiles are painted rather than being TextViews, so their text is read with PowerStation.drawn.
 */
package com.norribex.smartpower.pw1200;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norribex.smartpower.R;
import com.norribex.smartpower.activity.OutdoorPowerRealActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import host.AppHost;

/** The PW1200 dashboard, its output switches, light and warnings, from the Device tab. */
@RunWith(RobolectricTestRunner.class)
public class Pw1200DashboardTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    /** Waits while the station sends its real-time data each second. */
    static void waitShowing(BooleanSupplier shown) {
        // Each check first advances the clock one second, so another round of device data can
        // reach the screen before the condition is read.
        AppHost.waitFor(() -> {
            AppHost.advance(1000);
            return shown.getAsBoolean();
        });
    }

    static Activity dashboard(PowerStation station) {
        Activity dashboard = PowerStation.open(station.deviceTab(), R.id.btn_charging);
        // The class check catches a tap that opened a different screen.
        assertEquals(OutdoorPowerRealActivity.class, dashboard.getClass());
        return dashboard;
    }

    @Test
    public void dashboardShowsTheStationsBatteryAndPower() {
        PowerStation station = new PowerStation();
        station.device.setBattery(65);
        station.device.pressOutputs(true, true, true);
        Activity dashboard = dashboard(station);

        waitShowing(() -> text(dashboard, R.id.tv_battery).equals("65%"));
        assertEquals("25.0℃", text(dashboard, R.id.tv_temp));
        // The 130 W total is the sum of the three outputs checked below: 100 AC + 20 DC + 10
        // USB-A.
        assertEquals("Output 130 w", PowerStation.drawn(dashboard.findViewById(R.id.output_radio)));
        // 65 % of 1200 Wh at 130 W
        assertEquals("6.0 h", text(dashboard, R.id.tv_standby));
        // Tapping the output tile brings up the per-output tiles that are read next.
        dashboard.findViewById(R.id.output_radio).performClick();
        waitShowing(() -> PowerStation.drawn(dashboard.findViewById(R.id.ac_radio)).equals("100 w AC"));
        assertEquals("20 w DC", PowerStation.drawn(dashboard.findViewById(R.id.dc_radio)));
        assertEquals("10 w USB-A", PowerStation.drawn(dashboard.findViewById(R.id.usb_a_radio)));
    }

    @Test
    public void acOffAndSosLightReachTheStationAndTheDashboard() {
        PowerStation station = new PowerStation();
        station.device.pressOutputs(true, false, true);
        Activity dashboard = dashboard(station);
        dashboard.findViewById(R.id.output_radio).performClick();
        waitShowing(() -> PowerStation.drawn(dashboard.findViewById(R.id.dc_radio)).equals("20 w DC")
                && checked(dashboard, R.id.ac_radio) && checked(dashboard, R.id.light_off));

        dashboard.findViewById(R.id.ac_radio).performClick();
        // The test first waits for the device to turn AC off and then for the dashboard to show 0
        // W, so it proves both the command sent over BLE and the data coming back.
        AppHost.waitFor(() -> !station.device.isAcOn());
        waitShowing(() -> PowerStation.drawn(dashboard.findViewById(R.id.ac_radio)).equals("0 w AC"));
        assertFalse(checked(dashboard, R.id.ac_radio));
        assertTrue(checked(dashboard, R.id.dc_radio));

        dashboard.findViewById(R.id.light_sos).performClick();
        // After the SOS tap, the device is expected to report light value 3, the same value later
        // expected on the server.
        AppHost.waitFor(() -> station.device.light() == 3);
        waitShowing(() -> checked(dashboard, R.id.light_sos) && !checked(dashboard, R.id.light_off));
        assertFalse(station.device.isAcOn());
        // the BLE success is mirrored to the server
        AppHost.waitFor(() -> "3".equals(station.cloud.setting(station.deviceId, "lightSwitch")));
        // "0" records the earlier AC-off switch, so both commands reached the server.
        assertEquals("0", station.cloud.setting(station.deviceId, "acSwitch"));
    }

    @Test
    public void anAlarmOfTheStationShowsItsWarning() {
        PowerStation station = new PowerStation();
        Activity dashboard = dashboard(station);
        // 80% comes from the device's own state, since no battery is set; waiting for it ensures
        // data has arrived, so the hidden warning is not just the view's initial state.
        waitShowing(() -> text(dashboard, R.id.tv_battery).equals("80%"));
        assertEquals(View.GONE, dashboard.findViewById(R.id.warnView).getVisibility());

        station.device.setAlarm(0x8000); // alarm 1
        waitShowing(() -> dashboard.findViewById(R.id.warnView).getVisibility() == View.VISIBLE);
        dashboard.findViewById(R.id.warnView).performClick();
        // Idling lets the warning dialog show before it is fetched.
        AppHost.idle();
        Dialog warnings = ShadowDialog.getLatestDialog();
        assertTrue(warnings.isShowing());
        RecyclerView list = warnings.findViewById(R.id.content_recycler);
        // Exactly one row is expected for the single alarm that was set.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Warning 1", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("Alarm 1", ((TextView) row.findViewById(R.id.tv_exception)).getText().toString());
        assertEquals("Restart the device.", ((TextView) row.findViewById(R.id.tv_method)).getText().toString());
    }
}
