/*
 * Pairs a device id with its sync start time, compared by value.
 */
package com.norribex.smartpower.event

data class SyncDeviceEvent(val deviceId: String, val syncStartTime: Long)
