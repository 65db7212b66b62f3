/*
 * Base for fragments whose view comes from a view binding that is inflated by reflection from the
 * subclass's generic type argument and kept across view recreations. It injects ARouter fields
 * each time a view is created. It also offers a reusable loading dialog, snackbars on the host
 * window and a CompositeSubscription cleared in onDestroy.
 */
package com.norribex.cembasemodule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.view.WaitDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseVBFragment<T extends ViewBinding> extends Fragment {

    private Dialog loadingDialog;
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    protected View contentView;
    protected T viewBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every onCreateView, not only the first, so routed fields are injected again each
        // time the view is created.
        ARouter.getInstance().inject(this);
        if (viewBinding == null) {
            // 通过泛型参数反射创建ViewBinding
            Type superclass = this.getClass().getGenericSuperclass();
            // This cast sits outside the try, so a class whose direct superclass is not
            // parameterized fails here with an uncaught ClassCastException.
            Class<?> clazz = (Class<?>) ((ParameterizedType) superclass).getActualTypeArguments()[0];
            Method method = null;
            try {
                // Uses the three-argument inflate so layout params resolve against container,
                // while false leaves attaching the view to the fragment manager.
                method = clazz.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                viewBinding = (T) method.invoke(null, inflater, container, false);
                // contentView mirrors the binding root so findViewById below can search it, and
                // initUI runs once, after both are set.
                contentView = viewBinding.getRoot();
                initUI();
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // Unlike BaseActivity, a reflection failure is rethrown here instead of being
                // swallowed.
                throw new IllegalStateException("Unable to inflate view binding " + clazz.getName(), e);
            }
        }
        // On later calls the cached binding's root is returned without calling initUI again.
        return viewBinding.getRoot();
    }

    protected abstract void initUI();

    /**
     * The activity this fragment is attached to, or null when it is not attached.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null) {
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
            // Touching outside the dialog also follows isCancel.
            loadingDialog.setCanceledOnTouchOutside(isCancel);
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        WaitDialog.closeDialog(loadingDialog);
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
        return (T) contentView.findViewById(id);
    }

    /**
     * 设置snackBar提示框
     *
     * @param hint hint信息
     */
    public void showSnackBar(String hint) {
        // getLifecycleActivity is null when the fragment is detached, so these snackbar helpers
        // need the fragment attached.
        Snackbar.make(getLifecycleActivity().getWindow().getDecorView(), hint, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 设置snackBar提示框
     *
     * @param resId resId信息
     */
    public void showSnackBar(int resId) {
        Snackbar.make(getLifecycleActivity().getWindow().getDecorView(), resId, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 设置snackBar提示框
     *
     * @param resId resId信息
     */
    public void showSnackBar(int resId, BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        Snackbar.make(getLifecycleActivity().getWindow().getDecorView(), resId, Snackbar.LENGTH_SHORT).addCallback(callback).show();
    }
}
