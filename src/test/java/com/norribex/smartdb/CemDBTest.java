/*
 * Checks the CemDB singleton's table access against a real SQLite database under Robolectric. The
 * test runs with a plain Application, so only InitDB prepares the database. Each test inserts rows
 * through the insert methods and reads them back through the matching getters. Together they pin
 * per-user filtering, ordering, replacement on a duplicate key, time-range bounds and summed
 * totals.
 */
package com.norribex.smartdb;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.norribex.smartdb.table.ChargeDeviceRecordInfo;
import com.norribex.smartdb.table.ChargeDeviceTotalInfo;
import com.norribex.smartdb.table.DeviceData;
import com.norribex.smartdb.table.DeviceInfo;
import com.norribex.smartdb.table.DeviceSetInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CemDBTest {
    /**
     * One shared instance; open() initialises it before every test with the current Robolectric
     * application.
     */
    private final CemDB db = CemDB.getInstance();

    @Before
    public void open() {
        db.InitDB(RuntimeEnvironment.getApplication());
    }

    @Test
    public void deviceListIsReadBackForItsUserOnly() {
        // Two devices for u1 and one for u2, with orderTime 1, 2 and 3.
        db.insertDeviceInfo(Arrays.asList(device("u1", "d1", 1), device("u1", "d2", 2), device("u2", "d3", 3)));

        List<String> ids = new ArrayList<>();
        for (DeviceInfo info : db.getDeviceList("u1")) {
            ids.add(info.getDeviceId());
        }
        // Only u1's devices come back, and d2 (orderTime 2) comes before d1 (orderTime 1): the
        // list is ordered by orderTime descending.
        assertEquals(Arrays.asList("d2", "d1"), ids);
        assertEquals("d3", db.getDeviceList("u2").get(0).getDeviceId());
    }

    @Test
    public void insertOrReplaceReplacesTheRowWithTheSameUniqueKey() {
        DeviceInfo first = device("u1", "d1", 1);
        first.setDeviceName("old");
        // The second insert has the same user and device id, so it must replace the first row
        // rather than add one.
        db.insertDeviceInfo(first);
        DeviceInfo second = device("u1", "d1", 1);
        second.setDeviceName("new");
        db.insertDeviceInfo(second);
        assertEquals(1, db.getDeviceList("u1").size());
        assertEquals("new", db.getDeviceInfo("u1", "d1").getDeviceName());

        // A device set row is expected to exist for a known device, since the result is used
        // without a null check.
        DeviceSetInfo set = db.getDeviceSetInfo("u1", "d1");
        set.setChargeEndByTimeMax(60);
        db.insertDeviceSetInfo("u1", "d1", set);
        // A fresh object saved under the same user and device replaces the stored settings: 60
        // becomes 120.
        DeviceSetInfo again = new DeviceSetInfo();
        again.setChargeEndByTimeMax(120);
        db.insertDeviceSetInfo("u1", "d1", again);
        assertEquals(120, db.getDeviceSetInfo("u1", "d1").getChargeEndByTimeMax());
    }

    @Test
    public void recordQueriesOverATimeRangeReturnJustTheRowsInside() {
        db.insertChargeDeviceRecordInfo(Arrays.asList(record("u1", 100), record("u1", 150),
                record("u1", 200), record("u1", 250), record("u2", 150)));

        // Bounds 100 and 250 exclude the rows at exactly 100 and 250, so both ends are exclusive
        // and only 150 and 200 remain.
        List<ChargeDeviceRecordInfo> inside = db.getChargeDeviceRecordInfoList("u1", "d1", 100, 250);
        assertEquals(2, inside.size());
        assertEquals(150, inside.get(0).getBeginTime());
        assertEquals(200, inside.get(1).getBeginTime());
        // The totals are summed by raw SQL over the table's own column names.
        ChargeDeviceTotalInfo total = db.getChargeDeviceTotalInfoForRecords("u1", "d1");
        assertEquals(4, total.getTimes());
        assertEquals(40f, total.getDuration(), 0f);
        assertEquals(2f, total.getElectricity(), 0f);

        // Three voltage samples of record 7 at 0, 30000 and 60000 ms; "v%" is a LIKE pattern on
        // the key.
        db.insertDeviceDataList(Arrays.asList(data(0), data(30000), data(60000)));
        // Only two of the three timestamps pass the 0 to 60000 range, so one end of this range is
        // exclusive.
        assertEquals(2, db.getDeviceDetailDataList("u1", "d1", 7, "v%", 0L, 60000L).size());
        // Deleting for record 7 from time 0 leaves one of the three rows.
        db.deleteRecordDetail(7L, 0L);
        assertEquals(1, db.queryDeviceDataList().size());
    }

    /**
     * Builds a device row with only the fields these queries filter and order on.
     */
    private static DeviceInfo device(String userId, String deviceId, long orderTime) {
        DeviceInfo info = new DeviceInfo();
        info.setUserId(userId);
        info.setDeviceId(deviceId);
        info.setOrderTime(orderTime);
        return info;
    }

    /**
     * Every record is for device d1 with duration 10 and electricity 0.5, the values the totals
     * are computed from.
     */
    private static ChargeDeviceRecordInfo record(String userId, long beginTime) {
        ChargeDeviceRecordInfo record = new ChargeDeviceRecordInfo();
        record.setUserId(userId);
        record.setDeviceId("d1");
        record.setBeginTime(beginTime);
        record.setDuration(10);
        record.setElectricity(0.5f);
        return record;
    }

    /**
     * Each sample belongs to device d1, record 7, key "voltage"; only the timestamp varies.
     */
    private static DeviceData data(long timestamp) {
        DeviceData data = new DeviceData();
        data.setDeviceId("d1");
        data.setRecordId(7);
        data.setKey("voltage");
        data.setTimestamp(timestamp);
        return data;
    }
}
