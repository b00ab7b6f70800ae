/*
 * Mutable holder for the values ConfigFetcher reads from Config.xml; each setter runs when its
 * matching end tag is parsed, so a tag absent from the document leaves its field at 0 or false.
 */
package app.config;

public class ConfigVersions {

    private int termsAndConditionsVersion;
    private int privacyVersion;
    private int privacyVersionChina;
    private boolean fwUpgradeEnabled;

    public ConfigVersions() {}

    public int getPrivacyVersion() {
        return privacyVersion;
    }

    public int getTermsAndConditionsVersion() {
        return termsAndConditionsVersion;
    }

    public boolean isFwUpgradeEnabled() {
        return fwUpgradeEnabled;
    }

    /**
     * Fed by Boolean.parseBoolean, so any text other than a case-insensitive "true" stores false.
     */
    public void setFwUpgradeEnabled(boolean fwUpgradeEnabled) {
        this.fwUpgradeEnabled = fwUpgradeEnabled;
    }

    public void setPrivacyVersion(int privacyVersion) {
        this.privacyVersion = privacyVersion;
    }

    public void setPrivacyVersionChina(int privacyVersionChina) {
        this.privacyVersionChina = privacyVersionChina;
    }

    public void setTermsAndConditionsVersion(int termsAndConditionsVersion) {
        this.termsAndConditionsVersion = termsAndConditionsVersion;
    }
}
