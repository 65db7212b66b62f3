/*
 * Declares an empty public class with no fields or methods.
 */
package com.norribex.smartpower.event;

public class DeviceOrder {

}
