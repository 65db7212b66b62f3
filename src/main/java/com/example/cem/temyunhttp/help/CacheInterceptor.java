/*
 * Serves responses from the HTTP cache while the device is offline. Each request path is checked
 * against a substring blacklist; listed paths always go straight to the network. For the rest,
 * when NetCheckUtil.checkNet reports no connection, the request is forced onto the cache and the
 * response's caching headers are rewritten.
 */
package com.example.cem.temyunhttp.help;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    private Context context;
    private List<String> blackList;

    public CacheInterceptor(Context context, List<String> blackList) {
        this.context = context;
        this.blackList = blackList;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean cacheFlag = false;
        String endUrl = request.url().encodedPath();
        for (String item : blackList) {
            // Matches by substring, so an entry "logout" excludes "/v1/users/logout"; an empty
            // path matches nothing.
            if (!TextUtils.isEmpty(endUrl) && endUrl.contains(item)) {
                cacheFlag = true;
                break;
            }
        }
        if (!cacheFlag && !NetCheckUtil.checkNet(context)) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();

            Response originalResponse = chain.proceed(request);
            // The rewritten Cache-Control allows responses up to 259200 seconds, i.e. three days,
            // stale.
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 259200)
                    .build();
        } else {
            return chain.proceed(request);
        }
    }
}
