/*
 * Summarises a list of daily values as maximum, minimum, average and total, and records the time
 * of the maximum and the minimum. All of this is computed once in the constructor and counts only
 * days with a positive value. The setters overwrite single fields and never recompute, so
 * setPileDayBeans does not refresh the statistics.
 */
package com.norribex.smartpower.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：统计详情
 */
public class ChargingPileDetailBean {

    private float maxValue;//最大值
    private float minValue;//最小值
    private float avgValue;//平均值
    private float totalValue;//累计
    private long maxValueTime;//最大值发生时间
    private long minValueTime;//最小值发生时间

    private List<ChargingPileDayBean> pileDayBeans;

    /**
     * The list must not be null, because size() is called on it; it is stored as given.
     */
    public ChargingPileDetailBean(List<ChargingPileDayBean> pileDayBeans) {
        this.pileDayBeans = pileDayBeans;
        int size = pileDayBeans.size();
        List<ChargingPileDayBean> noZeroList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ChargingPileDayBean pileDayBean = pileDayBeans.get(i);
            // Days with a value of 0 or below are left out of every statistic, so they can't
            // become the minimum or lower the average.
            if (pileDayBean.getValue() > 0) {
                noZeroList.add(pileDayBean);
            }
        }
        // If no day is positive, every statistic and both times stay at 0.
        if (noZeroList.size() > 0) {
            ChargingPileDayBean firstPileDayBean = noZeroList.get(0);
            maxValue = firstPileDayBean.getValue();
            minValue = firstPileDayBean.getValue();
            maxValueTime = firstPileDayBean.getTime();
            minValueTime = firstPileDayBean.getTime();

            // The first element is visited again; with strict > and <, ties keep the earliest
            // matching day's time.
            for (int i = 0; i < noZeroList.size(); i++) {
                ChargingPileDayBean chargingPileDayBean = noZeroList.get(i);
                float value = chargingPileDayBean.getValue();
                long time = chargingPileDayBean.getTime();
                if (value > maxValue) {
                    maxValue = value;
                    maxValueTime = time;
                }
                if (value < minValue) {
                    minValue = value;
                    minValueTime = time;
                }
                totalValue += value;
            }
            // Example: values [0, 4, 2, 6] leave [4, 2, 6], giving max 6, min 2, total 12 and avg
            // 12 / 3 = 4.
            avgValue = totalValue / noZeroList.size();
        }

    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public float getAvgValue() {
        return avgValue;
    }

    public void setAvgValue(float avgValue) {
        this.avgValue = avgValue;
    }

    public float getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(float totalValue) {
        this.totalValue = totalValue;
    }

    public long getMaxValueTime() {
        return maxValueTime;
    }

    public void setMaxValueTime(long maxValueTime) {
        this.maxValueTime = maxValueTime;
    }

    public long getMinValueTime() {
        return minValueTime;
    }

    public void setMinValueTime(long minValueTime) {
        this.minValueTime = minValueTime;
    }

    public List<ChargingPileDayBean> getPileDayBeans() {
        return pileDayBeans;
    }

    public void setPileDayBeans(List<ChargingPileDayBean> pileDayBeans) {
        this.pileDayBeans = pileDayBeans;
    }


    public static class ChargingPileDayBean {
        private float value; //每天的值
        private long time;//每天时间戳

        public ChargingPileDayBean(float value, long time) {
            this.value = value;
            this.time = time;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
