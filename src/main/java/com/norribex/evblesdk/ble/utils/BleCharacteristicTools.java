/*
 * Walks the services once, in the order gatt returns them, and fills each of the two keys at most
 * once. A key that is absent means no matching characteristic was found, so callers must handle
 * missing entries.
 */
package com.norribex.evblesdk.ble.utils;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Finds the device's data characteristics among the discovered services: the first one that takes
 * writes ("WriteGattCharacteristic") and the first one that notifies ("NotifyGattCharacteristic").
 * The standard Generic Access, Generic Attribute and Device Information services are skipped.
 */
public class BleCharacteristicTools {

    /**
     * Compared as strings; UUID.toString gives lower-case hex, which matches these entries:
     * 0x1800, 0x1801 and 0x180a on the Bluetooth base UUID.
     */
    private static final List<String> STANDARD_SERVICES = Arrays.asList(
            "00001800-0000-1000-8000-00805f9b34fb",
            "00001801-0000-1000-8000-00805f9b34fb",
            "0000180a-0000-1000-8000-00805f9b34fb");

    public static HashMap<String, BluetoothGattCharacteristic> getBluetoothGattCharacteristic(BluetoothGatt gatt) {
        HashMap<String, BluetoothGattCharacteristic> map = new HashMap<>();
        // Services must already be discovered on this gatt, otherwise the list is empty and an
        // empty map is returned.
        for (BluetoothGattService service : gatt.getServices()) {
            if (STANDARD_SERVICES.contains(service.getUuid().toString())) {
                continue;
            }
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                int properties = characteristic.getProperties();
                // The containsKey check keeps the first match: with writable characteristics A
                // then B, A stays. A write property either with or without response qualifies.
                if (!map.containsKey("WriteGattCharacteristic") && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    map.put("WriteGattCharacteristic", characteristic);
                }
                // A characteristic that both writes and notifies can fill both keys.
                if (!map.containsKey("NotifyGattCharacteristic") && (properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                        | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                    map.put("NotifyGattCharacteristic", characteristic);
                }
            }
        }
        return map;
    }
}
