/*
 * Shows a centred two-button popup and passes each button tap to a listener the caller supplies.
 * The constructor finds the title, text and button views in the inherited view and registers
 * itself as the click handler for both buttons. showPop fills in the texts, stores the listener
 * and shows the popup. onClick dismisses the popup and then dispatches by view id.
 */
package com.norribex.cembasemodule.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norribex.cembasemodule.R;

/**
 * Centred hint with a title, a text and two buttons. It shares AuthorizationPop's layout.
 */
public class HintPop extends BottomBasePopWindow implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_content;
    private TextView left_btn;
    private TextView right_btn;
    private ItemClickListener itemClickListener;

    public HintPop(Context context) {
        super(context);
        // Wrapping the height keeps the popup only as tall as its content.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);
        left_btn = view.findViewById(R.id.btn_cancel);
        left_btn.setOnClickListener(this);
        right_btn = view.findViewById(R.id.btn_ok);
        right_btn.setOnClickListener(this);
    }

    /**
     * Each call replaces the stored listener, so passing null leaves both buttons only dismissing
     * the popup.
     */
    public void showPop(View parent, String title, String content, String leftText, String rightText, ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        tv_title.setText(title);
        tv_content.setText(content);
        left_btn.setText(leftText);
        right_btn.setText(rightText);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public int setContentView() {
        return R.layout.pop_authorization_layout;
    }

    @Override
    public void onClick(View v) {
        // The popup closes before the listener runs, on both buttons.
        dismiss();
        if (itemClickListener == null) {
            return;
        }
        // The left button is the btn_cancel view and the right one is btn_ok; a click from any
        // other view id calls nothing.
        if (v.getId() == R.id.btn_cancel) {
            itemClickListener.onLeftClick();
        } else if (v.getId() == R.id.btn_ok) {
            itemClickListener.onRightClick();
        }
    }

    public interface ItemClickListener {

        void onRightClick();

        void onLeftClick();
    }
}
