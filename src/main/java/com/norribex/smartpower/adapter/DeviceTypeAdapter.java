/*
 * Shows each DeviceEnum in the list as a row with its icon and name and reports a row tap to the
 * itemClick callback. The list starts null, which gives zero rows, until setDataList supplies one
 * and redraws everything.
 */
package com.norribex.smartpower.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norribex.smartpower.databinding.ItemTypeLayoutBinding;
import com.norribex.smartpower.powerEnum.DeviceEnum;
import com.norribex.smartpower.view.AdapterItemClick;

import java.util.List;

public class DeviceTypeAdapter extends RecyclerView.Adapter<DeviceTypeAdapter.DeviceTypeViewHolder> {

    private List<DeviceEnum> dataList;
    private AdapterItemClick<DeviceEnum> itemClick;

    public void setDataList(List<DeviceEnum> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setItemClick(AdapterItemClick<DeviceEnum> itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public DeviceTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceTypeViewHolder(ItemTypeLayoutBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        ));
    }

    @Override
    public void onBindViewHolder(DeviceTypeViewHolder holder, int position) {
        // The click listener captures this bind's position argument and enum, not the holder's
        // current adapter position.
        DeviceEnum deviceEnum = dataList.get(position);
        holder.itemTypeLayoutBinding.ivDevice.setImageResource(deviceEnum.getIcon());
        holder.itemTypeLayoutBinding.tvDeviceName.setText(deviceEnum.getName());
        holder.itemTypeLayoutBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.itemClick(position, deviceEnum);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before setDataList is called, gives no rows at all; there is no
        // placeholder row.
        return dataList == null ? 0 : dataList.size();
    }

    protected class DeviceTypeViewHolder extends RecyclerView.ViewHolder {
        ItemTypeLayoutBinding itemTypeLayoutBinding;

        public DeviceTypeViewHolder(ItemTypeLayoutBinding itemTypeLayoutBinding) {
            super(itemTypeLayoutBinding.getRoot());
            this.itemTypeLayoutBinding = itemTypeLayoutBinding;
        }
    }
}
