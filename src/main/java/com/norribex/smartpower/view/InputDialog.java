/*
 * Bottom dialog for editing one line of text, with a title, an input field and cancel and confirm
 * buttons. showDialog relies on the views looked up in initView; it fills them, sets the length
 * limit and cursor, wires both buttons and shows the dialog. Cancel only dismisses, while confirm
 * dismisses and passes the trimmed text to the registered callback.
 */
package com.norribex.smartpower.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norribex.cembasemodule.view.BaseBottomDialog;
import com.norribex.smartpower.R;

public class InputDialog extends BaseBottomDialog {

    private TextView mTvTitle;
    private EditText mEtInput;
    private TextView mTvConfirm;
    private TextView mTvCancel;

    private OnClickCallback mOnClickCallback;

    public interface OnClickCallback{
        void onClick(String text);
    }

    public InputDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mEtInput = view.findViewById(R.id.et_input);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mTvCancel = view.findViewById(R.id.tv_cancel);
    }

    public void showDialog(String title, String value, int maxLength, String hintValue, String tvLeft, String tvRight) {
        // A null or empty value becomes "", so the length call for the cursor position below
        // cannot fail.
        if (TextUtils.isEmpty(value)){
            value = "";
        }

        // Filters are cleared first so a length filter left from an earlier call cannot cut the
        // new text as it is set.
        mEtInput.setFilters(new InputFilter[]{});
        mTvTitle.setText(title);
        mTvConfirm.setText(tvRight);
        mTvCancel.setText(tvLeft);
        mEtInput.setHint(hintValue);
        mEtInput.setText(value);
        // This replaces the whole filter array, so a filter set through setFilters before
        // showDialog is lost.
        mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // The length filter is added only after the text is set, so a longer value is kept whole.
        // The cursor is capped at maxLength; for example, a 12-character value with maxLength 8
        // puts the cursor at 8.
        mEtInput.setSelection(Math.min(value.length(), maxLength));
        mTvCancel.setOnClickListener(this::click);
        mTvConfirm.setOnClickListener(this::click);
        show();
    }

    /**
     * Replaces every filter, including the length filter set by showDialog.
     */
    public void setFilters(InputFilter inputFilter){
        mEtInput.setFilters(new InputFilter[]{inputFilter});
    }

    public void setInputType(int type){
        mEtInput.setInputType(type);
    }

    private void click(View v){
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The text is read before dismissing and may be an empty string. The callback runs
                // after the dialog is dismissed.
                String value = mEtInput.getText().toString().trim();
                dismiss();
                if (mOnClickCallback != null){
                    mOnClickCallback.onClick(value);
                }
                break;
        }
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        mOnClickCallback = onClickCallback;
    }

    @Override
    protected int setContentResId() {
        return R.layout.layout_input_dialog;
    }
}
