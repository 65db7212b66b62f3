/*
 * Centred dialog with a title and content in one of two modes: left and right buttons, or a single
 * acknowledgement button. Each showDialog overload sets its own text and the visibility of its
 * buttons, then shows the dialog. A click dismisses the dialog first, then calls the matching
 * callback if one is set. initView must have found the views before either overload runs.
 */
package com.norribex.smartpower.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norribex.cembasemodule.view.BaseBottomDialog;
import com.norribex.smartpower.R;

public class TipsDialog extends BaseBottomDialog {
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private TextView tv_knew;
    private OnClickCallback mOnClickCallback;
    private OnKnewCallback mOnKnewCallback;
    private View lineView;

    public TipsDialog(@NonNull Context context) {
        super(context);
        // Centres the dialog instead of the base dialog's placement.
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void initView(View view) {
        // Looked up in the layout from setContentResId; showDialog uses all of them without null
        // checks.
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        tv_knew = view.findViewById(R.id.tv_knew);
        lineView = view.findViewById(R.id.interval_line);
    }

    public void showDialog(String title, String content, String leftBtnText, String rightBtnText) {
        // Null or empty content is shown as an empty string.
        String ct = TextUtils.isEmpty(content) ? "" : content;
        mTvTitle.setText(title);
        mTvConfirm.setText(rightBtnText);
        mTvCancel.setText(leftBtnText);
        mTvContent.setText(ct);
        // Content is left-aligned in the two-button mode but centred in the single-button mode.
        mTvContent.setGravity(Gravity.LEFT);
        // Listeners are set again on each call; both buttons share click, which tells them apart
        // by id.
        mTvCancel.setOnClickListener(this::click);
        mTvConfirm.setOnClickListener(this::click);
        mTvCancel.setVisibility(View.VISIBLE);
        mTvConfirm.setVisibility(View.VISIBLE);
        // The separator line is hidden in both modes.
        lineView.setVisibility(View.GONE);
        tv_knew.setVisibility(View.GONE);
        show();
    }

    public void showDialog(String title, String content, String knew) {
        String ct = TextUtils.isEmpty(content) ? "" : content;
        mTvTitle.setText(title);
        mTvContent.setText(ct);
        mTvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        tv_knew.setText(knew);
        tv_knew.setOnClickListener(this::click);
        mTvCancel.setVisibility(View.GONE);
        mTvConfirm.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        tv_knew.setVisibility(View.VISIBLE);
        show();
    }

    /**
     * Dismisses before calling back; with no callback set, a click only dismisses.
     */
    private void click(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if (mOnClickCallback != null) {
                    mOnClickCallback.onLeftClick();
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if (mOnClickCallback != null) {
                    mOnClickCallback.onRightClick();
                }
                break;
            case R.id.tv_knew:
                dismiss();
                if (mOnKnewCallback != null) {
                    mOnKnewCallback.onKnewClick();
                }
                break;
        }
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        mOnClickCallback = onClickCallback;
    }

    public void setOnKnewCallback(OnKnewCallback onKnewCallback) {
        mOnKnewCallback = onKnewCallback;
    }

    @Override
    protected int setContentResId() {
        return R.layout.layout_tips_dialog;
    }

    /**
     * Left maps to the tv_cancel button and right to tv_confirm.
     */
    public interface OnClickCallback {
        void onLeftClick();

        void onRightClick();
    }

    public interface OnKnewCallback {
        void onKnewClick();
    }
}
