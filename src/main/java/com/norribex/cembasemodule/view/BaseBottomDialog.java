/*
 * Wraps a Dialog that shows a subclass layout as a full-width panel anchored to the bottom of the
 * screen, with a slide animation. The constructor does all the setup: it inflates a base
 * container, inflates the subclass layout into it, applies optional margins, sets bottom gravity
 * and then passes the inflated view to initView. Subclasses supply the layout id and initView, and
 * may turn off the margins. show and dismiss check the showing state, so repeated calls do
 * nothing.
 */
package com.norribex.cembasemodule.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.norribex.cembasemodule.R;

/**
 * @Desc 底部弹出dialog Dialog样式实现
 */
public abstract class BaseBottomDialog {
    protected Context mContext;
    private Dialog mDialog;

    protected abstract void initView(View view);

    protected abstract int setContentResId();


    /**
     * Subclass hooks run from here, before the subclass's field initialisers and constructor body,
     * so setContentResId and initView must not depend on subclass fields.
     */
    public BaseBottomDialog(Context context) {
        this.mContext = context;
        mDialog = new Dialog(mContext, R.style.dialog_float_base);
//        mDialog & setCancelable mDialog & setCanceledOnTouchOutside 默认不可隐藏
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_base_bottom_dialog, null);
        // Because attachToRoot is true, inflate returns the parent container, so initView receives
        // the base container and finds subclass views through it.
        View inflate = getContentView((ViewGroup) contentView);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
//        dialog & margin
        if (isUseBottomSpace()) {
            // At density 3.0 this is (int)(10 × 3.0 + 0.5) = 30 px on every side.
            int margin = dp2px(mContext.getApplicationContext(), 10);
            params.setMargins(margin, margin, margin, margin);
        }
        mDialog.setContentView(contentView, params);
        setGravity(Gravity.BOTTOM);
        initView(inflate);
    }

    /**
     * @desc 将dp转化为px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.625 gives 26.25 + 0.5
        // = 26.75, truncated to 26.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @param gravity
     * @desc 设置整体位置
     */
    public void setGravity(int gravity) {
        // Also resets the width, the height and the slide animation each time it is called, not
        // just the gravity.
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(gravity);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.anim_dialog_slide_from_bottom);
    }

    protected View getContentView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(setContentResId(), parent, true);
    }

    public void setCancelable(boolean cancelable) {
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    /**
     * @desc 是否使用底部间隙
     */
    protected boolean isUseBottomSpace() {
        return true;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }


    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShow() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }
}
