/*
 * Converts a weekly repeat between three forms. The first is a numeric string such as "1,3,5",
 * where 1 is Monday and 7 is Sunday. The second is a localized display label. The third is a
 * WeekEnum-to-Boolean map. getTimingCycle(context, str) turns numbers into a label, while
 * stringToWeekMap and getWeekInsert parse that label back. Both parsers depend on the exact format
 * it builds: the same day-name resources, the "every" prefix and comma separators. A change to one
 * side must be mirrored on the others. The object holds no state.
 */
package com.norribex.smartpower.tools

import android.content.Context
import android.text.TextUtils
import com.norribex.evblesdk.ble.bleEnum.WeekEnum
import com.norribex.smartpower.R

object TimingCycleTool {

    /**
     * 获取Repeat Cycle的整体显示内容
     *
     * @param str 周信息，String类型,如1,3,5,7;1,3,4,5,6,7;4,6;7
     */
    fun getTimingCycle(context: Context, str: String?): String {
        // An empty repeat means no repetition and is shown as the onlyOnce label. stringToWeekMap
        // and getWeekInsert map that label back to no days.
        if (str == null || str == "") {
           return context.resources.getString(R.string.onlyOnce)
        } else {
            val weeks = str.split(",")
            // Order does not matter, so "5,4,3,2,1" also gives workingDay. The size check keeps
            // "1,2,3,4,5,6" from matching here.
            if (weeks.size == 5 && weeks.contains("1") && weeks.contains("2") && weeks.contains("3")
                && weeks.contains(
                    "4"
                ) && weeks.contains("5")
            ) {
                return context.getString(R.string.workingDay)
            } else if (weeks.size == 2 && weeks.contains("6") && weeks.contains("7")) {
                return context.getString(R.string.weekend)
            } else if (weeks.size == 7 && weeks.contains("1") && weeks.contains("2") && weeks.contains("3") && weeks.contains(
                    "4"
                ) && weeks.contains("5") && weeks.contains("6") && weeks.contains("7")
            ) {
                return context.getString(R.string.everyDay)
            } else {
                // For any other set, the label is the "every" text followed by localized day
                // names. For example, "1,3,5" becomes every + Monday,Wednesday,Friday, which is
                // the shape the two parsers expect.
                val weekText = StringBuffer()
                val sizeWeek = weeks.size
                weekText.append(context.getString(R.string.every))
                for ((index, week) in weeks.withIndex()) {
                    when (week) {
                        "1" -> {
                            weekText.append(context.resources.getString(R.string.Monday))
                        }
                        "2" -> {
                            weekText.append(context.resources.getString(R.string.Tuesday))
                        }
                        "3" -> {
                            weekText.append(context.resources.getString(R.string.Wednesday))
                        }
                        "4" -> {
                            weekText.append(context.resources.getString(R.string.Thursday))
                        }
                        "5" -> {
                            weekText.append(context.resources.getString(R.string.Friday))
                        }
                        "6" -> {
                            weekText.append(context.resources.getString(R.string.Saturday))
                        }
                        "7" -> {
                            weekText.append(
                                context.resources.getString(R.string.Sunday)
                            )
                        }
                    }
                    // Commas are placed by position in the input, so none follows the last token.
                    if (index != sizeWeek - 1) {
                        weekText.append(",")
                    }
                }
                return weekText.toString()
            }
        }
    }
    /**
     * 获取Repeat Cycle的整体显示内容
     *
     * @param repeat 获取到的周列表 如 [1,3,5,7;1,3,4,5,6,7;4,6;7]
     */
    fun getTimingCycle(repeat: Array<String?>?): String {
        // Joins the entries with commas as they are, without mapping them to day names. A null or
        // empty array gives "".
        if (repeat == null || repeat.isEmpty()) {
            return ""
        } else {
            val builder = StringBuilder()
            for ((index, weekText) in repeat.withIndex()) {
                builder.append(weekText)
                if (index !=repeat.size - 1) {
                    builder.append(",")
                }
            }
            return builder.toString()
        }
    }

    /**
     * 获取将map中设置的值封装成weekStr
     *
     * @param map 设置的map
     *
     * @return 如 1,2,3,4,5,6,7
     */
    fun getTimingCycle(map: Map<WeekEnum, Boolean>?): String {
        if (map == null || map.isEmpty()) {
            return ""
        } else {
            // Each selected day is written with a leading comma, in the fixed Monday-to-Sunday
            // order, whatever the map's iteration order. A missing key or a null value counts as
            // not selected.
            val weekStr = StringBuffer()
            // 使用 map 的方式取值,
            if (map[WeekEnum.Monday] == true) {
                weekStr.append(",1")
            }
            if (map[WeekEnum.Tuesday] == true) {
                weekStr.append(",2")
            }
            if (map[WeekEnum.Wednesday] == true) {
                weekStr.append(",3")
            }
            if (map[WeekEnum.Thursday] == true) {
                weekStr.append(",4")
            }
            if (map[WeekEnum.Friday] == true) {
                weekStr.append(",5")
            }
            if (map[WeekEnum.Saturday] == true) {
                weekStr.append(",6")
            }
            if (map[WeekEnum.Sunday] == true) {
                weekStr.append(",7")
            }
            // Drops the first comma. For example, Monday and Friday give ",1,5", which becomes
            // "1,5". When no day is selected, the buffer stays empty and "" is returned.
            weekStr.delete(0, 1)
            return weekStr.toString()
        }
    }
    /**
     * 默认是只是一次
     * @param week String类型周信息
     * @return LinkedHashMap<WeekEnum, Boolean>
     */
    fun stringToWeekMap(context: Context, week: String): LinkedHashMap<WeekEnum, Boolean?> {
        // All seven days start as false, so the result always holds seven keys in Monday-to-Sunday
        // order. Only matched days become true.
        val weekMap = LinkedHashMap<WeekEnum, Boolean?>()
        weekMap[WeekEnum.Monday] = false
        weekMap[WeekEnum.Tuesday] = false
        weekMap[WeekEnum.Wednesday] = false
        weekMap[WeekEnum.Thursday] = false
        weekMap[WeekEnum.Friday] = false
        weekMap[WeekEnum.Saturday] = false
        weekMap[WeekEnum.Sunday] = false
        // An empty string or the onlyOnce label leaves every day false.
        if (!TextUtils.isEmpty(week)
            && week != context.resources.getString(R.string.onlyOnce)
        ) {
            // The three preset labels are compared as exact resource strings before any list
            // parsing, each returning early.
            if (week == context.getString(R.string.workingDay)) {
                weekMap[WeekEnum.Monday] = true
                weekMap[WeekEnum.Tuesday] = true
                weekMap[WeekEnum.Wednesday] = true
                weekMap[WeekEnum.Thursday] = true
                weekMap[WeekEnum.Friday] = true
                return weekMap
            }
            if (week == context.getString(R.string.weekend)) {
                weekMap[WeekEnum.Saturday] = true
                weekMap[WeekEnum.Sunday] = true
                return weekMap
            }
            if (week == context.getString(R.string.everyDay)) {
                weekMap[WeekEnum.Monday] = true
                weekMap[WeekEnum.Tuesday] = true
                weekMap[WeekEnum.Wednesday] = true
                weekMap[WeekEnum.Thursday] = true
                weekMap[WeekEnum.Friday] = true
                weekMap[WeekEnum.Saturday] = true
                weekMap[WeekEnum.Sunday] = true
                return weekMap
            }
            // Strips the "every" prefix and splits on the same comma getTimingCycle uses. Tokens
            // that match no day name are ignored. For example, every + "Monday,Friday" sets only
            // Monday and Friday to true.
            val item_day = week.removePrefix(
                context.getString(R.string.every)
            )
            val dayArray = item_day.split(",")
            for (s in dayArray) {
                if (s == context.resources.getString(R.string.Monday)) {
                    weekMap[WeekEnum.Monday] = true
                }
                if (s == context.resources.getString(R.string.Tuesday)) {
                    weekMap[WeekEnum.Tuesday] = true
                }
                if (s == context.resources.getString(R.string.Wednesday)) {
                    weekMap[WeekEnum.Wednesday] = true
                }
                if (s == context.resources.getString(R.string.Thursday)) {
                    weekMap[WeekEnum.Thursday] = true
                }
                if (s == context.resources.getString(R.string.Friday)) {
                    weekMap[WeekEnum.Friday] = true
                }
                if (s == context.resources.getString(R.string.Saturday)) {
                    weekMap[WeekEnum.Saturday] = true
                }
                if (s == context.resources.getString(R.string.Sunday)) {
                    weekMap[WeekEnum.Sunday] = true
                }
            }
        }
        return weekMap
    }

    /**
     * 获取发送给设备的周信息
     */
    fun getWeekInsert(context: Context, weekStr: String?): String {
        // Returns the same empty value that getTimingCycle(context, str) displays as onlyOnce, so
        // the round trip keeps "no repeat".
        if (weekStr == null || weekStr.isEmpty()
            || weekStr == context.resources.getString(R.string.onlyOnce)
        ) {
            return ""
        }
        // The preset labels map to fixed numeric strings, the inverse of the preset checks in
        // getTimingCycle(context, str).
        if (weekStr == context.getString(R.string.workingDay)) {
            return "1,2,3,4,5"
        }
        if (weekStr == context.getString(R.string.weekend)) {
            return "6,7"
        }
        if (weekStr == context.getString(R.string.everyDay)) {
            return "1,2,3,4,5,6,7"
        }
        // The prefix is removed only when present, so a bare list of day names is also accepted.
        val item_day: String =
            if (weekStr.contains(context.getString(R.string.every))) {
                weekStr.removePrefix(
                    context.getString(R.string.every)
                )
            } else {
                weekStr
            }
        val dayArray = item_day.split(",")
        val day = StringBuffer()
        for ((index, s) in dayArray.withIndex()) {
            if (s == context.resources.getString(R.string.Monday)) {
                day.append("1")
            } else if (s == context.resources.getString(R.string.Tuesday)) {
                day.append("2")
            } else if (s == context.resources.getString(R.string.Wednesday)) {
                day.append("3")
            } else if (s == context.resources.getString(R.string.Thursday)) {
                day.append("4")
            } else if (s == context.resources.getString(R.string.Friday)) {
                day.append("5")
            } else if (s == context.resources.getString(R.string.Saturday)) {
                day.append("6")
            } else if (s == context.resources.getString(R.string.Sunday)) {
                day.append("7")
            }
            // A comma is added only once something has been written and the token is not the last
            // one, so unmatched leading tokens leave no leading comma. For example,
            // "Monday,Friday" gives "1," and then "1,5".
            if (day.isNotEmpty()) { // 最后一条不需要拼逗号“，”
                if (index != dayArray.size - 1) {
                    day.append(",")
                }
            }
        }
        return day.toString()
    }
}
