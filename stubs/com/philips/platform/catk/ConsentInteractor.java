// Stand-in for the vendor's consent toolkit (CATk) handler: the consent manager's handler for the
// types it is registered for, fetching and storing through a ConsentsClient.
package com.philips.platform.catk;

import com.philips.platform.pif.chi.ConsentHandlerInterface;
import com.philips.platform.pif.chi.FetchConsentTypeStateCallback;
import com.philips.platform.pif.chi.PostConsentTypeCallback;

public class ConsentInteractor implements ConsentHandlerInterface {
    private final ConsentsClient consentsClient;

    public ConsentInteractor(ConsentsClient consentsClient) {
        this.consentsClient = consentsClient;
    }

    @Override
    public void fetchConsentTypeState(String consentType, FetchConsentTypeStateCallback callback) {
        consentsClient.fetchConsentTypeState(consentType, callback);
    }

    @Override
    public void storeConsentTypeState(String consentType, boolean status, int version, PostConsentTypeCallback callback) {
        consentsClient.storeConsentTypeState(consentType, status, version, callback);
    }
}
