/*
 * Response data filled by Gson and read through the getters. The underscored names match the JSON
 * keys, so renaming a field breaks parsing.
 */
package com.example.cem.temyunhttp.obj;

/**
 * Session and account a login or registration answers with.
 */
public class UserLoginResData {
    private String userId;
    private String access_token;
    private String refresh_token;
    private String mobile;
    private String email;
    /**
     * password holds whatever the server returns; this class neither hashes it nor checks it.
     */
    private String password;
    private String codename;
    private String countryCode;

    public String getUserId() {
        return userId;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getCodename() {
        return codename;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
