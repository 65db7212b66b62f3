/*
 * Shows a list of strings as a popup in one of three placements: dropped below an anchor at the
 * anchor's width, centered over an activity, or pinned to an activity's bottom edge. initPop
 * inflates one layout and creates the inner ListAdapter once. That layout is a root holding
 * contentView, which has top and bottom slots around the RecyclerView. The setters only store
 * fields, which take effect on the next show call or when rows rebind. Each show path reports the
 * shown state through MenuCallback, and onDismiss reports the hidden state.
 */
package com.norribex.smartpower.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norribex.smartpower.R;
import com.norribex.smartpower.databinding.ItemTextMuneBinding;
import com.norribex.smartpower.databinding.ListPopLayoutBinding;
import com.norribex.smartpower.tools.ScreenUtils;

import java.util.List;

public class CemPopupMenu extends PopupWindow implements PopupWindow.OnDismissListener {

    private Context context;
    private ListPopLayoutBinding listPopLayoutBinding;
    private List<String> menuObjList;
    private ListAdapter listAdapter;
    private MenuCallback menuCallback;
    /**
     * When true, the selected row is drawn bold and every other row normal; when false every row
     * is normal.
     */
    private boolean selectBold;
    /**
     * Passed to setBackgroundResource for contentView in setBackgroundRadius; backRadius is the
     * corner radius of contentView's clip outline.
     */
    private int backgroundRes = R.color.white;
    private float backRadius = 16;

    /**
     * Root background, applied only by the drop-down path, where the root is clipped to a
     * rectangle rounded by strokeRadius.
     */
    private int strokeColorRes = R.color.white;
    private float strokeRadius = 16;
    /**
     * Inset in pixels of contentView's outline from each edge; the root's stroke background shows
     * through this gap as a border.
     */
    private int strokeWidth = 1;
    private int itemSelectColor;
    private int itemUnselectColor;
    /**
     * -1 means no row is highlighted; any other value is compared with each bound position.
     */
    private int itemSelectPosition = -1;
    /**
     * 0 or less lets the list wrap its content; a positive count fixes the height to that many
     * menu_height rows.
     */
    private int maxShowCount = 0;
    /**
     * Applied to every row's text view on each bind.
     */
    private int ItemTextGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

    public CemPopupMenu(Context context) {
        super(context);
        // Defaults are a light grey for the selected row and white for the others; setItemColor
        // replaces both.
        this.itemSelectColor = Color.parseColor("#D4D2D2");
        this.itemUnselectColor = Color.WHITE;
        this.context = context;
        initPop();
        setOnDismissListener(this);
    }


    public void setBackgroundRes(int backgroundRes, float backRadius) {
        this.backgroundRes = backgroundRes;
        this.backRadius = backRadius;
    }

    /**
     * Writes the same two fields as setBackgroundRes, so both feed setBackgroundRadius.
     */
    public void setBackgroundColor(int backgroundRes, float backRadius) {
        this.backgroundRes = backgroundRes;
        this.backRadius = backRadius;
    }

    public void setItemColor(int select, int unSelect) {
        this.itemSelectColor = select;
        this.itemUnselectColor = unSelect;
    }

    /**
     * No notify is sent here; rows pick up the list when the adapter next binds, for example
     * through setSelection's notifyDataSetChanged.
     */
    public void setMenu(List<String> menuObjList) {
        this.menuObjList = menuObjList;
    }


    public void setMaxShowCount(int maxShowCount) {
        this.maxShowCount = maxShowCount;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Popup width becomes the anchor's current width; a null anchor leaves the previous width
        // in place.
        setWidth(anchor);
        // contentView takes the popup's width and its full height, centered.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getWidth(), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        listPopLayoutBinding.contentView.setLayoutParams(params);

        if (maxShowCount > 0) {
            // Height is the dimension times the count: if menu_height resolves to 40 px, a count
            // of 5 gives a 200 px popup, and longer lists scroll.
            setHeight((int) (context.getResources().getDimension(R.dimen.menu_height) * maxShowCount));
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Places the popup below the anchor with a vertical offset of dp2px(context, 5).
        super.showAsDropDown(anchor, 0, ScreenUtils.dp2px(context, 5));
        // Background and stroke are applied after showing; together they leave the root's colour
        // visible as a ring around contentView.
        setBackgroundRadius();
        setStrokeColorRadius();
        if (menuCallback != null)
            menuCallback.onMenuShow(true);
    }

    /**
     * Fills the whole window with a translucent scrim and centers the menu card on it.
     */
    public void showActivityCenter(Activity attachRoot) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // The card is narrower than the decor view by dp2px(context, 100), so the decor must
        // already be laid out; if that amount is 300 px, a 1080 px decor gives a 780 px card.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(attachRoot.getWindow().getDecorView().getWidth() -
                ScreenUtils.dp2px(context, 100),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (maxShowCount > 0) {
            // The limit goes on the RecyclerView rather than on the popup, because here the popup
            // spans the whole window.
            listPopLayoutBinding.recycler.getLayoutParams().height = (int) (context.getResources().getDimension(R.dimen.menu_height) * maxShowCount);
        } else {
            listPopLayoutBinding.recycler.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // 0x33000000 is black with alpha 0x33 (about 20 percent), dimming the activity behind the
        // card.
        listPopLayoutBinding.getRoot().setBackground(new ColorDrawable(0x33000000));
        // The root covers the window, so taps that no child view consumes, such as those on the
        // scrim around the card, land here and close the menu.
        listPopLayoutBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        listPopLayoutBinding.contentView.setLayoutParams(params);

        // Gravity and offsets matter little because the popup matches the window; the card's own
        // layout params place it.
        super.showAtLocation(attachRoot.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setBackgroundRadius();
        // Reapplies the stored selection, which rebinds all rows and scrolls to the selected one
        // when it is set.
        setSelection(itemSelectPosition);

        if (menuCallback != null)
            menuCallback.onMenuShow(true);
    }

    /**
     * Works like showActivityCenter, but the card sits at the bottom, horizontally centered, with
     * equal side margins.
     */
    public void showActivityBottom(Activity attachRoot, int leftMargin, int bottomMargin) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Card width is the decor width minus both side margins, for example 1080 - 2 × 40 = 1000
        // px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(attachRoot.getWindow().getDecorView().getWidth() -
                leftMargin * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        if (maxShowCount > 0) {
            listPopLayoutBinding.recycler.getLayoutParams().height = (int) (context.getResources().getDimension(R.dimen.menu_height) * maxShowCount);
        } else {
            listPopLayoutBinding.recycler.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        listPopLayoutBinding.getRoot().setBackground(new ColorDrawable(0x33000000));
        listPopLayoutBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Lifts the card above the bottom edge by bottomMargin pixels.
        params.bottomMargin = bottomMargin;
        listPopLayoutBinding.contentView.setLayoutParams(params);

        super.showAtLocation(attachRoot.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setBackgroundRadius();
        setSelection(itemSelectPosition);

        if (menuCallback != null)
            menuCallback.onMenuShow(true);
    }

    /**
     * Decorations and added views persist across shows because the same inflated layout is reused.
     */
    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        listPopLayoutBinding.recycler.addItemDecoration(itemDecoration);
    }

    public void addTopView(View childView) {
        listPopLayoutBinding.topGroup.addView(childView);
    }

    public void addBottomView(View childView) {
        listPopLayoutBinding.bottomGroup.addView(childView);
    }


    /**
     * Clips contentView to a rounded rectangle inset by strokeWidth on each side; a 300 × 200 view
     * with strokeWidth 1 gets an outline from (1,1) to (299,199) with radius backRadius.
     */
    private void setBackgroundRadius() {
        listPopLayoutBinding.contentView.setBackgroundResource(backgroundRes);
        listPopLayoutBinding.contentView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(strokeWidth, strokeWidth,
                        view.getWidth() - strokeWidth,
                        view.getHeight() - strokeWidth, backRadius);
            }
        });
        listPopLayoutBinding.contentView.setClipToOutline(true);
    }

    /**
     * Paints the root with strokeColorRes and clips it to a full-size rectangle rounded by
     * strokeRadius; the ring left by contentView's inset shows as the border.
     */
    private void setStrokeColorRadius() {
        listPopLayoutBinding.getRoot().setBackgroundResource(strokeColorRes);
        listPopLayoutBinding.getRoot().setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0,
                        view.getWidth(),
                        view.getHeight(), strokeRadius);

            }
        });
        listPopLayoutBinding.getRoot().setClipToOutline(true);
    }

    /**
     * strokeWidth is the inset in px used by setBackgroundRadius.
     */
    public void setBackgroundStroke(int colorRes, int strokeWidth, float strokeRadius) {
        this.strokeColorRes = colorRes;
        this.strokeWidth = strokeWidth;
        this.strokeRadius = strokeRadius;
    }

    /**
     * Overload taking the anchor, used by showAsDropDown.
     */
    private void setWidth(View anchor) {
        if (anchor != null) {
            int width = anchor.getWidth();
            setWidth(width);
        }
    }

    /**
     * Holds one row's binding so that onBindViewHolder can reach its text view.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        ItemTextMuneBinding viewBinding;

        public ViewHolder(ItemTextMuneBinding itemView) {
            super(itemView.getRoot());
            this.viewBinding = itemView;
        }
    }

    /**
     * Builds the single hierarchy reused by every show call; the root is set to match the popup so
     * the scrim and outline code can fill it.
     */
    private void initPop() {
        listPopLayoutBinding = ListPopLayoutBinding.inflate(LayoutInflater.from(context));

        listPopLayoutBinding.recycler.setLayoutManager(new LinearLayoutManager(context));
        listPopLayoutBinding.recycler.setVerticalScrollBarEnabled(false);
        listAdapter = new ListAdapter();
        listPopLayoutBinding.recycler.setAdapter(listAdapter);
        // 设置外部可点击
        this.setOutsideTouchable(true);
        this.setContentView(listPopLayoutBinding.getRoot());
        listPopLayoutBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.setFocusable(true);
        this.setBackgroundDrawable(null);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setItemTextGravity(int textGravity) {
        ItemTextGravity = textGravity;
    }

    /**
     * Binds the menuObjList strings to rows and highlights itemSelectPosition.
     */
    private class ListAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemTextMuneBinding itemTextMuneBinding = ItemTextMuneBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(itemTextMuneBinding);
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String text = menuObjList.get(position);
            holder.viewBinding.itemText.setText(text);

            // Each bind sets the background, typeface and gravity explicitly because recycled rows
            // keep the state of their previous position.
            holder.viewBinding.itemText.setBackgroundColor(position == itemSelectPosition ? itemSelectColor : itemUnselectColor);
            if (selectBold) {
                if (position == itemSelectPosition) {
                    holder.viewBinding.itemText.setTypeface(null, Typeface.BOLD);
                } else {
                    holder.viewBinding.itemText.setTypeface(null, Typeface.NORMAL);
                }
            } else {
                holder.viewBinding.itemText.setTypeface(null, Typeface.NORMAL);
            }
            holder.viewBinding.itemText.setGravity(ItemTextGravity);
            holder.viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read at tap time, so the stored index and the
                    // reported index both match the row's current position.
                    dismiss();
                    itemSelectPosition = holder.getAdapterPosition();

                    if (menuCallback != null)
                        menuCallback.onMenuItemClick(holder.getAdapterPosition());
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows, so onBindViewHolder never reads it.
            return menuObjList == null ? 0 : menuObjList.size();
        }
    }

    /**
     * Rebinds every row so the old highlight clears; scrolling happens only for a non-negative
     * index.
     */
    public void setSelection(int itemSelectPosition) {
        this.itemSelectPosition = itemSelectPosition;
        listAdapter.notifyDataSetChanged();
        if (this.itemSelectPosition > -1)
            listPopLayoutBinding.recycler.smoothScrollToPosition(itemSelectPosition);
    }

    public void setSelectBold(boolean selectBold) {
        this.selectBold = selectBold;
    }

    public void setOnMenuCallback(MenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    /**
     * Registered in the constructor, so it runs for every dismissal: item tap, scrim tap or
     * outside touch.
     */
    @Override
    public void onDismiss() {
        if (menuCallback != null)
            menuCallback.onMenuShow(false);
    }

    public interface MenuCallback {
        void onMenuItemClick(int clickIndex);

        void onMenuShow(boolean isShow);
    }
}
