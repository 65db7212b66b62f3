/*
 * Request body naming one device by its id, fixed at construction.
 */
package com.example.cem.temyunhttp.obj;

public class RemoveDeviceBody {
    private String deviceId;

    public RemoveDeviceBody(String deviceId) {
        this.deviceId = deviceId;
    }
}
