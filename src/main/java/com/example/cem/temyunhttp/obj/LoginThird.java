/*
 * Request body for a third-party login, built only through setters and written by Gson. It does
 * not extend UserLogin, so it carries no mobile or country fields, and phoneType is a field of its
 * own.
 */
package com.example.cem.temyunhttp.obj;

/**
 * Third-party login body.
 */
public class LoginThird {
    private String headImgUrl;
    private String nickname;
    private String thirdPartId;
    private String thirdPartType;
    private String phoneType;

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setThirdPartId(String thirdPartId) {
        this.thirdPartId = thirdPartId;
    }

    public void setThirdPartType(String thirdPartType) {
        this.thirdPartType = thirdPartType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }
}
