/*
 * Turns locally stored charge records into one overall statistics bean plus a list of month groups
 * for display. convertRecordData first totals every record into the passed totalInfo, which it
 * mutates. It then groups the records by the yyyy-MM of their begin time and totals each month the
 * same way. Each group's rows are a month summary at index 0, followed by one row per record.
 */
package com.norribex.smartpower.tools

import com.norribex.smartdb.table.ChargeDeviceRecordInfo
import com.norribex.smartdb.table.ChargeDeviceTotalInfo
import com.norribex.smartpower.bean.DataRecordChildBean
import com.norribex.smartpower.bean.DataRecordGroupBean
import com.norribex.smartpower.bean.ElectricDataBean
import com.norribex.smartpower.bean.ElectricStatisticsBean
import java.math.BigDecimal

object ChargeRecordDataTool {


    /**
     * Overwrites times, electricity and duration on the given total; an empty list sets all three
     * to zero. Electricity is summed through BigDecimal of each float's string form, so 0.1 plus
     * 0.2 gives 0.3 without float drift, while duration uses plain float addition.
     */
    fun statisticsChargeTotal(
        localChargeRecords: List<ChargeDeviceRecordInfo>,
        chargeDeviceTotalInfo: ChargeDeviceTotalInfo
    ) {
        var totalTimes = 0
        var totalElectricity = 0f
        var totalDuration = 0f
        localChargeRecords.forEach {
            totalTimes++
            totalElectricity = BigDecimal(totalElectricity.toString()).add(
                BigDecimal(
                    it.electricity.toString()
                )
            ).toFloat()
            totalDuration += it.duration
        }
        chargeDeviceTotalInfo.times=totalTimes
        chargeDeviceTotalInfo.electricity=totalElectricity
        chargeDeviceTotalInfo.duration=totalDuration
    }

    /**
     * 转换本地数据库数据
     */
    fun convertRecordData(
        totalInfo: ChargeDeviceTotalInfo,
        records: List<ChargeDeviceRecordInfo>
    ): Pair<ElectricStatisticsBean, MutableList<DataRecordGroupBean>> {
        statisticsChargeTotal(records, totalInfo)
        // The overall bean passes 0L as its time, unlike the month beans, which carry the group
        // day.
        val mElectricityTotalBean = ElectricStatisticsBean(
            totalInfo.electricity,
            totalInfo.duration,
            totalInfo.times,
            0L
        )

        // groupBy keeps keys in first-seen order, so groups follow the record order and are not
        // sorted by month.
        val groupMap = records.groupBy {
            DateTimeUtils.formatDateTime(it.beginTime, "yyyy-MM")
        }
        //设置到分组列表
        val groupRecords = ArrayList<DataRecordGroupBean>()
        groupMap.forEach {
            val groupBean = DataRecordGroupBean()
            // Parsing the yyyy-MM key back gives a time for the month itself, not for any one
            // record.
            groupBean.day = DateTimeUtils.parseDate(it.key, "yyyy-MM").time
            //分组默认展开
            groupBean.isExpand = true
            val monthTotalInfo = ChargeDeviceTotalInfo()
            statisticsChargeTotal(it.value, monthTotalInfo)
            val groupChildBeans = it.value.mapIndexed { index, childBean ->
                DataRecordChildBean<Any>().apply {
                    data= ElectricDataBean(childBean.beginTime,childBean.electricity,childBean.duration)
                    // Only the last record row of the month is flagged; with 3 records, index 2
                    // gets true.
                    isBottom= it.value.size==index+1
                }
            }
            val groupItems = ArrayList<DataRecordChildBean<Any>>()
            groupItems.addAll(groupChildBeans)
            val parentItem=DataRecordChildBean<Any>().apply {
                data=ElectricStatisticsBean(
                    monthTotalInfo.electricity,
                    monthTotalInfo.duration,
                    monthTotalInfo.times,
                    groupBean.day
                )
            }
            // Inserted at index 0 so the summary sits before the record rows, which keep their
            // isBottom flags.
            groupItems.add(0,parentItem)
            groupBean.recordChildBeans = groupItems
            groupRecords.add(groupBean)
        }
        return Pair(mElectricityTotalBean, groupRecords)
    }
}
