/*
 * Lists warnings, one row per PowerWarnType, each showing a numbered label, the warning type and
 * its recovery method. Row numbers come from the adapter position, not from the warning itself.
 */
package com.norribex.smartpower.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norribex.smartpower.R;
import com.norribex.smartpower.databinding.ItemWarnBinding;
import com.norribex.smartpower.powerEnum.PowerWarnType;

import java.util.List;

public class WarnAdapter extends RecyclerView.Adapter<WarnAdapter.WarnViewHold> {

    private List<PowerWarnType> warningList;
    @NonNull
    @Override
    public WarnViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WarnViewHold(ItemWarnBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull WarnViewHold hold, int position) {
        hold.bind(warningList.get(position),position);
    }

    /**
     * Stores the list only. No rows are refreshed here.
     */
    public void setWarningList(List<PowerWarnType> warningList) {
        this.warningList = warningList;
    }

    @Override
    public int getItemCount() {
        return warningList == null? 0 : warningList.size();
    }

    public class WarnViewHold extends RecyclerView.ViewHolder{

        private ItemWarnBinding viewBinding;
        public WarnViewHold(ItemWarnBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }

        public void bind(PowerWarnType powerWarnType,int pos){
            // The label argument is one-based, e.g. the first row passes 1 into the exceptionType
            // string.
            viewBinding.tvType.setText(itemView.getContext().getString(R.string.exceptionType,pos+1 ));
            viewBinding.tvException.setText(powerWarnType.getWarnType());
            viewBinding.tvMethod.setText( powerWarnType.getRecoveryMethod());
        }
    }
}
