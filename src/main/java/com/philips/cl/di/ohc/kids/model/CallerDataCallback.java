/*
 * Receives a container result tagged with the request code that produced it.
 */
package com.philips.cl.di.ohc.kids.model;

public interface CallerDataCallback {
	void onContainerResponse(int arg1, Object responseData);
}
