/*
 * Gives the post-purchase-care code one shared access point to AppInfra, read from AppInfraHolder
 * on every call rather than held, so results change once AppInfra is built. Logging and the
 * configuration values come from that AppInfra and are null until it exists. A locale string can
 * also be stored on the instance.
 */
package provider;

import com.philips.cl.di.ohc.kids.userdata.AppInfraHolder;
import com.philips.platform.appinfra.AppInfraInterface;
import com.philips.platform.appinfra.appconfiguration.AppConfigurationInterface;
import com.philips.platform.appinfra.logging.LoggingInterface;

/**
 * The post-purchase-care services' access to the app's single AppInfra (AppInfraHolder), and the
 * locale service discovery last gave for a PPC service.
 */
public final class AppInfraProvider {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final AppInfraProvider INSTANCE = new AppInfraProvider();

    /**
     * Volatile so a locale set on one thread is seen by the others.
     */
    private volatile String locale;

    private AppInfraProvider() {
    }

    public static AppInfraProvider getInstance() {
        return INSTANCE;
    }

    /** Null until OHCApplication has built AppInfra. */
    public AppInfraInterface getAppInfra() {
        return AppInfraHolder.getAppInfra();
    }

    public LoggingInterface getLoggingInterface() {
        AppInfraInterface appInfra = getAppInfra();
        return appInfra == null ? null : appInfra.getLogging();
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /** The client id the registration server knows this app by (AppConfig "ppc" group), or null. */
    public String getClientId() {
        return config("clientId");
    }

    public String getClientSpecificIdentifier() {
        return config("clientSpecificIdentifier");
    }

    private String config(String key) {
        AppInfraInterface appInfra = getAppInfra();
        if (appInfra == null) {
            return null;
        }
        // Reads the key from the "ppc" configuration group, with a fresh error holder for the
        // lookup.
        Object value = appInfra.getConfigInterface().getPropertyForKey(key, "ppc",
                new AppConfigurationInterface.AppConfigurationError());
        // Any non-null value is turned into text with toString, so a number configured there comes
        // back as its string form.
        return value == null ? null : value.toString();
    }
}
