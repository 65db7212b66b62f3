/*
 * A bottom dialog that lists dataList as check boxes and edits a caller-supplied list as the boxes
 * toggle. show writes to mBinding, so it must come after the base dialog has created the content
 * view; it then rebuilds the boxes from dataList and checkList. Confirm hands that same list to
 * CheckOkCallback and cancel only dismisses, so toggles remain in the caller's list either way.
 */
package com.norribex.smartpower.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.norribex.cembasemodule.view.BaseBottomDialog;
import com.norribex.smartpower.R;
import com.norribex.smartpower.databinding.LayoutCheckboxDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxDialog<T> extends BaseBottomDialog implements View.OnClickListener {


    private LayoutCheckboxDialogBinding mBinding;
    private List<T> dataList = new ArrayList<>();
    /**
     * Separator thickness in pixels.
     */
    private int lineHeight = 2;
    private CheckOkCallback<T> okCallback;
    private String title;
    private List<T> checkList;
    private List<CheckBox> cemCheckBoxs = new ArrayList<>();

    public CheckBoxDialog(Context context) {
        super(context);
    }

    @Override
    protected int setContentResId() {
        return R.layout.layout_checkbox_dialog;
    }


    @Override
    protected void initView(View view) {
        // The buttons get listeners only if getContentView has already created the binding.
        if (mBinding != null) {
            mBinding.tvCancel.setOnClickListener(this);
            mBinding.tvConfirm.setOnClickListener(this);
        }
    }

    @Override
    protected View getContentView(ViewGroup parent) {
        // Inflates straight into parent with attach set to true, so the returned root is already
        // attached.
        mBinding = LayoutCheckboxDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        return mBinding.getRoot();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            if (okCallback != null) {
                okCallback.okClick(checkList);
            }
            dismiss();
        }
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public void show(String title, List<T> checkList, CheckOkCallback<T> okCallback) {
        this.okCallback = okCallback;
        this.title = title;
        this.checkList = checkList;
        mBinding.tvTitle.setText(title);
        initCheckBox();
        show();
    }

    /**
     * Clears earlier boxes and separators first, so repeated show calls do not stack duplicates.
     */
    private void initCheckBox() {
        cemCheckBoxs.clear();
        mBinding.checkBoxGroup.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            CheckBox checkBox = new CheckBox(mContext);
            T t = dataList.get(i);
            // The label comes from toString and the item itself becomes the tag, so the listener
            // can find the item again.
            checkBox.setText(t.toString());
            checkBox.setTag(t);
            // The initial state uses checkList.contains, which compares with equals; it is set
            // before the listener is attached, so it does not edit the list.
            checkBox.setChecked(checkList.contains(dataList.get(i)));
            // Right-to-left layout direction places the box after the label.
            checkBox.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            mBinding.checkBoxGroup.addView(checkBox, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cemCheckBoxs.add(checkBox);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    T key = (T) buttonView.getTag();
                    // The contains checks keep each item in the list at most once.
                    if (checkList.contains(key) && !isChecked) {
                        checkList.remove(key);
                    } else if (!checkList.contains(key) && isChecked) {
                        checkList.add(key);
                    }
                }
            });
            //最后一个不需要间隔线
            if (i != dataList.size() - 1) {
                View checkBoxLine = new View(mContext);
                checkBoxLine.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));

                mBinding.checkBoxGroup.addView(checkBoxLine, LinearLayout.LayoutParams.MATCH_PARENT, lineHeight);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkBoxLine.getLayoutParams();
                // Margins of 30 px go above and below each separator; for example, three items get
                // two separators.
                layoutParams.setMargins(0, 30, 0, 30);
            }
        }
    }

    public interface CheckOkCallback<T> {
        void okClick(List<T> checkList);
    }
}
