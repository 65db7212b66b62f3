/*
 * Request body holding a list of device ids, which Gson sends under the key deviceIds.
 */
package com.example.cem.temyunhttp.obj;

import java.util.List;

public class HttpDeviceOnlineBody {
    private List<String> deviceIds;

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }
}
