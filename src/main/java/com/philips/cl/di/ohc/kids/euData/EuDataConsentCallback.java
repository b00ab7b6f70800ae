package com.philips.cl.di.ohc.kids.euData;

import java.util.List;

/**
 * Delivers either the list of consent details or an integer error code.
 */
public interface EuDataConsentCallback {

    public void onConsentsLoaded(List<ConsentDetailsDto> consentDetailsDtos);

    public void onConsentError(int errorCode);

}
