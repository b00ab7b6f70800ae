package app.config;

import android.content.Context;

import com.google.gson.Gson;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

/**
 * Process-wide holder that caches the last fetched config and compares versions against those
 * stored in shared preferences.
 */
public class ConfigManager {
    private static ConfigManager instance = null;
    private final String tag = ConfigManager.class.getSimpleName();

    ConfigVersions cachedConfig;

    private final Context context;

    /**
     * Get a singleton instance of the config manager
     * @param context Is used to please the need for a context in helper methods
     * @return The config manager instance
     */
    public static ConfigManager getInstance(Context context) {
        // Created lazily, so the context from the first call is kept for the life of the process
        // and later contexts are ignored.
        if (instance == null) instance = new ConfigManager(context);
        return instance;
    }

    private ConfigManager(Context context) {
        this.context = context;
    }

    /**
     * Called on the fetcher's worker thread. A failed fetch stores null here, so the next
     * getConfig call fetches again.
     */
    private void onConfigLoaded(ConfigResultListener callback, ConfigVersions config) {
        OHCLogger.d(tag, "Configuration :: " + new Gson().toJson(config));
        cachedConfig = config;
        callback.onConfigResult(config);

    }

    /**
     * Get the app config. When the config has been fetched from the internet the callback will be invoked.
     */
    public void getConfig(ConfigResultListener resultListener) {
        // A cached config is delivered synchronously on the caller's thread. A fetch delivers it
        // later on a worker thread.
        if(this.cachedConfig != null) {
            resultListener.onConfigResult(this.cachedConfig);
        } else {
            // config has not been fetched yet so get it
            new ConfigFetcher(context).fetch(config -> onConfigLoaded(resultListener, config));
        }
    }

    /**
     * "NA" means no version has been stored yet. The first call records the given version and
     * reports no update. After that, only a strictly higher version counts: stored "3" with new 4
     * gives true, and new 3 gives false.
     */
    public boolean isPrivacyUpdateRequired(int newPrivacyVersion) {
        if (SharedPreferencesHelper.getInstance(context).getPrivacyVersion().equals("NA")) {
            storePrivacyVersion(newPrivacyVersion);
            return false;
        }

        int previousVersion = Integer.parseInt(SharedPreferencesHelper.getInstance(context).getPrivacyVersion());
        OHCLogger.d(tag, "previousVersion: " + previousVersion + " newPreviousVersion: " +newPrivacyVersion);

        return (newPrivacyVersion) > previousVersion;
    }

    /**
     * Same rule as the privacy check, applied to the stored terms version.
     */
    public boolean isTermsUpdateRequired(int newTermsVersion) {
        if (SharedPreferencesHelper.getInstance(context).getTermsAndConditionsVersion().equals("NA")) {
            storeTermsVersion(newTermsVersion);
            return false;
        }
        int previousVersion = Integer.parseInt(SharedPreferencesHelper.getInstance(context).getTermsAndConditionsVersion());
        OHCLogger.d(tag, "previousVersion: " + previousVersion +" newTermsVersion: " + newTermsVersion);

        return (newTermsVersion) > previousVersion;
    }

    public void setFwUpgradeEnabled(boolean isEnabled) {
        SharedPreferencesHelper.getInstance(context).setIsFwUpgradeEnabled(isEnabled);
    }

    /** Store which version of the Privacy Statement has been accepted */
    public void storeConfigPrivacyVersion() {
        // Nothing is written until a config has been fetched and cached.
        if (cachedConfig != null) {
            SharedPreferencesHelper.getInstance(context)
                    .setPrivacyVersion(cachedConfig.getPrivacyVersion() + "");
        }
    }

    /** Store which version of the Privacy Statement has been accepted */
    public void storePrivacyVersion(int privacyVersion) {
        // Stored as a decimal string, so 5 becomes "5", and the check methods read it back with
        // Integer.parseInt.
        SharedPreferencesHelper.getInstance(context).setPrivacyVersion(privacyVersion + "");
    }

    /** Store which version of the Terms and conditions has been accepted */
    public void storeConfigTermsVersion() {
        if (cachedConfig != null) {
            SharedPreferencesHelper.getInstance(context)
                    .setTermsAndConditionsVersion(cachedConfig.getTermsAndConditionsVersion() + "");
        }
    }

    /** Store which version of the Terms and conditions has been accepted */
    public void storeTermsVersion(int termsVersion) {
        SharedPreferencesHelper.getInstance(context).setTermsAndConditionsVersion(termsVersion + "");
    }
}
