/*
 * Shows an upgrade prompt with version, size and release notes, an update button and, unless the
 * update is forced, a close icon. The constructors inflate the layout and cache its views, so
 * showUpdate can fill them and attach the callbacks before showing the window.
 */
package com.norribex.appupgrade.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norribex.appupgrade.R;

public class AppUpdateDialog extends Dialog {
    private TextView mTvAppVersion, mTvAppSize, mTvAppUpdateContent;
    private Button mBtUpdate;
    private ImageView mIvClose;

    public AppUpdateDialog(Context context) {
        this(context, 0);
    }

    public AppUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected AppUpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // Inflating here, on every constructor path, means the view fields are set before
        // showUpdate runs; a tap outside never closes the dialog.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_app_update_dialog, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        mTvAppVersion = view.findViewById(R.id.tv_app_version);
        mTvAppSize = view.findViewById(R.id.tv_app_size);
        mTvAppUpdateContent = view.findViewById(R.id.tv_app_update_content);
        mBtUpdate = view.findViewById(R.id.bt_update);
        mIvClose = view.findViewById(R.id.iv_close);
    }

    public void showUpdate(String version, String size, String apkUpdateDesc, boolean forceUpdate, final Runnable runnable, final Runnable rejectRunnable) {
        // A second call while already visible is ignored, leaving the earlier text and callbacks
        // in place.
        if (isShowing()) {
            return;
        }
        mTvAppVersion.setText(getContext().getString(R.string.update_version, version));
        mTvAppSize.setText(getContext().getString(R.string.new_version_size, size));
        mTvAppUpdateContent.setText(apkUpdateDesc);
        // For a forced update the close icon is hidden and cancelling is turned off, so the back
        // key cannot close the dialog.
        mIvClose.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        if (forceUpdate) {
            setCancelable(false);
        }
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners dismiss first and then run their optional callback; a null
                // callback just closes the dialog.
                dismiss();
                if (rejectRunnable != null) {
                    rejectRunnable.run();
                }
            }
        });
        mBtUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = manager.getDefaultDisplay();
        // Width is 80% of the default display width, for example 1080 px gives 864; height fills
        // the parent.
        p.width = (int) (d.getWidth() * 0.8);
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
        show();
        Log.e("AppUpdateDialog", "width:" + dialogWindow.getAttributes().width + "\n" + "height" + dialogWindow.getAttributes().height);
    }
}
