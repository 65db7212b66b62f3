/*
 * Drives a list of charging-pile records that has one fixed header row followed by the entries of
 * mDataRecordAllBeans, so adapter position p maps to list index p - 1. Entries are either month
 * group beans or child beans, and a child bean holds either an ElectricDataBean (one charging
 * record) or an ElectricStatisticsBean (a statistics row). getItemViewType picks the holder from
 * that runtime type, and every bind step reads the same offset list. A group click flips the
 * bean's expand flag, animates the row and passes the group's children to OnItemClickListener,
 * which is left to change the list. setStatistics does not refresh any row, so the header shows
 * new totals only when it is bound again, for example after setDataRecordAllBeans.
 */
package com.norribex.smartpower.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norribex.smartpower.R;
import com.norribex.smartpower.bean.DataRecordChildBean;
import com.norribex.smartpower.bean.DataRecordGroupBean;
import com.norribex.smartpower.bean.ElectricDataBean;
import com.norribex.smartpower.bean.ElectricStatisticsBean;
import com.norribex.smartpower.bean.RecordData;
import com.norribex.smartpower.databinding.ElectricHeadLayoutBinding;
import com.norribex.smartpower.databinding.ElectricNodataLayoutBinding;
import com.norribex.smartpower.databinding.LayoutDataRecordListGroupItemBinding;
import com.norribex.smartpower.databinding.LayoutDataRecordStatisticsItemBinding;
import com.norribex.smartpower.databinding.LayoutElectricRecordBinding;
import com.norribex.smartpower.tools.BigDecimalTools;
import com.norribex.smartpower.tools.DateTimeUtils;
import com.norribex.smartpower.tools.TimeUtil;
import com.norribex.smartpower.tools.ViewTools;

import java.util.List;

public class ElectricPilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_Head_VIEW_TYPE = 0x01;
    private static final int ITEM_NoData_VIEW_TYPE = 0x02;
    private static final int ITEM_GROUP_VIEW_TYPE = 0x03;
    private static final int ITEM_CHILD_VIEW_TYPE = 0x04;
    private static final int ITEM_Statistics_VIEW_TYPE = 0x05;
    /**
     * Flat list of groups and their children in display order, without the header row. Null and
     * empty both produce the header-plus-placeholder layout.
     */
    private List<RecordData> mDataRecordAllBeans;
    /**
     * Totals shown in the header row. The header falls back to dashes while this is null.
     */
    private ElectricStatisticsBean statistics;
    private OnItemClickListener mOnItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public List<RecordData> getDataRecordAllBeans() {
        return mDataRecordAllBeans;
    }

    /**
     * Replaces the whole list and rebinds every row, including the header, so it also shows any
     * statistics set before this call.
     */
    public void setDataRecordAllBeans(List<RecordData> dataRecordAllBeans) {
        mDataRecordAllBeans = dataRecordAllBeans;
        notifyDataSetChanged();
    }

    public ElectricStatisticsBean getStatistics() {
        return statistics;
    }

    /**
     * Only stores the value. Call it before setDataRecordAllBeans if the header should show the
     * new totals straight away.
     */
    public void setStatistics(ElectricStatisticsBean statistics) {
        this.statistics = statistics;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case wraps the binding inflated for that view type. The header and placeholder rows
        // never read list data.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_Head_VIEW_TYPE:
                holder = new HeadViewHold(ElectricHeadLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case ITEM_NoData_VIEW_TYPE:
                holder = new NoDataViewHold(ElectricNodataLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case ITEM_GROUP_VIEW_TYPE:
                holder = new GroupViewHolder(LayoutDataRecordListGroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case ITEM_CHILD_VIEW_TYPE:
                holder = new ChildViewHolder(LayoutElectricRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case ITEM_Statistics_VIEW_TYPE:
                holder = new StatisticsViewHold(LayoutDataRecordStatisticsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every data row reads index position - 1 because position 0 is the header. The
        // placeholder type has no case and is left as inflated.
        int type = holder.getItemViewType();
        switch (type) {
            case ITEM_Statistics_VIEW_TYPE:
                ((StatisticsViewHold) holder).setData(mDataRecordAllBeans.get(position - 1));
                break;
            case ITEM_Head_VIEW_TYPE:
                ((HeadViewHold) holder).setData();
                break;
            case ITEM_GROUP_VIEW_TYPE:
                ((GroupViewHolder) holder).setData(mDataRecordAllBeans.get(position - 1));
                break;
            case ITEM_CHILD_VIEW_TYPE:
                ((ChildViewHolder) holder).setData(mDataRecordAllBeans.get(position - 1));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no data there are exactly two positions, as getItemCount returns 2: position 0 is
        // the header and position 1 is the placeholder.
        if (mDataRecordAllBeans == null || mDataRecordAllBeans.size() == 0) {
            if (position == 0) {
                return ITEM_Head_VIEW_TYPE;
            } else {
                return ITEM_NoData_VIEW_TYPE;
            }
        }
        if (position == 0) {
            return ITEM_Head_VIEW_TYPE;
        } else {
            // Example: with a three-entry list, position 2 reads index 1, and the class of that
            // entry picks the group or child layout.
            if (mDataRecordAllBeans.get(position - 1) instanceof DataRecordGroupBean) {
                return ITEM_GROUP_VIEW_TYPE;
            } else if (mDataRecordAllBeans.get(position - 1) instanceof DataRecordChildBean) {
                //充电记录
                DataRecordChildBean bean = (DataRecordChildBean) mDataRecordAllBeans.get(position-1);
                // A child bean is told apart by its payload: a single charging record gets the
                // record row, a statistics payload gets the statistics row.
                if(bean.getData() instanceof ElectricDataBean){
                    return ITEM_CHILD_VIEW_TYPE;
                } else if(bean.getData() instanceof ElectricStatisticsBean){
                    return ITEM_Statistics_VIEW_TYPE;
                }
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // Returns 2 for an empty list (header plus placeholder); otherwise returns the list size
        // plus one for the header, e.g. 5 entries give 6 rows.
        if (mDataRecordAllBeans == null || mDataRecordAllBeans.size() == 0) {
            return 2;
        } else {
            return mDataRecordAllBeans.size() + 1;
        }
    }

    /**
     * Callbacks for taps on group rows and statistics rows. The adapter itself never inserts or
     * removes children.
     */
    public interface OnItemClickListener {
        //group项点击监听
        void onGroupItemClick(int groupPosition, List<DataRecordChildBean> childBeans, boolean isExpand);
        //点击统计项
        void statisticsItemClick(int groupPosition, ElectricStatisticsBean statisticsBean);
    }
    protected class HeadViewHold extends RecyclerView.ViewHolder {

        ElectricHeadLayoutBinding viewBinding;

        public HeadViewHold(ElectricHeadLayoutBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;

        }

        @SuppressLint({"SetTextI18n", "StringFormatMatches"})
        public void setData() {
            // Dashes are shown whenever the list is empty, even if statistics are set.
            if (statistics == null || mDataRecordAllBeans == null || mDataRecordAllBeans.size() == 0) {
                viewBinding.valuePower.setText("--");
                viewBinding.valueCount.setText("--");
                viewBinding.valueTime.setText("--");
            } else {
                // Each value is fitted through a posted call, so refitSpannableString2 runs on a
                // later main-thread message rather than during binding.
                String string = BigDecimalTools.INSTANCE.stringFormat(statistics.getChargingCapacity(), 2);
                viewBinding.valuePower.post(() -> {
                    ViewTools.refitSpannableString2(string, viewBinding.valuePower, 23);
                });
                String string1 = String.valueOf(statistics.getChargingCount());
                viewBinding.valueCount.post(() -> {
                    ViewTools.refitSpannableString2(string1, viewBinding.valueCount, 23);
                });
                // Charging time is divided by 3600 before formatting, e.g. 5400 becomes 1.5,
                // formatted with a scale argument of 2.
                String string2 = BigDecimalTools.INSTANCE.stringFormat(statistics.getChargingTime() / 3600f, 2);
                viewBinding.valueTime.post(() -> {
                    ViewTools.refitSpannableString2(string2, viewBinding.valueTime, 23);
                });
            }
        }
    }

    protected class NoDataViewHold extends RecyclerView.ViewHolder {

        ElectricNodataLayoutBinding viewBinding;

        public NoDataViewHold(ElectricNodataLayoutBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;

        }
    }
    protected class GroupViewHolder extends RecyclerView.ViewHolder {
        private DataRecordGroupBean dataRecordGroupBean;
        LayoutDataRecordListGroupItemBinding viewBinding;
        public GroupViewHolder(LayoutDataRecordListGroupItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
            viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps before the first setData call, when there is no bean to toggle.
                    if (dataRecordGroupBean == null) return;
                    boolean isExpand = dataRecordGroupBean.isExpand();
                    //是否展开
                    isExpand = !isExpand;
                    // Expanded means the bottom view is fully opaque and the arrow is at 0
                    // degrees. Collapsed means alpha 0 and -90 degrees. These are the same end
                    // values setData applies without animation.
                    if (isExpand) {
                        viewBinding.bottomView.animate()
                                .alpha(1f)
                                .setDuration(500)
                                .setInterpolator(new DecelerateInterpolator())
                                .start();
                        viewBinding.ivRightArrow.animate().rotation(0)
                                .setDuration(500).start();
                    } else {
                        viewBinding.bottomView.animate()
                                .alpha(0f)
                                .setDuration(500)
                                .setInterpolator(new DecelerateInterpolator())
                                .start();
                        viewBinding.ivRightArrow.animate().rotation(-90)
                                .setDuration(500).start();
                    }
                    // The flag is stored on the bean, not the holder, so a recycled view rebinds
                    // with the right arrow and alpha.
                    dataRecordGroupBean
                            .setExpand(isExpand);

                    List<DataRecordChildBean> childBeans = dataRecordGroupBean.getRecordChildBeans();
                    // The flag has already been flipped when this returns, so a group without
                    // children still toggles visually.
                    if (childBeans == null) return;
                    if (mOnItemClickListener != null) {
                        // Subtracts one so the listener gets the group's index in
                        // mDataRecordAllBeans, not its adapter position.
                        mOnItemClickListener.onGroupItemClick(getAdapterPosition() - 1, childBeans, isExpand);
                    }

                }
            });
        }

        public void setData(RecordData recordData) {
            if (recordData instanceof DataRecordGroupBean) {
                dataRecordGroupBean = (DataRecordGroupBean) recordData;
                boolean isExpand = dataRecordGroupBean.isExpand();
                // Sets the end state directly, without animation, so a rebound row matches its
                // bean right away.
                viewBinding.ivRightArrow.setRotation(isExpand ? 0 : -90);
                viewBinding.bottomView.setAlpha(isExpand ? 1f : 0f);
                viewBinding.tvDataRecordTime.setText(DateTimeUtils.formatDateTime(dataRecordGroupBean.getDay(), "yyyy-MM"));
                viewBinding.tvCount.setText(viewBinding.getRoot().getContext().getString(R.string.recordCount_s, (dataRecordGroupBean.getRecordChildBeans().size() - 1)));
            }
        }
    }
    protected class StatisticsViewHold extends RecyclerView.ViewHolder {
        private ElectricStatisticsBean electricStatisticsBean;
        LayoutDataRecordStatisticsItemBinding viewBinding;
        public StatisticsViewHold(LayoutDataRecordStatisticsItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
            viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Needs both a listener and a bound statistics bean. The position passed is
                    // the raw adapter position, which counts the header row.
                    if (mOnItemClickListener != null && electricStatisticsBean != null) {
                        mOnItemClickListener.statisticsItemClick(getAdapterPosition(),electricStatisticsBean);
                    }

                }
            });
        }

        @SuppressLint("SetTextI18n")
        public void setData(RecordData recordData) {
            if (recordData instanceof DataRecordChildBean) {
                DataRecordChildBean dataRecordChildBean = (DataRecordChildBean) recordData;
                // Only a statistics payload is shown. Any other payload leaves the row and the
                // stored bean as they were.
                if(dataRecordChildBean.getData() instanceof ElectricStatisticsBean){
                    electricStatisticsBean = (ElectricStatisticsBean) dataRecordChildBean.getData();
                    viewBinding.tvValuePower.setText(BigDecimalTools.INSTANCE.stringFormat(electricStatisticsBean.getChargingCapacity(), 2));
                    // Charging time is cast to int before being turned into hours, minutes and
                    // seconds.
                    viewBinding.tvValueTime.setText(TimeUtil.getHourAndMinuteAndSecond((int) electricStatisticsBean.getChargingTime()));
                }
            }
        }
    }
    protected class ChildViewHolder extends RecyclerView.ViewHolder {
        private DataRecordChildBean<ElectricDataBean> mDataRecordChildBean;
        LayoutElectricRecordBinding viewBinding;
        public ChildViewHolder(LayoutElectricRecordBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }

        @SuppressLint("SetTextI18n")
        public void setData(RecordData recordData) {
            if (recordData instanceof DataRecordChildBean) {
                mDataRecordChildBean = (DataRecordChildBean) recordData;
                // The cast assumes the payload is an ElectricDataBean, which getItemViewType
                // checked before picking this holder.
                viewBinding.tvRecordTime.setText(DateTimeUtils.formatDateTime(mDataRecordChildBean.getData().getTimestamp(), "MM-dd HH:mm  "));
                viewBinding.tvTitle1.setText(itemView.getContext().getString(R.string.chargingCapacity));
                viewBinding.tvTitle2.setText(itemView.getContext().getString(R.string.chargeTime));
                viewBinding.tvValue1.setText(TimeUtil.getRecordValue(mDataRecordChildBean.getData().getChargingCapacity(), 2, viewBinding.getRoot().getContext().getString(R.string.kwh_unit), viewBinding.getRoot().getContext()));
                viewBinding.tvValue2.setText(TimeUtil.getHourAndMinuteAndSecond((int) mDataRecordChildBean.getData().getChargingDuration()));
                // The last child of a group hides its divider and gets a rounded-bottom
                // background. Other children get a plain white background, which resets a recycled
                // bottom row.
                viewBinding.lineView.setVisibility(mDataRecordChildBean.isBottom() ? View.GONE : View.VISIBLE);
                // The arrow in this shared layout is hidden for every charging record.
                viewBinding.ivRightArrow.setVisibility(View.GONE);
                if (mDataRecordChildBean.isBottom()) {
                    viewBinding.getRoot().setBackgroundResource(R.drawable.bg_bottom_radius_white_shape);
                } else {
                    viewBinding.getRoot().setBackgroundColor(itemView.getResources().getColor(R.color.white));
                }
            }
        }
    }

}
