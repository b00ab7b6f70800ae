/*
 * Builds legal document URLs through MappingUtils.urlMapping and is shared as one instance from a
 * holder class. The default path uses the stored home country, or the CountryManager fallback when
 * none is stored. The region path tries the stored home country, then the stored selected region,
 * then the device locale's country if it is one of the loaded codes, and otherwise US. A null
 * context gives an empty string.
 */
package com.philips.cl.di.ohc.kids.userdata;

import android.content.Context;

import com.philips.cl.di.ohc.kids.utils.MappingUtils;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LegalDocumentUrls {
    private LegalDocumentUrls() {
    }

    private String getHomeCountryOrDefault(Context appContext) {
        String homeCountry = SharedPreferencesHelper.getInstance(appContext).getHomeCountry();
        if (homeCountry == null) {
            homeCountry = new CountryManager(appContext).getFallbackHomeCountry();
        }

        return homeCountry;
    }

    public static LegalDocumentUrls getInstance() {
        return InstanceHolder.getInstance();
    }

    private String getDefaultUrl(Context appContext, String file) {
        return MappingUtils.urlMapping(file, appContext, "", getHomeCountryOrDefault(appContext));
    }

    private String getRegionUrl(Context appContext, String file) {
        String url;
        String homeCountry = SharedPreferencesHelper.getInstance(appContext).getHomeCountry();
        if (homeCountry != null) {
            url = MappingUtils.urlMapping(file, appContext, "", homeCountry);
        } else {
            homeCountry = SharedPreferencesHelper.getInstance(appContext).getSelectedRegionWithoutDefault();
            if (homeCountry != null) {
                url = MappingUtils.urlMapping(file, appContext, "", homeCountry);
            } else {
                url = MappingUtils.urlMapping(file, appContext, "", getDefaultCountry(appContext));
            }
        }
        return url;
    }

    /**
     * Scans the values of the loaded code map for the locale country, ignoring case. For example,
     * if the locale country is FR and FR is among the values, FR is returned; if the locale
     * country is not among them, matchedCountry stays US, the check fails, and US is returned.
     */
    private static String getDefaultCountry(Context appContext) {
        String matchedCountry = "US";
        String country = Locale.getDefault().getCountry();

        Map<String, String> countryList = RegionUtils.loadCountryCodes(appContext);
        Set<Map.Entry<String, String>> entries = countryList.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String s = entry.getValue();
            if (s.equalsIgnoreCase(country)) {
                matchedCountry = s;
            }
        }
        if (matchedCountry.equalsIgnoreCase(country)) {
            return matchedCountry;
        }
        return "US";
    }

    public String getPrivacyNoticeUrl(Context appContext) {
        return appContext != null ? getDefaultUrl(appContext, "privacynotice.json") : "";
    }

    public String getPrivacyNoticeRegionUrl(Context appContext) {
        return appContext != null ? getRegionUrl(appContext, "privacynotice.json") : "";
    }

    public String getTermsUrl(Context appContext) {
        return appContext != null ? getDefaultUrl(appContext, "TC.json") : "";
    }

    /**
     * The JVM initializes this holder class once, the first time getInstance is called, so the
     * single instance is created lazily with no explicit locking.
     */
    private abstract static class InstanceHolder {
        private static final LegalDocumentUrls instance = new LegalDocumentUrls();

        static LegalDocumentUrls getInstance() {
            return instance;
        }
    }
}
