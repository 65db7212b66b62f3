/*
 * A child row in the record list that wraps one item of any type, with a flag that marks whether
 * it is the last row of its group.
 */
package com.norribex.smartpower.bean;

/**
 * 文件描述：数据记录，多布局每日充电记录数据实体
 */
public class DataRecordChildBean<T> implements RecordData{

    private T data;
    private boolean isBottom;//是否是最后一个

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isBottom() {
        return isBottom;
    }

    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }
}
