/*
 * Request body fixed at construction from a user id and a refresh token; it has no accessors.
 */
package com.example.cem.temyunhttp.obj;

public class RefreshTokenBody {
    private String userId;
    private String refresh_token;

    public RefreshTokenBody(String userId, String refresh_token) {
        this.userId = userId;
        this.refresh_token = refresh_token;
    }
}
