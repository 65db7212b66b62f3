/*
 * PopupWindow base that inflates the subclass layout in its constructor and configures a
 * full-screen, focusable popup with a transparent background and an entry animation. Subclasses
 * use the inflated view and context through the protected fields and can change these defaults
 * after super().
 */
package com.norribex.cembasemodule.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.norribex.cembasemodule.R;

/**
 * pop窗口
 */

public abstract class BottomBasePopWindow extends PopupWindow {

    protected Context context;

    protected View view;

    public BottomBasePopWindow(Context context) {
        super(context);
        this.context = context;
        // Runs before subclass constructors, so setContentView has to return the id without
        // relying on subclass fields.
        this.view = LayoutInflater.from(context).inflate(setContentView(), null);

        initPop();
    }

    public abstract int setContentView();

    private void initPop() {
        setOutsideTouchable(true);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0x0);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_popWin_anim); //设置弹出动画
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the previous mode, so adjust-resize is what takes effect.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
