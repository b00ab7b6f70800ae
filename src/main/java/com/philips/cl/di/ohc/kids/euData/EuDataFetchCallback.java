/*
 * Two notifications, one when a fetch starts and one when it completes.
 */
package com.philips.cl.di.ohc.kids.euData;

public interface EuDataFetchCallback {

    public void onFetchStarted();
    public void onFetchCompleted();

}
