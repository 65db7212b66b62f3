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
    static final String MAC = "C0:FF:EE:00:00:01";

    final BleDevicesEvCharger device;
    final String userId;
    final String deviceId;

    EvCharger(String name, boolean cards) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        userId = AppHost.signIn("13800000001", "secret123");
        device = new BleDevicesEvCharger(name, MAC, cards);
        device.placeInRange();
        EVBleSDK.getInstance().connectDevice(MAC);
        AppHost.waitFor(() -> EVBleSDK.getInstance().isConnected(MAC) && device.isConnected());

        AddDeviceBody body = new AddDeviceBody();
        String pid = name.startsWith("EV-270") ? "b9h6" : "38di";
        body.setDeviceName(name);
        body.setBluetoothName(name);
        body.setDeviceType(DeviceEnum.valueOfPid(pid).getType());
        body.setSn(device.getSn());
        body.setPid(pid);
        body.setVid("0389");
        body.setKey("");
        body.setMac(MAC);
        DeviceActionManager.getInstance().addChargeDevice(body, RequestAction.AddDevice, new AddDeviceObserver(body));
        AppHost.waitFor(() -> CemDB.getInstance().getDeviceInfoByMac(userId, MAC) != null);
        DeviceInfo info = CemDB.getInstance().getDeviceInfoByMac(userId, MAC);
        deviceId = info.getDeviceId();
        EVBleSDK.getInstance().setLastDeviceMac(MAC);
        HealthNetConfig.getInstance().setSelect_DeviceId(deviceId);
    }
}
