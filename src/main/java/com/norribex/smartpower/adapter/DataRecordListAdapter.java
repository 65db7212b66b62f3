/*
 * RecyclerView adapter for a flat list that mixes group headers and child records, choosing each
 * row's view type by the item's class. A group row shows a month and its child count. Clicking it
 * flips its expand flag and animates the arrow and bottom view. The adapter does not add or remove
 * children itself; it passes the group's children and the new state to OnItemClickListener. A
 * child row shows one record's time, sample rate and point count, and reports clicks to the same
 * listener.
 */
package com.norribex.smartpower.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norribex.smartdb.table.DeviceRecordsInfo;
import com.norribex.smartpower.R;
import com.norribex.smartpower.bean.DataRecordChildBean;
import com.norribex.smartpower.bean.DataRecordGroupBean;
import com.norribex.smartpower.bean.RecordData;
import com.norribex.smartpower.databinding.LayoutDataRecordListChildItemBinding;
import com.norribex.smartpower.databinding.LayoutDataRecordListGroupItemBinding;
import com.norribex.smartpower.tools.DateTimeUtils;
import com.norribex.smartpower.tools.TimeUtil;

import java.util.List;

public class DataRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_GROUP_VIEW_TYPE = 0;
    private static final int ITEM_CHILD_VIEW_TYPE = 1;
    /**
     * Holds the caller's list by reference. Items are expected to be DataRecordGroupBean or
     * DataRecordChildBean.
     */
    private List<RecordData> mDataRecordAllBeans;
    private OnItemClickListener mOnItemClickListener;


    public DataRecordListAdapter(List<RecordData> mDataRecordAllBeans) {
        this.mDataRecordAllBeans = mDataRecordAllBeans;
    }

    /**
     * Does not notify the RecyclerView, so callers must trigger a refresh after replacing the
     * list.
     */
    public void setmDataRecordAllBeans(List<RecordData> mDataRecordAllBeans) {
        this.mDataRecordAllBeans = mDataRecordAllBeans;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public List<RecordData> getDataRecordAllBeans() {
        return mDataRecordAllBeans;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a group bean gets the child view type. ChildViewHolder.setData then
        // ignores it unless it really is a DataRecordChildBean.
        if (mDataRecordAllBeans.get(position) instanceof DataRecordGroupBean) {
            return ITEM_GROUP_VIEW_TYPE;
        } else {
            return ITEM_CHILD_VIEW_TYPE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_GROUP_VIEW_TYPE) {
            return new GroupViewHolder(LayoutDataRecordListGroupItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        } else {
            return new ChildViewHolder(LayoutDataRecordListChildItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Skips binding when the list is null or shorter than the position, for example if it was
        // replaced without a refresh.
        if (mDataRecordAllBeans != null && mDataRecordAllBeans.size() > position) {
            if (holder instanceof GroupViewHolder) {
                ((GroupViewHolder) holder).setData(mDataRecordAllBeans.get(position));
            } else if (holder instanceof ChildViewHolder) {
                ((ChildViewHolder) holder).setData(mDataRecordAllBeans.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows rather than failing.
        return mDataRecordAllBeans != null ? mDataRecordAllBeans.size() : 0;
    }

    /**
     * Keeps the bean it was last bound to, so the click handler acts on the item currently shown
     * in this recycled view.
     */
    protected class GroupViewHolder extends RecyclerView.ViewHolder {
        LayoutDataRecordListGroupItemBinding viewBinding;
        //当前显示的group数据对象
        private DataRecordGroupBean dataRecordGroupBean;

        public GroupViewHolder(LayoutDataRecordListGroupItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding=viewBinding;
            viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click before the first bind has no group to toggle.
                    if (dataRecordGroupBean == null) {
                        return;
                    }
                    //点击之后的状态取反
                    boolean b = !dataRecordGroupBean.isExpand();
                    // Animates over 500 ms, then stores the new state on the bean, so a later
                    // rebind restores it through setData.
                    showExpand(b, 500);
                    dataRecordGroupBean.setExpand(b);
                    List<DataRecordChildBean> childBeanList = dataRecordGroupBean.getRecordChildBeans();
                    // The listener receives the adapter position, the group's children and the new
                    // state, and is called only when the children list is not null.
                    if (childBeanList != null && mOnItemClickListener != null) {
                        mOnItemClickListener.onGroupItemClick(getAdapterPosition(), childBeanList, b);
                    }
                }
            });
        }

        public void setData(RecordData data) {
            if (data instanceof DataRecordGroupBean) {
                dataRecordGroupBean = (DataRecordGroupBean) data;
                // The group's day is shown as year and month only, for example 2024-03.
                viewBinding.tvDataRecordTime.setText(DateTimeUtils.formatDateTime(dataRecordGroupBean.getDay(), "yyyy-MM"));
                viewBinding.tvCount.setText(viewBinding.getRoot().getContext().getString(R.string.recordCount_s, dataRecordGroupBean.getRecordChildBeans().size()));
                // A duration of 0 snaps a recycled row straight to the bean's state without
                // animating.
                showExpand(dataRecordGroupBean.isExpand(), 0);
            }
        }

        /**
         * 展开和关闭子项
         *
         * @param expand   true：展开，false：关闭
         * @param duration 动画时长
         */
        private void showExpand(boolean expand, long duration) {
            // Expanded makes the bottom view opaque with the arrow at 0 degrees. Collapsed fades
            // the bottom view to transparent and turns the arrow to -90 degrees.
            if (expand) {
                viewBinding.bottomView.animate().alpha(1).setDuration(duration).setInterpolator(new DecelerateInterpolator()).start();
                viewBinding.ivRightArrow.animate().rotation(0).setDuration(duration).start();
            } else {
                viewBinding.bottomView.animate().alpha(0).setDuration(duration).setInterpolator(new DecelerateInterpolator()).start();
                viewBinding.ivRightArrow.animate().rotation(-90).setDuration(duration).start();
            }
        }
    }

    protected class ChildViewHolder extends RecyclerView.ViewHolder {
        LayoutDataRecordListChildItemBinding viewBinding;

        public ChildViewHolder(LayoutDataRecordListChildItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding=viewBinding;
            viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Does nothing until the holder has been bound or when no listener is set.
                    if (mDataRecordChildBean != null && mOnItemClickListener != null) {
                        mOnItemClickListener.onChildItemClick(getAdapterPosition(), mDataRecordChildBean);
                    }
                }
            });
        }

        //当前显示的child数据对象
        private DataRecordChildBean<DeviceRecordsInfo> mDataRecordChildBean;

        public void setData(RecordData data) {
            if (data instanceof DataRecordChildBean) {
                mDataRecordChildBean = (DataRecordChildBean) data;
                // The row text is built by TimeUtil from the record's begin time, duration and
                // sample rate. The point count is the record's total.
                viewBinding.tvRecordTime.setText(TimeUtil.formatRecordTime(mDataRecordChildBean.getData().getBeginTime(), mDataRecordChildBean.getData().getDuration(), itemView.getContext()));
                viewBinding.tvValueRate.setText(TimeUtil.getDurationValue(mDataRecordChildBean.getData().getSampleRate()));
                viewBinding.tvUnitRate.setText(TimeUtil.getDurationUnit(mDataRecordChildBean.getData().getSampleRate(), itemView.getContext()));
                viewBinding.tvValuePoint.setText(String.valueOf(mDataRecordChildBean.getData().getTotal()));
                // The last child of a group hides its divider and uses the rounded-bottom
                // background. Other children reset to plain white, so a recycled row does not keep
                // the rounded shape.
                viewBinding.lineView.setVisibility(mDataRecordChildBean.isBottom() ? View.GONE : View.VISIBLE);
                if (mDataRecordChildBean.isBottom()) {
                    viewBinding.getRoot().setBackgroundResource(R.drawable.bg_bottom_radius_white_shape);
                } else {
                    viewBinding.getRoot().setBackgroundColor(itemView.getResources().getColor(R.color.white));
                }
            }
        }
    }

    /**
     * 列表项点击回调接口
     */
    public interface OnItemClickListener {
        /**
         * 点击group时执行的方法
         *
         * @param position   group的位置
         * @param beans      group中的children数据集合
         * @param isExpanded group是否是展开的状态
         */
        void onGroupItemClick(int position, List<DataRecordChildBean> beans, boolean isExpanded);

        /**
         * 点击child时执行的方法
         *
         * @param position child的位置
         * @param bean     child数据对象
         */
        void onChildItemClick(int position, DataRecordChildBean bean);
    }


}
