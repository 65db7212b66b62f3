/*
 * Shows one device's charging records for a month as two pages: electricity and duration, each
 * built from per-day totals. onCreate sets up the tabs and pager, then loads both pages for the
 * month containing time. loadChargeRecords reads deviceId, so deviceId and time must hold their
 * intended values before onCreate runs. When a page asks for a date, onShowDatePicker stores its
 * type in lastType. onSelectDate then reloads only that type for the chosen month, with isFirst
 * false.
 */
package com.norribex.smartpower.activity

import android.os.Bundle
import android.view.MenuItem
import com.norribex.cembasemodule.BaseActivity
import com.norribex.smartdb.CemDB
import com.norribex.smartdb.table.ChargeDeviceTotalInfo
import com.norribex.smartpower.R
import com.norribex.smartpower.adapter.DetailPageAdapter
import com.norribex.smartpower.bean.ChargingPileDetailBean
import com.norribex.smartpower.chart.ChartTimeTool
import com.norribex.smartpower.databinding.ActivityChargingPileRecordDetailBinding
import com.norribex.smartpower.tools.ChargeRecordDataTool
import com.norribex.smartpower.tools.DateTimeUtils
import com.norribex.smartpower.tools.ViewTools
import com.norribex.smartpower.view.DatePickerPopup
import com.example.cem.temyunhttp.config.HealthNetConfig
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velvonex.Tools.log
import java.util.Calendar
import java.util.Date

//账单记录详情
class ChargingPileRecordDetailActivity :
    BaseActivity<ActivityChargingPileRecordDetailBinding>(),
    DatePickerPopup.SelectDateCallback,
    DetailPageAdapter.OnPageSelectDateListener {
    /**
     * An instant in epoch milliseconds, filled from the "time" extra. Only its month matters,
     * because loadData widens it to that month's first and end dates.
     */
    @JvmField
    var time = 0L
    /**
     * Tab titles looked up by pager position in the mediator, so this list needs an entry for
     * every adapter page.
     */
    private val mMenus: MutableList<String> = mutableListOf()

    private var mTabLayoutMediator: TabLayoutMediator? = null

    private var datePickerPopup: DatePickerPopup? = null

    /**
     * Type of the page that last opened the picker. Its starting value of 0 matches neither branch
     * of loadData, so a selection made before any request loads nothing.
     */
    private var lastType = 0

    private val mDetailPageAdapter: DetailPageAdapter by lazy {
        DetailPageAdapter()
    }

    @JvmField
    var deviceId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.record_detail)
        initView()
    }

    private fun initView() {

        initTabLayout()
        // initTabLayout runs first, so the adapter is already attached to the pager before
        // loadData pushes data into it.
        loadData(time)
    }

    // 190: 充电电量, 614: 充电时长
    private fun loadData(time: Long) {
        loadData(time, 190)
        loadData(time, 614)
    }

    /**
     * Groups the records by the yyyy-MM-dd of beginTime and sums each group with
     * statisticsChargeTotal. It then emits one bean per calendar day of startTime's month, in day
     * order. If the month has no records at all, the list is empty rather than zero-filled.
     */
    private fun loadChargeRecords(startTime: Long,
                                  endTime: Long,
                                  type: Int): MutableList<ChargingPileDetailBean.ChargingPileDayBean> {
        val list = mutableListOf<ChargingPileDetailBean.ChargingPileDayBean>()
        val userId = HealthNetConfig.getInstance().userID
        val chargeDeviceRecordInfoList =
            CemDB.getInstance().getChargeDeviceRecordInfoList(userId, deviceId, startTime, endTime)
        // Sets the loop bound below. For example, a 30-day month gives days 1..30.
        val dayCount = ChartTimeTool.getInstance()
            .getDayCountOfMonth(Date(startTime))//返回月份的天数
        val dayRecordToList = chargeDeviceRecordInfoList.groupBy {
            DateTimeUtils.formatDateTime(it.beginTime, "yyyy-MM-dd")
        }.map {
            Pair(it.key, ChargeDeviceTotalInfo().also { info ->
                ChargeRecordDataTool.statisticsChargeTotal(it.value, info)
            })
        }
        val dateTimeList = dayRecordToList.map { it.first }
        //chargeRecord List是当月按日统计
        //key:年-月-日  value:本日充电统计
        val chargeRecord = dayRecordToList.toMap()
        // Days are filled only when at least one record exists. Days with no record then get 0.
        if (dayRecordToList.isNotEmpty()) {
            for (day in 1..dayCount) {
                // Each day is a calendar-day step from the month start. For example, day 3 is
                // startTime plus two local calendar days.
                val newTime = Calendar.getInstance().apply {
                    timeInMillis = startTime
                    add(Calendar.DAY_OF_MONTH, day - 1)
                }.timeInMillis
                val dataTime = DateTimeUtils.formatDateTime(newTime, "yyyy-MM-dd")
                val duration  = if (dateTimeList.contains(dataTime)){
                        val useData = chargeRecord[dataTime]
                        if (type == 190) {
                            (useData?.electricity ?: 0.0f)
                        } else {
                            // If duration is integral, the division happens before toFloat, so
                            // only whole hours remain. For example, 5400 becomes 1.0, not 1.5.
                            useData?.let { (it.duration / 3600).toFloat() } ?: 0.0f
                        }
                }else{
                    0.0F
                }
                list.add(
                    ChargingPileDetailBean.ChargingPileDayBean(
                       duration,
                        newTime
                    )
                )
            }
        }
        return list
    }

    /**
     * Both branches call setDataTime before setData and query the same month range. Only the type
     * code differs. Any other type, including an unset lastType, does nothing.
     */
    private fun loadData(time: Long, type: Int,isFirst: Boolean = true) {
        when (type) {
            190 -> {
                mDetailPageAdapter.setDataTime(time, 190)
                val firstDate = ChartTimeTool.getInstance().getMouthFirstDate(Date(time))
                val endDate = ChartTimeTool.getInstance().getMouthEndDate(Date(time))

                val dataList =
                    loadChargeRecords(firstDate.time, endDate.time, type) //电量 每日的用电量
                val bean = ChargingPileDetailBean(dataList)
                mDetailPageAdapter.setData(bean, 190, isFirst)
            }
            614 -> {
                mDetailPageAdapter.setDataTime(time, 614)
                val firstDate = ChartTimeTool.getInstance().getMouthFirstDate(Date(time))
                val endDate = ChartTimeTool.getInstance().getMouthEndDate(Date(time))

                val dataList = loadChargeRecords(firstDate.time, endDate.time,type)
                val bean = ChargingPileDetailBean(dataList)
                mDetailPageAdapter.setData(bean, 614, isFirst)
            }
        }
    }

    private fun initTabLayout() {
        // 创建标签项
        mMenus.add(getString(R.string.charge_electricity))
        mMenus.add(getString(R.string.charge_time))

        viewBinding?.tabLayout?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {

            }
        })
        // Throws if the binding is null, even though the calls above use safe calls.
        ViewTools.hideTooltip(viewBinding!!.tabLayout)

        mDetailPageAdapter.setOnPageSelectDateListener(this)
        viewBinding?.vpDetail?.adapter = mDetailPageAdapter
        // A limit of 2 keeps both pages alive, so an off-screen page is not rebuilt when the user
        // swipes back.
        viewBinding?.vpDetail?.offscreenPageLimit = 2
        // 将 TabLayout 关联到 ViewPager
        mTabLayoutMediator = TabLayoutMediator(
            viewBinding!!.tabLayout, viewBinding!!.vpDetail
        ) { tab, position ->
            tab.text = mMenus[position]
        }.also { mediator ->
            mediator.attach()
        }
    }



    /**
     * Creates the popup once and reuses it. Only year and month are selectable, within the range
     * from epoch 0 to now.
     */
    private fun showDatePicker(time: Long) {
        if (datePickerPopup == null) {
            datePickerPopup = DatePickerPopup(this)
            datePickerPopup?.setSelectDateCallback(this)
        }
        datePickerPopup?.setMaxDate(Date())
        datePickerPopup?.setMinDate(Date(0))
        val month = ChartTimeTool.getInstance().getMonth(Date(time))
        val year = ChartTimeTool.getInstance().getYear(Date(time))
        datePickerPopup?.setDayVisibility(false)
        datePickerPopup?.show(window.decorView)
        // The month is set in a posted runnable, so it runs after show() has returned. The year is
        // set at once.
        window.decorView.post {
            datePickerPopup?.setSelectedMonth(month)
        }
        datePickerPopup?.setSelectedYear(year)
    }

    /**
     * The picker must return text in yyyy-MM-dd form. The parsed day only selects its month,
     * because loadData widens it to the whole month.
     */
    override fun onSelectDate(selectDate: String) {

        log.e("selectDate:" + selectDate)
        val dateTimeToLong = DateTimeUtils.parseDate(selectDate, "yyyy-MM-dd").time
        loadData(dateTimeToLong, this.lastType,false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // 释放 TabLayoutMediator 的资源
        mTabLayoutMediator?.detach()
    }

    override fun inflateRightMenu(): Int {
        return 0
    }

    override fun onMenuClick(menuItem: MenuItem) {

    }

    /**
     * Called by the adapter. The page's type is kept here because the later onSelectDate callback
     * carries only the date.
     */
    override fun onShowDatePicker(curSelectTime: Long, type: Int) {
        this.lastType = type
        showDatePicker(curSelectTime)
    }
}
