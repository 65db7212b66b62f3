/*
 * Lazily builds and caches the networking stack: one shared OkHttpClient and two Retrofit
 * instances, one for the main API base URL and one for the update server. Both Retrofit instances
 * reuse the same client, so they share its header interceptor, timeouts and optional logging. Both
 * also use RxJava call adapters with MyGsonConverterFactory. Each getter builds on first call and
 * returns the cached instance afterwards.
 */
package com.example.cem.temyunhttp.help;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitUtils {
    private RetrofitUtils() {

    }

    private static Retrofit retrofit;
    private static Retrofit updateRetrofit;
    private static OkHttpClient client;

    private static final long cacheSize = 1024 * 1024 * 10;
    private static final String cacheName = "http_cache";
    /**
     * Read only when the client is first built; changing it afterwards has no effect on the cached
     * client.
     */
    public static boolean interceptorFlag = true; //是否开启请求log


    /**
     * ServiceApi.baseUrl is captured at the first call; later changes to that static field are not
     * picked up because the cached Retrofit is returned.
     */
    public static Retrofit getRetrofit(Context context){
        return initRetrofit(context,ServiceApi.baseUrl);
    }

    public static Retrofit getUpdateRetrofit(Context context){
        return initUpdateRetrofit(context,ServiceApi.updateUrl);
    }




    private static Retrofit initRetrofit(Context context,String baseUrl){
        // The client must exist before the builder reads it, which is why initOkHttp runs before
        // the null check.
        initOkHttp(context);
        if(retrofit==null){
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(MyGsonConverterFactory.create())
                    .client(client)
                    .build();
        }


        return retrofit;
    }


    private static Retrofit initUpdateRetrofit(Context context,String baseUrl){
        initOkHttp(context);
        if(updateRetrofit==null){
            updateRetrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(MyGsonConverterFactory.create())
                    .client(client)
                    .build();
        }


        return updateRetrofit;
    }


    private static OkHttpClient initOkHttp(Context context) {
        if(client==null){
            AddHeaderInterceptor addHeaderInterceptor = new AddHeaderInterceptor();
            // The header interceptor is added before the logger, so the logger sees requests that
            // already carry the added headers. Each timeout is ServiceApi.DEFAULT_TIME seconds, i.e. 15 s.
            OkHttpClient.Builder builder = new OkHttpClient()
                    .newBuilder()
                    .addInterceptor(addHeaderInterceptor)
                    .readTimeout(ServiceApi.DEFAULT_TIME, TimeUnit.SECONDS)
                    .connectTimeout(ServiceApi.DEFAULT_TIME, TimeUnit.SECONDS)
                    .writeTimeout(ServiceApi.DEFAULT_TIME, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);

            // BASIC level logs request and response lines with status and timing but no headers or
            // bodies.
            if (interceptorFlag) {  //在配置中设置是否开log
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                builder.addInterceptor(httpLoggingInterceptor);

            }

            // Built once; the static client is then returned for every later call regardless of
            // the context passed.
            client = builder.build();
        }

        return client;
    }


}
