/*
 * Request body that carries one email, which Gson sends under the key email.
 */
package com.example.cem.temyunhttp.obj;

public class BindEmail {
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
