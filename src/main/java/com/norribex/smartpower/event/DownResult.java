package com.norribex.smartpower.event;

/**
 * EventBus event that ends every request the app sends through DeviceActionManager and its
 * observers: which request it was, whether it worked, the server's message and the result.
 */
public class DownResult<T> {
    private RequestData requestData;
    private boolean success;
    private String message;
    private T resultData;

    public DownResult(RequestData requestData, boolean success, String message, T resultData) {
        this.requestData = requestData;
        this.success = success;
        this.message = message;
        this.resultData = resultData;
    }

    public RequestData getRequestData() {
        return requestData;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getResultData() {
        return resultData;
    }
}
