/*
 * Adds a fixed set of headers to every outgoing request before passing it on: connection close,
 * device language, platform, app version and access token from HealthNetConfig, and the default
 * time zone's short name. RetrofitUtils installs it ahead of the logger on the shared OkHttp
 * client.
 */
package com.example.cem.temyunhttp.help;

import com.example.cem.temyunhttp.config.HealthNetConfig;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        Request.Builder builder = request.newBuilder();
        builder.addHeader("Connection", "close");

        //语言
        builder.addHeader("lang", Locale.getDefault().getLanguage());

        builder.addHeader("systemType", "android");
        builder.addHeader("appVersion", HealthNetConfig.getInstance().getAppVersion());
        builder.addHeader("access_token", HealthNetConfig.getInstance().getAccess_token());
        //时区
        TimeZone timeZone = TimeZone.getDefault();
        // Passing false picks the standard-time name, so the same string is sent all year even
        // where summer time applies.
        String zone = timeZone.getDisplayName(false, TimeZone.SHORT);
        builder.addHeader("timeZone", zone);

        builder.url(httpUrl);
        request = builder.build();
        try {
            return chain.proceed(request);
        } catch (Exception e) {
            throw e;
        }

    }

}
