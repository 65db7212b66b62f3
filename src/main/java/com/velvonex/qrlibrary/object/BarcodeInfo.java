package com.velvonex.qrlibrary.object;

/**
 * One decoded code: its raw content and the text to show for it.
 */
public class BarcodeInfo {

    private final String rawValue;
    private final String displayValue;

    public BarcodeInfo(String rawValue, String displayValue) {
        this.rawValue = rawValue;
        this.displayValue = displayValue;
    }

    public String getRawValue() {
        return rawValue;
    }

    public String getDisplayValue() {
        return displayValue;
    }
}
