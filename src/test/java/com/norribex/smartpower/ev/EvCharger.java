package com.norribex.smartpower.ev;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.obj.AddDeviceBody;
import com.norribex.evblesdk.ble.EVBleSDK;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceInfo;
import com.norribex.smartpower.Observer.AddDeviceObserver;
import com.norribex.smartpower.event.RequestAction;
import com.norribex.smartpower.powerEnum.DeviceEnum;
import com.norribex.smartpower.tools.DeviceActionManager;

import org.robolectric.RuntimeEnvironment;

import host.AppHost;
import standin.BleDevicesEvCharger;

/**
 * What the EV jobs start from: a user signed in, an EV charger in range, connected over BLE and
 * bound to the account through the app's own add-device request, as the add-device job leaves it.
 */
final class EvCharger {
    /** The cloud stand-in outlives a test: each charger and user gets its own number. */
    private static int made;

    final String mac;

    final BleDevicesEvCharger device;
    final String userId;
    final String deviceId;

    EvCharger(String name, boolean cards) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        int n = ++made;
        mac = String.format("%02X:FF:EE:00:00:01", 0xC0 + n); // the SN takes the first digits
        userId = AppHost.signIn("1380000" + String.format("%04d", n), "secret123");
        device = new BleDevicesEvCharger(name, mac, cards);
        device.placeInRange();
        EVBleSDK.getInstance().connectDevice(mac);
        AppHost.waitFor(() -> EVBleSDK.getInstance().isConnected(mac) && device.isConnected());

        AddDeviceBody body = new AddDeviceBody();
        String pid = name.startsWith("EV-270") ? "b9h6" : "38di";
        body.setDeviceName(name);
        body.setBluetoothName(name);
        body.setDeviceType(DeviceEnum.valueOfPid(pid).getType());
        body.setSn(device.getSn());
        body.setPid(pid);
        body.setVid("0389");
        body.setKey("");
        body.setMac(mac);
        DeviceActionManager.getInstance().addChargeDevice(body, RequestAction.AddDevice, new AddDeviceObserver(body));
        AppHost.waitFor(() -> CemDB.getInstance().getDeviceInfoByMac(userId, mac) != null);
        DeviceInfo info = CemDB.getInstance().getDeviceInfoByMac(userId, mac);
        deviceId = info.getDeviceId();
        EVBleSDK.getInstance().setLastDeviceMac(mac);
        HealthNetConfig.getInstance().setSelect_DeviceId(deviceId);
    }
}
