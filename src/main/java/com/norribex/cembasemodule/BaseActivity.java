/*
 * Base for activities that wrap each screen in a shared layout holding a white toolbar and a
 * content container. The container is filled with a view binding built by reflection from the
 * subclass's generic type argument. onCreate sets up the shared layout, toolbar, status bar and
 * AppManager registration before the binding is inflated, and every setContentView overload places
 * views inside the container instead of replacing the window content. The class also keeps one
 * reusable loading dialog, snackbar helpers and a CompositeSubscription, and onDestroy undoes the
 * registration, closes the dialog and clears the subscriptions.
 */
package com.norribex.cembasemodule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.smartpower.databinding.BaseLayoutBinding;
import com.norribex.cembasemodule.font.FontAppCompatActivity;
import com.norribex.cembasemodule.tools.AppManager;
import com.norribex.cembasemodule.tools.StatusBarUtil;
import com.norribex.cembasemodule.view.WaitDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity<T extends ViewBinding> extends FontAppCompatActivity {

    private Dialog loadingDialog;
    protected Toolbar toolbar;
    private TextView centerTextView;
    BaseLayoutBinding baseLayoutBinding;
    /**
     * Gates the toolbar navigation click; while false, the back arrow does nothing.
     */
    private boolean leftEnable = true;
    /**
     * Only matters on API 26 and below, where portrait is forced just while this is true, so a
     * subclass must set it false before super.onCreate reads it.
     */
    protected boolean canPortrait = true;
    /**
     * Holds subscriptions a subclass adds so onDestroy can unsubscribe them together.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Null until initViewBinding succeeds, and stays null if the reflective inflate fails.
     */
    protected T viewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseLayoutBinding = BaseLayoutBinding.inflate(getLayoutInflater());

        // Calls the superclass version directly, because this class's own setContentView overloads
        // add into baseContentView, which does not exist until this layout is the window content.
        super.setContentView(baseLayoutBinding.getRoot());
        ARouter.getInstance().inject(this);

        // Must come after the shared layout is installed, since findViewById only finds the
        // toolbar inside it.
        initToolBar();
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        AppManager.addActivity(this);
        // The binding is inflated last, after the toolbar is ready, and its root goes into the
        // content container below the toolbar.
        initViewBinding();
        // Example: on API 28 the screen is locked to portrait whatever canPortrait holds; on API
        // 26 it is locked only when canPortrait is true.
        if (Build.VERSION.SDK_INT > 26 || canPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 通过泛型参数反射创建ViewBinding并设置为内容布局
     */
    private void initViewBinding() {
        try {
            // Reads the first type argument of the concrete class's direct generic superclass. If
            // that superclass is not parameterized with the binding first, the cast or lookup
            // throws and the catch below swallows it.
            Class clazz = (Class) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // Looks up the static one-argument inflate that generated binding classes provide; it
            // is invoked with a null receiver because it is static.
            Method inflate = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
            viewBinding = (T) inflate.invoke(null, getLayoutInflater());
            // Goes through the overridden setContentView(View), so the root is added to
            // baseContentView with MATCH_PARENT size.
            setContentView(viewBinding.getRoot());
        } catch (Exception e) {
            // A failure is only printed, leaving viewBinding null and the content area empty.
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A value of 0 or below means no menu; inflateRightMenu is called twice, once to test and
        // once to inflate, and returning true lets the options menu display.
        if (inflateRightMenu() > 0)
            getMenuInflater().inflate(inflateRightMenu(), menu);
        return true;
    }

    /**
     * 初始化toolBar
     */
    private void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // leftClickListener is set by a field initializer, so it is already non-null when onCreate
        // reaches this point.
        toolbar.setNavigationOnClickListener(leftClickListener);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Forwards every toolbar menu item to the subclass hook; returning false reports
                // the click as not consumed.
                BaseActivity.this.onMenuClick(menuItem);
                return false;
            }
        });
        // The centered title is a separate TextView inside the toolbar, independent of the action
        // bar title set by setLeftTitle.
        centerTextView = toolbar.findViewById(R.id.center_title);
    }

    /**
     * toolbar导航的点击事件
     */
    private View.OnClickListener leftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (leftEnable)
                onBackPressed();
        }
    };

    /**
     * 设置toolbar右上角菜单
     */
    protected abstract int inflateRightMenu();

    /**
     * toolbar右上角的点击事件事件监听
     */
    protected abstract void onMenuClick(MenuItem item);

    /**
     * 是否显示toolbar
     */
    protected void showToolbar(boolean isShow) {

        if (isShow) {
            // The support action bar here is the toolbar installed in initToolBar, so this shows
            // or hides that toolbar.
            getSupportActionBar().show();
        } else {
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Ids of 0 or below are ignored; otherwise the layout is inflated without a parent and
        // then given full-size LinearLayout params by the next overload.
        if (layoutResID > 0) {
            setContentView(LinearLayout.inflate(this, layoutResID, null));
        }
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Each call appends another child to the container and removes nothing first, so two calls
        // stack both views.
        baseLayoutBinding.baseContentView.addView(view, params);
    }

    /**
     * 代码修改toolbar的 menu
     */
    protected void setMenu(int menuResId) {
        // Clears first so a new menu replaces the old one; an id of 0 or below leaves the toolbar
        // with no items.
        toolbar.getMenu().clear();
        if (menuResId > 0)
            getMenuInflater().inflate(menuResId, toolbar.getMenu());
    }

    /**
     * 设置 ToolBar 左边标题
     *
     * @param title 标题
     */
    protected void setLeftTitle(CharSequence title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * 设置toolBar左标题是否可点击
     */
    protected void setLeftEnable(boolean clickEnable) {
        leftEnable = clickEnable;
    }

    /**
     * 设置 ToolBar 左边标题
     *
     * @param title 标题id
     */
    protected void setLeftTitle(int title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * 设置ToolBar中间标题
     *
     * @param title 标题
     */
    protected void setCenterTitle(CharSequence title) {
        centerTextView.setText(title);
    }

    /**
     * 设置ToolBar中间标题
     *
     * @param title 标题id
     */
    protected void setCenterTitle(int title) {
        centerTextView.setText(title);
    }

    /**
     * 隐藏键盘事件
     */
    protected void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so the call is
        // skipped.
        if (view != null) {
            InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(view
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showLoadingDialog() {
        // The dialog is created once and reused; no new one is made while the activity is
        // finishing, and show is skipped when it is already showing or the activity is destroyed.
        if (loadingDialog == null && !isFinishing()) {
            loadingDialog = WaitDialog.createLoadingDialog(this, null);
        }
        if (loadingDialog != null && !loadingDialog.isShowing() && !isDestroyed()) {
            loadingDialog.show();
        }
    }

    /**
     * loadingDialog
     *
     * @param isCancel 是否可以取消
     */
    public void showLoadingDialog(boolean isCancel) {
        if (loadingDialog == null && !isFinishing()) {
            loadingDialog = WaitDialog.createLoadingDialog(this, null);
        }
        if (loadingDialog != null && !loadingDialog.isShowing() && !isDestroyed()) {
            // Cancelability is set only when the dialog is about to be shown, so a call while it
            // is already visible keeps the earlier setting.
            loadingDialog.setCancelable(isCancel);
            loadingDialog.show();
        }
    }


    /**
     * 关闭dialog
     */
    public void dismissDialog() {
        WaitDialog.closeDialog(loadingDialog);
    }


    /**
     * 延迟关闭dialog
     */
    public void dismissDialogDelay(long delayMillis) {
        // Posting on the root view runs the close on the main thread after the delay; the runnable
        // reads loadingDialog when it runs, not when it is posted.
        baseLayoutBinding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                WaitDialog.closeDialog(loadingDialog);
            }
        }, delayMillis);

    }


    protected void startActivity(Class activity) {
        // A null bundle means the intent carries no extras.
        startActivity(activity, null);
    }

    protected void startActivity(Class activity, Bundle bundle) {
        // Any exception from building or starting the intent is only logged, so a failed launch
        // returns normally.
        try {
            Intent intent = new Intent(this, activity);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        } catch (Exception e) {
            Log.e("BaseActivity", "startActivity failed for " + activity, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the AppManager registration made in onCreate.
        AppManager.removeActivity(this);
        dismissDialog();
        // clear unsubscribes every held subscription but leaves the composite usable for later
        // additions, unlike unsubscribe.
        mCompositeSubscription.clear();
    }


    /**
     * 设置snackBar提示框
     *
     * @param hint hint信息
     */
    public void showSnackBar(String hint) {
        // Anchored to the window's decor view, so it works whatever the content layout is.
        Snackbar.make(getWindow().getDecorView(), hint, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 设置snackBar提示框
     *
     * @param resId resId信息
     */
    public void showSnackBar(int resId) {
        Snackbar.make(getWindow().getDecorView(), resId, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 设置snackBar提示框
     *
     * @param resId resId信息
     */
    public void showSnackBar(int resId, BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        Snackbar.make(getWindow().getDecorView(), resId, Snackbar.LENGTH_SHORT).addCallback(callback).show();
    }

}
