/*
 * Maps two-letter country codes to string resource ids for their display names. It reads the
 * supported-country list and the fallback home country from the bundled asset
 * SupportedCountriesConfig.json, parsing it with Gson into a CountryList on every call that needs
 * it, with no caching. registerCountryResIds fills a shared map with a fixed table of 45 entries,
 * and the lookup methods call it first. getSortedCountryMap joins the two sources into a map
 * ordered by code, which CountrySelectionFragment turns into its country picker.
 */
package com.philips.cl.di.ohc.kids.userdata;

import android.content.Context;

import com.google.gson.Gson;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class CountryManager {
    /**
     * Raw map from country code to display-name resource id. It stays empty until
     * registerCountryResIds runs, so read it only through methods that call that first.
     */
    private HashMap countryCodeToResId = new HashMap<String, Integer>();
    private Context context;

    public CountryManager(Context context) {
        this.context = context;
    }

    /**
     * Returns whatever Gson produces from the asset text.
     */
    private CountryList loadCountryList(Context context) {
        String str = UiUtils.loadJSONFromAsset("SupportedCountriesConfig.json", context);
        Gson gson = new Gson();
        return gson.fromJson(str, CountryList.class);
    }

    /**
     * Running this again is harmless: each put replaces an entry with the same value, so the map
     * ends up holding exactly these 45 codes.
     */
    private Map registerCountryResIds() {
        countryCodeToResId.put("AU", StringResources.USR_Country_AU);
        countryCodeToResId.put("AT", StringResources.USR_Country_AT);
        countryCodeToResId.put("BY", StringResources.USR_Country_BY);
        countryCodeToResId.put("BE", StringResources.USR_Country_BE);
        countryCodeToResId.put("GB", StringResources.USR_Country_GB);
        countryCodeToResId.put("US", StringResources.USR_Country_US);
        countryCodeToResId.put("BG", StringResources.USR_Country_BG);
        countryCodeToResId.put("CZ", StringResources.USR_Country_CZ);
        countryCodeToResId.put("DK", StringResources.USR_Country_DK);
        countryCodeToResId.put("DE", StringResources.USR_Country_DE);
        countryCodeToResId.put("ES", StringResources.USR_Country_ES);
        countryCodeToResId.put("MX", StringResources.USR_Country_MX);
        countryCodeToResId.put("EE", StringResources.USR_Country_EE);
        countryCodeToResId.put("CA", StringResources.USR_Country_CA);
        countryCodeToResId.put("FI", StringResources.USR_Country_FI);
        countryCodeToResId.put("FR", StringResources.USR_Country_FR);
        countryCodeToResId.put("HR", StringResources.USR_Country_HR);
        countryCodeToResId.put("HU", StringResources.USR_Country_HU);
        countryCodeToResId.put("IT", StringResources.USR_Country_IT);
        countryCodeToResId.put("KR", StringResources.USR_Country_KR);
        countryCodeToResId.put("LT", StringResources.USR_Country_LT);
        countryCodeToResId.put("LV", StringResources.USR_Country_LV);
        countryCodeToResId.put("LU", StringResources.USR_Country_LU);
        countryCodeToResId.put("MO", StringResources.USR_Country_MO);
        countryCodeToResId.put("NZ", StringResources.USR_Country_NZ);
        countryCodeToResId.put("NO", StringResources.USR_Country_NO);
        countryCodeToResId.put("NL", StringResources.USR_Country_NL);
        countryCodeToResId.put("PL", StringResources.USR_Country_PL);
        countryCodeToResId.put("PT", StringResources.USR_Country_PT);
        countryCodeToResId.put("BR", StringResources.USR_Country_BR);
        countryCodeToResId.put("RO", StringResources.USR_Country_RO);
        countryCodeToResId.put("RU", StringResources.USR_Country_RU);
        countryCodeToResId.put("SK", StringResources.USR_Country_SK);
        countryCodeToResId.put("SI", StringResources.USR_Country_SI);
        countryCodeToResId.put("SG", StringResources.USR_Country_SG);
        countryCodeToResId.put("SE", StringResources.USR_Country_SE);
        countryCodeToResId.put("CH", StringResources.USR_Country_CH);
        countryCodeToResId.put("TH", StringResources.USR_Country_TH);
        countryCodeToResId.put("UA", StringResources.USR_Country_UA);
        countryCodeToResId.put("CN", StringResources.USR_Country_CN);
        countryCodeToResId.put("HK", StringResources.USR_Country_HK);
        countryCodeToResId.put("TW", StringResources.USR_Country_TW);
        countryCodeToResId.put("JP", StringResources.USR_Country_JP);
        countryCodeToResId.put("IE", StringResources.USR_Country_IE);
        countryCodeToResId.put("MY", StringResources.USR_Country_MY);
        return countryCodeToResId;
    }

    public ArrayList getCountriesList() {
        CountryList countryList = loadCountryList(this.context);
        return countryList.getCountriesList();
    }

    /**
     * Returns null for any code outside the 45 registered ones. For example, "GB" gives
     * USR_Country_GB, while a code absent from the table gives null.
     */
    public Integer getCountryResId(String strCountryCode) {
        this.registerCountryResIds();
        // A null code uses the configured fallback country.
        if (strCountryCode == null) {
            return (Integer) countryCodeToResId.get(this.getFallbackHomeCountry());
        }
        return (Integer) countryCodeToResId.get(strCountryCode);
    }

    /**
     * Reads and parses the asset again on every call.
     */
    public String getFallbackHomeCountry() {
        CountryList countryList = loadCountryList(this.context);
        return countryList.fallbackHomeCountry;
    }

    /**
     * Codes listed in the JSON but absent from the table end up with null values, and
     * CountrySelectionFragment.buildCountryMaps skips those. Duplicate codes collapse to one key.
     * Example: the list ["US", "AU"] yields {AU=USR_Country_AU, US=USR_Country_US}, with keys in
     * alphabetical order.
     */
    public TreeMap getSortedCountryMap() {
        TreeMap codeToResIdMap = new TreeMap();
        this.registerCountryResIds();
        for (String code : (ArrayList<String>) getCountriesList()) {
            codeToResIdMap.put(code, countryCodeToResId.get(code));
        }
        return codeToResIdMap;
    }
}
