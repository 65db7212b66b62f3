/*
 * Shows a fixed vertical list of three device types and passes taps on them to a listener supplied
 * by the host. The listener can be set before or after initUI: setItemClickListener stores it and,
 * once the adapter exists, hands it straight on. initUI, in turn, passes on whatever listener is
 * stored at that point.
 */
package com.norribex.smartpower.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norribex.cembasemodule.BaseVBFragment;
import com.norribex.smartpower.adapter.DeviceTypeAdapter;
import com.norribex.smartpower.databinding.FragmentDeviceTypeLayoutBinding;
import com.norribex.smartpower.powerEnum.DeviceEnum;
import com.norribex.smartpower.tools.ScreenUtils;
import com.norribex.smartpower.view.AdapterItemClick;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeFragment extends BaseVBFragment<FragmentDeviceTypeLayoutBinding> {
    private DeviceTypeAdapter deviceTypeAdapter;
    private AdapterItemClick<DeviceEnum> itemClickListener;
    private List<DeviceEnum> deviceList;

    @Override
    protected void initUI() {
        deviceTypeAdapter = new DeviceTypeAdapter();
        viewBinding.deviceTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        viewBinding.deviceTypeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the first item gets a top offset, so neighbouring items are 10dp apart
                // from a single bottom offset instead of 20dp.
                int childIndex = parent.getChildAdapterPosition(view);
                // Converted from dp on each call so the spacing scales with screen density; every
                // item gets 10dp on the left, right and bottom.
                int space = ScreenUtils.dp2px(getLifecycleActivity(), 10);
                outRect.top = childIndex == 0 ? space : 0;
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space;
            }
        });
        // Passes the stored listener, which is still null if setItemClickListener has not been
        // called yet.
        deviceTypeAdapter.setItemClick(itemClickListener);
        viewBinding.deviceTypeRecyclerView.setAdapter(deviceTypeAdapter);
        createData();
    }

    public void setItemClickListener(AdapterItemClick<DeviceEnum> itemClickListener) {
        this.itemClickListener = itemClickListener;
        // Before initUI the adapter does not exist, so the listener is only stored and applied
        // later in initUI.
        if (deviceTypeAdapter != null) {
            deviceTypeAdapter.setItemClick(itemClickListener);
        }
    }

    private void createData() {
        deviceList = new ArrayList<>();
        // The order of these adds is the order the list shows.
        deviceList.add(DeviceEnum.DT_7760);
        deviceList.add(DeviceEnum.EV_230A);
        deviceList.add(DeviceEnum.PW1200);
        deviceTypeAdapter.setDataList(deviceList);
    }
}
