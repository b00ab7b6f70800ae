/*
 * Receives the loaded Moment consents as a list on success, or an integer error code on failure.
 */
package com.philips.cl.di.ohc.kids.euData;

import com.philips.cl.di.ohc.kids.dsc.core.Moment;

import java.util.List;

public interface EuDataConsentCallback {

    public void onConsentsLoaded(List<Moment> moments);

    public void onConsentError(int errorCode);

}
