/*
 * Callback pair for an outcome: failure with an integer error code, or success.
 */
package com.philips.cl.di.ohc.kids.dsc.network;

public interface NetworkFailureCallback {

    public void onFailure(int errorcode);

    public void onSuccess();

}
