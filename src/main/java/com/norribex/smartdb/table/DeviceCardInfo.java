/*
 * Stores card numbers per user and device, one greenDAO row each, with a mac string kept beside
 * them.
 */
package com.norribex.smartdb.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * mac is not part of the unique key. The same card number cannot appear twice for the same user
 * and device, even with a different mac.
 */
@Entity(indexes = {
        @Index(value = "userId, deviceId, cardNumber", unique = true)
})
public class DeviceCardInfo {

    // autoincrement makes SQLite use AUTOINCREMENT, so a deleted dbId is never handed out again;
    // leave it null on insert.
    @Id(autoincrement = true)
    private Long dbId;
    private String userId;
    private String deviceId;
    private String mac;
    private String cardNumber;

    public DeviceCardInfo(Long dbId, String userId, String deviceId, String mac, String cardNumber) {
        this.dbId = dbId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.mac = mac;
        this.cardNumber = cardNumber;
    }

    public DeviceCardInfo() {
    }

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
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

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

}
