/*
 * Request body pairing an account with a verification code. It has only setters, so it is built
 * and sent, never read back.
 */
package com.example.cem.temyunhttp.obj;

public class CheckVerifyCodeBody {
    private String account;
    private String verifycode;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }
}
