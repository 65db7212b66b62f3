package com.norribex.cembasemodule.tools;

/**
 * Outcome of an action handed to an Observer: whether it succeeded, its data and a message to
 * show.
 */
public class ActionResult<T> {

    private boolean success;
    private T data;
    private String message;

    public ActionResult(boolean success, T data, String message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
