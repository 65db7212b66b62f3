/*
 * Charge records from the charger's logger and from the cloud are merged into the database by the
 * Home tab, once each. The test puts one record on the device two days back and one on the cloud a
 * day back. It waits for both to be stored and notes the sync mark, then pulls to refresh and
 * checks the stored set is unchanged. stored() turns the records into begin times and fails on any
 * duplicate.
 */
package com.norribex.smartpower.ev;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.ChargeDeviceRecordInfo;
import com.norribex.smartpower.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import host.AppHost;

/** The charger's data logger and the server's records merged into the database. */
@RunWith(RobolectricTestRunner.class)
public class ChargeHistorySyncTest {

    @After
    public void leave() throws ReflectiveOperationException {
        EvCharger.closeApp();
    }

    private static Set<Long> stored(EvCharger charger) {
        Set<Long> begins = new TreeSet<>();
        List<ChargeDeviceRecordInfo> records = CemDB.getInstance().getChargeDeviceRecordInfoList(charger.userId, charger.deviceId);
        for (ChargeDeviceRecordInfo record : records) {
            begins.add(record.getBeginTime());
        }
        // The set drops equal begin times, so a record stored twice makes the sizes differ.
        assertEquals(records.size(), begins.size());
        return begins;
    }

    @Test
    public void theHomeTabStoresTheLoggersAndTheServersRecordsOnceEach() {
        EvCharger charger = new EvCharger("EV-230U32W");
        // 24 * 3600_000 = 86,400,000 ms.
        long day = 24 * 3600_000L;
        // Drops the milliseconds, e.g. 1700000000123 becomes 1700000000000, so each begin time is
        // a whole second.
        long now = System.currentTimeMillis() / 1000 * 1000;
        charger.device.addRecord(now - 2 * day, 3600, 7.4f, 32);
        charger.cloud.addChargeRecord(charger.deviceId, now - day, 1800, 3.2f);

        Activity main = charger.startInRange();
        AppHost.advance(3000); // the Home tab syncs 3 s after the MTU
        AppHost.waitFor(() -> CemDB.getInstance().getChargeDeviceRecordInfoList(charger.userId, charger.deviceId).size() == 2);
        assertEquals(Set.of(now - 2 * day, now - day), stored(charger));
        AppHost.waitFor(() -> CemDB.getInstance().getChargeSyncInfo(charger.userId, charger.deviceId) != null);
        // The first sync's end mark; the refresh must move it forward.
        long syncedTo = CemDB.getInstance().getChargeSyncInfo(charger.userId, charger.deviceId).getLastSyncTime();

        // pulled to refresh: the sync runs again from where the last one ended
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshView);
        AppHost.waitFor(() -> {
            AppHost.advance(500); // once the last sync's spinner has gone
            // autoRefresh() is retried after each 500 ms advance until it returns true.
            return refresh.autoRefresh();
        });
        AppHost.waitFor(() -> {
            AppHost.advance(100);
            return CemDB.getInstance().getChargeSyncInfo(charger.userId, charger.deviceId).getLastSyncTime() > syncedTo;
        });
        // The same two begin times remain, so the second sync added no copies.
        assertEquals(Set.of(now - 2 * day, now - day), stored(charger));
    }
}
