package com.philips.cl.di.ohc.kids.dsc.network;

/**
 * Two no-argument notifications for a request, start and completion; neither carries a result or
 * an error.
 */
public interface NetworkRequestCallback {

    public void onStart();

    public void onComplete();

}
