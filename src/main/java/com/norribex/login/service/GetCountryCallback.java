package com.norribex.login.service;

import com.norribex.login.bean.CountryInfo;

import java.util.List;

/**
 * Outcome of loading the country list: the server's list, or a failure after which the screen
 * falls back to its bundled list.
 */
public interface GetCountryCallback {

    void getCountrySuccess(List<CountryInfo> countryList);

    void getCountryFailed();
}
