/*
 * Wraps a CountryInfo list in a data field that has a getter but no setter.
 */
package com.example.cem.temyunhttp.obj;

import java.util.List;

public class UserCountryList {

    private List<CountryInfo> data;

    public List<CountryInfo> getData() {
        return data;
    }
}
