/*
 * Request body that carries one mobile number under the key mobile.
 */
package com.example.cem.temyunhttp.obj;

public class RemoveMobile {
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
