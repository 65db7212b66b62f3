package com.example.cem.temyunhttp.base;

/**
 * The server's envelope around every answer: a code, its message and the data. Only the code
 * "E_0000_0000" (ErrorApi.Success) counts as success.
 */
public class BaseResponse<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return "E_0000_0000".equals(code);
    }
}
