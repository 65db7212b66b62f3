package com.norribex.smartpower.ev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.norribex.evblesdk.ble.EVBleSDK;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.ChargeDeviceRecordInfo;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.event.RequestAction;
import com.norribex.smartpower.tools.EVElectricTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import host.AppHost;
import standin.CloudServer;

/** J27: the charger's data logger and the server's records merged into the database. */
@RunWith(RobolectricTestRunner.class)
public class ChargeHistorySyncTest {

    private final List<DownResult<?>> results = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onResult(DownResult<?> result) {
        if (result.getRequestData().getRequestAction() == RequestAction.DeviceGetChargeRecord) {
            results.add(result);
        }
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void syncStoresBothSourcesOnceAndMovesTheSyncTimeOnlyWhenBothSucceed() {
        CloudServer cloud = AppHost.cloud();
        EvCharger charger = new EvCharger("EV-230U32W", false);
        EventBus.getDefault().register(this);
        long day = 24 * 3600_000L;
        long now = System.currentTimeMillis() / 1000 * 1000;
        charger.device.addRecord(now - 2 * day, 3600, 7.4f, 32);
        cloud.addChargeRecord(charger.deviceId, now - day, 1800, 3.2f);
        String user = HealthNetConfig.getInstance().getUserID();

        EVElectricTools.getInstance().getEVDeviceRecords(charger.deviceId);
        EVElectricTools.getInstance().getEVDeviceRecords(charger.deviceId); // refused: one at a time
        AppHost.waitUpTo(() -> results.size() == 1, AppHost.WAIT_MS);
        assertEquals("" + charger.device.receivedCommands(), 1, results.size());
        assertTrue(results.get(0).isSuccess());
        List<ChargeDeviceRecordInfo> stored = CemDB.getInstance().getChargeDeviceRecordInfoList(user, charger.deviceId);
        assertEquals(2, stored.size());
        assertEquals(1, charger.device.receivedCommands().stream().filter(c -> c == 0x48).count());
        long syncedTo = CemDB.getInstance().getChargeSyncInfo(user, charger.deviceId).getLastSyncTime();

        EVBleSDK.getInstance().disConnectAll();
        AppHost.waitFor(() -> !EVBleSDK.getInstance().isConnected(charger.mac));
        EVElectricTools.getInstance().getEVDeviceRecords(charger.deviceId);
        AppHost.waitFor(() -> results.size() == 2);
        assertFalse(results.get(1).isSuccess());
        assertEquals(syncedTo, CemDB.getInstance().getChargeSyncInfo(user, charger.deviceId).getLastSyncTime());
        assertEquals(2, CemDB.getInstance().getChargeDeviceRecordInfoList(user, charger.deviceId).size());
    }
}
