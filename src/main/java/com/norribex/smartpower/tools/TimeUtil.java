/*
 * Converts second and minute counts into display strings whose unit words come from string
 * resources. Results are either plain text or a SpannableString with one text size for numbers and
 * another for units. Most methods split seconds the same way: days by 86400, hours from the
 * remainder under a day, minutes from the remainder under an hour, seconds modulo 60. Some methods
 * print only non-zero parts. Others print every part below the largest non-zero one.
 */
package com.norribex.smartpower.tools;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.norribex.smartpower.R;

/**
 * 时间换算工具类
 */

public class TimeUtil {
    //把秒转成时间格式 : x天xx时xx分
    public static String formatDuration(Context context, int seconds){
        // Each part is the remainder of the larger unit divided down, so 90061 seconds gives 1
        // day, 1 hour, 1 minute and 1 second.
        int day = seconds / (3600*24);
        int hour = seconds % (3600*24) / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        StringBuilder sb = new StringBuilder();
        // Only non-zero parts are appended and seconds never are, so 90061 becomes "1" day "01"
        // hour "01" minute. Anything under 60 seconds returns an empty string.
        if (day>0){
            sb.append(day);
            sb.append(context.getResources().getString(R.string.day));
        }
        if (hour>0){
            sb.append(String.format("%02d", hour));
            sb.append(context.getResources().getString(R.string.hour));
        }
        if (minute>0){
            sb.append(String.format("%02d", minute));
            sb.append(context.getResources().getString(R.string.minute));
        }
        return sb.toString();
    }
    //带时间转换单位的录制时间
    public static String formatRecordTime(long time, int seconds, Context context){
        StringBuilder sb = new StringBuilder();
        // The pattern's two trailing spaces separate the date from the duration. When seconds is
        // zero or negative, only the date is returned.
        sb.append(DateTimeUtils.formatDateTime(time,"MM-dd HH:mm  "));
        if (seconds>0){
            int day = seconds / (3600*24);
            int hour = seconds % (3600*24) / 3600;
            int minute = seconds % 3600 / 60;
            int second = seconds % 60;
            // After the largest non-zero part, every smaller part follows zero-padded even when
            // zero: 3605 prints "01" hour "00" minute "05" second.
            if (day>0){
                sb.append(day + context.getString(R.string.day));
                sb.append(String.format("%02d", hour) + context.getString(R.string.hour));
                sb.append(String.format("%02d", minute) + context.getString(R.string.minute));
                sb.append(String.format("%02d", second)+ context.getString(R.string.second));
            }else if (hour>0){
                sb.append(String.format("%02d", hour) + context.getString(R.string.hour));
                sb.append(String.format("%02d", minute) + context.getString(R.string.minute));
                sb.append(String.format("%02d", second)+ context.getString(R.string.second));
            }else if (minute>0){
                sb.append(String.format("%02d", minute) + context.getString(R.string.minute));
                sb.append(String.format("%02d", second)+ context.getString(R.string.second));
            }else{
                sb.append(String.format("%02d", second)+ context.getString(R.string.second));
            }
        }
        return sb.toString();
    }

    //只返回单独的录制时间
    public static String getDurationValue(int seconds){
        int day = seconds / (3600*24);
        int hour = seconds % (3600*24) / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        // Returns the number of the largest non-zero part, and getDurationUnit picks its unit by
        // the same tests. For 3700 this gives "01" here and the hour string there. Days are not
        // padded.
        if (day>0){
            return day+"";
        }else if (hour>0){
            return String.format("%02d", hour);
        }else if (minute>0){
            return String.format("%02d", minute);
        }else{
            return String.format("%02d", second);
        }
    }

    //录制时间的单位
    public static String getDurationUnit(int seconds, Context context){
        int day = seconds / (3600*24);
        int hour = seconds % (3600*24) / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (day>0){
            return context.getString(R.string.day);
        }else if (hour>0){
            return context.getString(R.string.hour);
        }else if (minute>0){
            return context.getString(R.string.minute);
        }else{
            return context.getString(R.string.second);
        }
    }

    public static String getHours(long seconds, int decimal){
        // Float division printed with the given decimals in the default locale: 5400 seconds with
        // decimal 1 gives "1.5", or "1,5" where the decimal mark is a comma.
        return String.format("%." + decimal + "f", (float) seconds / 3600);
    }

    public static SpannableString getRecordTime(int seconds, Context context){
        // Hours are not capped at a day, so 90000 seconds shows 25. The hour is unpadded, while
        // minutes and seconds always take two digits.
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        StringBuilder sb = new StringBuilder();
        String hourUnit = context.getString(R.string.hour);
        String minuteUnit = context.getString(R.string.minute);
        String secondUnit = context.getString(R.string.second);
        SpannableString spannableString;
        int hourStart = 0;
        int hourEnd;
        int minStart;
        int minEnd;
        int secStart;
        int secEnd;
        // 每段使用新的 span 对象（同一对象重复 setSpan 只会移动其范围）
        if (hour>0){
            hourStart=0;
            // The offsets rely on minutes and seconds being exactly two characters. With
            // one-character units and 3725 seconds, the text is "1", unit, "02", unit, "05", unit.
            // That gives hourEnd 2, minStart 4, minEnd 5, secStart 7 and secEnd 8.
            hourEnd= hourStart + String.valueOf(hour).length() + hourUnit.length();
            minStart = hourEnd + 2;
            minEnd = minStart + minuteUnit.length();
            secStart = minEnd + 2;
            secEnd = secStart + secondUnit.length();
            sb.append(hour + hourUnit);
            sb.append(String.format("%02d", minute) + minuteUnit);
            sb.append(String.format("%02d", second)+ secondUnit);
            spannableString = new SpannableString(sb.toString());
            //数值与单位
            spannableString.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.recordValueSize)), hourStart, hourEnd - hourUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //Span定义文字的显示格式
            spannableString.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.recordUnitSize)), hourEnd - hourUnit.length(), hourEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This value span covers the two minute digits, from the end of the hour unit to
            // minStart.
            spannableString.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.recordValueSize)), hourEnd, minStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.recordUnitSize)), minEnd - minuteUnit.length(), minEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.recordValueSize)), minEnd, secStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.recordUnitSize)), secEnd - secondUnit.length(), secEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if (minute>0){
            // Without hours the text starts with two minute digits. So the minute unit begins at
            // offset 2, and the second digits take two characters after it.
            minStart = 2;
            minEnd = minuteUnit.length() + minStart;
            secStart = minEnd + 2;
            secEnd = secondUnit.length() + secStart;
            sb.append(String.format("%02d", minute) + minuteUnit);
            sb.append(String.format("%02d", second)+ secondUnit);
            spannableString = new SpannableString(sb.toString());
            //数值与单位
            spannableString.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.recordValueSize)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.recordUnitSize)), 2, minEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.recordValueSize)), minEnd, secStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.recordUnitSize)), secStart, secEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            // Only two second digits and their unit remain, so the unit span runs from 2 to 2 plus
            // the unit length.
            secEnd = secondUnit.length() + 2 ;
            sb.append(String.format("%02d", second)+ secondUnit);
            spannableString = new SpannableString(sb.toString());
            //数值与单位
            spannableString.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.recordValueSize)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.recordUnitSize)), 2, secEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }


    public static SpannableString getRecordValue(float value, int decimal, String unit, Context context){
        // The number is formatted first so its length gives the split point between the spans. For
        // example, 3.14159 with decimal 2 and unit "V" gives "3.14V", split at 4.
        String result = String.format("%." + decimal + "f", value);
        SpannableString spannableString = new SpannableString(result + unit);
        //数值
        AbsoluteSizeSpan valueSize = new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.recordValueSize));
        //单位
        AbsoluteSizeSpan unitSize = new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.recordUnitSize));
        spannableString.setSpan(valueSize, 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(unitSize, result.length(), result.length() + unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static int minuteToHours(int minute){
        // Integer division drops the leftover minutes, so 119 gives 1.
        return minute/60;
    }

    public static String getHourAndMinute(int seconds){
        int h = seconds/3600;
        int m = seconds%3600/60;
        // Hours are not capped at 24 and leftover seconds are dropped, so 90000 gives "25:00".
        return String.format("%02d", h)+":"+String.format("%02d", m);
    }

    public static String getHourAndMinuteAndSecond(int seconds){
        int h = seconds/3600;
        int m = seconds%3600/60;
        int s = seconds%60;
        // Same split with seconds added: 3725 gives "01:02:05".
        return String.format("%02d", h)+":"+String.format("%02d", m)+":"+String.format("%02d", s);
    }
    //格式化待机时间-分钟
    public static String formatStandbyTime(Context context, int standbyTime){
        // Zero or negative means never turning off, which returns that resource string.
        if(standbyTime<=0){ //0为长亮
            return context.getString(R.string.neverClose);
        }else{
            // The input is in minutes: 90 gives "1" hour "30" minute, unpadded, with zero parts
            // left out.
            int hours = standbyTime / 60;
            int minutes = standbyTime % 60;
            StringBuilder sb = new StringBuilder();
            if(hours>0){
                sb.append(hours);
                sb.append(context.getString(R.string.hour));
            }
            if(minutes>0){
                sb.append(minutes);
                sb.append(context.getString(R.string.minute));
            }
            return sb.toString();
        }
    }
    //格式化自动关机时间-秒
    public static String formatScreenOffTime(Context context, int second){
        if(second<=0){ //0为长亮
            return context.getString(R.string.neverClose);
        }else{
            int hour = second / 3600;
            int minute = second % 3600 / 60;
            int seconds = second % 60;

            StringBuilder sb = new StringBuilder();
            if(hour>0){
                sb.append(hour);
                sb.append(context.getString(R.string.hour));
            }
            // A zero minute is still printed between a non-zero hour and non-zero seconds. So 3605
            // gives "1" hour "0" minute "5" second, while 3600 gives only "1" hour.
            if(minute>0 || (hour>0 && seconds>0)){
                sb.append(minute);
                sb.append(context.getString(R.string.minute));
            }
            if(seconds>0){
                sb.append(seconds);
                sb.append(context.getString(R.string.second));
            }
            return sb.toString();
        }
    }

}
