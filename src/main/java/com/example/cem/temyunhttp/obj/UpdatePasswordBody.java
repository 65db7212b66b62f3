package com.example.cem.temyunhttp.obj;

/**
 * Password change: password is the old one.
 */
public class UpdatePasswordBody {
    private String password;
    private String newPassword;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
