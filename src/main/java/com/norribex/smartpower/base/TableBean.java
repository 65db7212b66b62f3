package com.norribex.smartpower.base;

/**
 * One row of the statistics table: a parameter with its average, maximum and minimum. A value
 * stays null until known.
 */
public class TableBean {

    private String parameterName;
    private Float avg;
    private Float max;
    private Float min;

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public Float getAvg() {
        return avg;
    }

    public void setAvg(Float avg) {
        this.avg = avg;
    }

    public Float getMax() {
        return max;
    }

    public void setMax(Float max) {
        this.max = max;
    }

    public Float getMin() {
        return min;
    }

    public void setMin(Float min) {
        this.min = min;
    }
}
