/*
 * Stores one user's account fields in a greenDAO table keyed by the userId string.
 */
package com.norribex.smartdb.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * There is no index beyond the primary key, so username, mobile and email are not unique here, and
 * lookups on them scan the table.
 */
@Entity
public class UserInfoTable {

    @Id
    private String userId;
    private String username;
    private String mobile;
    private String email;
    /**
     * password is a plain String column, and nothing in this class transforms it; the value set is
     * the value stored.
     */
    private String password;
    private String codename;
    private String countryCode;

    public UserInfoTable(String userId, String username, String mobile, String email, String password, String codename, String countryCode) {
        this.userId = userId;
        this.username = username;
        this.mobile = mobile;
        this.email = email;
        this.password = password;
        this.codename = codename;
        this.countryCode = countryCode;
    }

    public UserInfoTable() {
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCodename() {
        return this.codename;
    }

    public void setCodename(String codename) {
        this.codename = codename;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

}
