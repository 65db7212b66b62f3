package com.norribex.smartpower.bean;

/**
 * Item of the top-right popup list: an icon and a text.
 */
public class ListPopBean {

    private final int resId;
    private final String text;

    public ListPopBean(int resId, String text) {
        this.resId = resId;
        this.text = text;
    }

    public int getResId() {
        return resId;
    }

    public String getText() {
        return text;
    }
}
