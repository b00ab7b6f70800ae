// Stand-in for the vendor's consent interface (pif chi): result of storing one consent type.
package com.philips.platform.pif.chi;

public interface PostConsentTypeCallback {
    void onPostConsentSuccess();

    void onPostConsentFailed(ConsentError error);
}
