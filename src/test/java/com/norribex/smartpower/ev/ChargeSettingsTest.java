package com.norribex.smartpower.ev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.norribex.evblesdk.ble.bleEnum.BleState;
import com.norribex.smartpower.R;
import com.norribex.smartpower.activity.ChargingModeSetActivity;
import com.norribex.smartpower.bean.EvDeviceConnectStatus;
import com.norribex.smartpower.powerEnum.CommunicationEnum;
import com.zyyoona7.picker.OptionsPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

/** J28 maximum charging current and J29 charge-end mode, from the live monitor. */
@RunWith(RobolectricTestRunner.class)
public class ChargeSettingsTest {

    /** Turns the open picker's first wheel to the row and confirms, as the user does. */
    static void pick(int row) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((OptionsPickerView<?>) picker.findViewById(R.id.options_picker_view)).setOpt1SelectedPosition(row);
        picker.findViewById(R.id.tv_confirm).performClick();
        AppHost.idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void maximumCurrentIsSetOnTheCharger() {
        AppHost.cloud();
        EvCharger charger = new EvCharger("EV-230U32W", false);
        Activity monitor = ChargingMonitorTest.openMonitor(charger, CommunicationEnum.BLe, true);
        AppHost.waitFor(() -> text(monitor, R.id.tv_max_output_electric).equals("32.0A"));

        monitor.findViewById(R.id.cl_max_output_electric).performClick();
        AppHost.idle();
        pick(0); // the EV-230's list: 16, 24, 32 A
        AppHost.waitFor(() -> charger.device.receivedCommands().contains(0x56));
        monitor.finish();

        Activity again = ChargingMonitorTest.openMonitor(charger, CommunicationEnum.BLe, true);
        AppHost.waitFor(() -> text(again, R.id.tv_max_output_electric).equals("16.0A"));
    }

    @Test
    public void chargingEndsAfterTwoHours() {
        AppHost.cloud();
        EvCharger charger = new EvCharger("EV-230U32W", false);
        Activity monitor = ChargingMonitorTest.openMonitor(charger, CommunicationEnum.BLe, true);
        String full = monitor.getString(R.string.charge_mode_full_remark);
        AppHost.waitUpTo(() -> text(monitor, R.id.tv_charging_mode_remark).equals(full), AppHost.WAIT_MS);
        assertEquals(full, text(monitor, R.id.tv_charging_mode_remark));

        // the monitor's charging-mode row opens this route with these extras
        EvDeviceConnectStatus online = new EvDeviceConnectStatus(charger.deviceId);
        online.setBleStatus(BleState.MTUSuccess);
        Intent intent = new Intent(monitor, ChargingModeSetActivity.class)
                .putExtra("deviceId", charger.deviceId)
                .putExtra("mac", charger.mac)
                .putExtra("deviceOnline", online)
                .putExtra("CommunicationType", CommunicationEnum.BLe.getType());
        Activity mode = Robolectric.buildActivity(ChargingModeSetActivity.class, intent).setup().get();
        AppHost.advance(200);
        mode.findViewById(R.id.switchButton).performClick(); // off: by time or energy
        AppHost.waitFor(() -> charger.device.receivedCommands().contains(0x45));
        AppHost.advance(3000);
        mode.findViewById(R.id.chargeDurationView).performClick();
        AppHost.idle();
        pick(1); // 2 h
        String twoHours = "2" + mode.getString(R.string.hours_time);
        AppHost.waitFor(() -> {
            AppHost.advance(200);
            return text(mode, R.id.tv_selectTime).equals(twoHours);
        });
        mode.finish();
        monitor.finish();

        Activity again = ChargingMonitorTest.openMonitor(charger, CommunicationEnum.BLe, true);
        String byTime = String.format(again.getString(R.string.selectEnd_time), "2");
        AppHost.waitFor(() -> text(again, R.id.tv_charging_mode_remark).equals(byTime));
    }
}
