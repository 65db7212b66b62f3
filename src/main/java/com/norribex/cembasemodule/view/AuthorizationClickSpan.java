/*
 * Clickable span base that draws its text without underline, in the colour from getAnsweredColor,
 * which defaults to the paint's link colour; subclasses supply onClick.
 */
package com.norribex.cembasemodule.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 用户权限和隐私政策的点击属性
 */

public abstract class AuthorizationClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {

        super.updateDrawState(ds);
        ds.setColor(getAnsweredColor(ds));
        ds.setUnderlineText(false); //去掉下划线
    }

    protected int getAnsweredColor(TextPaint ds) {
        return ds.linkColor;
    }
}
