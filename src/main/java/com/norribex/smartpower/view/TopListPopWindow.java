/*
 * A modal drop-down list popup shown under an anchor view, with one row per ListPopBean: an
 * optional icon, a text label and a divider. showPop stores the list, sizes the popup from
 * dimension resources and the item count, and right-aligns it against the anchor. The inner
 * adapter reads the same stored list. A row tap first dismisses the popup, then reports the
 * position and the item id to the registered OnItemClickCallback.
 */
package com.norribex.smartpower.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.norribex.smartpower.R;
import com.norribex.smartpower.bean.ListPopBean;

import java.util.List;

/**
 * Describe: 列表顶部列表弹窗
 */
public class TopListPopWindow extends ListPopupWindow {
    private List<ListPopBean> mListPopBeans;
    private PopAdapter mPopAdapter;
    private OnItemClickCallback mOnItemClickCallback;

    public TopListPopWindow(Context context) {
        super(context, null);
        initPop(context);
    }

    public TopListPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initPop(context);
    }

    public TopListPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPop(context);
    }

    /**
     * Every constructor runs this, so the background, modality and click handling are in place
     * before showPop is called.
     */
    private void initPop(Context context) {
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_white_radius_shape));
        setModal(true);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (mOnItemClickCallback != null) {
                    // The id passed here comes from PopAdapter.getItemId, which is the row's icon
                    // resource id, or 0 when the row has no icon.
                    mOnItemClickCallback.onItemClick(position, id);
                }
            }
        });
    }

    public void showPop(View anchor, List<ListPopBean> mListPopBeans) {
        this.mListPopBeans = mListPopBeans;
        // The adapter is created once and reused. It reads mListPopBeans directly, so assigning
        // the new list above is enough to refresh its rows.
        if (mPopAdapter == null) {
            mPopAdapter = new PopAdapter();
        }
        setContentWidth((int) anchor.getContext().getResources().getDimension(R.dimen.top_pop_width));
        setAdapter(mPopAdapter);
        setAnchorView(anchor);
        // Align the popup's right edge 10dp inside the anchor's right edge
        setHorizontalOffset((int) ( - getWidth() + anchor.getWidth() - dp2px(anchor.getContext(), 10)));
        int margin = (int) anchor.getContext().getResources().getDimension(R.dimen.top_pop_margin);
        // Example: a 48px item height, 3 items and an 8px margin give 144 + 16 = 160px. An empty
        // list leaves only the two margins.
        setHeight((int) (anchor.getContext().getResources().getDimension(R.dimen.top_pop_item_height) * mListPopBeans.size() + margin * 2));
        show();
        ((ViewGroup.MarginLayoutParams) getListView().getLayoutParams()).setMargins(margin, margin, margin, margin);
    }

    public void dismissPop() {
        dismiss();
    }

    /**
     * The 0.5 added makes a later int cast round to the nearest pixel instead of truncating down.
     */
    private float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    private class PopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mListPopBeans != null ? mListPopBeans.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mListPopBeans != null ? mListPopBeans.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Uses the bean's icon resource id as the row id, which is what the click callback
            // receives.
            return mListPopBeans != null ? mListPopBeans.get(position).getResId() : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and recycled; the ViewHolder stored in the tag saves repeated
            // view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_top_list_pop_item, null);
                holder = new ViewHolder();
                holder.ivIcon = convertView.findViewById(R.id.iv_icon);
                holder.tvName = convertView.findViewById(R.id.tv_name);
                holder.bottomLine = convertView.findViewById(R.id.view_bottom_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ListPopBean listPopBean = mListPopBeans.get(position);
            holder.tvName.setText(listPopBean.getText());
            int resId = listPopBean.getResId();
            // A resId of 0 means no icon: the view is hidden and its drawable cleared, so a
            // recycled row does not keep the previous row's icon.
            holder.ivIcon.setVisibility(resId != 0 ? View.VISIBLE : View.GONE);
            if (resId == 0) {
                holder.ivIcon.setImageDrawable(null);
            } else {
                holder.ivIcon.setImageResource(resId);
            }
            // The divider is hidden on the last row only, so it appears only between rows.
            holder.bottomLine.setVisibility(position == mListPopBeans.size() - 1 ? View.GONE : View.VISIBLE);
            return convertView;
        }
    }

    private class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        View bottomLine;
    }

    public interface OnItemClickCallback {
        void onItemClick(int position, long id);
    }

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        mOnItemClickCallback = onItemClickCallback;
    }
}
