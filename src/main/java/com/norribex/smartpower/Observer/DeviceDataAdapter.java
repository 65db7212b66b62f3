/*
 * Gson adapter that reads a device-data response and writes its measurement points straight to the
 * database while parsing. read puts deviceId and time into the result and walks the list array.
 * For each element, saveDeviceData turns every statistic key into a DeviceData point stamped with
 * the current recordId and the element's time, and flushes that batch through the shared runnable.
 * The returned result carries no points.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceData;
import com.example.cem.temyunhttp.obj.DeviceDataResult;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DeviceDataAdapter extends TypeAdapter<DeviceDataResult> {

    /**
     * Reused for every element; its list is emptied after each insert.
     */
    private InsertDataRunnable runnable;

    /* key 匹配用的正则 */
    private final String keyRegex = "^(avg|max|min)_[a-zA-Z_0-9]+_[a-zA-Z0-9%φ]+-[abcn]_unit_.+$";
    private final String valueTypeRegex = "_[a-zA-Z_0-9]+_[a-zA-Z0-9%φ]+-[abcn]_unit_.+$";
    /**
     * 数据类型 avg/max/min 的左右定界
     */
    private final String dataTypeRegex1 = "^(avg|max|min)_";
    private final String dataTypeRegex2 = "_[a-zA-Z0-9%φ]+-[abcn]_unit_.+$";
    /**
     * 参数名的左右定界
     */
    private final String parameterRegex1 = "^(avg|max|min)_[a-zA-Z_0-9]+_";
    private final String parameterRegex2 = "-[abcn]_unit_.+$";
    /**
     * 相位的左右定界
     */
    private final String phaseRegex1 = "^(avg|max|min)_[a-zA-Z_0-9]+_[a-zA-Z0-9%φ]+-";
    private final String phaseRegex2 = "_unit_.+$";
    /**
     * 取单位
     */
    private final String unitRegex1 = "^(avg|max|min)_[a-zA-Z_0-9]+_[a-zA-Z0-9%φ]+-[abcn]_unit_";

    /**
     * Stamped on every point; set it before parsing, since each point takes the value current when
     * it is read.
     */
    private long recordId;

    public DeviceDataAdapter() {
        runnable = new InsertDataRunnable();
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    @Override
    public void write(JsonWriter jsonWriter, DeviceDataResult deviceDataResult) throws IOException {

    }

    @Override
    public DeviceDataResult read(JsonReader reader) throws IOException {
        DeviceDataResult result = new DeviceDataResult();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            switch (name) {
                case "deviceId":
                // Both keys write the device id, so the later of the two in the object wins.
                case "dataType":
                    result.setDeviceId(reader.nextString());
                    break;
                case "time":
                    result.setTime(reader.nextLong());
                    break;
                case "list":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        reader.beginObject();
                        // Uses the device id read so far, so deviceId must come before list in the
                        // JSON for the points to carry it.
                        saveDeviceData(reader, result.getDeviceId());
                        reader.endObject();
                    }
                    reader.endArray();
                default:
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    /**
     * 解析集合数据 Data
     *
     * @param reader
     * @param deviceId
     * @throws IOException
     */
    private void saveDeviceData(JsonReader reader, String deviceId) throws IOException {

        List<DeviceData> list = new ArrayList<>();

        long time = 0;

        float setFloatValue = 0;
        double value = 0;

        while (reader.hasNext()) {

            //判断参数类型

            String key = reader.nextName();

            // Points read before the time key get it applied afterwards, and later points take it
            // directly; for example, {avg_a_b-a_unit_V:1.5, time:1000, max_a_b-a_unit_V:2} gives
            // both points timestamp 1000.
            if (key.equals("time")) {

                time = reader.nextLong();

                setDataTime(list, time);

                continue;
            }

            //符合要求的参数
            if (key.matches(keyRegex)) {
                // A JSON null is skipped and stored as 0; numbers are narrowed from double to
                // float.
                if (reader.peek() != JsonToken.NULL) {
                    value = reader.nextDouble();
                    setFloatValue = (float) value;
                } else {
                    reader.skipValue();
                    setFloatValue = 0;
                }

                DeviceData deviceData = new DeviceData();
                deviceData.setDeviceId(deviceId);
                deviceData.setRecordId(recordId);
                deviceData.setValue(setFloatValue);
                deviceData.setTimestamp(time);
                deviceData.setKey(key);
                list.add(deviceData);

            } else {
                // Keys that don't fit the pattern are skipped, so their values never reach the
                // database.
                reader.skipValue();
            }
        }

        runnable.list.addAll(list);
        // Inserts synchronously on the parsing thread, one database call per list element.
        runnable.run();
    }

    /**
     * 设置 数据产生的时间
     *
     * @param list
     * @param time
     */
    private void setDataTime(List<DeviceData> list, long time) {
        for (int i = 0; i < list.size(); i++) {
            DeviceData data = list.get(i);
            data.setTimestamp(time);
        }
    }

    /**
     * Inserts the parsed points it holds into the database in one call, then forgets them.
     */
    private static class InsertDataRunnable implements Runnable {
        private final List<DeviceData> list = new ArrayList<>();

        @Override
        public void run() {
            CemDB.getInstance().insertDeviceDataList(list);
            list.clear();
        }
    }

}
