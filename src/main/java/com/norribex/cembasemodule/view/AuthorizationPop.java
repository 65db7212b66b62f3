/*
 * Centred popup with a title, a content text and two buttons, used in two modes: asking the user
 * to accept the user agreement and privacy policy, or asking whether to withdraw that consent.
 * Each show method stores the listener, then sets the labels and text for its mode. In consent
 * mode, two clickable spans over the agreement and policy phrases report a link type constant.
 * Pressing a button dismisses the popup and then reports agree or disagree to the stored listener.
 * The layout and window defaults come from BottomBasePopWindow, whose constructor inflates the
 * view before this constructor looks up its children.
 */
package com.norribex.cembasemodule.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norribex.cembasemodule.R;

/**
 * 阅读用户协议和隐私政策开发
 */

public class AuthorizationPop extends BottomBasePopWindow implements View.OnClickListener {

    /**
     * 用户协议link
     */
    public static final int UserAgreementLink = 1;

    /**
     * 隐私政策link
     */
    public static final int PrivacyPolicyLink = 2;

    private TextView tv_content;
    private TextView tv_title;
    private TextView left_btn;
    private TextView right_btn;
    /**
     * Listener from the last show call; the buttons report to it, and nothing is reported while it
     * is null.
     */
    private ItemClickListener itemClickListener;

    public AuthorizationPop(Context context) {
        super(context);

        // Replaces the base class's MATCH_PARENT height so the popup wraps its content.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // view was inflated by the superclass constructor, so its children can be looked up here.
        left_btn = view.findViewById(R.id.btn_cancel);
        left_btn.setOnClickListener(this);

        right_btn = view.findViewById(R.id.btn_ok);
        right_btn.setOnClickListener(this);

        tv_title = view.findViewById(R.id.tv_title);

        tv_content = view.findViewById(R.id.tv_content);
    }

    /**
     * 用户同意/不同意用户隐私协议
     */
    public void showAuthorizationPop(View view, final ItemClickListener itemClickListener) {
        // Not focusable and not outside-touchable, so neither the back key nor a touch outside
        // closes it; the user has to pick a button.
        setFocusable(false);
        setOutsideTouchable(false);
        showAtLocation(view, Gravity.CENTER, 0, 0);

        this.itemClickListener = itemClickListener;

        left_btn.setText(R.string.disagree);
        right_btn.setText(R.string.agree);

        tv_title.setText(R.string.authorTitle);


        String string = context.getString(R.string.authorizationContent);
        SpannableString spannableString = new SpannableString(string);

        // Both phrase strings must occur inside the content string; otherwise indexOf returns -1
        // and setSpan gets a negative start.
        int UserStart = string.indexOf(context.getString(R.string.UserAgreementText));
        int UserEnd = UserStart + context.getString(R.string.UserAgreementText).length();

        int PrivacyStart = string.indexOf(context.getString(R.string.PrivacyPolicyText));
        int PrivacyEnd = PrivacyStart + context.getString(R.string.PrivacyPolicyText).length();

        // Reports UserAgreementLink to the listener passed to this call and draws in the app text
        // colour instead of the link colour.
        spannableString.setSpan(new AuthorizationClickSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        if (itemClickListener != null) {
                                            itemClickListener.linkClick(UserAgreementLink);
                                        }
                                    }

                                    @Override
                                    protected int getAnsweredColor(TextPaint ds) {
                                        return AuthorizationPop.this.context.getResources().getColor(R.color.text_app_color);
                                    }
                                },
                UserStart,
                UserEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same for the privacy phrase, reporting PrivacyPolicyLink.
        spannableString.setSpan(new AuthorizationClickSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        if (itemClickListener != null) {
                                            itemClickListener.linkClick(PrivacyPolicyLink);
                                        }
                                    }

                                    @Override
                                    protected int getAnsweredColor(TextPaint ds) {
                                        return AuthorizationPop.this.context.getResources().getColor(R.color.text_app_color);
                                    }
                                },
                PrivacyStart,
                PrivacyEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps on the text to the spans' onClick; without it the spans
        // would only change colour.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(spannableString);
    }

    /**
     * 用户撤回同意隐私协议
     */
    public void withdrawAuthorizationPop(View view, final ItemClickListener itemClickListener) {
        // Unlike consent mode, this mode closes on an outside touch or the back key, and no
        // listener method is called then.
        setFocusable(true);
        setOutsideTouchable(true);
        showAtLocation(view, Gravity.CENTER, 0, 0);
        this.itemClickListener = itemClickListener;

        left_btn.setText(R.string.withdraw);
        right_btn.setText(R.string.cancelWithdraw);

        tv_title.setText(R.string.withdrawText);

        String string = context.getString(R.string.withdrawAuthorization);

        // Setting plain text replaces any spans left from an earlier consent display.
        tv_content.setText(string);
    }


    @Override
    public int setContentView() {
        return R.layout.pop_authorization_layout;
    }

    /**
     * Dismisses first, then notifies; btn_cancel maps to onDisagreaClick and btn_ok to
     * onAgreaClick in both modes.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {

            this.dismiss();

            if (itemClickListener != null) {
                itemClickListener.onDisagreaClick();
            }

        } else if (v.getId() == R.id.btn_ok) {

            this.dismiss();

            if (itemClickListener != null) {
                itemClickListener.onAgreaClick();
            }
        }
    }


    /**
     * In withdraw mode, onDisagreaClick fires for the withdraw button and onAgreaClick for
     * cancel-withdraw; linkClick receives UserAgreementLink or PrivacyPolicyLink.
     */
    public interface ItemClickListener {

        void onDisagreaClick();

        void onAgreaClick();

        void linkClick(int linkType);
    }
}
