/*
 * Bottom dialog that shows a title above a vertical list built from a caller-supplied adapter.
 * initView sets the list's layout manager once, and showDialog attaches the adapter, wires the
 * buttons and shows the dialog. Both buttons only dismiss, so any selection handling has to live
 * in the adapter.
 */
package com.norribex.smartpower.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norribex.cembasemodule.view.BaseBottomDialog;
import com.norribex.smartpower.R;

/**
 * 列表选择界面dialog
 */
public class RecyclerDialog extends BaseBottomDialog {

    private TextView mTvTitle;
    private Button mTvConfirm;
    private Button mTvCancel;
    private RecyclerView recyclerView;

    public RecyclerDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.content_recycler);
        mTvConfirm = view.findViewById(R.id.bt_confirm);
        mTvCancel = view.findViewById(R.id.bt_cancel);
        // The layout manager is set once here, while a new adapter can be attached on each
        // showDialog call.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    public void showDialog(String title, RecyclerView.Adapter adapter) {
        mTvTitle.setText(title);
        // Setting a new adapter replaces the list shown by any earlier call.
        recyclerView.setAdapter(adapter);

        mTvCancel.setOnClickListener(this::click);
        mTvConfirm.setOnClickListener(this::click);
        show();
    }


    /**
     * Confirm does exactly what cancel does: it dismisses without reporting anything to the
     * caller.
     */
    private void click(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_confirm:
                dismiss();
                break;
        }
    }

    @Override
    protected int setContentResId() {
        return R.layout.dialog_recycler;
    }
}
