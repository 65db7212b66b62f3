/*
 * Helpers that shrink a TextView's text to fit its width, stop tab views from handling long
 * presses, and build SpannableStrings whose parts carry different absolute sizes. Every span size
 * passes through dp2px, so sizes follow the system display density. The fit helpers act only after
 * measuring, because they read the measured width, which is zero before the first measure pass.
 */
package com.norribex.smartpower.tools;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norribex.smartpower.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

public class ViewTools {

    /**
     * Scales textSize by the ratio of free width to text width and subtracts 1 as a margin: for 20
     * with 200 px free and 250 px of text, the size becomes 20*0.8-1 = 15. The text is measured
     * with the view's current paint. Nothing changes when the text already fits or the view is
     * unmeasured.
     */
    public static void refitSpannableString(String spannableStr, TextView textView, int textSize) {
        int viewWidth=textView.getMeasuredWidth();
        if (viewWidth>0){
            viewWidth=viewWidth-textView.getPaddingLeft()-textView.getPaddingRight();
            float textWidth= Layout.getDesiredWidth(spannableStr,textView.getPaint());
            if (textWidth>viewWidth){
                textSize=(int)(textSize*(viewWidth/textWidth))-1;
                textView.setTextSize(textSize);
            }
        }
    }
    public static void refitSpannableString2(String spannableStr, TextView textView, int textSize) {
        int viewWidth=textView.getMeasuredWidth();
        if (viewWidth>0){
            viewWidth=viewWidth-textView.getPaddingLeft()-textView.getPaddingRight();
            float textWidth= Layout.getDesiredWidth(spannableStr,textView.getPaint());
            if (textWidth>viewWidth){
                textSize=(int)(textSize*(viewWidth/textWidth))-1;
                textView.setTextSize(textSize);
            }
        }
        // Unlike refitSpannableString, this one also sets the text, after any resize has been
        // applied.
        textView.setText(spannableStr);
    }

    /**
     * 隐藏TabLayout的长按提示
     */
    public static void hideTooltip(TabLayout tabLayout) {
        // Child 0 must be the ViewGroup that holds one view per tab, and only tabs present at call
        // time get the listener.
        ViewGroup mTabStrip = (ViewGroup) tabLayout.getChildAt(0);
        int mTabsCount = mTabStrip.getChildCount();
        for (int j = 0; j < mTabsCount; j++) {
            View mTabView = mTabStrip.getChildAt(j);
            mTabView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true marks the long press as handled, so no tooltip appears for
                    // it.
                    return true;
                }
            });
        }
    }
    /**
     * 隐藏BottomNavigationView的长按提示
     */
    public static void hideNavigationTooltip(BottomNavigationView tabLayout) {
        // Child 0 of the navigation view must be the ViewGroup whose children are the item views.
        ViewGroup mTabStrip = (ViewGroup) tabLayout.getChildAt(0);
        int mTabsCount = mTabStrip.getChildCount();
        for (int j = 0; j < mTabsCount; j++) {
            View mTabView = mTabStrip.getChildAt(j);
            mTabView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
    }

    /**
     * 不同字体显示
     */
    public static SpannableString spannableString(String spannableStr1, String spannableStr2,
                                                  int textSize1, int textSize2) {
        // Span ranges are half-open: for "12" and "kWh" with sizes 20 and 12, [0,2) gets 20 dp and
        // [2,5) gets 12 dp, each converted to pixels.
        String spannableStr = spannableStr1 + spannableStr2;
        SpannableString spannableString = new SpannableString(spannableStr);
        // 设置文字大小
        spannableString.setSpan(new AbsoluteSizeSpan((int) dp2px(textSize1)), 0,
                spannableStr1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int) dp2px(textSize2)), spannableStr1.length(),
                spannableStr1.length() + spannableStr2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static float dp2px(float dp) {
        // Uses the system display density rather than a context's, so 10 dp becomes 30 px at
        // density 3.
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }

    /**
     * 剩余时间（天、小时）
     */
    public static SpannableString spannableRemainTime(Context context, int time,
                                                      int textSize1, int textSize2){

        // time is in seconds: 93600 gives 1 day plus 7200 seconds, which is 2 hours; leftover
        // minutes are dropped.
        int days = time / (24 * 3600);
        int hours = (time % (24 * 3600)) / 3600;
        String dayUnit = context.getResources().getString(R.string.day);
        String day = String.format("%02d", days);
        String hourUnit = context.getResources().getString(R.string.hour);
        String hour = String.format("%02d", hours);
        // The layout is digits, space, unit, space, digits, space, unit, and the span offsets
        // below step over each single space.
        String spannableStr = day +" "+ dayUnit+" "+ hour+" "+hourUnit;

        SpannableString spannableString = new SpannableString(spannableStr);
        // 设置文字大小
        int start=0;
        // The fixed width of 2 assumes the day count stays below 100, where %02d yields exactly
        // two digits.
        int end=2;
        spannableString.setSpan(new AbsoluteSizeSpan((int) dp2px(textSize1)), start,
                end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //单位
        start=end+1;
        // The unit span starts one past the digits to skip the space and covers the localized
        // unit's full length.
        end=start+dayUnit.length();
        spannableString.setSpan(new AbsoluteSizeSpan((int) dp2px(textSize2)), start,
                end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //时间
        start=end+1;
        end=start+2;
        spannableString.setSpan(new AbsoluteSizeSpan((int) dp2px(textSize1)), start,
                end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //单位
        start=end+1;
        end=start+hourUnit.length();
        spannableString.setSpan(new AbsoluteSizeSpan((int) dp2px(textSize2)), start,
                end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
    public static SpannableString spannableRemainTimeHour(Context context, int time,
                                                      int textSize1, int textSize2){

        // Float division keeps the fraction: 5400 seconds give 1.5, formatted as "1.5".
        float hours = (float)time / (float)(3600);
        String hourUnit = context.getResources().getString(R.string.hour);
        String hour = String.format("%.1f", hours);
        String spannableStr = hour+" "+hourUnit;

        SpannableString spannableString = new SpannableString(spannableStr);
        // 设置文字大小
        int start=0;
        // end comes from the formatted length, so any number of integer digits or a locale's
        // decimal comma still lines up.
        int end=hour.length();
        spannableString.setSpan(new AbsoluteSizeSpan((int) dp2px(textSize1)), start,
                end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //单位
        start=end+1;
        end=start+hourUnit.length();
        spannableString.setSpan(new AbsoluteSizeSpan((int) dp2px(textSize2)), start,
                end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

}
