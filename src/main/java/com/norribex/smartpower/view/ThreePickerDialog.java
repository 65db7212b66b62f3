/*
 * Bottom dialog that hosts an options picker of up to three columns, inflated through view
 * binding. Callers load one to three lists with setData, may preset positions, then call
 * show(title, callback). Confirm passes the three selected positions and items to OKCallback and
 * dismisses; cancel calls cancelClick and dismisses. The accessors dereference mBinding, so they
 * need the content view inflated first.
 */
package com.norribex.smartpower.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norribex.cembasemodule.view.BaseBottomDialog;
import com.norribex.smartpower.R;
import com.norribex.smartpower.databinding.LayoutThreePickerDialogBinding;
import com.zyyoona7.picker.OptionsPickerView;
import com.zyyoona7.picker.listener.OnOptionsSelectedListener;

import java.util.List;

public class ThreePickerDialog<T> extends BaseBottomDialog implements View.OnClickListener, OnOptionsSelectedListener<T> {

    /**
     * Assigned in getContentView; each method that touches the picker or title needs it set.
     */
    private LayoutThreePickerDialogBinding mBinding;
    private OnSelectedListener selectedListener;
    /**
     * Replaced on each show call; with null, confirm and cancel only dismiss.
     */
    private OKCallback<T> okCallback;

    public ThreePickerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView(View view) {
        // Listeners are wired only if getContentView has already filled the binding.
        if (mBinding != null) {
            mBinding.tvCancel.setOnClickListener(this);
            mBinding.tvConfirm.setOnClickListener(this);
            // Shared picker styling from PickerUtils is applied before the selection listener is
            // set.
            PickerUtils.initOptionsView(mContext, mBinding.optionsPickerView);
            mBinding.optionsPickerView.setOnOptionsSelectedListener(this);
        }
    }

    public OptionsPickerView getOptionsPickerView() {
        return mBinding.optionsPickerView;
    }

    @Override
    protected View getContentView(ViewGroup parent) {
        // attachToParent is true, so the root is already added to parent when it is returned.
        mBinding = LayoutThreePickerDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        return mBinding.getRoot();
    }

    @Override
    protected int setContentResId() {
        return R.layout.layout_three_picker_dialog;
    }

    public OnSelectedListener getSelectedListener() {
        return selectedListener;
    }

    public void setSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    /**
     * The number of lists sets the number of columns: setData(a, b) fills two. Null or any other
     * count leaves the picker unchanged.
     */
    public void setData(List<T>... datas) {
        if (datas != null && datas.length == 1) {
            mBinding.optionsPickerView.setData(datas[0]);
        } else if (datas != null && datas.length == 2) {
            mBinding.optionsPickerView.setData(datas[0], datas[1]);
        } else if (datas != null && datas.length == 3) {
            mBinding.optionsPickerView.setData(datas[0], datas[1], datas[2]);
        }
    }

    /**
     * Accepts a raw OKCallback, so the item types it receives are unchecked.
     */
    public void show(String title, OKCallback callback) {
        okCallback = callback;
        mBinding.tvTitle.setText(title);
        this.show();
    }

    /**
     * Each setter and getter forwards to the matching picker column, 1 to 3.
     */
    public void setSelect1Index(int index) {
        mBinding.optionsPickerView.setOpt1SelectedPosition(index);
    }

    public void setSelect2Index(int index) {
        mBinding.optionsPickerView.setOpt2SelectedPosition(index);
    }

    public void setSelect3Index(int index) {
        mBinding.optionsPickerView.setOpt3SelectedPosition(index);
    }

    public int getSelect1Index() {
        return mBinding.optionsPickerView.getOpt1SelectedPosition();
    }

    public int getSelect2Index() {
        return mBinding.optionsPickerView.getOpt2SelectedPosition();
    }

    public int getSelect3Index() {
        return mBinding.optionsPickerView.getOpt3SelectedPosition();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (okCallback != null) {
                    // Reads the positions and items at the moment of the click and casts the items
                    // to T unchecked; the dialog is dismissed whether or not a callback is set.
                    okCallback.okClick(mBinding.optionsPickerView.getOpt1SelectedPosition(), mBinding.optionsPickerView.getOpt2SelectedPosition(),
                            mBinding.optionsPickerView.getOpt3SelectedPosition(),
                            (T) mBinding.optionsPickerView.getOpt1SelectedData(), (T) mBinding.optionsPickerView.getOpt2SelectedData(),
                            (T) mBinding.optionsPickerView.getOpt3SelectedData());
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if (okCallback != null) {
                    okCallback.cancelClick();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onOptionsSelected(int options1, T option1, int options2, T option2, int options3, T option3) {
    }


    public interface OnSelectedListener<T> {
        void onSelected(int options1, T option1, int options2, T option2, int options3, T option3);
    }

    public interface OKCallback<T> {
        /**
         * Positions come first, then the items, in column order.
         */
        void okClick(int options1, int options2, int options3, T option1, T option2, T option3);

        void cancelClick();
    }
}
