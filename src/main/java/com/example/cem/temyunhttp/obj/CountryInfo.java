/*
 * Response data for one country, filled by Gson.
 */
package com.example.cem.temyunhttp.obj;

/**
 * One country of the server's list.
 */
public class CountryInfo {
    /**
     * countryCode and codename form the same pair that UserLogin, RegisterBody and BindPhone send.
     */
    private String countryCode;
    private String codename;
    private String countryId;
    private String nameEn;
    private String nameZh;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCodename() {
        return codename;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameZh() {
        return nameZh;
    }
}
