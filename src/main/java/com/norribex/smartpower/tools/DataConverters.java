/*
 * Maps device data between three shapes: objects parsed from HTTP results, CemDB table rows, and
 * DeviceDataBean items for the UI. Server device lists become DeviceInfo rows merged onto any
 * stored row. Stored rows become UI beans that keep the communication state from the list already
 * shown. Record, latest-info, statistic, detail and charge results become table objects.
 * getDeviceDbData and getDeviceRecord read CemDB to carry over stored fields, and
 * saveDeviceHttpData is the only method here that writes to it. Empty input gives null from some
 * methods and an empty list from others, so callers must check for both.
 */
package com.norribex.smartpower.tools;

import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.ChargeDeviceRecordInfo;
import com.norribex.smartdb.table.DeviceData;
import com.norribex.smartdb.table.DeviceInfo;
import com.norribex.smartdb.table.DeviceLatestInfo;
import com.norribex.smartdb.table.DeviceRecordsInfo;
import com.norribex.smartdb.table.DeviceStatistics;
import com.norribex.smartpower.bean.DeviceDataBean;
import com.norribex.smartpower.powerEnum.CommunicationEnum;
import com.norribex.smartpower.powerEnum.DeviceEnum;
import com.example.cem.temyunhttp.obj.ChargeRecordResult;
import com.example.cem.temyunhttp.obj.DeviceDataResult;
import com.example.cem.temyunhttp.obj.DeviceLatest;
import com.example.cem.temyunhttp.obj.DeviceRecord;
import com.example.cem.temyunhttp.obj.DeviceStatisticsResult;
import com.example.cem.temyunhttp.obj.HttpDeviceInfo;
import com.velvonex.Tools.log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DataConverters {
    /**
     *  将 数据库的数 据 转为 UI 需要 的数据
     * @param
     * @return
     */
    public static List<DeviceDataBean> getDeviceUIData(List<DeviceDataBean> currDeviceUI, List<DeviceInfo> deviceInfo){
       if(deviceInfo==null ||deviceInfo.size()==0){
           return null;
       }
        List<DeviceDataBean> dataBeans = new ArrayList<DeviceDataBean>();
       for(int i=0;i<deviceInfo.size();i++){
           DeviceDataBean deviceDataBean = new DeviceDataBean();
           DeviceInfo dbinfo = deviceInfo.get(i);
           deviceDataBean.setDeviceSite(dbinfo.getSiteName());
           deviceDataBean.setDeviceSN(dbinfo.getSn());
           deviceDataBean.setDeviceName(dbinfo.getDeviceName());
           // The stored latest time is passed to Date as epoch milliseconds.
           deviceDataBean.setLatestTime(new Date(dbinfo.getLatestTime()));
           deviceDataBean.setRecordCount(dbinfo.getTotal());
           deviceDataBean.setDeviceId(dbinfo.getDeviceId());
           deviceDataBean.setMac(dbinfo.getMac());
           deviceDataBean.setDeviceEnum(DeviceEnum.valueOfType(dbinfo.getDeviceType()));
           // Every bean starts as BLe. The loop below replaces this with the state of the same
           // device in currDeviceUI, so rebuilding from the database keeps the connection status
           // already shown.
           deviceDataBean.setCommunicationEnum(CommunicationEnum.BLe);
           dataBeans.add(deviceDataBean);
           if(currDeviceUI!=null && dataBeans.size() >0){
               // Linear scan per device, so the cost grows with the number of stored devices times
               // current beans. The first bean with an equal deviceId wins.
               for(int j = 0;j<currDeviceUI.size();j++){
                   DeviceDataBean bean = currDeviceUI.get(j);
                   if(bean.getDeviceId().equals(deviceDataBean.getDeviceId())){
                       deviceDataBean.setCommunicationEnum(bean.getCommunicationEnum());    //保留通信状态
                       break;
                   }
               }
           }

       }

         return dataBeans;
    }
    /**
     *  将网络数据 转 数据库数据
     * @param userId
     * @param
     * @return
     */
    public static List<DeviceInfo> getDeviceDbData(String userId, List<HttpDeviceInfo> hmList){
        if(hmList==null ||hmList.size()==0){
            return null;
        }
        List<DeviceInfo> deviceInfo = new ArrayList<DeviceInfo>();
        for(int i=0;i<hmList.size();i++){
            HttpDeviceInfo hmInfo  = hmList.get(i);
            //查找数据
            DeviceInfo dbInfo = CemDB.getInstance().getDeviceInfo(userId, hmInfo.getDeviceId());
            if(dbInfo==null){
                dbInfo = new DeviceInfo();
            }
            dbInfo.setUserId(userId);
            dbInfo.setDeviceId(hmInfo.getDeviceId());
            dbInfo.setDeviceIotId(hmInfo.getDeviceIotId());
            dbInfo.setSn(hmInfo.getSn());
            dbInfo.setKey(hmInfo.getKey());
            dbInfo.setAddress(hmInfo.getAddress());
            dbInfo.setDeviceName(hmInfo.getDeviceName());
            dbInfo.setDeviceType(hmInfo.getDeviceType());
            dbInfo.setVid(hmInfo.getVid());
            dbInfo.setPid(hmInfo.getPid());
            dbInfo.setMac(hmInfo.getMac());
            dbInfo.setSiteName(hmInfo.getSiteName());
            dbInfo.setTime(hmInfo.getTime());
            dbInfo.setLatestTime(hmInfo.getLatestTime());
            dbInfo.setTotal(hmInfo.getTotal());
            dbInfo.setLng(hmInfo.getLng());
            dbInfo.setLat(hmInfo.getLat());
            deviceInfo.add(dbInfo);
        }
        return deviceInfo;
    }


    /**
     *  获得机型集合
     * @param deviceInfo
     * @return
     */
    public static List<String> getDeviceArraysStr(List<DeviceInfo> deviceInfo){
        // A null list gives null, but an empty list gives an empty result. Names keep the input
        // order.
        if(deviceInfo == null){
            return null;
        }
        List<String> result = new ArrayList<String>();
        for(int i=0;i<deviceInfo.size();i++){
            DeviceInfo obj = deviceInfo.get(i);
            result.add(obj.getDeviceName());
        }
        return result;
    }

    /**
     *  获得 最新的 信息
     * @param userId
     * @param deviceId
     * @param deviceLatest
     * @return
     */
    public static List<DeviceLatestInfo> getDeviceLatest(String userId,String deviceId,List<DeviceLatest.LatestDetail> deviceLatest){
        // Tags each latest-detail entry with the given user and device ids. Null or empty input
        // returns null.
        if(deviceLatest == null || deviceLatest.size() <=0  ){
            return null;
        }
        List<DeviceLatestInfo> listResult = new ArrayList<DeviceLatestInfo>();

        for(DeviceLatest.LatestDetail obj :deviceLatest){
            DeviceLatestInfo info = new DeviceLatestInfo();
            info.setUserId(userId);
            info.setDeviceId(deviceId);
            info.setDataType(obj.getDataType());
            info.setBeginTime(obj.getBeginTime());
            info.setDuration(obj.getDuration());
            info.setSampleRate(obj.getSampleRate());
            info.setTotal(obj.getTotal());
            listResult.add(info);
        }
        return listResult;
    }


    /**
     *  获得最新数据
     * @param userId
     * @param deviceId
     * @param dataType
     * @param record
     * @return
     */
    public static DeviceLatestInfo getDeviceLatest(String userId, String deviceId, String dataType, DeviceRecord.Records record){
        // Single-record variant of the list overload; record is dereferenced directly, so it must
        // not be null.
        DeviceLatestInfo info = new DeviceLatestInfo();
        info.setUserId(userId);
        info.setDeviceId(deviceId);
        info.setDataType(dataType);
        info.setBeginTime(record.getBeginTime());
        info.setDuration(record.getDuration());
        info.setSampleRate(record.getSampleRate());
        info.setTotal(record.getTotal());
        return info;
    }



    /**
     *  设备记录
     * @param deviceRecord
     * @return
     */
    public static  List<DeviceRecordsInfo>  getDeviceRecord(String userId,DeviceRecord deviceRecord){
        // Builds one row per server record, carries over download state from matching stored rows,
        // and sorts by begin time. A null result returns null, and getRecords() is iterated
        // without a null check.
        if(deviceRecord==null){
            return null;
        }
        String deviceID = deviceRecord.getDeviceId();
        String dataType = deviceRecord.getDataType();
        List<DeviceRecordsInfo> infoList  = new ArrayList<DeviceRecordsInfo>();
        for(int i=0;i<deviceRecord.getRecords().size();i++){
            DeviceRecord.Records records = deviceRecord.getRecords().get(i);
            DeviceRecordsInfo info = new DeviceRecordsInfo();
            info.setUserId(userId);
            info.setDeviceId(deviceID);
            info.setDataType(dataType);
            info.setBeginTime(records.getBeginTime());
            info.setEndTime(records.getEndTime());
            info.setDuration(records.getDuration());
            info.setSampleRate(records.getSampleRate());    //频率
            info.setTotal(records.getTotal());          //记录数
            //查询数据库中是否已有该记录
            DeviceRecordsInfo dbInfo = CemDB.getInstance().getDeviceRecord(info.getUserId(),deviceID,dataType,info.getBeginTime());
            if(dbInfo!=null){
                //判断时间
                boolean isUp = info.getEndTime()> dbInfo.getLastDownTime();
                info.setIsDownload( isUp?false:dbInfo.getIsDownload());    //确定是否需要重新下载。
                info.setLastDownTime(dbInfo.getLastDownTime());
                info.setId(dbInfo.getId());
            }
            infoList.add(info);
        }
        //按照 开始时间进行排序
        Collections.sort(infoList,new Comparator<DeviceRecordsInfo>() {
            @Override
            public int compare(DeviceRecordsInfo o1, DeviceRecordsInfo o2) {

                if(o1.getBeginTime()>o2.getBeginTime()){
                    return 1;
                }else if(o1.getBeginTime()<o2.getBeginTime()){
                    return -1;
                }
                return 0;
            }
        });
        return infoList;
    }


    /**
     *  存储  详情数据
     * @param deviceData
     */
    public static void saveDeviceHttpData(DeviceDataResult deviceData,long recordId){
        // Flattens nested groups: each key/value pair in a time group becomes one DeviceData row
        // stamped with that group's time and linked to recordId. For example, two groups of three
        // values give six rows written in one insert. An empty list returns before touching the
        // database, but deviceData itself must not be null.
        if(deviceData.getList()==null || deviceData.getList().size()<=0){
            return;
        }
        List<DeviceDataResult.DeviceTimeData> list = deviceData.getList();
        DeviceData dbData  = null;
        List<DeviceData> devices  = new ArrayList<DeviceData>();
        for(int i=0;i<list.size();i++){
            DeviceDataResult.DeviceTimeData timeData  = list.get(i);
            List<DeviceDataResult.DeviceHttpData> listHttpData = timeData.getDataList();
            for(int j =0;j<listHttpData.size();j++){
                DeviceDataResult.DeviceHttpData httpData = listHttpData.get(j);
                dbData = new DeviceData();
                // The id is set to null so the row carries no existing identity into the insert.
                dbData.setId(null);
                dbData.setDeviceId(deviceData.getDeviceId());
                dbData.setTimestamp(timeData.getTime());
                dbData.setValue(httpData.getValue());
                dbData.setRecordId(recordId);
                dbData.setKey(httpData.getKey());
                devices.add(dbData);
            }
        }

        insertDb(devices);

    }
    private static void insertDb(List<DeviceData> devices){
        // Inserts the whole batch in one call, logs the elapsed milliseconds and row count, then
        // clears the list. The caller's list is therefore empty afterwards.
        if(devices!=null && devices.size()>0){
            //新增数据
            long startTime = System.currentTimeMillis();
            CemDB.getInstance().insertDeviceDataList(devices);
            log.e("保存详情花费时间:"+(System.currentTimeMillis()-startTime)+ "   数据长度:"+devices.size());
            devices.clear();
        }

    }

    /**
     *  设备信息 转为 统计信息
     * @param userId
     * @param deviceID
     * @param statistics
     * @return
     */
    public static List<DeviceStatistics> convertStatisticData(String userId, String deviceID,long recordId, DeviceStatisticsResult statistics){
        // Returns an empty list, not null, when the result or its list is null. Each statistic
        // becomes a row for this user, device and recordId.
        List<DeviceStatistics> dbList  = new ArrayList<DeviceStatistics>();
        if(statistics == null  || statistics.getList()==null){
            return dbList;
        }
        List<com.example.cem.temyunhttp.obj.DeviceStatistics> list = statistics.getList();
        com.example.cem.temyunhttp.obj.DeviceStatistics httpObj = null;
        DeviceStatistics dbObj = null;
        for(int i=0;i<list.size();i++){
            httpObj = list.get(i);
            dbObj = new DeviceStatistics();
            dbObj.setUserId(userId);
            dbObj.setDeviceId(deviceID);
            dbObj.setValue(httpObj.getValue());
            dbObj.setDataType(httpObj.getDataType());
            dbObj.setValueType(httpObj.getValueType());
            // The server's parameter and phase types are stored in the parameterName and phaseName
            // columns.
            dbObj.setParameterName(httpObj.getParameterType());
            dbObj.setPhaseName(httpObj.getPhaseType());
            dbObj.setUnit(httpObj.getUnit());
            dbObj.setRecordId(recordId);
            dbList.add(dbObj);
        }
        return dbList;
    }

    /**
     *  转换充电记录
     * @param userId
     * @param deviceId
     * @param chargeRecords
     * @return
     */
    public static List<ChargeDeviceRecordInfo> convertChargeRecord(String userId,String deviceId,List<ChargeRecordResult.ChargeRecord> chargeRecords){
        // A null input gives an empty list.
        List<ChargeDeviceRecordInfo> list = new ArrayList<ChargeDeviceRecordInfo>();
        if(chargeRecords != null){
            for(ChargeRecordResult.ChargeRecord chargeRecord:chargeRecords){
                // Records with a zero or negative begin time are dropped.
                if(chargeRecord.getBeginTime()>0){
                    ChargeDeviceRecordInfo deviceRecord  = new ChargeDeviceRecordInfo();
                    deviceRecord.setDeviceId(deviceId);
                    deviceRecord.setUserId(userId);
                    deviceRecord.setBeginTime(chargeRecord.getBeginTime());
                    deviceRecord.setDuration(chargeRecord.getDuration());
                    deviceRecord.setElectricity(chargeRecord.getElectricity());
                    list.add(deviceRecord);
                }
            }
        }
       return list;
    }



}
