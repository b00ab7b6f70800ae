// Stand-in for the vendor's AppInfra consent manager: result of storing a consent definition.
package com.philips.platform.appinfra.consentmanager;

import com.philips.platform.pif.chi.ConsentError;

public interface PostConsentCallback {
    void onPostConsentSuccess();

    void onPostConsentFailed(ConsentError error);
}
