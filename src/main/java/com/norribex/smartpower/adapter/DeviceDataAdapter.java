/*
 * Drives a RecyclerView of saved devices and picks one of three row layouts for each entry: a data
 * row for DT_7760, an electric row for PW1200 and other EV types, and a single placeholder row
 * when the list is null or empty. getItemViewType chooses the type, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder hands the entry to that holder's bindData. Row
 * buttons pass taps, with the holder's current adapter position, to the itemClick and
 * itemDeleteListener callbacks set on the adapter. Either callback may be unset, and then those
 * taps do nothing. onItemMove swaps entries in the list object the caller passed in, so the
 * caller's list is reordered too.
 */
package com.norribex.smartpower.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norribex.evblesdk.ble.bleEnum.BleState;
import com.norribex.smartpower.R;
import com.norribex.smartpower.base.PowerApplication;
import com.norribex.smartpower.bean.DeviceDataBean;
import com.norribex.smartpower.bean.EvDeviceConnectStatus;
import com.norribex.smartpower.databinding.ElectricNodataLayoutBinding;
import com.norribex.smartpower.databinding.ItemDeviceDataLayoutBinding;
import com.norribex.smartpower.databinding.ItemDeviceElectricLayoutBinding;
import com.norribex.smartpower.powerEnum.CommunicationEnum;
import com.norribex.smartpower.powerEnum.DeviceEnum;
import com.norribex.smartpower.tools.DateTimeUtils;
import com.norribex.smartpower.tools.ToastUtil;
import com.norribex.smartpower.view.AdapterItemClick;
import com.norribex.smartpower.view.ItemSwiped;
import com.norribex.smartpower.view.MoveListener;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DeviceDataAdapter extends RecyclerView.Adapter implements MoveListener {
    /**
     * View-type keys used only by the switches below. PW1200 gets its own key even though it
     * shares the electric layout, so that binding can hide its site fields.
     */
    private static final int Item_DT7760 = 0x111;
    private static final int Item_Electric = 0x112;
    private static final int Item_NoDevice = 0x113;

    private static final int Item_PW1200 = 0x114;

    /**
     * The list is held by reference rather than copied, and onItemMove reorders it in place. A
     * null or empty list makes the adapter show one placeholder row.
     */
    private List<DeviceDataBean> dataList;
    private AdapterItemClick<DeviceDataBean> itemClick;
    private ItemDeleteListener itemDeleteListener;

    public DeviceDataAdapter(List<DeviceDataBean> dataList) {
        this.dataList = dataList;
    }

    public List<DeviceDataBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list and redraws every row. Passing null or an empty list switches the view to
     * the placeholder row.
     */
    public void setDataList(List<DeviceDataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public ItemDeleteListener getItemDeleteListener() {
        return itemDeleteListener;
    }

    public void setItemDeleteListener(ItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

    public void setItemClick(AdapterItemClick<DeviceDataBean> itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Builds a holder for each type that getItemViewType returns. Item_Electric and Item_PW1200
     * share ElectricViewHolder and its layout, while the other two types each have their own.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case Item_DT7760:
                return new DeviceDataViewHolder(ItemDeviceDataLayoutBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false
                ));
            case Item_Electric:
            case Item_PW1200:
                return new ElectricViewHolder(ItemDeviceElectricLayoutBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false
                ));

            case Item_NoDevice:
                return new NoDataViewHolder(ElectricNodataLayoutBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false
                ));
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own type rather than re-reading the list, so each cast below
        // matches the holder that onCreateViewHolder built for that type.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case Item_DT7760: {
                DeviceDataBean deviceDataBean = dataList.get(position);
                DeviceDataViewHolder deviceDataViewHolder = (DeviceDataViewHolder) holder;
                deviceDataViewHolder.bindData(deviceDataBean);
            }
            break;
            case Item_Electric: {
                DeviceDataBean deviceDataBean = dataList.get(position);
                ElectricViewHolder electricViewHolder = (ElectricViewHolder) holder;
                electricViewHolder.bindData(deviceDataBean);
            }
            break;
            // The placeholder never reads dataList, which is null or empty whenever this type is
            // chosen.
            case Item_NoDevice: {
                NoDataViewHolder noDataViewHolder = (NoDataViewHolder) holder;
                noDataViewHolder.bindData();
            }
            break;

            // Binds like an EV row and then hides the site title and value that bindData filled
            // in. Because PW1200 has its own view type, RecyclerView pools these holders apart
            // from Item_Electric holders, so the hidden views never show up in ordinary EV rows.
            case Item_PW1200:
                DeviceDataBean deviceDataBean = dataList.get(position);
                ElectricViewHolder electricViewHolder = (ElectricViewHolder) holder;
                electricViewHolder.bindData(deviceDataBean);
                electricViewHolder.viewBinding.tvTitleSite.setVisibility(View.GONE);
                electricViewHolder.viewBinding.tvValueSite.setVisibility(View.GONE);
                break;
        }


    }

    /**
     * Swaps the two entries in the shared list and then reports the move, so RecyclerView's
     * positions keep matching the list. For example, dragging row 2 onto row 3 swaps indices 2 and
     * 3.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(dataList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemCount() {
        // Reports one row when there is no data, so the placeholder can be shown. An empty list
        // gives 1, and three devices give 3.
        return dataList == null || dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount, so the one row counted for a null or empty list gets the
        // placeholder type.
        if (dataList == null || dataList.size() == 0) {
            return Item_NoDevice;
        } else {
            // DT_7760 and PW1200 are tested before the general isEVType check, so each keeps its
            // own type whatever isEVType would return for it.
            DeviceEnum deviceEnum = dataList.get(position).getDeviceEnum();
            if (deviceEnum == DeviceEnum.DT_7760) {
                return Item_DT7760;
            } else if (deviceEnum == DeviceEnum.PW1200) {
                return Item_PW1200;
            } else if (DeviceEnum.isEVType(deviceEnum.getType())) {
                return Item_Electric;
            } else {
                // Device kinds that match none of the checks fall back to the base adapter's
                // default type.
                return super.getItemViewType(position);
            }
        }
    }

    /**
     * Placeholder row. It shows a fixed image and two fixed strings and uses no item data.
     */
    protected class NoDataViewHolder extends RecyclerView.ViewHolder {
        ElectricNodataLayoutBinding viewBinding;

        public NoDataViewHolder(ElectricNodataLayoutBinding binding) {
            super(binding.getRoot());
            this.viewBinding = binding;
        }

        public void bindData() {
            viewBinding.ivNodata.setImageResource(R.mipmap.icon_device_nodata);
            viewBinding.tvNodata.setText(R.string.noDeviceList);
            viewBinding.legend.setText(R.string.noDeviceLegend);

        }
    }


    /**
     * Row for EV-type devices, including PW1200. For ItemSwiped, it reports the whole row as the
     * swiped view and the delete button's width as the swipe width.
     */
    protected class ElectricViewHolder extends RecyclerView.ViewHolder implements ItemSwiped {
        ItemDeviceElectricLayoutBinding viewBinding;

        public ElectricViewHolder(ItemDeviceElectricLayoutBinding binding) {
            super(binding.getRoot());
            this.viewBinding = binding;
        }

        @Override
        public View getSwipedView() {
            return viewBinding.getRoot();
        }

        @Override
        public float getSwipedWidth() {
            // Reads 0 until the row has been laid out.
            return viewBinding.tvDelete.getWidth();
        }

        /**
         * Fills every field and re-attaches every listener on each bind. This means a recycled
         * holder's listeners refer to this bean and its connection object, not to the bean it
         * showed before.
         */
        public void bindData(DeviceDataBean deviceDataBean) {
            viewBinding.tvDeviceName.setText(deviceDataBean.getDeviceName());
            viewBinding.tvValueSn.setText(deviceDataBean.getDeviceSN());
            viewBinding.tvValueSite.setText(deviceDataBean.getDeviceSite());
            // BLe beans show the BLE label, and any other communication type shows the HTTP label.
            viewBinding.tvTitleConnect.setText(deviceDataBean.getCommunicationEnum() == CommunicationEnum.BLe ? PowerApplication.getmContext().getString(R.string.BLEConnect) : PowerApplication.getmContext().getString(R.string.HTTPConnect));
            EvDeviceConnectStatus evDeviceOnline = deviceDataBean.getEvDeviceOnline();
            // BLE status text: ConnectSuccess and MTUSuccess both show as connected, and any state
            // not named here shows NotConnect.
            if (deviceDataBean.getCommunicationEnum() == CommunicationEnum.BLe) {
                if (evDeviceOnline.getBleStatus() == BleState.ConnectSuccess || evDeviceOnline.getBleStatus() == BleState.MTUSuccess) {
                    viewBinding.tvConnectState.setText(R.string.ConnectSuccess);
                } else if (evDeviceOnline.getBleStatus() == BleState.Connecting) {
                    viewBinding.tvConnectState.setText(R.string.Connecting);
                } else if (evDeviceOnline.getBleStatus() == BleState.ConnectFail) {
                    viewBinding.tvConnectState.setText(R.string.ConnectFail);
                } else if (evDeviceOnline.getBleStatus() == BleState.DisConnected) {
                    viewBinding.tvConnectState.setText(R.string.Disconnected);
                } else {
                    viewBinding.tvConnectState.setText(R.string.NotConnect);
                }
                // Enables and styles the charging button from isBleConnected, which is a separate
                // flag from the BleState used for the status text.
                viewBinding.btnCharging.setEnabled(evDeviceOnline.isBleConnected());
                viewBinding.btnCharging.setBackgroundResource(evDeviceOnline.isBleConnected() ? R.drawable.btn_radius_back : R.drawable.btn_radius_enabled_back);
                viewBinding.ivConnectState.setImageResource(evDeviceOnline.isBleConnected() ? R.mipmap.icon_lanyalianjie : R.mipmap.icon_lanyaduankai);
                // Shows reconnect in every state except Connecting, ConnectSuccess and MTUSuccess.
                // For example, ConnectFail or DisConnected shows the button.
                viewBinding.btnReconnect.setVisibility(evDeviceOnline.getBleStatus() != BleState.Connecting && evDeviceOnline.getBleStatus() != BleState.ConnectSuccess && evDeviceOnline.getBleStatus() != BleState.MTUSuccess ? View.VISIBLE : View.GONE);

            } else {
                // Non-BLE rows show online or offline from isHttpConnected, use a fixed icon, and
                // always hide reconnect.
                viewBinding.tvConnectState.setText(PowerApplication.getmContext().getString(evDeviceOnline.isHttpConnected() ? R.string.device_online : R.string.device_offline));
                viewBinding.btnCharging.setEnabled(evDeviceOnline.isHttpConnected());
                viewBinding.btnCharging.setBackgroundResource(evDeviceOnline.isHttpConnected() ? R.drawable.btn_radius_back : R.drawable.btn_radius_enabled_back);
                viewBinding.ivConnectState.setImageResource(R.mipmap.ic_wifi);
                viewBinding.btnReconnect.setVisibility(View.GONE);
            }

            // Click handlers call getAdapterPosition at click time rather than using the bound
            // position, so they report the row's current index after moves. The value is -1
            // (NO_POSITION) while the row is being removed.
            viewBinding.ivSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null) {
                        itemClick.itemClick(getAdapterPosition(), deviceDataBean);
                    }
                }
            });
            viewBinding.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDeleteListener != null) {
                        itemDeleteListener.onItemDelete(getAdapterPosition());
                    }
                }
            });

            viewBinding.tvTitleConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDeleteListener != null) {
                        itemDeleteListener.onItemCheckConnect(getAdapterPosition(), deviceDataBean);
                    }
                }
            });

            viewBinding.btnReconnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDeleteListener != null) {
                        // Reads the status from the connection object captured at bind time, at
                        // the moment of the click. A connecting or connected state shows an error
                        // toast instead of asking the listener to reconnect.
                        if (evDeviceOnline.getBleStatus() == BleState.Connecting || evDeviceOnline.getBleStatus() == BleState.ConnectSuccess || evDeviceOnline.getBleStatus() == BleState.MTUSuccess) {
                            ToastUtil.showToast(R.string.device_connect_err, 0);
                        } else {
                            itemDeleteListener.onItemReconnect(getAdapterPosition(), deviceDataBean);
                        }

                    }
                }
            });

            viewBinding.btnCharging.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDeleteListener != null) {
                        itemDeleteListener.onItemCharging(getAdapterPosition(), deviceDataBean);

                    }
                }
            });
        }

    }

    /**
     * DT_7760 row: shows the record count and latest record time and offers only settings and
     * delete actions. The bound bean is also kept in a field.
     */
    protected class DeviceDataViewHolder extends RecyclerView.ViewHolder implements ItemSwiped {
        ItemDeviceDataLayoutBinding deviceDataLayoutBinding;
        DeviceDataBean deviceDataBean;

        public DeviceDataViewHolder(ItemDeviceDataLayoutBinding deviceDataLayoutBinding) {
            super(deviceDataLayoutBinding.getRoot());
            this.deviceDataLayoutBinding = deviceDataLayoutBinding;

        }

        @Override
        public View getSwipedView() {
            return deviceDataLayoutBinding.getRoot();
        }

        @Override
        public float getSwipedWidth() {
            return deviceDataLayoutBinding.tvDelete.getWidth();
        }

        public void bindData(DeviceDataBean deviceDataBean) {
            this.deviceDataBean = deviceDataBean;
            deviceDataLayoutBinding.tvDeviceName.setText(deviceDataBean.getDeviceName());
            deviceDataLayoutBinding.tvValueSn.setText(deviceDataBean.getDeviceSN());
            deviceDataLayoutBinding.tvValueSite.setText(deviceDataBean.getDeviceSite());
            deviceDataLayoutBinding.tvValueCount.setText(String.valueOf(deviceDataBean.getRecordCount()));

            Date latestTime = deviceDataBean.getLatestTime();
            // A time at or before the epoch means no record. For example, new Date(0) gives a
            // blank field. The text is cleared explicitly so a recycled row never keeps the
            // previous device's time.
            if (latestTime.getTime() > 0) {
                deviceDataLayoutBinding.tvHistoryTime.setText(DateTimeUtils.formatDateTime(latestTime, "yyyy-MM-dd HH:mm"));
            } else {
                deviceDataLayoutBinding.tvHistoryTime.setText(null);
            }

            deviceDataLayoutBinding.ivSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null) {
                        itemClick.itemClick(getAdapterPosition(), deviceDataBean);
                    }
                }
            });
            deviceDataLayoutBinding.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDeleteListener != null) {
                        itemDeleteListener.onItemDelete(getAdapterPosition());
                    }
                }
            });
        }
    }


    /**
     * Row actions other than settings, each given the position at click time. Delete fires from
     * both device rows, while reconnect, charging and connection-check taps come only from
     * electric rows.
     */
    public interface ItemDeleteListener {
        void onItemDelete(int position);

        void onItemReconnect(int position, DeviceDataBean deviceDataBean);

        void onItemCharging(int position, DeviceDataBean deviceDataBean);

        void onItemCheckConnect(int position, DeviceDataBean deviceDataBean);
    }

}
