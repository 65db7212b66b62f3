/*
 * Request body naming the account by email or mobile, with its password. It has only setters, and
 * Gson by default drops null fields from the JSON.
 */
package com.example.cem.temyunhttp.obj;

/**
 * First password of an account that has none.
 */
public class SetPasswordBody {
    private String email;
    private String mobile;
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
