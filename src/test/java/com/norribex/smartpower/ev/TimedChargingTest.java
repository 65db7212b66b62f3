package com.norribex.smartpower.ev;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norribex.evblesdk.ble.bleEnum.BleState;
import com.norribex.smartpower.R;
import com.norribex.smartpower.activity.TimingChargingSetActivity;
import com.norribex.smartpower.bean.EvDeviceConnectStatus;
import com.norribex.smartpower.powerEnum.RepeatEnum;
import com.zyyoona7.picker.OptionsPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

/** J30: timed charging at a start time on chosen days, read back from the charger. */
@RunWith(RobolectricTestRunner.class)
public class TimedChargingTest {

    /** The EV settings' start row opens the screen with these extras. */
    static Activity openTiming(EvCharger charger) {
        EvDeviceConnectStatus online = new EvDeviceConnectStatus(charger.deviceId);
        online.setBleStatus(BleState.MTUSuccess);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimingChargingSetActivity.class)
                .putExtra("deviceId", charger.deviceId)
                .putExtra("deviceOnline", online)
                .putExtra("mac", charger.device.getMac());
        return Robolectric.buildActivity(TimingChargingSetActivity.class, intent).setup().get();
    }

    static void tick(ViewGroup boxes, RepeatEnum day) {
        for (int i = 0; i < boxes.getChildCount(); i++) {
            View box = boxes.getChildAt(i);
            if (day.equals(box.getTag())) box.performClick();
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void startsAtHalfPastSevenOnMondayAndFriday() {
        AppHost.cloud();
        EvCharger charger = new EvCharger("EV-230U32W", false);
        Activity timing = openTiming(charger);
        AppHost.advance(500);

        timing.findViewById(R.id.switchButton).performClick(); // on: no start time yet, so it asks
        AppHost.idle();
        Dialog time = ShadowDialog.getLatestDialog();
        OptionsPickerView<?> wheels = time.findViewById(R.id.options_picker_view);
        wheels.setOpt1SelectedPosition(7);
        wheels.setOpt2SelectedPosition(30);
        time.findViewById(R.id.tv_confirm).performClick();
        AppHost.waitUpTo(() -> {
            AppHost.advance(200);
            return text(timing, R.id.tv_selectTime).equals("07:30");
        }, AppHost.WAIT_MS);
        assertEquals("07:30", text(timing, R.id.tv_selectTime));

        timing.findViewById(R.id.repeatView).performClick();
        AppHost.idle();
        Dialog days = ShadowDialog.getLatestDialog();
        ViewGroup boxes = days.findViewById(R.id.checkBoxGroup);
        tick(boxes, RepeatEnum.Monday);
        tick(boxes, RepeatEnum.Friday);
        days.findViewById(R.id.tv_confirm).performClick();
        String mondayFriday = timing.getString(R.string.Monday) + "," + timing.getString(R.string.Friday);
        AppHost.waitFor(() -> {
            AppHost.advance(200);
            return text(timing, R.id.tv_selectRepeat).endsWith(mondayFriday);
        });
        timing.finish();

        // read back: the monitor loads the charger's settings (0x63) into the app's store
        ChargingMonitorTest.openMonitor(charger, com.norribex.smartpower.powerEnum.CommunicationEnum.BLe, true);
        AppHost.advance(1000);
        Activity again = openTiming(charger);
        AppHost.waitFor(() -> {
            AppHost.advance(200);
            return text(again, R.id.tv_selectTime).equals("07:30") && text(again, R.id.tv_selectRepeat).endsWith(mondayFriday);
        });
    }
}
