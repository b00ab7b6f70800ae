/*
 * Extends the platform ConsentInteractor and passes fetch and store requests to the superclass.
 * Each caller callback is wrapped in one that forwards every result to it unchanged. The manager
 * registers a fresh instance for a consent type before each fetch or store.
 */
package com.philips.cl.di.ohc.kids.gdpr;

import com.philips.platform.catk.ConsentInteractor;
import com.philips.platform.catk.ConsentsClient;
import com.philips.platform.pif.chi.ConsentError;
import com.philips.platform.pif.chi.FetchConsentTypeStateCallback;
import com.philips.platform.pif.chi.PostConsentTypeCallback;
import com.philips.platform.pif.chi.datamodel.ConsentStatus;

public class ConsentClientInteractor extends ConsentInteractor {

    /**
     * The client is handed straight to the superclass, which performs the requests.
     */
    public ConsentClientInteractor(ConsentsClient consentsClient) {
        super(consentsClient);
    }

    @Override
    public void fetchConsentTypeState(String consentType, final FetchConsentTypeStateCallback callback) {
        // Success and failure are both passed on to the caller's callback.
        super.fetchConsentTypeState(consentType, new FetchConsentTypeStateCallback() {
            @Override
            public void onGetConsentsSuccess(ConsentStatus consentStatus) {
                callback.onGetConsentsSuccess(consentStatus);
            }

            @Override
            public void onGetConsentsFailed(ConsentError error) {
                callback.onGetConsentsFailed(error);
            }
        });
    }

    @Override
    public void storeConsentTypeState(String consentType, boolean status, int version, final PostConsentTypeCallback callback) {
        // Type, status and version go to the superclass unchanged, and the wrapper only relays
        // success or the error.
        super.storeConsentTypeState(consentType, status, version, new PostConsentTypeCallback() {
            @Override
            public void onPostConsentSuccess() {
                callback.onPostConsentSuccess();
            }

            @Override
            public void onPostConsentFailed(ConsentError error) {
                callback.onPostConsentFailed(error);
            }
        });
    }
}
