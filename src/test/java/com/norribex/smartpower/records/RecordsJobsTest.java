/*
 * Runs the records flows from app start. Each test signs in, binds a device through
 * DeviceActionManager, seeds AppHost's CloudServer with records, points or charge records, starts
 * the app, and taps its way from Home while checking lists and charts. recordList and
 * openFirstRecord chain together, from the voltage tile to the month list to a record's detail,
 * and both tests about DT-7760 records reuse that path. The texts helper measures a RecyclerView
 * before reading its rows. The timestamps come from time(), which uses the default time zone, so
 * the month grouping depends on that zone.
 */
package com.norribex.smartpower.records;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cem.temyunhttp.obj.AddDeviceBody;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.norribex.smartpower.R;
import com.norribex.smartpower.activity.DataRecordListActivity;
import com.norribex.smartpower.activity.RecordDetailActivity;
import com.norribex.smartpower.chart.ChargingPileBarChart;
import com.norribex.smartpower.event.RequestAction;
import com.norribex.smartpower.tools.DeviceActionManager;
import com.norribex.smartpower.view.ElectricityLineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.AppHost;
import standin.BleDevicesEvCharger;
import standin.CloudServer;

/** From the start: the DT-7760 record list and detail, the EV monthly charge charts. */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {
    /**
     * Each constant is the start of the given hour in the default time zone, with minutes, seconds
     * and milliseconds zeroed by time().
     */
    private static final long MARCH_3 = time(2025, Calendar.MARCH, 3, 10);
    private static final long MARCH_17 = time(2025, Calendar.MARCH, 17, 9);
    private static final long FEBRUARY_20 = time(2025, Calendar.FEBRUARY, 20, 8);
    /**
     * One hour in milliseconds, added to a start time to give a record's end.
     */
    private static final long HOUR = 3_600_000L;

    /** Home's voltage tile lists the records by month; a record opens with the server's statistics. */
    @Test
    public void recordListGroupsByMonthAndOpensTheDetailWithTheServersStatistics() {
        Activity list = recordList("13800000038", "DT38-0001");
        RecyclerView rows = list.findViewById(R.id.rv_data_record);
        // Months are listed newest first. The March 3 and March 17 records group under 2025-03 and
        // the February 20 record under 2025-02.
        assertEquals(Arrays.asList("2025-03", "2025-02"), texts(rows, R.id.tv_data_record_time));
        assertEquals(Arrays.asList(list.getString(R.string.recordCount_s, 2), list.getString(R.string.recordCount_s, 1)),
                texts(rows, R.id.tv_count));
        // Only two record rows carry a point value: these are March's two records, so February's
        // single record is not among them.
        assertEquals(2, texts(rows, R.id.tv_value_point).size());

        // The first record row is March 17, the only record seeded with points.
        Activity detail = openFirstRecord(rows);
        RecyclerView table = detail.findViewById(R.id.parameterList);
        assertEquals(Arrays.asList("Urms", "Arms"), texts(table, R.id.tv_name));
        // Each figure matches the three seeded points. Average voltages of 230, 231 and 232 give
        // 231.00, and average currents of 5, 6 and 7 give 6.00.
        assertEquals(Arrays.asList("231.00", "6.00"), texts(table, R.id.tv_avg));
        // The maximum values are 231, 232 and 233 (largest 233) and 6, 7 and 8 (largest 8).
        assertEquals(Arrays.asList("233.00", "8.00"), texts(table, R.id.tv_max));
        // The minimum values are 229, 230 and 231 (smallest 229) and 4, 5 and 6 (smallest 4).
        assertEquals(Arrays.asList("229.00", "4.00"), texts(table, R.id.tv_min));
    }

    /** Choosing another parameter redraws the curve with its values; sharing writes a PNG and offers it. */
    @Test
    public void recordCurveFollowsTheParameterAndSharesAPng() throws Exception {
        Activity list = recordList("13800000039", "DT39-0001");
        Activity detail = openFirstRecord(list.findViewById(R.id.rv_data_record));
        ElectricityLineChart chart = detail.findViewById(R.id.lineChart);
        // The three seeded points must give three entries in the first data set before its values
        // are checked.
        AppHost.waitFor(() -> phaseA(chart).size() == 3);
        assertEquals(231f, phaseA(chart).get(0).getY(), 0.001f);

        detail.findViewById(R.id.cl_option_parameter).performClick();
        AppHost.idle();
        // The parameter popup is the application's latest popup window, and "Arms" is clicked by
        // its visible text.
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Arms");
        // The same chart object is polled until its first data set is redrawn with the current
        // values.
        AppHost.waitFor(() -> phaseA(chart).size() == 3 && phaseA(chart).get(0).getY() == 6f);
        assertEquals("Arms", ((TextView) detail.findViewById(R.id.tv_select)).getText().toString());

        // READ_MEDIA_IMAGES is granted before the share button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        detail.findViewById(R.id.action_share).performClick();
        // Sharing starts the chooser asynchronously, so the test polls for it before taking it.
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri png = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = detail.getContentResolver().openInputStream(png)) {
            // These are the first four bytes of the PNG signature, read back through the content
            // Uri the share offered.
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        }
    }

    /** Home's EV records, March's statistics row: the month's energy chart has a bar per day, with that day's energy. */
    @Test
    public void evMonthChartShowsEachDaysStoredEnergy() {
        CloudServer cloud = AppHost.cloud();
        AppHost.signIn("13800000040", "secret40");
        // Given a pid, bind() also sets the vid, unlike the DT-7760 binding, which passes null for
        // both.
        String deviceId = bind("EV40-0001", "EV-230U32W", "38di", "C0:40:00:00:00:40");
        cloud.addChargeRecord(deviceId, MARCH_3, 3600, 5.5f);
        cloud.addChargeRecord(deviceId, time(2025, Calendar.MARCH, 17, 20), 7200, 12.25f);
        // An April record falls outside March and must not add to March's bars.
        cloud.addChargeRecord(deviceId, time(2025, Calendar.APRIL, 1, 8), 3600, 9f);
        // the charger in range, its logger empty: Home's sync completes with the server's records
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        new BleDevicesEvCharger("EV-230U32W", "C0:40:00:00:00:40").placeInRange();

        Activity main = AppHost.start();
        RecyclerView rows = main.findViewById(R.id.rv_home);
        // Waits until Home's records list contains the March month header.
        AppHost.waitFor(() -> texts(rows, R.id.tv_data_record_time).contains("2025-03"));
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView month = rows.getChildAt(i).findViewById(R.id.tv_data_record_time);
            if (month != null && month.getText().toString().equals("2025-03")) {
                // The row right after the 2025-03 header is taken as March's statistics row, which
                // is what opens the chart screen.
                rows.getChildAt(i + 1).performClick();
                break;
            }
        }
        Activity screen = AppHost.next();

        List<ChargingPileBarChart> charts = AppHost.views(screen.getWindow().getDecorView(), ChargingPileBarChart.class);
        List<BarEntry> energy = charts.get(0).getData().getDataSetByIndex(0).getValues();
        // March has 31 days, so there are 31 bars.
        assertEquals(31, energy.size());
        // Bars are indexed by day minus one: March 3 is index 2 and March 17 is index 16. Day 1
        // has no record, so index 0 is 0.
        assertEquals(5.5f, energy.get(2).getY(), 0.001f);
        assertEquals(12.25f, energy.get(16).getY(), 0.001f);
        assertEquals(0f, energy.get(0).getY(), 0f);
        // the second page, charging duration, gives its values in hours
        assertEquals("h", ((TextView) ((View) charts.get(1).getParent()).findViewById(R.id.tv_select_unit)).getText().toString());
    }

    /** Binds a device to the signed-in user with the add-device screen's request; returns the server's id. */
    private static String bind(String sn, String type, String pid, String mac) {
        AddDeviceBody body = new AddDeviceBody();
        body.setSn(sn);
        body.setDeviceType(type);
        // The device's name is set to its type.
        body.setDeviceName(type);
        body.setPid(pid);
        // The vid is set only when a pid is given, so DT-7760 binds with both fields null.
        body.setVid(pid == null ? null : "0389");
        body.setMac(mac);
        DeviceActionManager.getInstance().addDevice(body, RequestAction.AddDevice);
        // Binding completes asynchronously, so the test waits until the cloud maps the serial
        // number to an id.
        AppHost.waitFor(() -> AppHost.cloud().deviceIdOfSn(sn) != null);
        return AppHost.cloud().deviceIdOfSn(sn);
    }

    /**
     * Signs in, has the DT-7760 bound as the add-device screen binds it, puts three voltage records
     * (two in March, one in February) and the newest one's points on the server, starts the app and
     * taps Home's voltage tile; returns the record list it opens.
     */
    private static Activity recordList(String mobile, String sn) {
        CloudServer cloud = AppHost.cloud();
        AppHost.signIn(mobile, "secret");
        String deviceId = bind(sn, "DT-7760", null, null);
        // February's record runs for one hour and March 3's record for two hours.
        cloud.addModuleRecord(deviceId, "VOLT_AMP", FEBRUARY_20, FEBRUARY_20 + HOUR, 3600, 60, 60);
        cloud.addModuleRecord(deviceId, "VOLT_AMP", MARCH_3, MARCH_3 + 2 * HOUR, 7200, 1800, 3);
        cloud.addModuleRecord(deviceId, "VOLT_AMP", MARCH_17, MARCH_17 + HOUR, 3600, 60, 60);
        // Three points are placed half an hour apart (1,800,000 ms) from March 17 at 09:00, inside
        // that record's hour.
        for (int i = 0; i < 3; i++) {
            Map<String, Float> point = new HashMap<>();
            for (String type : new String[]{"avg", "max", "min"}) {
                // Max values are raised by one and min values lowered by one. For example, i = 2
                // gives voltages of 233 max, 232 avg and 231 min.
                float delta = type.equals("max") ? 1 : type.equals("min") ? -1 : 0;
                point.put(type + "_voltage_urms-a_unit_V", 230 + i + delta);
                point.put(type + "_ampere_arms-a_unit_A", 5 + i + delta);
            }
            cloud.addModulePoint(deviceId, "VOLT_AMP", MARCH_17 + i * 1_800_000L, point);
        }

        Activity main = AppHost.start();
        RecyclerView tiles = main.findViewById(R.id.rv_home);
        // The first tile is tapped only once its no-data view is GONE, meaning the records have
        // loaded.
        AppHost.waitFor(() -> tiles.getChildCount() > 0 && tiles.getChildAt(0).findViewById(R.id.tv_nodata).getVisibility() == View.GONE);
        tiles.getChildAt(0).performClick();
        Activity list = AppHost.next();
        assertTrue(list instanceof DataRecordListActivity);
        RecyclerView rows = list.findViewById(R.id.rv_data_record);
        // Returns once exactly two month headers are shown.
        AppHost.waitFor(() -> texts(rows, R.id.tv_data_record_time).size() == 2);
        return list;
    }

    /** Taps the newest record (the first row under the expanded month) and waits for its statistics. */
    private static Activity openFirstRecord(RecyclerView rows) {
        // Child 0 is the month header, so child 1 is the newest record.
        rows.getChildAt(1).performClick();
        Activity detail = AppHost.next();
        assertTrue(detail instanceof RecordDetailActivity);
        RecyclerView table = detail.findViewById(R.id.parameterList);
        // The detail pulls the record's statistics through its refresh view's animated auto-refresh.
        AppHost.waitFor(() -> {
            AppHost.advance(100);
            return texts(table, R.id.tv_avg).contains("231.00");
        });
        return detail;
    }

    private static List<Entry> phaseA(ElectricityLineChart chart) {
        // Returns an empty list while the chart has no data, so polling on size() does not throw.
        if (chart.getData() == null || chart.getData().getDataSets().isEmpty()) {
            return new ArrayList<>();
        }
        return chart.getData().getDataSetByIndex(0).getValues();
    }

    private static void clickText(View view, String text) {
        for (TextView t : AppHost.views(view, TextView.class)) {
            // contentEquals compares the text as a CharSequence, so styled text still matches.
            if (text.contentEquals(t.getText())) {
                View clickable = t;
                // Climbs to the nearest ancestor with a click listener. If none has one, the
                // search stops at the root and clicks that view.
                while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View) {
                    clickable = (View) clickable.getParent();
                }
                clickable.performClick();
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** The texts of the views with that id in the list's rows, in order. */
    private static List<String> texts(RecyclerView list, int id) {
        // Measuring at 1080 px wide and at most 4000 px tall makes the RecyclerView lay out its
        // rows first. Rows beyond that height are not read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) {
                texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    static long time(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, so seconds and milliseconds are 0. The month is Calendar's
        // zero-based constant.
        c.clear();
        c.set(year, month, day, hour, 0);
        return c.getTimeInMillis();
    }
}
