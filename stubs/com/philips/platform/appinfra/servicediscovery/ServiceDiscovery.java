// Stand-in for the vendor's AppInfra service discovery. The home country is kept in
// SharedPreferences ("AppInfra.ServiceDiscovery"); when none was set it comes from the SIM
// country, then from the device locale. Every service id maps to <server>/<service id>, where
// <server> is the one setting that points at this machine: the system property "s4k.server"
// (default http://127.0.0.1:8080), set by the local server when it starts. These URLs hold no
// placeholders, so the replacement maps callers pass change nothing.
package com.philips.platform.appinfra.servicediscovery;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ServiceDiscovery implements ServiceDiscoveryInterface {
    public static final String SERVER_PROPERTY = "s4k.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    private static final String PREFS = "AppInfra.ServiceDiscovery";
    private static final String KEY_HOME_COUNTRY = "homeCountry";

    private final Context context;

    public ServiceDiscovery(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void getHomeCountry(OnGetHomeCountryListener listener) {
        String stored = prefs().getString(KEY_HOME_COUNTRY, null);
        if (stored != null && !stored.isEmpty()) {
            listener.onSuccess(stored, OnGetHomeCountryListener.SOURCE.STOREDPREFERENCE);
            return;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String sim = telephony != null ? telephony.getSimCountryIso() : null;
        if (sim != null && !sim.isEmpty()) {
            listener.onSuccess(sim.toUpperCase(Locale.ROOT), OnGetHomeCountryListener.SOURCE.SIMCARD);
            return;
        }
        String localeCountry = Locale.getDefault().getCountry();
        if (localeCountry != null && !localeCountry.isEmpty()) {
            listener.onSuccess(localeCountry.toUpperCase(Locale.ROOT), OnGetHomeCountryListener.SOURCE.DEVICELOCALE);
            return;
        }
        listener.onError(OnErrorListener.ERRORVALUES.NO_HOME_COUNTRY, "home country is not known");
    }

    @Override
    public void setHomeCountry(String countryCode) {
        if (countryCode == null || countryCode.isEmpty()) {
            return;
        }
        prefs().edit().putString(KEY_HOME_COUNTRY, countryCode.toUpperCase(Locale.ROOT)).apply();
    }

    @Override
    public void getServicesWithCountryPreference(ArrayList<String> serviceIds, OnGetServiceUrlMapListener listener,
                                                 Map<String, String> replacement) {
        lookUp(serviceIds, listener);
    }

    @Override
    public void getServicesWithLanguagePreference(ArrayList<String> serviceIds, OnGetServiceUrlMapListener listener,
                                                  Map<String, String> replacement) {
        lookUp(serviceIds, listener);
    }

    private void lookUp(ArrayList<String> serviceIds, OnGetServiceUrlMapListener listener) {
        final String[] country = new String[1];
        getHomeCountry(new OnGetHomeCountryListener() {
            @Override
            public void onSuccess(String countryCode, SOURCE source) {
                country[0] = countryCode;
            }

            @Override
            public void onError(ERRORVALUES error, String message) {
            }
        });
        if (country[0] == null) {
            listener.onError(OnErrorListener.ERRORVALUES.NO_HOME_COUNTRY, "home country is not known");
            return;
        }
        String locale = Locale.getDefault().getLanguage() + "_" + country[0];
        Map<String, ServiceDiscoveryService> services = new HashMap<>();
        for (String serviceId : serviceIds) {
            if (serviceId == null || serviceId.isEmpty()) {
                listener.onError(OnErrorListener.ERRORVALUES.INVALID_SERVICE_ID, "empty service id");
                return;
            }
            services.put(serviceId, new ServiceDiscoveryService(serverUrl() + "/" + serviceId, locale));
        }
        listener.onSuccess(services);
    }

    /** The base URL of the local server, without a trailing slash. */
    private static String serverUrl() {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server;
    }
}
