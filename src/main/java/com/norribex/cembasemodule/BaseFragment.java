/*
 * Base for fragments that inflate a layout chosen by the subclass, keep that view across view
 * recreations, and offer a reusable loading dialog, activity launching and a CompositeSubscription
 * cleared in onDestroy.
 */
package com.norribex.cembasemodule;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norribex.cembasemodule.view.WaitDialog;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {

    private Dialog loadingDialog;
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    protected View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per fragment instance, and later calls return the same view and
        // skip initUI. If getContentLayout returns 0, contentView stays null while initUI still
        // runs.
        if (contentView == null) {
            if (getContentLayout() != 0) {
                contentView = inflater.inflate(getContentLayout(), null);
            }
            initUI();
        }
        return contentView;
    }

    protected abstract int getContentLayout();

    protected abstract void initUI();

    /**
     * The activity this fragment is attached to, or null when it is not attached.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            // The dialog is built on getLifecycleActivity, so the first call needs an attached
            // activity; later calls reuse it.
            loadingDialog = WaitDialog.createLoadingDialog(getLifecycleActivity(), null);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void showLoadingDialog(boolean isCancel) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog.createLoadingDialog(getLifecycleActivity(), null);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.setCancelable(isCancel);
            // Unlike BaseActivity, touching outside the dialog is also tied to isCancel.
            loadingDialog.setCanceledOnTouchOutside(isCancel);
            loadingDialog.show();
        }
    }

    protected void dismissDialog() {
        WaitDialog.closeDialog(loadingDialog);
    }

    public void startActivity(Class activity, Bundle bundle) {
        // Any exception from building or starting the intent is only logged, so a failed launch
        // returns normally.
        try {
            Intent intent = new Intent(getLifecycleActivity(), activity);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        } catch (Exception e) {
            Log.e("BaseFragment", "startActivity failed for " + activity, e);
        }
    }

    public void startActivity(Class activity) {
        startActivity(activity, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        mCompositeSubscription.clear();
    }


    /**
     * 返回按钮是否由自己处理
     *
     * @return true 自己处理
     */
    public boolean onBackPressed() {
        return false;
    }

    public <T extends View> T findViewById(int id) {
        // Searches only contentView, so it works only after onCreateView has inflated a layout.
        return (T) contentView.findViewById(id);
    }
}
