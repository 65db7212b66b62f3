/*
 * Declares the single Retrofit call that asks the backend for app version information. App name,
 * type, language, customer code, current version and environment are passed as query parameters.
 */
package com.example.cem.temyunhttp.base;

import com.example.cem.temyunhttp.obj.CheckUpdateResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CheckUpdateService {
    @GET("/v1/app/version")
    Observable<BaseResponse<CheckUpdateResult>> checkUpdate(@Query("appName") String appName, @Query("appType") String appType, @Query("language") String language, @Query("customerCode") String customerCode, @Query("version") String version, @Query("environment") String environment);

}
