/*
 * Sets a timed start on the charger from its EV settings: switches timing on, picks 07:30 on the
 * two wheels, ticks Monday and Friday in the repeat dialog, then checks the exact string the
 * charger records and the repeat label shown on screen. Day checkboxes are found by their
 * RepeatEnum tag, not by position.
 */
package com.norribex.smartpower.ev;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.norribex.smartpower.R;
import com.norribex.smartpower.powerEnum.RepeatEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

/** Timed charging at a start time on chosen days, as the charger then holds it. */
@RunWith(RobolectricTestRunner.class)
public class TimedChargingTest {

    @After
    public void leave() throws ReflectiveOperationException {
        EvCharger.closeApp();
    }

    /**
     * Clicks every checkbox whose tag equals the day; if none matches, nothing happens and the
     * later checks fail instead.
     */
    static void tick(ViewGroup boxes, RepeatEnum day) {
        for (int i = 0; i < boxes.getChildCount(); i++) {
            View box = boxes.getChildAt(i);
            if (day.equals(box.getTag())) box.performClick();
        }
    }

    @Test
    public void startsAtHalfPastSevenOnMondayAndFriday() {
        EvCharger charger = new EvCharger("EV-230U32W");
        Activity settings = charger.openSettings(charger.startInRange());
        settings.findViewById(R.id.StartView).performClick();
        Activity timing = AppHost.follow();
        // Gives the timing screen time to load the charger's current settings before its switch is
        // touched.
        AppHost.advance(500);

        timing.findViewById(R.id.switchButton).performClick(); // on: timed, at the charger's time so far
        // Waits until the switch change has reached the charger, so the time picked next is not
        // overtaken by it.
        AppHost.waitFor(() -> charger.device.timedStart().endsWith("type=2"));
        timing.findViewById(R.id.startView).performClick();
        AppHost.idle();
        // Rows 7 and 30 of the hour and minute wheels give the label "07:30", as waited for below.
        EvCharger.pick(7, 30);
        EvCharger.waitShowing(timing, R.id.tv_selectTime, "07:30");
        timing.findViewById(R.id.repeatView).performClick();
        AppHost.idle();
        Dialog days = ShadowDialog.getLatestDialog();
        ViewGroup boxes = days.findViewById(R.id.checkBoxGroup);
        tick(boxes, RepeatEnum.Monday);
        tick(boxes, RepeatEnum.Friday);
        days.findViewById(R.id.tv_confirm).performClick();

        AppHost.waitFor(() -> {
            AppHost.advance(200);
            // The whole string must match: the time, the mask the two ticked days produce, and the
            // type set by the switch.
            return charger.device.timedStart().equals("07:30 mask=0x88 type=2");
        });
        String mondayFriday = timing.getString(R.string.Monday) + "," + timing.getString(R.string.Friday);
        AppHost.waitFor(() -> {
            AppHost.advance(200);
            // The days are joined by a comma without a space, and endsWith allows text before them
            // in the label.
            return EvCharger.text(timing, R.id.tv_selectRepeat).endsWith(mondayFriday);
        });
    }
}
