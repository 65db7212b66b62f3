/*
 * Builds a titled dialog whose middle area is filled by a subclass layout and whose footer shows
 * either a left/right button pair or a single OK button. Setters store their values in fields and,
 * once onCreate has bound the views, also update the views directly. onCreate loads the base
 * layout, binds the views, inflates the subclass layout, applies the stored values and then sizes
 * the window. Every button press calls the matching listener, if set, and then dismisses.
 */
package com.norribex.appupgrade.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norribex.appupgrade.R;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    //标题TextView控件
    private TextView tv_title;
    //标题Icon的ImageView
    private ImageView iv_title;
    //左侧按钮
    private TextView tv_left;
    //右侧按钮
    private TextView tv_right;
    //对话框中心View
    private FrameLayout centerView;
    //确认按钮
    private TextView tv_ok;

    // 标题的内容
    private String title;
    // 左侧按钮的内容
    private String leftText;
    // 右侧按钮的内容
    private String rightText;
    // 中间确定按钮内容
    private String okText;
    // 标题Icon的资源ID
    private int titleIcon;

    public BaseDialog(Context context) {
        super(context, R.style.MessageDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    //提供给子类调用设置对话框中心内容
    public abstract int setContentView();

    /*******************************set方法*************************************/

    public void setLeftText(String leftText) {
        // Before onCreate the views are null, so only the field is kept and initView applies it
        // later; afterwards setting either side button switches the footer to the button pair.
        this.leftText = leftText;
        if (tv_left != null) {
            tv_left.setText(leftText);
            findViewById(R.id.okGroup).setVisibility(View.GONE);
            findViewById(R.id.btnGroup).setVisibility(View.VISIBLE);
        }
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        if (tv_right != null) {
            tv_right.setText(rightText);
            findViewById(R.id.okGroup).setVisibility(View.GONE);
            findViewById(R.id.btnGroup).setVisibility(View.VISIBLE);
        }
    }

    public void setOkText(String okText) {
        this.okText = okText;
        // Setting OK text on a built dialog shows the single-button group and hides the pair, the
        // reverse of the side-button setters.
        if (tv_ok != null) {
            tv_ok.setText(okText);
            findViewById(R.id.okGroup).setVisibility(View.VISIBLE);
            findViewById(R.id.btnGroup).setVisibility(View.GONE);

        }
    }

    public void setTitle(int titleIcon, String title) {
        this.title = title;
        this.titleIcon = titleIcon;
        if (tv_title != null)
            tv_title.setText(title);
        if (iv_title != null)
            iv_title.setImageResource(titleIcon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {//核心的对话框构建方法，中部区域需要由子类重写setContentView
        super.onCreate(savedInstanceState);
        //设置对话框布局   对话框实现 标题 左侧按钮（可选） 中部布局  右侧按钮
        setContentView(R.layout.dialog_base_layout);

        initView();
        // The window size is set after the content view; width is 80% of the screen width in
        // pixels, height wraps the content.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (getScreenWidth() * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        iv_title = findViewById(R.id.iv_title);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        // The layout returned by the subclass's setContentView() is inflated into this container,
        // so a subclass can find its own views only after super.onCreate returns.
        centerView = findViewById(R.id.centerView);
        tv_ok = findViewById(R.id.tv_ok);
        //开始加载子类页面
        LayoutInflater.from(getContext()).inflate(setContentView(), centerView);

        //对我们自定义的View做一些赋值操作
        if (title != null)
            tv_title.setText(title);
        if (titleIcon > 0)
            iv_title.setImageResource(titleIcon);

        // An icon id of 0 or less counts as no icon, and the icon view is hidden.
        iv_title.setVisibility(titleIcon > 0 ? View.VISIBLE : View.GONE);

        if (leftText != null)
            tv_left.setText(leftText);
        if (rightText != null)
            tv_right.setText(rightText);

        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

        // Footer choice: the pair shows if either side text is set; a non-empty OK text then
        // overrides it, so with left, right and OK all set only the OK group is visible.
        if (leftText == null && rightText == null) {
            findViewById(R.id.btnGroup).setVisibility(View.GONE);//当leftTv和rightTv都为null时隐藏

        } else {
            findViewById(R.id.btnGroup).setVisibility(View.VISIBLE);//否则显示这个组
            findViewById(R.id.okGroup).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(okText)) {
            findViewById(R.id.okGroup).setVisibility(View.GONE);//隐藏这个组

        } else {
            findViewById(R.id.btnGroup).setVisibility(View.GONE);//否则显示确认组
            findViewById(R.id.okGroup).setVisibility(View.VISIBLE);
        }

    }


    /**
     * 当对话框只有单个OK按钮时的回调接口类
     */
    public interface OkClickListener {
        void onOkClick();
    }

    private OkClickListener okClickListener;

    public void setOkClickListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public interface ItemClickListener {
        /**
         * 左侧按钮被点击
         */
        void onLeftClick();

        /**
         * 右侧按钮被点击
         */
        void onRightClick();
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each button runs its listener before dismissing; without a listener the press just
        // closes the dialog.
        if (id == R.id.tv_left) {
            if (itemClickListener != null) {
                itemClickListener.onLeftClick();
            }
            dismiss();
        } else if (id == R.id.tv_right) {
            if (itemClickListener != null) {
                itemClickListener.onRightClick();
            }
            dismiss();
        } else if (id == R.id.tv_ok) {
            if (okClickListener != null)
                okClickListener.onOkClick();
            dismiss();
        }
    }

    /**
     * @return 返回手机屏幕宽像素值(该方法不用于测量子View大小)
     */
    private int getScreenWidth() {
        // Reads the resource display metrics, so this is the display width in pixels, not the
        // dialog's own width.
        return getContext().getResources().getDisplayMetrics().widthPixels;

    }
}
