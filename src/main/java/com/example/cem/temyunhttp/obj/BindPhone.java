/*
 * Request body holding a mobile number, its country fields and a verification code. It has only
 * setters, so it is built and written out and never read back through this class.
 */
package com.example.cem.temyunhttp.obj;

public class BindPhone {
    private String mobile;
    private String verifycode;
    private String countryCode;
    private String codename;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCodename(String codename) {
        this.codename = codename;
    }
}
