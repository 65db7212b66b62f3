package com.example.cem.temyunhttp.base;

import com.example.cem.temyunhttp.help.ErrorApi;

/**
 * The server's envelope around every answer: a code, its message and the data. Only the code
 * ErrorApi.Success counts as success.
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
        return ErrorApi.Success.code.equals(code);
    }
}
