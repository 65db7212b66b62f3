/*
 * Process-wide pool of up to 20000 DeviceData objects held by the singleton. Callers take records
 * with getPoolDeviceData and return whole lists with recycleDeviceDataList.
 */
package com.norribex.smartpower.tools;

import androidx.core.util.Pools;

import com.norribex.smartdb.table.DeviceData;

import java.util.List;

public class PowerSimplePool {
    public static final PowerSimplePool instance = new PowerSimplePool();
    public static PowerSimplePool getInstance(){
        return instance;
    }

    private PowerSimplePool(){}

    public Pools.SimplePool<DeviceData> deviceDataSimplePool = new Pools.SimplePool<DeviceData>(20000);

    public void recycleDeviceDataList(List<DeviceData> list){
        if(list!=null&&list.size()>0){
            for(int i=0;i<list.size();i++){
                // SimplePool.release throws IllegalStateException if the object is already pooled
                // and drops it when the pool is full; pooled objects are not reset and SimplePool
                // is not synchronized.
                deviceDataSimplePool.release(list.get(i));
            }
        }
    }

    public DeviceData getPoolDeviceData(){
        DeviceData deviceData = deviceDataSimplePool.acquire();
        if(deviceData == null){
            deviceData = new DeviceData();
        }
        return deviceData;
    }
}
