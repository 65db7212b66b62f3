/*
 * Shows a table of parameters with max, min and average columns and alternating row backgrounds.
 * setDataList also records the longest parameter name, and every row's name cell is fitted to that
 * one string so the name column sizes from the same reference. Values print with two decimals, and
 * missing values leave their cell empty.
 */
package com.norribex.smartpower.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norribex.smartpower.R;
import com.norribex.smartpower.base.TableBean;
import com.norribex.smartpower.databinding.ItemTableRecordLayoutBinding;
import com.norribex.smartpower.tools.ViewTools;

import java.util.List;

public class TableListAdapter extends RecyclerView.Adapter<TableListAdapter.TableViewHolder> {
    private Context context;
    private List<TableBean> dataList;
    /**
     * The longest parameter name from the last setDataList call, used as the fitting reference for
     * every name cell.
     */
    private String mMaxLengthParam = "";
    public TableListAdapter(List<TableBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }
    public List<TableBean> getDataList() {
        return dataList;
    }

    /**
     * Finds the longest name; on ties the first one wins because the comparison is strict.
     * Example: names "U", "Ia", "Pf" give index 1, "Ia".
     */
    public void setDataList(List<TableBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
        int maxLength = 0;
        int index = 0;
        for (int i = 0; i < dataList.size(); i++) {
            int len = dataList.get(i).getParameterName().length();
            if (len > maxLength) {
                maxLength = len;
                index = i;
            }
        }
        // For an empty list the index stays 0 and this check fails, so the previous reference name
        // is kept.
        if(dataList.size() > index){
            mMaxLengthParam = dataList.get(index).getParameterName();
        }
    }

    @NonNull
    @Override
    public TableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TableViewHolder( ItemTableRecordLayoutBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull TableViewHolder holder, int position) {
        TableBean bean = dataList.get(position);
        // The listener removes itself on the first layout change and then posts the refit, so each
        // bind fits once using the shared longest name rather than the row's own name.
        holder.viewBinding.tvName.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                holder.viewBinding.tvName.removeOnLayoutChangeListener(this);
                holder.viewBinding.tvName.post(()->{
                    ViewTools.refitSpannableString(mMaxLengthParam,
                            holder.viewBinding.tvName,14);
                });
            }
        });
        // Even positions get the grey background and odd positions get white, so rows alternate
        // whatever data they hold.
        holder.viewBinding.getRoot().setBackgroundColor(position % 2 == 0?
                context.getResources().getColor(R.color.color_f2f2f2)
                :context.getResources().getColor(R.color.white));

        holder.viewBinding.tvName.setText(bean.getParameterName());
        Float max = bean.getMax();
        // Formats with the default locale, so the decimal separator follows the device setting. A
        // null value clears the cell rather than printing text.
        holder.viewBinding.tvMax.setText(max != null ?String.format("%.2f",max) :null);
        Float min = bean.getMin();
        holder.viewBinding.tvMin.setText(min != null ?String.format("%.2f",min) :null);
        Float avg = bean.getAvg();
        holder.viewBinding.tvAvg.setText(avg != null ?String.format("%.2f",avg) :null);
    }

    @Override
    public int getItemCount() {
        return dataList == null?0:dataList.size();
    }

    protected class TableViewHolder extends RecyclerView.ViewHolder {
        ItemTableRecordLayoutBinding viewBinding;
        public TableViewHolder(ItemTableRecordLayoutBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }
    }

}
