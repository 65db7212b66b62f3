/*
 * Gson adapter that turns one JSON object of readings into a DeviceTimeData. The "time" member
 * becomes its timestamp. Each member whose name fits the statistic pattern becomes a
 * DeviceHttpData holding the raw key and a float value. Writing is a no-op, so this type can only
 * be read.
 */
package com.example.cem.temyunhttp.gson;

import com.example.cem.temyunhttp.obj.DeviceDataResult;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public class DeviceHttpDataAdapter extends TypeAdapter<DeviceDataResult.DeviceTimeData> {
    /**
     * A name such as "max_power_kW-a_unit_kW" matches: avg, max or min, a quantity, a unit, a
     * dash, phase a, b, c or n, then "_unit_" and any unit text.
     */
    private final String keyRegex = "^(avg|max|min)_[a-zA-Z_0-9]+_[a-zA-Z0-9%\u03c6]+-[abcn]_unit_.+$";
    private final String valueTypeRegex = "_[a-zA-Z_0-9]+_[a-zA-Z0-9%\u03c6]+-[abcn]_unit_.+$";
    private final String dataTypeRegex1 = "^(avg|max|min)_";
    private final String dataTypeRegex2 = "_[a-zA-Z0-9%\u03c6]+-[abcn]_unit_.+$";
    private final String parameterRegex1 = "^(avg|max|min)_[a-zA-Z_0-9]+_";
    private final String parameterRegex2 = "-[abcn]_unit_.+$";
    private final String phaseRegex1 = "^(avg|max|min)_[a-zA-Z_0-9]+_[a-zA-Z0-9%\u03c6]+-";
    private final String phaseRegex2 = "_unit_.+$";
    private final String unitRegex1 = "^(avg|max|min)_[a-zA-Z_0-9]+_[a-zA-Z0-9%\u03c6]+-[abcn]_unit_";
    private long time;



    @Override
    public void write(JsonWriter out, DeviceDataResult.DeviceTimeData value) throws IOException {
    }

    @Override
    public DeviceDataResult.DeviceTimeData read(JsonReader in) throws IOException {
        final DeviceDataResult.DeviceTimeData timeData = new DeviceDataResult.DeviceTimeData();
        // Set before reading, so an object with no matching member still yields an empty list
        // rather than null.
        timeData.setDataList(new ArrayList<DeviceDataResult.DeviceHttpData>());
        float value = 0;
        String key = "";

        in.beginObject();
        while (in.hasNext()) {
            key = in.nextName();
            if (key.equals("time")) {
                timeData.setTime(in.nextLong());
            } else {
                if (key.matches(keyRegex)) {
                    // A JSON null is consumed and recorded as 0, so the entry is still added.
                    if (in.peek() != JsonToken.NULL) {
                        value = (float) in.nextDouble();
                    } else {
                        in.skipValue();
                        value = 0;
                    }
                    final DeviceDataResult.DeviceHttpData httpData = new DeviceDataResult.DeviceHttpData(key, value);
                    timeData.getDataList().add(httpData);
                } else {
                    // Other members are skipped whole, including nested objects or arrays, which
                    // keeps the reader at the next name.
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return timeData;
    }
}
