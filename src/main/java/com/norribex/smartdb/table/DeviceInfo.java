/*
 * Describes one device as seen by one user, stored by greenDAO: identifier strings, type codes, a
 * site name with coordinates and address, three time values and a count. The unique index makes
 * the user and device pair the row's identity, while the boxed id is the primary key. Every String
 * field maps to a nullable column. Every long or int field maps to a NOT NULL column and is 0 on
 * the no-arg constructor.
 */
package com.norribex.smartdb.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * Uniqueness covers the pair, so two users may each hold a row for the same deviceId, but one user
 * cannot hold it twice.
 */
@Entity(indexes = {
        @Index(value = "userId, deviceId", unique = true)
})
public class DeviceInfo {

    // @Id without autoincrement: a null id on insert takes the next rowid, which SQLite may reuse
    // after the highest row is deleted.
    @Id
    private Long id;
    private String userId;
    private String deviceId;
    // deviceIotId, sn and key are separate identifier columns, and none of them is in the unique
    // index, so two rows may share any of them.
    private String deviceIotId;
    private String sn;
    private String key;
    private String deviceName;
    private String deviceType;
    private String vid;
    private String pid;
    private String mac;
    private String siteName;
    // The coordinates are kept as strings, so sorting or comparing them in SQL works on text, not
    // numbers; for example "10.5" sorts before "9.1".
    private String lng;
    private String lat;
    private String address;
    // time, latestTime and orderTime are primitive longs with no declared unit; all three stay 0
    // until set.
    private long time;
    private long latestTime;
    private long orderTime;
    // total is an int column, NOT NULL, and 0 by default.
    private int total;

    public DeviceInfo(Long id, String userId, String deviceId, String deviceIotId, String sn, String key, String deviceName, String deviceType, String vid, String pid, String mac, String siteName, String lng, String lat, String address, long time, long latestTime, long orderTime, int total) {
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.deviceIotId = deviceIotId;
        this.sn = sn;
        this.key = key;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.vid = vid;
        this.pid = pid;
        this.mac = mac;
        this.siteName = siteName;
        this.lng = lng;
        this.lat = lat;
        this.address = address;
        this.time = time;
        this.latestTime = latestTime;
        this.orderTime = orderTime;
        this.total = total;
    }

    public DeviceInfo() {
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

    public String getDeviceIotId() {
        return this.deviceIotId;
    }

    public void setDeviceIotId(String deviceIotId) {
        this.deviceIotId = deviceIotId;
    }

    public String getSn() {
        return this.sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getVid() {
        return this.vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSiteName() {
        return this.siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getLng() {
        return this.lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return this.lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getLatestTime() {
        return this.latestTime;
    }

    public void setLatestTime(long latestTime) {
        this.latestTime = latestTime;
    }

    public long getOrderTime() {
        return this.orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
