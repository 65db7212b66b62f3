package com.norribex.cembasemodule.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norribex.cembasemodule.R;

/**
 * Explains why a permission or service is needed before the app asks for it: an icon above the
 * title, a text, and agree / disagree buttons. It shares AuthorizationPop's layout.
 */
public class PermissionPopWindow extends BottomBasePopWindow implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_content;
    private TextView agree_btn;
    private TextView disagree_btn;
    private OnClickCallback onClickCallback;

    public PermissionPopWindow(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);
        disagree_btn = view.findViewById(R.id.btn_cancel);
        disagree_btn.setOnClickListener(this);
        agree_btn = view.findViewById(R.id.btn_ok);
        agree_btn.setOnClickListener(this);
    }

    public void showPop(View parent, int iconRes, String title, String content, String agreeText, String disagreeText, OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
        tv_title.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        tv_title.setText(title);
        tv_content.setText(content);
        agree_btn.setText(agreeText);
        disagree_btn.setText(disagreeText);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public int setContentView() {
        return R.layout.pop_authorization_layout;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (onClickCallback == null) {
            return;
        }
        if (v.getId() == R.id.btn_ok) {
            onClickCallback.onAgree();
        } else if (v.getId() == R.id.btn_cancel) {
            onClickCallback.onDisagree();
        }
    }

    public interface OnClickCallback {

        void onAgree();

        void onDisagree();
    }
}
