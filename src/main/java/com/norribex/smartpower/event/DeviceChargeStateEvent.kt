/*
 * Carries a device id and a charge state that defaults to -1.
 */
package com.norribex.smartpower.event

class DeviceChargeStateEvent(val deviceId: String, val state: Int = -1) {
}
