/*
 * Wraps one greenDAO session as a single shared data-access object for users, devices, readings,
 * records, statistics, charging data, sync times, settings and cards. Each method takes a DAO from
 * the inherited daoSession, filters mostly by user id and device id, and then reads, upserts or
 * deletes entities. CemDBBase.InitDB must have run on the instance from getInstance before any
 * method here is called, because every one of them goes through daoSession. Most writes use
 * insertOrReplace, so a row with the same key is overwritten. Several getters return an unsaved
 * default object instead of null, and the charging totals are computed from a row count plus two
 * raw SQL sums.
 */
package com.norribex.smartdb;

import android.database.Cursor;
import android.text.TextUtils;

import com.norribex.smartdb.daofile.ChargeDeviceRecordInfoDao;
import com.norribex.smartdb.daofile.ChargeDeviceTotalInfoDao;
import com.norribex.smartdb.daofile.ChargeSyncInfoDao;
import com.norribex.smartdb.daofile.DeviceCardInfoDao;
import com.norribex.smartdb.daofile.DeviceDataDao;
import com.norribex.smartdb.daofile.DeviceInfoDao;
import com.norribex.smartdb.daofile.DeviceLatestInfoDao;
import com.norribex.smartdb.daofile.DeviceRecordsInfoDao;
import com.norribex.smartdb.daofile.DeviceSetInfoDao;
import com.norribex.smartdb.daofile.DeviceStatisticsDao;
import com.norribex.smartdb.daofile.PW1200DeviceSetInfoDao;
import com.norribex.smartdb.daofile.UserInfoTableDao;
import com.norribex.smartdb.table.ChargeDeviceRecordInfo;
import com.norribex.smartdb.table.ChargeDeviceTotalInfo;
import com.norribex.smartdb.table.ChargeSyncInfo;
import com.norribex.smartdb.table.DeviceCardInfo;
import com.norribex.smartdb.table.DeviceData;
import com.norribex.smartdb.table.DeviceInfo;
import com.norribex.smartdb.table.DeviceLatestInfo;
import com.norribex.smartdb.table.DeviceRecordsInfo;
import com.norribex.smartdb.table.DeviceSetInfo;
import com.norribex.smartdb.table.DeviceStatistics;
import com.norribex.smartdb.table.PW1200DeviceSetInfo;
import com.norribex.smartdb.table.UserInfoTable;
import com.velvonex.Tools.log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Eager singleton: the only instance is built when the class loads, and callers reach it through
 * getInstance.
 */
public class CemDB extends CemDBBase {
    /**
     * The session fields inherited from CemDBBase stay null on this object until InitDB is called
     * on it.
     */
    private static  final CemDB cemDB = new CemDB();
    /**
     * A private constructor makes getInstance the only way to get an instance, so every caller
     * shares the same daoSession.
     */
    private CemDB(){

    }

    public static CemDB getInstance(){
        return cemDB;
    }

    /**
     * 获取用户信息对象
     * @param userId
     * @return
     */
    public UserInfoTable getUserInfo(String userId){
        // this.cemDB is the static singleton, which is the same object as this. unique() returns
        // null when no row matches and throws if more than one does.
        return this.cemDB.daoSession.getUserInfoTableDao().queryBuilder()
                .where(UserInfoTableDao.Properties.UserId.eq(userId))
                .unique();
    }

    /**
     * 插入用户信息
     * @param userInfoTable
     */
    public void insertUserInfo(UserInfoTable userInfoTable){
        // A row with the same key is overwritten. deleteUserInfo deletes by userId as the key, so
        // a second insert for the same user replaces the first.
        this.cemDB.daoSession.getUserInfoTableDao().insertOrReplace(userInfoTable);
    }

    /**
     * This overload writes to the device-settings table, not the device table. Unlike
     * insertDeviceSetInfo, it does not stamp the user and device ids, so the caller must have set
     * them.
     */
    public void insertDeviceInfo(DeviceSetInfo deviceSetInfo){
        this.cemDB.daoSession.getDeviceSetInfoDao().insertOrReplace(deviceSetInfo);
    }

    /**
     * 删除用户
     * @param userId
     */
    public void deleteUserInfo(String userId){
        this.cemDB.daoSession.getUserInfoTableDao().deleteByKey(userId);
    }

    /**
     * 删除所有用户
     */
    public void deleteUser(){
        this.cemDB.daoSession.getUserInfoTableDao().deleteAll();
    }

    /**
     * 插入设备信息
     * @param deviceInfo
     */
    public void insertDeviceInfo(List<DeviceInfo> deviceInfo){
        // The whole list is written in one transaction, so a failure partway leaves none of it
        // applied.
        this.cemDB.daoSession.getDeviceInfoDao().insertOrReplaceInTx(deviceInfo);
    }

    public void insertDeviceInfo(DeviceInfo deviceInfo) {
        this.cemDB.daoSession.getDeviceInfoDao().insertOrReplace(deviceInfo);
    }

    /**
     * 根据设备id删除设备
     */
    public void removeDevice(String userId,String deviceId){
        // Matching on both device id and user id means the same device id stored under another
        // user is not touched.
        DeviceInfo deviceInfo = this.cemDB.daoSession.getDeviceInfoDao().queryBuilder()
                .where(DeviceInfoDao.Properties.DeviceId.eq(deviceId)
                ,DeviceInfoDao.Properties.UserId.eq(userId)
                )
                .unique();
        // If no row matches, nothing is deleted and no error is raised.
        if(deviceInfo!=null){
            this.cemDB.daoSession.delete(deviceInfo);
        }
    }

    /**
     * 删除改用户下的所有设备
     * @param userId 用户id
     */
    public void removeUserDevice(String userId){
        List<DeviceInfo> deviceInfos = this.cemDB.daoSession.getDeviceInfoDao().queryBuilder()
                .where(DeviceInfoDao.Properties.UserId.eq(userId))
                .list();
        if(deviceInfos!=null) {
            // All of the user's devices are removed in one transaction. An empty result deletes
            // nothing.
            this.cemDB.daoSession.getDeviceInfoDao().deleteInTx(deviceInfos);
        }
    }


    /**
     * 获取设备对象
     * @param deivceId
     * @return
     */
    public DeviceInfo getDeviceInfo(String userId, String deivceId){
         // Returns null when this user has no device with that id.
         return this.cemDB.daoSession.getDeviceInfoDao().queryBuilder()
                 .where(DeviceInfoDao.Properties.DeviceId.eq(deivceId)
                         ,DeviceInfoDao.Properties.UserId.eq(userId)
                         )
                 .unique();

    }

    /**
     * 根据用户id获取对应的设备列表
     * @param userId 用户id
     * @return 返回设备列表
     */
    public List<DeviceInfo> getDeviceList(String userId){
        // Rows are sorted newest OrderTime first, and rows with equal OrderTime are sorted by
        // Time, also newest first.
        return this.cemDB.daoSession.getDeviceInfoDao().queryBuilder()
                .where(DeviceInfoDao.Properties.UserId.eq(userId))
                .orderDesc(DeviceInfoDao.Properties.OrderTime,DeviceInfoDao.Properties.Time)
                .list();
    }

    public List<DeviceInfo> getHomeDeviceList(String userId) {
        return this.cemDB.daoSession.getDeviceInfoDao().queryBuilder()
                .where(DeviceInfoDao.Properties.UserId.eq(userId),DeviceInfoDao.Properties.DeviceType.notEq("PW1200"))
                .orderDesc(DeviceInfoDao.Properties.OrderTime,DeviceInfoDao.Properties.Time)
                .list();
    }

    /**
     * 根据用户id获取对应的设备列表
     * @param userId 用户id
     * @return 返回设备列表
     */
    public List<DeviceInfo> getDeviceList(String userId,String deviceType){
        // No ordering is applied here, unlike the one-argument overload, so rows come back in the
        // database's own order.
        return this.cemDB.daoSession.getDeviceInfoDao().queryBuilder()
                .where(DeviceInfoDao.Properties.UserId.eq(userId),DeviceInfoDao.Properties.DeviceType.eq(deviceType))
                .list();
    }

    public List<DeviceInfo> getChargeDeviceList(String userId, List<String> pidList){
        // Filtering happens in memory, and the result keeps the OrderTime/Time order of
        // getDeviceList.
        List<DeviceInfo> deviceDisplay = getDeviceList(userId);
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        if(deviceDisplay==null) return deviceInfos;
        for(DeviceInfo info:deviceDisplay){
            // pidList must not be null. For example, pidList ["A","B"] over devices with pids A,
            // C, B returns the A and B devices in that order.
            if(pidList.contains(info.getPid())){
                deviceInfos.add(info);
            }
        }
        return deviceInfos;
    }

    public DeviceInfo getDeviceInfoByMac(String userId,String mac){
        // Matches on MAC address plus user id. unique() throws if two rows share both values.
        return this.cemDB.daoSession.getDeviceInfoDao().queryBuilder()
                .where(DeviceInfoDao.Properties.Mac.eq(mac),DeviceInfoDao.Properties.UserId.eq(userId))
                .unique();
    }

    //最新数据表 设备最新数据表
    public void insertDeviceLatest(String userId,String deviceId,List<DeviceLatestInfo> list){
        // A null list is ignored. Otherwise all rows are upserted in one transaction.
        if(list!=null) {
            this.cemDB.daoSession.getDeviceLatestInfoDao().insertOrReplaceInTx(list);
        }
    }

    public void insertDeviceLatest(DeviceLatestInfo deviceLatestInfo){
        // A null argument is silently ignored.
        if(deviceLatestInfo!=null){
            this.cemDB.daoSession.getDeviceLatestInfoDao().insertOrReplace(deviceLatestInfo);
        }
    }

    /**
     * 插入记录数据
     * @param list
     */
    public void insertDeviceRecord(String userId,String deviceId,String deviceType,List<DeviceRecordsInfo> list){
        if(list!=null) {
            this.cemDB.daoSession.getDeviceRecordsInfoDao().insertOrReplaceInTx(list);
        }
    }

    public DeviceLatestInfo getDeviceLatest(String userId,String deviceId,String dataType){
        // At most one row is expected per user, device and data type, because unique() throws on
        // duplicates.
        return this.cemDB.daoSession.getDeviceLatestInfoDao().queryBuilder()
                .where(DeviceLatestInfoDao.Properties.UserId.eq(userId)
                ,DeviceLatestInfoDao.Properties.DeviceId.eq(deviceId),DeviceLatestInfoDao.Properties.DataType.eq(dataType))
                .unique();
    }

    /**
     * 获取设备记录数据
     * @param userId
     * @param deviceId
     * @param dataType
     * @return
     */
    public List<DeviceRecordsInfo> getDeviceRecord(String userId,String deviceId,String dataType){
        // Results are sorted newest BeginTime first.
        return this.cemDB.daoSession.getDeviceRecordsInfoDao().queryBuilder()
                .where(DeviceRecordsInfoDao.Properties.UserId.eq(userId)
                ,DeviceRecordsInfoDao.Properties.DeviceId.eq(deviceId)
                ,DeviceRecordsInfoDao.Properties.DataType.eq(dataType))
                .orderDesc(DeviceRecordsInfoDao.Properties.BeginTime)
                .list();
    }

    /**
     * 获取下载的数据
     * @param userId
     * @param deviceId
     * @param dataType
     * @param isDownload
     * @return
     */
    public List<DeviceRecordsInfo> getDeviceRecord(String userId, String deviceId, String dataType,boolean isDownload){
        // Same as the three-argument query, but also filters on the IsDownload flag, so passing
        // false returns only records not yet marked as downloaded.
        return this.cemDB.daoSession.getDeviceRecordsInfoDao().queryBuilder()
                .where(
                        DeviceRecordsInfoDao.Properties.UserId.eq(userId),
                        DeviceRecordsInfoDao.Properties.DeviceId.eq(deviceId),
                        DeviceRecordsInfoDao.Properties.DataType.eq(dataType),
                        DeviceRecordsInfoDao.Properties.IsDownload.eq(isDownload))
                .orderDesc(DeviceRecordsInfoDao.Properties.BeginTime)
                .list();
    }

    /**
     * 获取设备记录数据
     * @param userId
     * @param deviceId
     * @param dataType
     * @return
     */
    public DeviceRecordsInfo getDeviceRecord(String userId, String deviceId, String dataType,long beginTime){
        // An exact BeginTime match picks out a single record. Null means no record starts at that
        // time.
        return this.cemDB.daoSession.getDeviceRecordsInfoDao().queryBuilder()
                .where(DeviceRecordsInfoDao.Properties.UserId.eq(userId)
                        ,DeviceRecordsInfoDao.Properties.DeviceId.eq(deviceId)
                        ,DeviceRecordsInfoDao.Properties.DataType.eq(dataType)
                        ,DeviceRecordsInfoDao.Properties.BeginTime.eq(beginTime))
                .unique();
    }


    //记录详情，设备数据表
    public void insertDeviceDataList(List<DeviceData> list){
        // Upserts the whole list in one transaction.
        this.cemDB.daoSession.getDeviceDataDao().insertOrReplaceInTx(list);
    }

    /**
     * 取出所有的设备信息
     * @return
     */
    public List<DeviceData> queryDeviceDataList(){
        // There is no filter, so this loads every detail row of every user and device into memory.
        return this.cemDB.daoSession.getDeviceDataDao().queryBuilder().list();
    }

    public void deleteRecordDetail(Long recordConfigId,Long startTime){
        // The start time is taken only to log how long the delete took.
        long start = System.currentTimeMillis();
        // Deletes the record's detail rows whose timestamp is strictly after startTime, and a null
        // startTime becomes 0. For example, id 5 with a null start gives DELETE FROM DEVICE_DATA
        // WHERE RECORD_ID = 5 AND TIMESTAMP > 0. A null id concatenates as "null", and that
        // comparison matches no row.
        this.cemDB.daoSession.getDatabase().execSQL("DELETE FROM DEVICE_DATA WHERE RECORD_ID = "+recordConfigId+" AND TIMESTAMP > "+(startTime==null?0:startTime));
        // Logs the elapsed milliseconds through the project's log helper.
        log.e("删除耗时"+(System.currentTimeMillis() - start));
    }


    public void insertDeviceData(DeviceData deviceData){
        this.cemDB.daoSession.getDeviceDataDao().insertOrReplace(deviceData);
    }


    public void insertDeviceStatisticsList(List<DeviceStatistics> list){
        this.cemDB.daoSession.getDeviceStatisticsDao().insertOrReplaceInTx(list);
    }

    /**
     * 获取计算的数据
     * @param userId
     * @param deviceId
     * @param recordId
     * @param phaseName
     * @param dataType
     * @param secondType
     * @return
     */
    public List<DeviceStatistics> getDeviceStatisticsList(String userId,
                                                          String deviceId,
                                                          long recordId,
                                                          String phaseName,
                                                          String dataType,
                                                          String secondType){

        // The base conditions are always user, device, record id and phase. The optional data-type
        // filter below is ANDed onto them.
        QueryBuilder<DeviceStatistics> queryBuilder = this.cemDB.daoSession.getDeviceStatisticsDao().queryBuilder()
                .where(DeviceStatisticsDao.Properties.UserId.eq(userId)
                        , DeviceStatisticsDao.Properties.DeviceId.eq(deviceId)
                        , DeviceStatisticsDao.Properties.RecordId.eq(recordId)
                        , DeviceStatisticsDao.Properties.PhaseName.eq(phaseName));
        if(!TextUtils.isEmpty(dataType)&&!TextUtils.isEmpty(secondType)){
            // whereOr adds (DataType = dataType OR DataType = secondType) ANDed with the base
            // conditions. For example, "A" and "B" return rows of either type for this phase.
            queryBuilder = queryBuilder.whereOr(DeviceStatisticsDao.Properties.DataType.eq(dataType)
                    ,DeviceStatisticsDao.Properties.DataType.eq(secondType));
        }else if(!TextUtils.isEmpty(dataType)){
            queryBuilder = queryBuilder.where(DeviceStatisticsDao.Properties.DataType.eq(dataType));
        }

        // Sorting by type, then parameter name, then value type groups the rows of each data type
        // together.
        return queryBuilder.orderAsc(DeviceStatisticsDao.Properties.DataType
                ,DeviceStatisticsDao.Properties.ParameterName
                ,DeviceStatisticsDao.Properties.ValueType)
                .list();
    }


    /**
     * 获取详情数据
     * @param userId
     * @param deviceId
     * @param recordId
     * @param key
     * @param startTime
     * @param endTime
     * @return
     */
    public List<DeviceData> getDeviceDetailDataList(String userId,
                                                    String deviceId,
                                                    long recordId,
                                                    String key,
                                                    Long startTime,
                                                    Long endTime){
        // Key uses LIKE, so a caller may pass % or _ wildcards. The time range is half-open: start
        // 1000 and end 2000 include timestamp 1000 but exclude 2000.
        return this.cemDB.daoSession.getDeviceDataDao().queryBuilder()
                .where(DeviceDataDao.Properties.DeviceId.eq(deviceId),
                        DeviceDataDao.Properties.RecordId.eq(recordId),
                        DeviceDataDao.Properties.Key.like(key),
                        DeviceDataDao.Properties.Timestamp.ge(startTime),
                        DeviceDataDao.Properties.Timestamp.lt(endTime))
                .list();
    }


    /**
     * 插入充电桩统计
     * @param chargeDeviceTotalInfo
     */
    public void insertChargeDeviceTotalInfo(String userId,String deviceId,ChargeDeviceTotalInfo chargeDeviceTotalInfo){
        // Builds a fresh entity instead of saving the argument, so only duration, times and
        // electricity are taken from it. The user and device ids come from the parameters.
        ChargeDeviceTotalInfoDao chargeDeviceTotalInfoDao = this.cemDB.daoSession.getChargeDeviceTotalInfoDao();
        ChargeDeviceTotalInfo chargeDeviceTotal =new ChargeDeviceTotalInfo();
        chargeDeviceTotal.setDeviceId(deviceId);
        chargeDeviceTotal.setUserId(userId);
        chargeDeviceTotal.setDuration(chargeDeviceTotalInfo.getDuration());
        chargeDeviceTotal.setTimes(chargeDeviceTotalInfo.getTimes());
        chargeDeviceTotal.setElectricity(chargeDeviceTotalInfo.getElectricity());
        chargeDeviceTotalInfoDao.insertOrReplace(chargeDeviceTotal);

    }
    /**
     * 插入设备设置信息
     *
     * @param deviceSetInfo
     */

    public void insertDeviceSetInfo(String userId, String device, DeviceSetInfo deviceSetInfo) {
        DeviceSetInfoDao deviceSetInfoDao = this.cemDB.daoSession.getDeviceSetInfoDao();
        // The caller's object is changed in place: its ids are overwritten before the upsert.
        deviceSetInfo.setDeviceId(device);
        deviceSetInfo.setUserId(userId);
        deviceSetInfoDao.insertOrReplace(deviceSetInfo);
    }




    /**
     * 获取设备设置信息
     *
     * @param device
     */
    public DeviceSetInfo getDeviceSetInfo(String userId, String device) {
        // A missing row gives an unsaved default carrying only the ids. Callers never receive
        // null, but nothing is stored until the object is inserted.
        DeviceSetInfo deviceSetInfo = this.cemDB.daoSession.getDeviceSetInfoDao().queryBuilder()
                .where(DeviceSetInfoDao.Properties.DeviceId.eq(device), DeviceSetInfoDao.Properties.UserId.eq(userId))
                .unique();
        if (deviceSetInfo == null) {
            deviceSetInfo = new DeviceSetInfo();
            deviceSetInfo.setDeviceId(device);
            deviceSetInfo.setUserId(userId);
        }
        return deviceSetInfo;
    }

    /**
     * 获取PW1200设置
     * @param userId
     * @param dev
     * @return
     */
    public PW1200DeviceSetInfo getPW1200DeviceSetInfo(String userId, String dev){
        // Unlike getDeviceSetInfo, this returns null when no settings row exists.
        return  this.cemDB.daoSession.getPW1200DeviceSetInfoDao().queryBuilder()
                .where(PW1200DeviceSetInfoDao.Properties.DeviceId.eq(dev),PW1200DeviceSetInfoDao.Properties.UserId.eq(userId))
                .unique();
    }

    /**
     * 添加PW1200设备设置
     *
     * @param deviceSetInfo
     */
    public void insertPW1200DeviceSetInfo(PW1200DeviceSetInfo deviceSetInfo) {
        this.cemDB.daoSession.getPW1200DeviceSetInfoDao().insertOrReplace(deviceSetInfo);
    }
    /**
     * 获取统计值
     * @param deviceId
     * @return
     */
    public ChargeDeviceTotalInfo getChargeDeviceTotalInfo(String userId, String deviceId) {
        ChargeDeviceTotalInfo deviceSetInfo = this.cemDB.daoSession.getChargeDeviceTotalInfoDao().queryBuilder()
                .where(ChargeDeviceTotalInfoDao.Properties.UserId.eq(userId), ChargeDeviceTotalInfoDao.Properties.DeviceId.eq(deviceId))
                .unique();
        // With no stored totals, a zeroed, unsaved object is returned, so callers can add to it
        // without checking for null.
        if (deviceSetInfo == null) {
            deviceSetInfo = new ChargeDeviceTotalInfo();
            deviceSetInfo.setDeviceId(deviceId);
            deviceSetInfo.setUserId(userId);
            deviceSetInfo.setDuration(0);
            deviceSetInfo.setTimes(0);
            deviceSetInfo.setElectricity(0f);
        }
        return deviceSetInfo;
    }

    /**
     * 获取充电统计信息
     *
     * @param userId
     * @param deviceId
     * @return
     */
    public ChargeDeviceTotalInfo getChargeDeviceTotalInfoForRecords(String userId, String deviceId) {
        // Totals are recomputed from the charging-record table on every call and are not read from
        // the stored totals table.
        ChargeDeviceTotalInfo chargeDeviceTotalInfo = new ChargeDeviceTotalInfo();
        chargeDeviceTotalInfo.setDeviceId(deviceId);
        chargeDeviceTotalInfo.setUserId(userId);
        // count() returns a long and is narrowed to int. String.valueOf turns a null id into the
        // text "null", which only matches rows holding that literal.
        int times = (int) cemDB.daoSession.getChargeDeviceRecordInfoDao().queryBuilder()
                .where(ChargeDeviceRecordInfoDao.Properties.UserId.eq(String.valueOf(userId)),
                        ChargeDeviceRecordInfoDao.Properties.DeviceId.eq(String.valueOf(deviceId)))
                .count();
        long duration = sumChargeDuration(userId, deviceId);
        float electricity = sumChargeElectricity(userId, deviceId);
        chargeDeviceTotalInfo.setTimes(times);
        chargeDeviceTotalInfo.setDuration(duration);
        chargeDeviceTotalInfo.setElectricity(electricity);
        return chargeDeviceTotalInfo;
    }

    /**
     * 求总时间值
     *
     * @param userId
     * @param deviceId
     * @return
     */
    private long sumChargeDuration(String userId, String deviceId) {
        long duration = 0;
        // Column names come from the DAO properties and the table name is a literal, while user
        // and device are bound as ? parameters. The result is SELECT SUM(duration column) FROM
        // CHARGE_DEVICE_RECORD_INFO where user column = ? and device column = ?.
        String sql = String.format("SELECT SUM(%s) FROM %s where %s = ? and %s = ?",
                ChargeDeviceRecordInfoDao.Properties.Duration.columnName,
                "CHARGE_DEVICE_RECORD_INFO",
                ChargeDeviceRecordInfoDao.Properties.UserId.columnName,
                ChargeDeviceRecordInfoDao.Properties.DeviceId.columnName);
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, new String[]{String.valueOf(userId), String.valueOf(deviceId)});
        // An aggregate query always returns one row, so moveToFirst succeeds. When no records
        // match, SUM is NULL, and the value read depends on how the cursor converts NULL.
        if (cursor.moveToFirst()) {
            duration = cursor.getLong(0);
        }

        // The cursor is closed after its single value is read, so the raw query does not keep
        // database resources open.
        cursor.close();

        return duration;
    }

    /**
     * 求总电量值
     *
     * @param userId
     * @param deviceId
     * @return
     */
    private float sumChargeElectricity(String userId, String deviceId) {
        float electricity = 0f;
        // Same query shape as sumChargeDuration, but it sums the electricity column.
        String sql = String.format("SELECT SUM(%s) FROM %s where %s = ? and %s = ?",
                ChargeDeviceRecordInfoDao.Properties.Electricity.columnName,
                "CHARGE_DEVICE_RECORD_INFO",
                ChargeDeviceRecordInfoDao.Properties.UserId.columnName,
                ChargeDeviceRecordInfoDao.Properties.DeviceId.columnName);
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, new String[]{String.valueOf(userId), String.valueOf(deviceId)});
        if (cursor.moveToFirst()) {
            // Read as a float, so very large totals lose precision compared with the long duration
            // sum.
            electricity = cursor.getFloat(0);
        }

        cursor.close();

        return electricity;
    }

    /**
     * 插入充电记录信息
     *
     * @param chargeDeviceRecordInfo
     */
    public void insertChargeDeviceRecordInfo(List<ChargeDeviceRecordInfo> chargeDeviceRecordInfo) {
        // All records are upserted in one transaction.
        this.cemDB.daoSession.getChargeDeviceRecordInfoDao().insertOrReplaceInTx(chargeDeviceRecordInfo);
    }


    /**
     * 获取某个设备的充电记录信息列表
     *
     * @param userId
     * @param deviceId
     * @return
     */
    public List<ChargeDeviceRecordInfo> getChargeDeviceRecordInfoList(String userId, String deviceId) {
        // Sorted newest BeginTime first, which is the order a history list shows.
        return this.cemDB.daoSession.getChargeDeviceRecordInfoDao()
                .queryBuilder()
                .where(ChargeDeviceRecordInfoDao.Properties.UserId.eq(userId),
                        ChargeDeviceRecordInfoDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(ChargeDeviceRecordInfoDao.Properties.BeginTime)
                .list();
    }

    /**
     * 查询时间范围内的数据
     *
     * @param userId
     * @param deviceId
     * @param startTime
     * @param endTime
     * @return
     */
    public List<ChargeDeviceRecordInfo> getChargeDeviceRecordInfoList(String userId, String deviceId, long startTime, long endTime) {
        // Both bounds are exclusive: start 1000 and end 2000 leave out BeginTime 1000 and 2000.
        // Results are oldest first, unlike the overload above.
        return this.cemDB.daoSession.getChargeDeviceRecordInfoDao()
                .queryBuilder()
                .where(ChargeDeviceRecordInfoDao.Properties.UserId.eq(userId),
                        ChargeDeviceRecordInfoDao.Properties.DeviceId.eq(deviceId),
                        ChargeDeviceRecordInfoDao.Properties.BeginTime.gt(startTime),
                        ChargeDeviceRecordInfoDao.Properties.BeginTime.lt(endTime))
                .orderAsc(ChargeDeviceRecordInfoDao.Properties.BeginTime)
                .list();
    }

    /**
     * 删除某个设备的充电记录
     *
     * @param userId
     * @param deviceId
     */
    public void deleteChargeDeviceRecords(String userId, String deviceId) {
        // Loads every record of the device and then deletes them all in one transaction.
        List<ChargeDeviceRecordInfo> recordInfoList = getChargeDeviceRecordInfoList(userId, deviceId);
        this.cemDB.daoSession.getChargeDeviceRecordInfoDao().deleteInTx(recordInfoList);
    }

    /**
     * 获取某个设备的充电桩信息
     *
     * @param userId
     * @param deviceId
     * @return
     */
    public ChargeSyncInfo getChargeSyncInfo(String userId, String deviceId) {
        ChargeSyncInfo chargeSyncInfo = this.cemDB.daoSession.getChargeSyncInfoDao().queryBuilder()
                .where(ChargeSyncInfoDao.Properties.UserId.eq(userId), ChargeSyncInfoDao.Properties.DeviceId.eq(deviceId))
                .unique();
        // Returns an unsaved default with only the ids set, so updateChargeSyncInfo can always set
        // a time on it.
        if (chargeSyncInfo == null) {
            chargeSyncInfo = new ChargeSyncInfo();
            chargeSyncInfo.setDeviceId(deviceId);
            chargeSyncInfo.setUserId(userId);
        }
        return chargeSyncInfo;
    }

    /**
     * 更新同步时间
     * @param userId
     * @param deviceId
     * @param now
     */
    public void updateChargeSyncInfo(String userId, String deviceId,long now) {
        // Read-or-create, then upsert. An existing row is written back as the loaded entity.
        // Otherwise the default built by getChargeSyncInfo is inserted.
        ChargeSyncInfo chargeSyncInfo = getChargeSyncInfo(userId, deviceId);
        ChargeSyncInfoDao chargeSyncInfoDao = this.cemDB.daoSession.getChargeSyncInfoDao();
        chargeSyncInfo.setLastSyncTime(now);
        chargeSyncInfoDao.insertOrReplace(chargeSyncInfo);
    }

    /**
     * 删除某个设备的充电桩信息
     *
     * @param userId
     * @param deviceId
     */
    public void deleteChargeSyncInfo(String userId, String deviceId) {
        ChargeSyncInfoDao chargeSyncInfoDao = this.cemDB.daoSession.getChargeSyncInfoDao();
        ChargeSyncInfo chargeSyncInfo = chargeSyncInfoDao.queryBuilder()
                .where(ChargeSyncInfoDao.Properties.UserId.eq(userId), ChargeSyncInfoDao.Properties.DeviceId.eq(deviceId))
                .unique();
        // A missing sync row is ignored.
        if (chargeSyncInfo != null) {
            chargeSyncInfoDao.delete(chargeSyncInfo);
        }
    }

    /**
     * 某个设备是否存在
     * @param userId
     * @param sn
     * @return
     */
    public Boolean hasDevice(String userId,String sn){
        // Counts the user's devices with this serial number. Any count above zero means true, and
        // the boxed result is never null.
        long count = this.cemDB.daoSession.getDeviceInfoDao()
                .queryBuilder()
                .where(DeviceInfoDao.Properties.UserId.eq(userId),
                        DeviceInfoDao.Properties.Sn.eq(sn))
                .count();
        if(count>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 添加号码
     *
     */
    public long addChargeCardNumber(String userId, String deviceId, String mac, String pwd) {
        // The pwd argument is stored as the card number.
        DeviceCardInfo deviceCardInfo = new DeviceCardInfo();
        deviceCardInfo.setUserId(userId);
        deviceCardInfo.setMac(mac);
        deviceCardInfo.setDeviceId(deviceId);
        deviceCardInfo.setCardNumber(pwd);
        // Returns the row id that insertOrReplace reports for the written row.
        return this.cemDB.daoSession.getDeviceCardInfoDao().insertOrReplace(deviceCardInfo);
    }

    public void addChargeCardNumberList(String userId, String deviceId, String mac, List<String> cardNumberList) {
        // cardNumberList must not be null. An empty list writes nothing.
        Iterator<String> iterator = cardNumberList.iterator();
        DeviceCardInfo deviceCardInfo;
        while(iterator.hasNext()){
            deviceCardInfo = new DeviceCardInfo();
            deviceCardInfo.setUserId(userId);
            deviceCardInfo.setMac(mac);
            deviceCardInfo.setDeviceId(deviceId);
            deviceCardInfo.setCardNumber(iterator.next());
            // Each number is upserted on its own, outside a shared transaction, so a failure
            // midway keeps the cards already written.
            this.cemDB.daoSession.getDeviceCardInfoDao().insertOrReplace(deviceCardInfo);
        }
    }


    /**
     * 删除某个设备的卡号
     *
     * @param userId
     * @param deviceId
     */
    public void deleteChargeCardNumber(String userId, String deviceId,String cardNumber) {
        DeviceCardInfoDao deviceCardInfoDao = this.cemDB.daoSession.getDeviceCardInfoDao();
        // unique() throws if the same card number is stored twice for this user and device.
        DeviceCardInfo deviceCardInfo = deviceCardInfoDao.queryBuilder()
                .where(
                        DeviceCardInfoDao.Properties.UserId.eq(userId),
                        DeviceCardInfoDao.Properties.DeviceId.eq(deviceId),
                        DeviceCardInfoDao.Properties.CardNumber.eq(cardNumber))
                .unique();
        if (deviceCardInfo != null) {
            deviceCardInfoDao.delete(deviceCardInfo);
        }
    }

    /**
     * 删除某个设备的卡号
     *
     * @param userId
     * @param deviceId
     */
    public void deleteChargeCardNumberByUser(String userId, String deviceId) {
        DeviceCardInfoDao deviceCardInfoDao = this.cemDB.daoSession.getDeviceCardInfoDao();
        List<DeviceCardInfo> cardInfos = deviceCardInfoDao.queryBuilder()
                .where(
                        DeviceCardInfoDao.Properties.UserId.eq(userId),
                        DeviceCardInfoDao.Properties.DeviceId.eq(deviceId))
                .list();
        if (cardInfos != null) {
            // All of the device's cards are removed in one transaction.
            deviceCardInfoDao.deleteInTx(cardInfos);
        }
    }

    /**
     * 获取某个设备的卡号
     * @param userId
     * @param deviceId
     * @return
     */
    public List<DeviceCardInfo> getChargeCardNumberList(String userId,String deviceId){
        // Sorted by ascending DbId.
        return this.cemDB.daoSession.getDeviceCardInfoDao()
                .queryBuilder()
                .where(
                        DeviceCardInfoDao.Properties.UserId.eq(userId),
                        DeviceCardInfoDao.Properties.DeviceId.eq(deviceId))
                .orderAsc(DeviceCardInfoDao.Properties.DbId)
                .list();
    }
}
