/*
 * Plain mutable holder for one row of the home list, filled by setters and read by getters;
 * nothing links the fields, so a row marked noData keeps whatever else was set, and unset fields
 * stay 0 or null.
 */
package com.norribex.smartpower.bean;

/**
 * One row of the home list: the latest record of one data type, or noData when there is none.
 */
public class HomeDeviceLatestBean {

    private String dataType;
    /**
     * Defaults to false, so a new row counts as having data until setNoData(true) is called.
     */
    private boolean noData;
    private long beginTime;
    private int duration;
    private int sampleRate;
    private int total;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public boolean isNoData() {
        return noData;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
