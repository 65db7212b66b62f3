package com.norribex.cembasemodule.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norribex.cembasemodule.R;

/**
 * Loading dialog: a spinner with an optional text.
 */
public class WaitDialog {

    /**
     * @param msg text under the spinner; null or empty hides it
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
        TextView tipTextView = view.findViewById(R.id.tipTextView);
        if (msg == null || msg.isEmpty()) {
            tipTextView.setVisibility(View.GONE);
        } else {
            tipTextView.setText(msg);
        }
        Dialog dialog = new Dialog(context, R.style.dialog_float_base);
        dialog.setContentView(view);
        // Back closes it; callers that must not be left choose with Dialog.setCancelable.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
