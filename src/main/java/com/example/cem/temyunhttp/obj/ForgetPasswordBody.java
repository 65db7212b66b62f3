package com.example.cem.temyunhttp.obj;

/**
 * New password of an account, proven by the code sent to it.
 */
public class ForgetPasswordBody {
    private String email;
    private String mobile;
    private String password;
    private String verifycode;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }
}
