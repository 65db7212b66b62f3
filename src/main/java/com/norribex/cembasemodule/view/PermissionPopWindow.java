package com.norribex.cembasemodule.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norribex.cembasemodule.R;

/**
 * Explains why a permission or service is needed before the app asks for it: an icon above the
 * title, a text, and agree / disagree buttons. It is HintPop with the icon, agree on the right.
 */
public class PermissionPopWindow extends HintPop {

    public PermissionPopWindow(Context context) {
        super(context);
    }

    public void showPop(View parent, int iconRes, String title, String content, String agreeText, String disagreeText, OnClickCallback onClickCallback) {
        ((TextView) view.findViewById(R.id.tv_title)).setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        showPop(parent, title, content, disagreeText, agreeText, onClickCallback == null ? null : new ItemClickListener() {
            @Override
            public void onRightClick() {
                onClickCallback.onAgree();
            }

            @Override
            public void onLeftClick() {
                onClickCallback.onDisagree();
            }
        });
    }

    public interface OnClickCallback {

        void onAgree();

        void onDisagree();
    }
}
