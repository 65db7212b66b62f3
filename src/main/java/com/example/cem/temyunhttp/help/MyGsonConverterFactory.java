package com.example.cem.temyunhttp.help;

import com.example.cem.temyunhttp.gson.DeviceHttpDataAdapter;
import com.example.cem.temyunhttp.gson.DeviceSstatisticsAdapter;
import com.example.cem.temyunhttp.obj.DeviceDataResult;
import com.example.cem.temyunhttp.obj.DeviceStatisticsResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converter for both Retrofit instances. The statistics and the detail-data points come as
 * flat objects with one key per measured value, so their own adapters read them.
 */
public class MyGsonConverterFactory {

    public static Converter.Factory create() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(DeviceStatisticsResult.class, new DeviceSstatisticsAdapter().nullSafe())
                .registerTypeAdapter(DeviceDataResult.DeviceTimeData.class, new DeviceHttpDataAdapter().nullSafe())
                .create();
        return GsonConverterFactory.create(gson);
    }
}
