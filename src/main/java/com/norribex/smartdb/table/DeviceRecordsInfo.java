/*
 * Stores one data capture per user, device, dataType and beginTime as an active greenDAO entity.
 * Loading or inserting through a DaoSession calls __setDaoSession, which keeps that session's
 * DeviceRecordsInfoDao in myDao; update() then writes the current fields back through it. An
 * object made with new and never inserted or loaded stays detached, and update() on it throws.
 * Besides the timing fields it holds a download flag, a last download time and a day value.
 */
package com.norribex.smartdb.table;

import com.norribex.smartdb.daofile.DaoSession;
import com.norribex.smartdb.daofile.DeviceRecordsInfoDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * active = true is what adds the session fields and update(). The four-column unique index rejects
 * a second row with the same user, device, type and start.
 */
@Entity(active = true, indexes = {
        @Index(value = "userId, deviceId, dataType, beginTime", unique = true)
})
public class DeviceRecordsInfo {

    @Id
    private Long id;
    private String userId;
    private String deviceId;
    private String dataType;
    private long beginTime;
    // endTime is boxed and so may be null, unlike beginTime; code that reads it must handle null.
    private Long endTime;
    private Long lastDownTime = 0L; // 0 until a download: DataConverters and getRecordDetail read it unboxed
    private int duration;
    private int sampleRate;
    private int total;
    private boolean isDownload;
    // day is a long with no declared unit and is not part of the unique index.
    private long day;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DeviceRecordsInfoDao myDao;

    public DeviceRecordsInfo(Long id, String userId, String deviceId, String dataType, long beginTime, Long endTime, Long lastDownTime, int duration, int sampleRate, int total, boolean isDownload, long day) {
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.dataType = dataType;
        this.beginTime = beginTime;
        this.endTime = endTime;
        // Assigns the argument as given, so a null passed here, for example from a NULL column,
        // replaces the 0 default.
        this.lastDownTime = lastDownTime;
        this.duration = duration;
        this.sampleRate = sampleRate;
        this.total = total;
        this.isDownload = isDownload;
        this.day = day;
    }

    public DeviceRecordsInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDataType() {
        return this.dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public long getBeginTime() {
        return this.beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public Long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getLastDownTime() {
        return this.lastDownTime;
    }

    public void setLastDownTime(Long lastDownTime) {
        this.lastDownTime = lastDownTime;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean getIsDownload() {
        return this.isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public long getDay() {
        return this.day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Checked first so that a detached entity fails with a DaoException naming the cause,
        // rather than a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Finds the row by id, so id must be set; every column is rewritten from this object's
        // fields.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: both fields clear, and any later update() call throws.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDeviceRecordsInfoDao() : null;
    }

}
