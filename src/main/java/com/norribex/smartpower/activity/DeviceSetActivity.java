/*
 * Hosts the device settings screen and fills fragment_layout with one settings fragment chosen by
 * deviceType. The route extras are passed on to whichever fragment needs them. DT_7760 gets the
 * phase fragment with only the device id. An EV type gets the electric fragment with id, MAC,
 * communication type and online status. Any other type leaves the container empty.
 */
package com.norribex.smartpower.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.BaseActivity;
import com.norribex.smartpower.R;
import com.norribex.smartpower.bean.EvDeviceConnectStatus;
import com.norribex.smartpower.databinding.ActivityDeviceSetBinding;
import com.norribex.smartpower.fragment.ElectricDeviceSetFragment;
import com.norribex.smartpower.fragment.PhaseDeviceSetFragment;
import com.norribex.smartpower.powerEnum.DeviceEnum;

/**
 * @explain：设备设置
 */
@Route(path = "/app/deviceSet_activity")
public class DeviceSetActivity extends BaseActivity<ActivityDeviceSetBinding> {

    @Autowired(name = "deviceId")
    public String deviceId;
    @Autowired(name = "deviceType")
    public String deviceType;
    @Autowired(name = "mac")
    public String mac;
    @Autowired(name = "CommunicationType")
    public int CommunicationType;
    @Autowired(name = "deviceOnline")
    public EvDeviceConnectStatus deviceOnline;
    private FragmentManager fragmentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftTitle(R.string.deviceSet);
        fragmentManager = getSupportFragmentManager();
        showDeviceSetFragment();
    }

    private void showDeviceSetFragment(){
        DeviceEnum deviceEnum =  DeviceEnum.valueOfType(deviceType);
        if(DeviceEnum.DT_7760 == deviceEnum){
            // ARouter's navigation returns the fragment instance for a fragment route. The null
            // check skips the transaction when no instance comes back.
            PhaseDeviceSetFragment phaseDeviceSetFragment = (PhaseDeviceSetFragment) ARouter.getInstance()
                    .build("/app/phase_set_fragment")
                    .withString("deviceId",deviceId).navigation();
            if(phaseDeviceSetFragment != null){
               // commitAllowingStateLoss lets the replace run even after the activity's state has
               // been saved, though the change may then be lost on restore.
               fragmentManager.beginTransaction().replace(R.id.fragment_layout,phaseDeviceSetFragment).commitAllowingStateLoss();
            }
        }else if(DeviceEnum.isEVType(deviceType)){
            ElectricDeviceSetFragment electricDeviceSetFragment = (ElectricDeviceSetFragment)ARouter.getInstance()
                    .build("/app/electric_set_fragment")
                    .withString("deviceId",deviceId)
                    .withString("mac",mac)
                    .withInt("CommunicationType",CommunicationType)
                    .withSerializable("deviceOnline",deviceOnline)
                    .navigation();
            if(electricDeviceSetFragment != null){
                fragmentManager.beginTransaction().replace(R.id.fragment_layout, electricDeviceSetFragment).commitAllowingStateLoss();
            }
        }
    }


    @Override
    protected int inflateRightMenu() {
        return 0;
    }

    @Override
    protected void onMenuClick(MenuItem item) {

    }
}
