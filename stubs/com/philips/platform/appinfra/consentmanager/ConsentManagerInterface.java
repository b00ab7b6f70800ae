// Stand-in for the vendor's AppInfra consent manager: consent handlers registered per consent
// type, and fetching and storing the state of consent definitions through them.
package com.philips.platform.appinfra.consentmanager;

import com.philips.platform.pif.chi.ConsentHandlerInterface;
import com.philips.platform.pif.chi.datamodel.ConsentDefinition;

import java.util.List;

public interface ConsentManagerInterface {
    void registerHandler(List<String> consentTypes, ConsentHandlerInterface handler);

    void deregisterHandler(List<String> consentTypes);

    void fetchConsentState(ConsentDefinition consentDefinition, FetchConsentCallback callback);

    void fetchConsentStates(List<ConsentDefinition> consentDefinitions, FetchConsentsCallback callback);

    void storeConsentState(ConsentDefinition consentDefinition, boolean status, PostConsentCallback callback);
}
