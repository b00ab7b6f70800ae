// Stand-in for the vendor's consent toolkit (CATk) client: reads and writes consent type states
// in the local consent store of AppInfra (ConsentStore). Fails with ERROR_NOT_READY while
// AppInfra has not been built.
package com.philips.platform.catk;

import com.philips.platform.appinfra.consentmanager.ConsentStore;
import com.philips.platform.pif.chi.ConsentError;
import com.philips.platform.pif.chi.FetchConsentTypeStateCallback;
import com.philips.platform.pif.chi.PostConsentTypeCallback;

public class ConsentsClient {
    public static final int ERROR_NOT_READY = 1002;

    private static final ConsentsClient INSTANCE = new ConsentsClient();

    private ConsentsClient() {
    }

    public static ConsentsClient getInstance() {
        return INSTANCE;
    }

    void fetchConsentTypeState(String consentType, FetchConsentTypeStateCallback callback) {
        ConsentStore store = ConsentStore.getInstance();
        if (store == null) {
            callback.onGetConsentsFailed(new ConsentError("Consent store is not set up", ERROR_NOT_READY));
            return;
        }
        callback.onGetConsentsSuccess(store.load(consentType));
    }

    void storeConsentTypeState(String consentType, boolean status, int version, PostConsentTypeCallback callback) {
        ConsentStore store = ConsentStore.getInstance();
        if (store == null) {
            callback.onPostConsentFailed(new ConsentError("Consent store is not set up", ERROR_NOT_READY));
            return;
        }
        store.save(consentType, status, version);
        callback.onPostConsentSuccess();
    }
}
