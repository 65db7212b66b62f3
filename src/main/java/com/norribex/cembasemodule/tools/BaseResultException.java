package com.norribex.cembasemodule.tools;

/**
 * Failure with a numeric code and a message to show. Subclasses set both fields.
 */
public class BaseResultException extends RuntimeException {

    protected int code;
    protected String msg;

    public BaseResultException() {
        super();
    }

    public BaseResultException(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
