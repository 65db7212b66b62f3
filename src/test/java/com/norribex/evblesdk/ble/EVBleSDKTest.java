package com.norribex.evblesdk.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.norribex.evblesdk.ble.bleBean.BleResultShort;
import com.norribex.evblesdk.ble.bleBean.DeviceSettingInfo;
import com.norribex.evblesdk.ble.bleBean.DeviceSettingResult;
import com.norribex.evblesdk.ble.bleBean.NotifyResult;
import com.norribex.evblesdk.ble.bleEnum.BleState;
import com.norribex.evblesdk.ble.callback.BluetoothScanCallback;
import com.norribex.evblesdk.ble.callback.ConnectDeviceCallback;
import com.norribex.evblesdk.ble.callback.DeviceSettingCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.BleDevicesEvCharger;

/**
 * The BLE SDK as the app drives it, against the EV charger stand-in over Robolectric's Bluetooth.
 * A plain Application: the SDK is initialised here as the app's start does it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EVBleSDKTest {

    private static final String MAC = "C0:FF:EE:00:00:01";

    private final EVBleSDK sdk = EVBleSDK.getInstance();
    private final List<BleState> states = new CopyOnWriteArrayList<>();
    private final ConnectDeviceCallback stateListener = (mac, state) -> states.add(state);
    private BleDevicesEvCharger charger;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        charger = new BleDevicesEvCharger("EV-230U32W", MAC);
        charger.placeInRange();
        sdk.initSDK(app);
        sdk.addConnectDeviceCallback(stateListener);
    }

    @After
    public void tearDown() {
        sdk.removeConnectDeviceCallback(stateListener);
        sdk.disConnectAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanFindsTheChargerAndConnectingSetsTheMtu() {
        List<String> found = new CopyOnWriteArrayList<>();
        sdk.setDeviceName("EV-");
        sdk.setBluetoothScanCallback(new BluetoothScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onScanning(BluetoothDevice device) {
            }

            @Override
            public void onScanFinished(List<BluetoothDevice> devices) {
                for (BluetoothDevice device : devices) found.add(device.getName() + "/" + device.getAddress());
            }
        });
        sdk.startScanner();
        shadowOf(Looper.getMainLooper()).idle();
        sdk.stopScan();
        waitFor(() -> !found.isEmpty());
        assertEquals(List.of("EV-230U32W/" + MAC), found);

        connect();
        assertTrue(states.contains(BleState.ConnectSuccess));
        assertEquals(BleState.MTUSuccess, sdk.getConnectState(MAC));
        assertTrue(sdk.isConnected(MAC));
    }

    @Test
    public void settingsWrittenAreReadBackWithTheChargersValues() {
        connect();
        List<BleResultShort> written = new CopyOnWriteArrayList<>();
        List<DeviceSettingResult> read = new CopyOnWriteArrayList<>();
        DeviceSettingCallback reader = read::add;
        sdk.addGetDeviceSettingCallback(reader);
        sdk.setMaxChargeElectric((short) 16, written::add);
        sdk.getDeviceSettingInfo();
        waitFor(() -> !read.isEmpty());
        sdk.removeGetDeviceSettingCallback(reader);

        assertEquals(16, written.get(0).getResult());
        assertTrue(read.get(0).isSuccess());
        DeviceSettingInfo info = read.get(0).getDeviceSettingInfo();
        assertEquals(MAC, info.getMac());
        assertEquals(charger.getSn(), info.getSn());
        assertEquals("38di", info.getPid());
        assertEquals(16, info.getMaxCurrent());
    }

    @Test
    public void startChargingChangesTheChargeState() {
        connect();
        List<Short> chargeStates = new CopyOnWriteArrayList<>();
        List<BleResultShort> switched = new CopyOnWriteArrayList<>();
        sdk.setChargeStateCallback(result -> chargeStates.add(result.getResult()));
        sdk.getChargeState();
        sdk.switchControl(true, switched::add);
        sdk.getChargeState();
        // the first read's reply, the charger's own notice of charging, the second read's reply
        waitFor(() -> chargeStates.size() == 3);
        sdk.setChargeStateCallback(null);

        assertEquals(1, (short) chargeStates.get(0));
        assertEquals(2, (short) chargeStates.get(2));
        assertEquals(0, switched.get(0).getResult());
        assertEquals(2, charger.chargeState());
    }

    @Test
    public void aCommandToADisconnectedDeviceReportsTheError() {
        connect();
        sdk.disConnect();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sdk.isConnected(MAC));
        List<BleResultShort> results = new CopyOnWriteArrayList<>();
        sdk.getMaxChargeElectric(results::add);
        waitFor(() -> !results.isEmpty());

        assertFalse(results.get(0).isSuccess());
        assertNotNull(results.get(0).getFailedException());
        assertEquals(102, results.get(0).getFailedException().getCode());
    }

    @Test
    public void aCommandIsFramedWithHeadVersionLengthCmdContentAndTail() {
        byte[] frame = InstructionConfig.getWriteBytes((short) 0x0102, InstructionConfig.CMD_SET_TIME);

        assertArrayEquals(new byte[]{(byte) 0xD5, 5, 0, 0, 0, 3, 0x52, 1, 2, 0x0D}, frame);
        NotifyResult parsed = InstructionConfig.getNotifyResult(frame);
        assertTrue(parsed.isLegal());
        assertEquals(3, parsed.getLength());
        assertArrayEquals(new byte[]{1, 2}, parsed.getContentData());
    }

    @Test
    public void theParserRefusesAFrameWithABadLengthOrEnd() {
        byte[] good = {(byte) 0xD5, 5, 0, 0, 0, 3, 0x42, 0, 2, 0x0D};
        byte[] badLength = {(byte) 0xD5, 5, 0, 0, 0, 4, 0x42, 0, 2, 0x0D};
        byte[] badEnd = {(byte) 0xD5, 5, 0, 0, 0, 3, 0x42, 0, 2, 0x0E};

        assertTrue(InstructionConfig.getNotifyResult(good).isLegal());
        assertEquals(0x42, InstructionConfig.getNotifyResult(good).getCmd());
        assertFalse(InstructionConfig.getNotifyResult(badLength).isLegal());
        assertFalse(InstructionConfig.getNotifyResult(badEnd).isLegal());
    }

    /**
     * Connects as the app does and waits until the MTU is set and the SDK's own first commands
     * (device time, record count) have reached the charger.
     */
    private void connect() {
        sdk.connectDevice(MAC);
        waitFor(() -> states.contains(BleState.MTUSuccess) && charger.receivedCommands().contains(0x48));
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
