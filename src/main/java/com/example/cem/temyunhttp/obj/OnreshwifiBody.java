/*
 * Wraps a Gson JsonArray of device IDs for a request body.
 */
package com.example.cem.temyunhttp.obj;

import com.google.gson.JsonArray;

public class OnreshwifiBody {

    /**
     * deviceIds : ["100000083074","100000083082"]
     */

    private JsonArray deviceIds;

    public JsonArray getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(JsonArray deviceIds) {
        this.deviceIds = deviceIds;
    }

    public OnreshwifiBody(JsonArray deviceIds) {
        this.deviceIds = deviceIds;
    }
}
