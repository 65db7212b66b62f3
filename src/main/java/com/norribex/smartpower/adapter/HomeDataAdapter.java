/*
 * Shows one card per latest device record; the record's data type picks the card's background and
 * title through DataEnum.valueOfType. Records flagged as having no data show a placeholder instead
 * of the detail block and ignore taps. Records with data show duration, start time, sample rate
 * and total point count. Taps are forwarded to AdapterItemClick with the adapter position and the
 * record.
 */
package com.norribex.smartpower.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norribex.smartpower.bean.HomeDeviceLatestBean;
import com.norribex.smartpower.databinding.LayoutHomeListItemBinding;
import com.norribex.smartpower.powerEnum.DataEnum;
import com.norribex.smartpower.tools.DateTimeUtils;
import com.norribex.smartpower.tools.TimeUtil;
import com.norribex.smartpower.tools.ViewTools;
import com.norribex.smartpower.view.AdapterItemClick;

import java.util.ArrayList;
import java.util.List;

public class HomeDataAdapter extends RecyclerView.Adapter<HomeDataAdapter.ViewHolder> {

    /**
     * Starts as an empty list so binding works before any data arrives. The setter may still store
     * null, which getItemCount treats as zero rows.
     */
    private List<HomeDeviceLatestBean> mHomeDeviceLatestBeans = new ArrayList<>();
    private AdapterItemClick<HomeDeviceLatestBean> adapterItemClick;

    /**
     * Swaps in the caller's list as given and redraws all cards.
     */
    public void setHomeDeviceLatestBeans(List<HomeDeviceLatestBean> homeDeviceLatestBeans) {
        mHomeDeviceLatestBeans = homeDeviceLatestBeans;
        notifyDataSetChanged();
    }

    public void setAdapterItemClick(AdapterItemClick<HomeDeviceLatestBean> adapterItemClick) {
        this.adapterItemClick = adapterItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutHomeListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(mHomeDeviceLatestBeans.get(position));
    }

    @Override
    public int getItemCount() {
        return mHomeDeviceLatestBeans == null ? 0 : mHomeDeviceLatestBeans.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder{

        private LayoutHomeListItemBinding mLayoutHomeListItemBinding;

        public ViewHolder(LayoutHomeListItemBinding layoutHomeListItemBinding) {
            super(layoutHomeListItemBinding.getRoot());
            mLayoutHomeListItemBinding = layoutHomeListItemBinding;
        }

        public void bindData(HomeDeviceLatestBean homeDeviceLatestBean){
            // The data type decides both the background resource and the title, so every record
            // type must be known to DataEnum.valueOfType.
            DataEnum dataEnum = DataEnum.valueOfType(homeDeviceLatestBean.getDataType());
            mLayoutHomeListItemBinding.clContainer.setBackgroundResource(dataEnum.getRes());
            mLayoutHomeListItemBinding.tvElectricTitle.setText(dataEnum.getTitle() );
            // The placeholder and the detail block are always toggled together, so a recycled card
            // never shows both.
            if (homeDeviceLatestBean.isNoData()){
                mLayoutHomeListItemBinding.tvNodata.setVisibility(View.VISIBLE);
                mLayoutHomeListItemBinding.dataContent.setVisibility(View.GONE);
            }else{
                mLayoutHomeListItemBinding.tvNodata.setVisibility(View.GONE);
                mLayoutHomeListItemBinding.dataContent.setVisibility(View.VISIBLE);

                mLayoutHomeListItemBinding.tvRecordDuration.setText(
                        TimeUtil.formatDuration(
                                mLayoutHomeListItemBinding.tvTotalPoint.getContext(),
                                homeDeviceLatestBean.getDuration())
                );
                mLayoutHomeListItemBinding.tvRecordTime.setText(
                        DateTimeUtils.formatDateTime(
                                homeDeviceLatestBean.getBeginTime(), "MM/dd HH:mm"));
                // The sample rate is split into a value text and a separate unit text, each
                // computed from the same raw rate.
                mLayoutHomeListItemBinding.tvSampleRate.setText(TimeUtil.getDurationValue(homeDeviceLatestBean.getSampleRate()));
                mLayoutHomeListItemBinding.tvSampleRateUnit.setText(TimeUtil.getDurationUnit(homeDeviceLatestBean.getSampleRate(),
                                mLayoutHomeListItemBinding.getRoot().getContext())
                                );
                TextView tvTotalPoint = mLayoutHomeListItemBinding.tvTotalPoint;
                // The plain count is set first, then refit with a size argument of 30 once the
                // view has been laid out.
                tvTotalPoint.setText(String.valueOf(homeDeviceLatestBean.getTotal()));
                // The listener removes itself on its first call, so each bind triggers one refit.
                // The refit itself is posted to run after the layout callback returns.
                tvTotalPoint.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        tvTotalPoint.removeOnLayoutChangeListener(this);
                        tvTotalPoint.post(()-> {
                            ViewTools.refitSpannableString(String.valueOf(homeDeviceLatestBean.getTotal()),
                                    tvTotalPoint,30);
                        });
                    }
                });
            }
            // The listener is replaced on every bind so it captures the current record. Records
            // without data are filtered out here as well as by the hidden details.
            mLayoutHomeListItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterItemClick != null && !homeDeviceLatestBean.isNoData()){
                        adapterItemClick.itemClick(getAdapterPosition(),homeDeviceLatestBean);
                    }
                }
            });

        }
    }
}
