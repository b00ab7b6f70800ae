// Stand-in for the vendor's AppInfra service discovery: the home country and the URLs of the
// services the app calls. See ServiceDiscovery for how URLs are made.
package com.philips.platform.appinfra.servicediscovery;

import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService;

import java.util.ArrayList;
import java.util.Map;

public interface ServiceDiscoveryInterface {

    void getHomeCountry(OnGetHomeCountryListener listener);

    void setHomeCountry(String countryCode);

    /** Looks up each service id; the locale of each result uses the home country. */
    void getServicesWithCountryPreference(ArrayList<String> serviceIds, OnGetServiceUrlMapListener listener,
                                          Map<String, String> replacement);

    /** Looks up each service id; the locale of each result uses the device language. */
    void getServicesWithLanguagePreference(ArrayList<String> serviceIds, OnGetServiceUrlMapListener listener,
                                           Map<String, String> replacement);

    interface OnErrorListener {
        enum ERRORVALUES {
            /** No home country is stored and none can be read from the SIM or the device locale. */
            NO_HOME_COUNTRY,
            /** A service id was empty. */
            INVALID_SERVICE_ID
        }

        void onError(ERRORVALUES error, String message);
    }

    interface OnGetHomeCountryListener extends OnErrorListener {
        enum SOURCE {
            STOREDPREFERENCE,
            SIMCARD,
            DEVICELOCALE
        }

        void onSuccess(String countryCode, SOURCE source);
    }

    interface OnGetServiceUrlMapListener extends OnErrorListener {
        void onSuccess(Map<String, ServiceDiscoveryService> services);
    }
}
