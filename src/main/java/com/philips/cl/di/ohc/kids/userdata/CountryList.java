/*
 * Gson model for the country configuration: the two fields are filled from the JSON keys
 * fallbackHomeCountry and supportedHomeCountries, and stay null when a key is absent.
 */
package com.philips.cl.di.ohc.kids.userdata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

class CountryList {
    @SerializedName("fallbackHomeCountry")
    public String fallbackHomeCountry;

    @SerializedName("supportedHomeCountries")
    public ArrayList<String> supportedHomeCountries;

    public ArrayList<String> getCountriesList() {

        return supportedHomeCountries;
    }

    public String getFallBackCountry() {
        return fallbackHomeCountry;
    }
}
