/*
 * Request body for registration. It has only setters and none checks its input, so the caller
 * decides which fields to fill, and Gson by default leaves null fields out of the JSON.
 */
package com.example.cem.temyunhttp.obj;

/**
 * Registration body, by email and password or by mobile and code.
 */
public class RegisterBody {
    private String email;
    private String phoneType;
    /**
     * phoneType and systemType are plain strings, and no set of allowed values is fixed here.
     */
    private String systemType;
    /**
     * LoginPassword sends its password MD5-hashed; whether this password is hashed is left to the
     * caller.
     */
    private String password;
    private String countryCode;
    private String codename;
    private String mobile;
    private String verifycode;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCodename(String codename) {
        this.codename = codename;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }
}
