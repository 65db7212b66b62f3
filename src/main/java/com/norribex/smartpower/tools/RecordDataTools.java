package com.norribex.smartpower.tools;

import android.widget.TextView;

import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceData;
import com.norribex.smartdb.table.DeviceStatistics;
import com.norribex.smartpower.R;
import com.norribex.smartpower.bean.PhaseData;
import com.norribex.smartpower.powerEnum.ParameterEnum;
import com.norribex.smartpower.view.ElectricityLineChart;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RecordDataTools {
    /**
     * mStartTime and mEndTime are shared static state. Loading phase data writes them as a side
     * effect and loadData copies them under the class lock, so the axis range reflects whichever
     * phase was loaded last.
     */
    private static long mEndTime;
    private static long mStartTime = 1670428800000L;

    /**
     * 加载数据
     *
     * @param tvYUnit    y轴的单位
     * @param lineChart  折线图控件
     * @param deviceId   设备id
     * @param recordId   记录的Id
     * @param paramName  参数名
     * @param dataType   数据类型
     * @param beginTime  开始时间
     * @param endTime    结束时间
     * @param valueType  值类型(avg/max/min)
     */
    public static Subscription loadData(TextView tvYUnit, ElectricityLineChart lineChart, String deviceId, long recordId, String paramName, String dataType, Long beginTime, final Long endTime, String valueType) {
        // Loads the four phase series on the io thread, then draws them on the main thread.
        final long[] range = new long[2];
        return Observable.create(new Observable.OnSubscribe<List<List<Entry>>>() {

            @Override
            public void call(Subscriber<? super List<List<Entry>>> subscriber) {
                List<List<Entry>> lists;
                synchronized (RecordDataTools.class) {
                    lists = getRecordLineData(HealthNetConfig.getInstance().getUserID(), deviceId, recordId, paramName, dataType, beginTime, endTime, valueType);
                    range[0] = mStartTime;
                    range[1] = mEndTime;
                }
                subscriber.onNext(lists);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<List<Entry>>>() {
                    @Override
                    public void call(List<List<Entry>> lists) {
                        // This uses the time range captured right after getRecordLineData on the
                        // io thread.
                        configXAxis(lineChart, range[0], range[1]);

                        // This relies on getRecordLineData always returning four lists, in the
                        // order a, b, c, n.
                        lineChart.setPhaseData(lists.get(0), lists.get(1), lists.get(2), lists.get(3));
                        lineChart.invalidate();
                        String unit = "";
                        // The unit label and the initial highlight come from the first point of
                        // phase a. When phase a has no points, the unit label stays empty and
                        // nothing is highlighted.
                        if (lists != null && lists.size() > 0 && lists.get(0).size() > 0) {
                            unit = ((PhaseData) lists.get(0).get(0).getData()).getUnit();
                            Entry lastEntries = lists.get(0).get(0);
                            lineChart.highlightValue(lastEntries.getX(), 0);
                        }
                        tvYUnit.setText(tvYUnit.getContext().getString(R.string.unit_y, unit));
                    }
                });
    }

    /**
     * X轴时间为当天时间的小时数
     *
     * @param todayStartMillionSecond 当天起始时间戳
     * @param millionSecond 时间戳
     * @return X轴数值
     */
    private static float getXValue(long todayStartMillionSecond, long millionSecond) {
        // Returns hours since the day start as a float. For example, 90 minutes later is 5,400,000
        // ms, which gives 1.5. Points on a later day go past 24.
        return (millionSecond - todayStartMillionSecond) / 1000f / 60 / 60;
    }

    /**
     * 生成测试数据
     *
     * @param time      起始时间
     * @param phase     相位
     * @param dataCount 数据量
     * @return 相位数据
     */
    private static List<Entry> createTestData(long time, int phase, int dataCount) {
        long todayTime = DateTimeUtils.getOneDayStart(time);

        PhaseData dataPhase;
        List<Entry> entries = new ArrayList<>();

        for (int i = 0; i < dataCount; i++) {
            // Test points are one minute apart with random values from 0 up to 501, and the fourth
            // PhaseData argument alternates between 1 and 2.
            dataPhase = new PhaseData(time + i * 1000L * 60, (float) (Math.random() * 501.0), phase, i % 2 + 1, "A");
            entries.add(new Entry(getXValue(todayTime, dataPhase.getTime()), dataPhase.getValue(), dataPhase));
        }
        // dataCount must be at least 1, or this index is -1 and the call throws.
        mEndTime = ((PhaseData) entries.get(dataCount - 1).getData()).getTime();
        return entries;
    }

    /**
     * 获取记录折线图数据
     *
     * @param userId   用户
     * @param deviceId 设备id
     * @param recordId 记录Id
     * @param paramId  参数名
     * @param service  数据类型
     * @param param    开始时间
     * @param param1   结束时间
     * @param key      值类型
     * @return 返回a、b、c、n各相位图表数据
     */
    public static List<List<Entry>> getRecordLineData(String userId, String deviceId, long recordId, String paramId, String service, Long param, Long param1, String key) {
        List<List<Entry>> entries = new ArrayList<>();
        // The calls run in phase order a, b, c, n. Each call overwrites the static time range, so
        // phase n's range is the one that ends up on the axis.
        List<Entry> entries1 = getRecordLineDataByPhase(userId, deviceId, recordId, paramId, "a", service, param, param1, key);
        List<Entry> entries2 = getRecordLineDataByPhase(userId, deviceId, recordId, paramId, "b", service, param, param1, key);
        List<Entry> entries3 = getRecordLineDataByPhase(userId, deviceId, recordId, paramId, "c", service, param, param1, key);
        List<Entry> entries4 = getRecordLineDataByPhase(userId, deviceId, recordId, paramId, "n", service, param, param1, key);
        entries.add(entries1);
        entries.add(entries2);
        entries.add(entries3);
        entries.add(entries4);
        return entries;
    }

    /**
     * @param userId   用户
     * @param deviceId 设备id
     * @param recordId 记录Id
     * @param paramId  参数名
     * @param phase    获取哪个相位数据
     * @param service  数据类型
     * @param param    开始时间
     * @param param1   结束时间
     * @param key      值类型
     * @return 相位数据集合
     */
    public static List<Entry> getRecordLineDataByPhase(String userId, String deviceId, long recordId, String paramId, String phase, String service, Long param, Long param1, String key) {
        List<DeviceData> deviceDatas =
                CemDB.getInstance().getDeviceDetailDataList(userId, deviceId, recordId, getLikeKey(key, service, paramId, phase), param, param1);
        // X values for every point count from the start of the day containing param, so the
        // request start fixes the origin.
        long todayTime = DateTimeUtils.getOneDayStart(param);
        // With no rows, the axis range falls back to the requested range and an empty list that
        // cannot be modified is returned.
        if (deviceDatas == null || deviceDatas.size() <= 0) {
            mStartTime = param;
            mEndTime = param1;
            return Collections.emptyList();
        }
        // The first and last rows are taken as the start and end of the range, so the rows are
        // assumed to be in time order.
        mStartTime = deviceDatas.get(0).getTimestamp();
        PhaseData dataPhase;
        int size = deviceDatas.size();
        // The unit is read from the first row's key and applied to every point in this phase.
        String unit = getUnit(deviceDatas.get(0).getKey());
        List<Entry> entrySources = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            DeviceData deviceData = deviceDatas.get(i);
            dataPhase = new PhaseData(deviceData.getTimestamp(), deviceData.getValue(), 0, 0, unit);
            entrySources.add(new Entry(getXValue(todayTime, dataPhase.getTime()), dataPhase.getValue(), dataPhase));
        }
        mEndTime = ((PhaseData) entrySources.get(size - 1).getData()).getTime();
        return entrySources;
    }

    /**
     * 参数在DB中的Key
     *
     * @param avgOrMinOrMax 值类型
     * @param paramId       数据类型
     * @param key           参数名
     * @param phase         相位
     * @return 模糊查询用的Key
     */
    private static String getLikeKey(String avgOrMinOrMax, String paramId, String key, String phase) {
        // Callers pass (valueType, dataType, paramName, phase), so the result looks like "avg_" +
        // db value + "_U-a%". The trailing % is the LIKE wildcard, which matches whatever follows,
        // such as the unit suffix that getUnit strips.
        return avgOrMinOrMax + "_" + ParameterEnum.valueOfHttpDataType(paramId, key).getDbValue() + "_" + key + "-" + phase + "%";
    }

    /**
     * 根据数据得知单位
     * @param key 数据的Key
     * @return 单位
     */
    private static String getUnit(String key) {
        // Strips everything up to and including "_unit_". For example, "avg_volt_U-a_unit_V" gives
        // "V". A key that does not match is returned unchanged.
        String unit = key.replaceAll("^(avg|max|min)_[a-zA-Z_0-9]+_[a-zA-Z0-9%φ]+-[abcn]_unit_", "");
        return unit;
    }

    /**
     * 配置X轴
     * @param chart 折线图
     */
    private static void configXAxis(ElectricityLineChart chart, long startTime, long endTime) {
        // The day origin is taken from startTime. It matches the origin used for the points only
        // when the query start and the first row fall on the same day.
        long todayTime = DateTimeUtils.getOneDayStart(startTime);
        chart.configXAxis(getXValue(todayTime, startTime), getXValue(todayTime, endTime), 5, 1.0F, new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Turns fractional hours into a clock label: 1.75 gives "01:45", and values past
                // 24 give labels like "25:30".
                int hour = (int) value;
                int minute = (int) ((value - hour) * 60);
                return String.format("%02d:%02d", hour, minute);
            }

            @Override
            public String getAxisLabel(float value, AxisBase axis) {

                return super.getAxisLabel(value, axis);
            }
        });
    }

    /**
     * 加载统计数据
     *
     * @param userId    用户ID
     * @param deviceMac 设备id
     * @param recordId  记录ID
     * @param key       参数key
     * @param valueHttp 参数的http值
     * @return 统计数据
     */
    public static List<DeviceStatistics> loadStatistics(String userId, String deviceMac, long recordId, String key, String valueHttp) {
        ParameterEnum[] parameterEnums = ParameterEnum.values();
        List<ParameterEnum> parameterEnumList = new ArrayList<>();

        // Matching parameters are kept in enum declaration order.
        for (ParameterEnum parameterEnum : parameterEnums) {
            //筛选http值相同的参数
            if (parameterEnum.getHttpValue().equals(valueHttp)) {
                parameterEnumList.add(parameterEnum);
            }
        }

        List<DeviceStatistics> list = new ArrayList<>();
        // Only the first two matches are queried. No match gives an empty list, and a single match
        // passes "" as the second db value.
        if (parameterEnumList.size() > 0) {
            if (parameterEnumList.size() > 1) {
                list.addAll(CemDB.getInstance().getDeviceStatisticsList(deviceMac, userId, recordId, key, parameterEnumList.get(0).getDbValue(), parameterEnumList.get(1).getDbValue()));
            } else {
                list.addAll(CemDB.getInstance().getDeviceStatisticsList(deviceMac, userId, recordId, key, parameterEnumList.get(0).getDbValue(), ""));
            }
        }
        return list;
    }
}
