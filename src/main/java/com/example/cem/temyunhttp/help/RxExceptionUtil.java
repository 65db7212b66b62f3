/*
 * Maps a Throwable from a network call to an ErrorApi result. Connection, timeout, HTTP status,
 * parsing and file errors each get a fixed code, and anything else becomes Unknown_Error with the
 * exception's message written into it.
 */
package com.example.cem.temyunhttp.help;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class RxExceptionUtil {
    public static ErrorApi exceptionHandler(Throwable e) {

        // Checks run in order and the first match wins; instanceof also accepts subclasses, so any
        // subclass of ConnectException counts as no network.
        if (e instanceof UnknownHostException
                || e instanceof ConnectException) {
            //网络不可用
            return ErrorApi.Net_Error;
        }

        if (e instanceof UnknownServiceException) {
            //服务器错误
            return ErrorApi.Service_Error;
        }

        if (e instanceof SocketTimeoutException) {
            //超时
            return ErrorApi.OutTime_Error;
        } else if (e instanceof HttpException) {
            //http错误，如走到说明服务端出了问题，服务端的锅
            HttpException es = (HttpException) e;
            return convertStatusCode(es);
        } else if (e instanceof ParseException
                || e instanceof JSONException
                || e instanceof JSONException) {
            //解析错误
            return ErrorApi.Data_Error;
        } else if (e instanceof FileNotFoundException) {
            //找不到指定位置的图片
            return ErrorApi.FilePath_Error;
        } else {
            //未知错误
            ErrorApi.Unknown_Error.setMessage(e.getMessage());
            return ErrorApi.Unknown_Error;
        }
    }

    /**
     * 这里统一处理服务器返回 错误原因。
     *
     * @param httpException
     */
    private static ErrorApi convertStatusCode(HttpException httpException) {
        // Buckets by status class: 503 gives ServerRequest_Error, 404 gives ServerProcess_Error,
        // 302 gives Redirected_Error. Anything outside 300 to 599, such as 200 or 600, falls to
        // Unknown_Error.
        if (httpException.code() >= 500 && httpException.code() < 600) {
            return ErrorApi.ServerRequest_Error;
        } else if (httpException.code() >= 400 && httpException.code() < 500) {
            return ErrorApi.ServerProcess_Error;
        } else if (httpException.code() >= 300 && httpException.code() < 400) {
            return ErrorApi.Redirected_Error;
        }

        ErrorApi.Unknown_Error.setMessage(httpException.getMessage());
        return ErrorApi.Unknown_Error;
    }

}
