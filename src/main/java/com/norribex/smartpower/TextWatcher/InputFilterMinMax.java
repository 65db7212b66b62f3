/*
 * Input filter that lets an edit through only if the whole resulting text parses as an int between
 * two bounds, which may be given in either order.
 */
package com.norribex.smartpower.TextWatcher;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Existing text with the new input put in place of the replaced range
            String newVal = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            int input = Integer.parseInt(newVal);
            // Returning null keeps the edit, while falling through returns "", which drops it.
            // Example with bounds 1 and 100: "12" plus a typed "5" gives 125, which is rejected.
            // Text that does not parse, such as an empty field or a lone "-", is also rejected.
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {
        }
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // Compares c against whichever bound is smaller, so new InputFilterMinMax(100, 1) accepts
        // the same range as (1, 100).
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

}
