// Stand-in for the vendor's consent interface (pif chi): the handler the consent manager asks to
// fetch and store the state of one consent type.
package com.philips.platform.pif.chi;

public interface ConsentHandlerInterface {
    void fetchConsentTypeState(String consentType, FetchConsentTypeStateCallback callback);

    void storeConsentTypeState(String consentType, boolean status, int version, PostConsentTypeCallback callback);
}
