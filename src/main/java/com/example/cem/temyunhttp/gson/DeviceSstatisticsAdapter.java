/*
 * Gson adapter that reads a JSON object of statistics into a DeviceStatisticsResult. Each matching
 * member name is split into a statistic type, quantity, unit, phase and unit text by regex
 * replacements, and these are paired with the member's value. Members whose names don't match,
 * such as a time field, are skipped. Writing is a no-op.
 */
package com.example.cem.temyunhttp.gson;

import com.example.cem.temyunhttp.obj.DeviceStatistics;
import com.example.cem.temyunhttp.obj.DeviceStatisticsResult;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public class DeviceSstatisticsAdapter extends TypeAdapter<DeviceStatisticsResult> {
    private final String keyRegex = "^(avg|max|min)_[a-zA-Z_0-9]+_[a-zA-Z0-9%\u03c6]+-[abcn]_unit_.+$";
    private final String valueTypeRegex = "_[a-zA-Z_0-9]+_[a-zA-Z0-9%\u03c6]+-[abcn]_unit_.+$";
    private final String dataTypeRegex1 = "^(avg|max|min)_";
    private final String dataTypeRegex2 = "_[a-zA-Z0-9%\u03c6]+-[abcn]_unit_.+$";
    private final String parameterRegex1 = "^(avg|max|min)_[a-zA-Z_0-9]+_";
    private final String parameterRegex2 = "-[abcn]_unit_.+$";
    private final String phaseRegex1 = "^(avg|max|min)_[a-zA-Z_0-9]+_[a-zA-Z0-9%\u03c6]+-";
    private final String phaseRegex2 = "_unit_.+$";
    private final String unitRegex1 = "^(avg|max|min)_[a-zA-Z_0-9]+_[a-zA-Z0-9%\u03c6]+-[abcn]_unit_";


    @Override
    public void write(JsonWriter out, DeviceStatisticsResult value) throws IOException {
    }

    @Override
    public DeviceStatisticsResult read(JsonReader in) throws IOException {
        final DeviceStatisticsResult statisticsResult = new DeviceStatisticsResult();
        statisticsResult.setList(new ArrayList<DeviceStatistics>());
        float value = 0;
        String key = "";

        in.beginObject();
        while (in.hasNext()) {
            key = in.nextName();

            if (key.matches(keyRegex)) {
                // Each part is found by deleting what surrounds it. For "max_power_kW-a_unit_kW"
                // the steps below give "max", "power", "kW", "a" and "kW". Each replacement strips
                // the leftmost match; here the match begins at the first underscore.
                final String statisticsType = key.replaceAll(valueTypeRegex, "");
                final String dataType = key.replaceAll(dataTypeRegex1, "")
                        .replaceAll(dataTypeRegex2, "");
                // The quantity pattern also accepts underscores, so the greedy match backs off to
                // the last underscore before the unit. For "max_active_power_kW-a_unit_kW" the
                // quantity is "active_power" and the unit is "kW".
                final String parameterType = key.replaceAll(parameterRegex1, "")
                        .replaceAll(parameterRegex2, "");
                final String phaseType = key.replaceAll(phaseRegex1, "")
                        .replaceAll(phaseRegex2, "");
                final String unitType = key.replaceAll(unitRegex1, "");
                // A JSON null is consumed and stored as 0, so the statistic is still listed.
                if (in.peek() != JsonToken.NULL) {
                    value = (float) in.nextDouble();
                } else {
                    in.skipValue();
                    value = 0;
                }
                final DeviceStatistics statistics = new DeviceStatistics(statisticsType, dataType,
                        parameterType, phaseType, unitType, value);
                statisticsResult.getList().add(statistics);
            } else {
                in.skipValue();
            }
        }
        in.endObject();
        return statisticsResult;
    }
}
