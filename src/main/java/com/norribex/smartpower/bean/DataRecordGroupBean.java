/*
 * A group row in the record list: a day timestamp, whether the group is expanded, and its
 * raw-typed list of child rows. The list stays null until it is set.
 */
package com.norribex.smartpower.bean;

import java.util.List;

/**
 * 文件描述：数据记录，多布局父类数据实体
 */
public class DataRecordGroupBean implements RecordData{
    private long day;//日期
    private boolean isExpand;//列表是否已经展开
    private List<DataRecordChildBean> recordChildBeans;//每日充电记录集合

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<DataRecordChildBean> getRecordChildBeans() {
        return recordChildBeans;
    }

    public void setRecordChildBeans(List<DataRecordChildBean> recordChildBeans) {
        this.recordChildBeans = recordChildBeans;
    }
}
