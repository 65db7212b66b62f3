package com.example.cem.temyunhttp.obj;

/**
 * One-click login body: the token the operator's sign-in SDK gave.
 */
public class LoginAli {
    private String phoneType;
    private String token;

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
