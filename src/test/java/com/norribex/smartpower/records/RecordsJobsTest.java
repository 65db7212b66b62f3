package com.norribex.smartpower.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.data.BarEntry;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.ChargeDeviceRecordInfo;
import com.norribex.smartpower.chart.ChargingPileBarChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import host.AppHost;

/** J38-J40: the DT-7760 record list and detail, the EV monthly charge charts. */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {

    /** J40: the month's energy chart has a bar per day, with the energy stored that day. */
    @Test
    public void evMonthChartShowsEachDaysStoredEnergy() {
        String userId = AppHost.signIn("13800000040", "secret40");
        long march3 = time(2025, Calendar.MARCH, 3, 10);
        CemDB.getInstance().insertChargeDeviceRecordInfo(Arrays.asList(
                new ChargeDeviceRecordInfo(null, userId, "ev-40", march3, 3600, 5.5f),
                new ChargeDeviceRecordInfo(null, userId, "ev-40", time(2025, Calendar.MARCH, 17, 20), 7200, 12.25f),
                new ChargeDeviceRecordInfo(null, userId, "ev-40", time(2025, Calendar.APRIL, 1, 8), 3600, 9f)));

        Activity screen = open(ARouter.getInstance().build("/app/charging_pile_record_detail_activity")
                .withString("deviceId", "ev-40").withLong("time", march3));

        List<ChargingPileBarChart> charts = new ArrayList<>();
        find(screen.getWindow().getDecorView(), ChargingPileBarChart.class, charts);
        List<BarEntry> energy = charts.get(0).getData().getDataSetByIndex(0).getValues();
        assertEquals(31, energy.size());
        assertEquals(5.5f, energy.get(2).getY(), 0.001f);
        assertEquals(12.25f, energy.get(16).getY(), 0.001f);
        assertEquals(0f, energy.get(0).getY(), 0f);
    }

    /** Navigates as the app does and returns the screen the route opened. */
    static Activity open(Postcard postcard) {
        postcard.navigation();
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity screen = AppHost.follow();
        assertNotNull(screen);
        return screen;
    }

    static <T> void find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    static long time(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, 0);
        return c.getTimeInMillis();
    }
}
