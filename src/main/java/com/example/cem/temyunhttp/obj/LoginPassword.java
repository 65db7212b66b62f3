package com.example.cem.temyunhttp.obj;

/**
 * Password login body: the password is sent MD5-hashed, with either the mobile or the email.
 */
public class LoginPassword extends UserLogin {
    private String password;
    private String email;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
