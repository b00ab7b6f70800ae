/*
 * Lets a queued request be run later against a content resolver, given its request code.
 */
package com.philips.cl.di.ohc.kids.model;

import android.content.ContentResolver;

public interface ContainerHelperCallback {
	void onResponse(final Object data, final int request, ContentResolver contentResolver);
}
