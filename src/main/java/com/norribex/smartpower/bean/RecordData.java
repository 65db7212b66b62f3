/*
 * Empty marker type; it declares no methods for implementers to provide.
 */
package com.norribex.smartpower.bean;

public interface RecordData {
}
