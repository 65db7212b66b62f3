package com.norribex.smartpower.ev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norribex.evblesdk.ble.bleEnum.BleState;
import com.norribex.smartpower.R;
import com.norribex.smartpower.activity.ChargingPileMonitorActivity;
import com.norribex.smartpower.bean.EvDeviceConnectStatus;
import com.norribex.smartpower.powerEnum.CommunicationEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;

/** J26: the live monitor of an EV charger, and starting and stopping a charge from it. */
@RunWith(RobolectricTestRunner.class)
public class ChargingMonitorTest {

    /** The Device tab's "charging" on an EV row opens the monitor with these extras. */
    static Activity openMonitor(EvCharger charger, CommunicationEnum link, boolean bleUp) {
        EvDeviceConnectStatus online = new EvDeviceConnectStatus(charger.deviceId);
        online.setBleStatus(bleUp ? BleState.MTUSuccess : BleState.DisConnected);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargingPileMonitorActivity.class)
                .putExtra("deviceId", charger.deviceId)
                .putExtra("CommunicationType", link.getType())
                .putExtra("deviceOnline", online)
                .putExtra("mac", charger.device.getMac());
        return Robolectric.buildActivity(ChargingPileMonitorActivity.class, intent).setup().get();
    }

    static String text(Activity a, int tile) {
        return ((TextView) a.findViewById(tile).findViewById(R.id.tv_data)).getText().toString();
    }

    static void waitShowing(Activity a, int id, String text) {
        AppHost.waitFor(() -> {
            AppHost.advance(500);
            return text.equals(((TextView) a.findViewById(id)).getText().toString());
        });
    }

    @Test
    public void startAndStopChargingOverBle() {
        AppHost.cloud();
        EvCharger charger = new EvCharger("EV-230U32W", false);
        Activity monitor = openMonitor(charger, CommunicationEnum.BLe, true);
        String start = monitor.getString(R.string.charge_start_charge);
        String stop = monitor.getString(R.string.charge_stop_charge);

        waitShowing(monitor, R.id.btn_next, start);
        monitor.findViewById(R.id.btn_next).performClick();
        AppHost.waitFor(() -> charger.device.chargeState() == 2);
        waitShowing(monitor, R.id.btn_next, stop);
        AppHost.waitFor(() -> {
            AppHost.advance(1000);
            return text(monitor, R.id.cl_voltage).startsWith("230") && text(monitor, R.id.cl_electric_current).startsWith("32");
        });

        AppHost.advance(3000);
        monitor.findViewById(R.id.btn_next).performClick();
        AppHost.waitFor(() -> charger.device.chargeState() == 1);
        waitShowing(monitor, R.id.btn_next, start);
        assertTrue(charger.device.receivedCommands().contains(0x43));
    }
}
