/*
 * Base request body for logins; subclasses such as LoginPassword add fields, and Gson writes these
 * inherited fields together with the subclass's own.
 */
package com.example.cem.temyunhttp.obj;

/**
 * Fields every login body shares; LoginCode adds the code.
 */
public class UserLogin {
    private String mobile;
    /**
     * countryCode and codename are sent along with mobile, as they are in RegisterBody and
     * BindPhone.
     */
    private String countryCode;
    private String codename;
    private String phoneType;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCodename(String codename) {
        this.codename = codename;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }
}
