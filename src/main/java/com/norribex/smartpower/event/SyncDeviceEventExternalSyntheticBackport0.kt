/*
 * Declares an empty class with no members or behaviour.
 */
package com.norribex.smartpower.event

class SyncDeviceEventExternalSyntheticBackport0 {
}
