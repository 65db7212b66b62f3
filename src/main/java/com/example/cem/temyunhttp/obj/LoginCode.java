/*
 * Adds a verifycode string to everything UserLogin holds.
 */
package com.example.cem.temyunhttp.obj;

public class LoginCode extends  UserLogin{
    private String verifycode;

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }
}
