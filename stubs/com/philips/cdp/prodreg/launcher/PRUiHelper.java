// Stand-in for the vendor's product registration holder: the dependencies PRInterface.init was
// given and the locale (language_COUNTRY) and country the app sets from service discovery. Until
// the app sets a locale, the device's locale is used.
package com.philips.cdp.prodreg.launcher;

import android.content.Context;

import com.philips.platform.appinfra.AppInfraInterface;
import com.philips.platform.pif.DataInterface.USR.UserDataInterface;

import java.util.Locale;

public class PRUiHelper {
    private static final PRUiHelper INSTANCE = new PRUiHelper();

    private PRDependencies dependencies;
    private PRSettings settings;
    private String locale;
    private String countryCode;

    private PRUiHelper() {
    }

    public static PRUiHelper getInstance() {
        return INSTANCE;
    }

    synchronized void init(PRDependencies dependencies, PRSettings settings) {
        this.dependencies = dependencies;
        this.settings = settings;
    }

    public synchronized AppInfraInterface getAppInfra() {
        return dependencies == null ? null : dependencies.getAppInfra();
    }

    public synchronized UserDataInterface getUserDataInterface() {
        return dependencies == null ? null : dependencies.getUserDataInterface();
    }

    public synchronized Context getContext() {
        return settings == null ? null : settings.getContext();
    }

    public synchronized void setLocale(String locale) {
        this.locale = locale;
    }

    public synchronized String getLocale() {
        if (locale != null && !locale.isEmpty()) {
            return locale;
        }
        Locale device = Locale.getDefault();
        return device.getLanguage() + "_" + device.getCountry();
    }

    public synchronized void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public synchronized String getCountryCode() {
        if (countryCode != null && !countryCode.isEmpty()) {
            return countryCode;
        }
        String current = getLocale();
        int underscore = current.indexOf('_');
        return underscore < 0 ? "" : current.substring(underscore + 1);
    }
}
