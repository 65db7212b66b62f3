package com.example.cem.temyunhttp.obj;

/**
 * Account removal, proven by the code sent to the mobile or email.
 */
public class RemoveAuthorizationBody {
    private String mobile;
    private String email;
    private String verifycode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }
}
