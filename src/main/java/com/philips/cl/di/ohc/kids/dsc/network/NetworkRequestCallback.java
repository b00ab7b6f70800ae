package com.philips.cl.di.ohc.kids.dsc.network;

/**
 * Two no-argument notifications for a request's end, failure and completion; neither carries a
 * result or an error.
 */
public interface NetworkRequestCallback {

    public void onFailed();

    public void onComplete();

}
