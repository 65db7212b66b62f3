/*
 * Bundles the outcome of one request: which RequestEnum call it was, the ErrorApi result and any
 * payload as an untyped Object that callers must cast.
 */
package com.example.cem.temyunhttp.help;

public class ConnectMsgObj {
    public RequestEnum requestEnum;
    public ErrorApi errorApi;
    public Object data;

    public ConnectMsgObj() {
    }

    public ConnectMsgObj(RequestEnum requestEnum, ErrorApi errorApi, Object data) {
        this.requestEnum = requestEnum;
        this.errorApi = errorApi;
        this.data = data;
    }

    public RequestEnum getRequestEnum() {
        return requestEnum;
    }

    public void setRequestEnum(RequestEnum requestEnum) {
        this.requestEnum = requestEnum;
    }

    public ErrorApi getErrorApi() {
        return errorApi;
    }

    public void setErrorApi(ErrorApi errorApi) {
        this.errorApi = errorApi;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Compares identity with ErrorApi.Success, so a default-constructed object whose errorApi is
     * still null reports false.
     */
    public boolean isSuccess() {
        return errorApi == ErrorApi.Success;
    }
}
