/*
 * Drives a bound charger's EV settings screen and checks each change against the values the
 * charger object records: a maximum current picked from a list, the charge-end mode with a
 * duration, and changes refused while a charge runs. Each test starts the app with the charger in
 * range and opens the settings from the charger's Device-tab row. Because the app answers on
 * timers and pushes, every check polls with AppHost.waitFor, often advancing the looper's clock,
 * until the charger or the screen shows the value.
 */
package com.norribex.smartpower.ev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.norribex.smartpower.R;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.AppHost;

/** Maximum current, charge-end mode and the EV settings that refuse changes while charging. */
@RunWith(RobolectricTestRunner.class)
public class ChargeSettingsTest {

    /**
     * Runs after every test, even a failed one, so that the open screens, polls and BLE link of
     * one test do not carry into the next.
     */
    @After
    public void leave() throws ReflectiveOperationException {
        EvCharger.closeApp();
    }

    @Test
    public void maximumCurrentOf16AReachesTheCharger() {
        EvCharger charger = new EvCharger("EV-230U32W");
        Activity settings = charger.openSettings(charger.startInRange());

        // The row opens a picker dialog, and idling lets it show before pick() takes
        // ShadowDialog's latest dialog.
        settings.findViewById(R.id.outView).performClick();
        AppHost.idle();
        EvCharger.pick(0); // the EV-230's list starts at 16 A
        // Waits for the charger's stored value first and only then for the label, so the label is
        // checked against a value the charger has accepted.
        AppHost.waitFor(() -> charger.device.maxCurrent() == 16);
        EvCharger.waitShowing(settings, R.id.tv_selectEc, "16A");
    }

    @Test
    public void chargingEndsAfterTwoHoursOnTheCharger() {
        EvCharger charger = new EvCharger("EV-230U32W");
        Activity settings = charger.openSettings(charger.startInRange());
        settings.findViewById(R.id.EndView).performClick();
        Activity mode = AppHost.follow();
        SwitchButton full = mode.findViewById(R.id.switchButton);
        // Until the switch reads checked, the stored full-charge mode has not loaded; a click
        // before then could be overwritten by the load.
        AppHost.waitFor(() -> {
            AppHost.advance(150); // the screen shows the stored mode, then listens to its switch
            return full.isChecked();
        });
        // The extra 150 ms lets the screen start listening to the switch, so the click below
        // counts as a user change.
        AppHost.advance(150);

        full.performClick(); // off: by time or energy
        AppHost.waitFor(() -> charger.device.endMode() == 2);
        // Lets the looper's delayed work from the mode change run out before the duration row is
        // tapped.
        AppHost.advance(3000);
        mode.findViewById(R.id.chargeDurationView).performClick();
        AppHost.idle();
        EvCharger.pick(1); // 2 h
        AppHost.waitFor(() -> charger.device.endMinutes() == 120);
        // The label is the picked number followed by the hours string, for example "2" plus
        // hours_time.
        EvCharger.waitShowing(mode, R.id.tv_selectTime, "2" + mode.getString(R.string.hours_time));
        // Picking a duration must not undo the mode chosen before it.
        assertEquals(2, charger.device.endMode());
    }

    @Test
    public void whileChargingTheSettingsRefuseChanges() {
        EvCharger charger = new EvCharger("EV-230U32W");
        Activity main = charger.startInRange();
        Activity monitor = charger.openMonitor(main);
        // The start label appears only once the monitor has the charger's state, so the tap below
        // is not lost.
        EvCharger.waitShowing(monitor, R.id.btn_next, monitor.getString(R.string.charge_start_charge));
        monitor.findViewById(R.id.btn_next).performClick();
        AppHost.waitFor(() -> charger.device.chargeState() == 2);
        // Lets the 3 s loading dialog after starting close before leaving the monitor.
        AppHost.advance(3000);
        monitor.onBackPressed();
        Activity settings = charger.openSettings(main);
        int grey = settings.getColor(R.color.text_color_96A29D);
        // the settings poll the charge state and grey their rows while it charges
        AppHost.waitFor(() -> ((TextView) settings.findViewById(R.id.tv_selectEc)).getCurrentTextColor() == grey);
        // While charging, the alias, site and firmware rows are still listed; only their colour
        // changes.
        assertTrue(AppHost.visibleTexts(settings).containsAll(List.of(settings.getString(R.string.deviceAlias),
                settings.getString(R.string.deviceSite), settings.getString(R.string.FirmwareUpgrade))));

        settings.findViewById(R.id.outView).performClick();
        settings.findViewById(R.id.EndView).performClick();
        // snackbars show one at a time: the refusal waits until one shown before it has gone
        AppHost.waitFor(() -> {
            AppHost.advance(200);
            return EvCharger.shows(settings, R.string.tips_oncharging_please_wait);
        });
        // Neither tap may open a screen, for example the end-mode screen that EndView opened in
        // the test above.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The charger received no 0x56 command, and its maximum current stays at the 32 A it
        // started with.
        assertFalse(charger.device.receivedCommands().contains(0x56));
        assertEquals(32, charger.device.maxCurrent());
    }
}
