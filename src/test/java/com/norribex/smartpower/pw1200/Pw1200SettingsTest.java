/*
 * Drives the PW1200 settings screen through its own views under Robolectric and checks three
 * things: each change is written to the station, it is read back when the screen opens again, and
 * it is mirrored to the cloud's copy of the settings. Each test builds its own PowerStation, which
 * supplies the device, the cloud, the deviceId and the mac. The helpers chain in one direction:
 * settings opens the screen from the gear, pick works a wheel picker dialog, and customStandby
 * builds on pick to reach the free-minutes input. AppHost.waitFor polls until a condition holds,
 * because reads and writes finish asynchronously.
 */
package com.norribex.smartpower.pw1200;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.smartdb.table.PW1200DeviceSetInfo;
import com.norribex.smartpower.R;
import com.norribex.smartpower.activity.OutPowerSetActivity;
import com.norribex.smartpower.powerEnum.CommunicationEnum;
import com.norribex.smartpower.powerEnum.TempEnum;
import com.norribex.smartpower.tools.PW1200ActionTools;
import com.zyyoona7.picker.OptionsPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import host.AppHost;
import rx.schedulers.Schedulers;

/** The PW1200 settings, from the Device tab row's gear. */
@RunWith(RobolectricTestRunner.class)
public class Pw1200SettingsTest {

    /**
     * Casts the view to TextView, so an id that is not a TextView fails here with a
     * ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Activity settings(Activity main) {
        // Taps the gear (R.id.iv_set) on the given screen and takes the activity that tap starts.
        Activity settings = PowerStation.open(main, R.id.iv_set);
        // Fails at once if the gear leads to any screen other than OutPowerSetActivity.
        assertEquals(OutPowerSetActivity.class, settings.getClass());
        return settings;
    }

    /** Taps the row, turns the picker's wheel to the row given and confirms, as the user does. */
    static void pick(Activity settings, int view, int row) {
        settings.findViewById(view).performClick();
        // Idling first lets the click show its picker, so getLatestDialog returns that picker and
        // not an older dialog.
        AppHost.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((OptionsPickerView<?>) picker.findViewById(R.id.options_picker_view)).setOpt1SelectedPosition(row);
        // Confirming commits the wheel position; the idle after it runs the selection's handler
        // before the caller checks anything.
        picker.findViewById(R.id.tv_confirm).performClick();
        AppHost.idle();
    }

    /** Picks "custom" for the standby time and types the minutes into the input that opens, each over the whole text before. */
    static void customStandby(Activity settings, String... typed) {
        // Row 6 is taken as the custom entry, whose handler opens the minutes input that the next
        // line picks up as the latest dialog.
        pick(settings, R.id.setStandbyTimeView, 6);
        Dialog input = ShadowDialog.getLatestDialog();
        EditText edit = input.findViewById(R.id.et_input);
        for (String minutes : typed) {
            // Replacing the range from 0 to the length overwrites the whole text, so typing "1200"
            // then "120" leaves "120", not "1200120".
            edit.getText().replace(0, edit.length(), minutes);
        }
        input.findViewById(R.id.tv_confirm).performClick();
        AppHost.idle();
    }

    @Test
    public void acMaximumPowerCustomStandbyAndTemperatureUnitAreReadBack() {
        PowerStation station = new PowerStation();
        Activity main = station.deviceTab();
        Activity settings = settings(main);
        // Waits for the station's current 1000w to appear first, so the change to 600w below is
        // seen as a change.
        AppHost.waitFor(() -> text(settings, R.id.tv_ac_value).equals("1000w"));

        pick(settings, R.id.acChargingView, 4); // 200, 300, ... 1000 W
        AppHost.waitFor(() -> text(settings, R.id.tv_ac_value).equals("600w"));
        customStandby(settings, "1200", "120"); // typed over the selected 1200: 120 is in range
        // 120 minutes divided by 60 is shown as "2h".
        AppHost.waitFor(() -> text(settings, R.id.tv_standby_time).equals("2h"));
        pick(settings, R.id.setTempUnit, 1); // the unit is set over HTTP only
        AppHost.waitFor(() -> text(settings, R.id.tv_tempUnit).equals(TempEnum.Temp_F.getUnit()));
        settings.finish();

        // The reopened screen must get 600w and 2h from the station again, not from the first
        // screen's views.
        Activity again = settings(main);
        AppHost.waitFor(() -> text(again, R.id.tv_ac_value).equals("600w") && text(again, R.id.tv_standby_time).equals("2h"));
        assertEquals(TempEnum.Temp_F.getUnit(), text(again, R.id.tv_tempUnit));
        // each BLE success is mirrored to the server's copy of the settings
        AppHost.waitFor(() -> "600".equals(station.cloud.setting(station.deviceId, "acMaximumPower"))
                && "120".equals(station.cloud.setting(station.deviceId, "standbyTime")));
    }

    @Test
    public void aCustomStandbyUnderTenMinutesIsRefused() {
        PowerStation station = new PowerStation();
        Activity settings = settings(station.deviceTab());
        // The standby text is captured only once it is filled, so the comparison below does not
        // run against an empty placeholder.
        AppHost.waitFor(() -> !text(settings, R.id.tv_standby_time).isEmpty());
        String before = text(settings, R.id.tv_standby_time);

        // Nine minutes is one below the ten-minute floor.
        customStandby(settings, "9");
        // Advances the host by 500 ms before the error text is looked for.
        AppHost.advance(500);
        assertTrue(AppHost.visibleTexts(settings).contains(settings.getString(R.string.inputTimeError)));
        // The refused value must not send command 0x65 to the station.
        assertFalse(station.device.receivedCommands().contains(0x65));
        assertEquals(before, text(settings, R.id.tv_standby_time));
    }

    /** The fast/slow charge call no screen makes: written over BLE, read back, mirrored to the server. */
    @Test
    public void slowChargeIsSetOnTheStation() {
        PowerStation station = new PowerStation();
        // The subscriber adds on an io thread while the test thread polls, so the list must be
        // thread-safe.
        List<ActionResult<Boolean>> written = new CopyOnWriteArrayList<>();
        // Passing false asks for slow charge, written with CommunicationEnum.NONE.
        PW1200ActionTools.getInstance().setFastOrSlow(station.deviceId, station.mac, false, CommunicationEnum.NONE)
                .subscribeOn(Schedulers.io()).subscribe(written::add);
        AppHost.waitFor(() -> !written.isEmpty());
        assertTrue(written.get(0).getData());

        List<ActionResult<PW1200DeviceSetInfo>> read = new CopyOnWriteArrayList<>();
        // The read-back is made explicitly over BLe.
        PW1200ActionTools.getInstance().getPWDeviceSettings(station.deviceId, station.mac, CommunicationEnum.BLe)
                .subscribeOn(Schedulers.io()).subscribe(read::add);
        AppHost.waitFor(() -> !read.isEmpty());
        // After the write with false, the station reports fastSlowCharge as 2, and the cloud copy
        // below holds "2".
        assertEquals(2, read.get(0).getData().getFastSlowCharge());
        AppHost.waitFor(() -> "2".equals(station.cloud.setting(station.deviceId, "fastSlowCharge")));
    }
}
