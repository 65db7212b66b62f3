/*
 * Mutable tag for a request: the constructor sets only the action, and userId, deviceId and
 * dataType stay null until set, so readers of a returned DownResult must allow for null.
 */
package com.norribex.smartpower.event;

/**
 * What a request was for; it travels with the request and comes back in its DownResult.
 */
public class RequestData {
    private RequestAction requestAction;
    private String userId;
    private String deviceId;
    private String dataType;

    /**
     * The action can be replaced later through setRequestAction; nothing checks it for null.
     */
    public RequestData(RequestAction requestAction) {
        this.requestAction = requestAction;
    }

    public RequestAction getRequestAction() {
        return requestAction;
    }

    public void setRequestAction(RequestAction requestAction) {
        this.requestAction = requestAction;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
