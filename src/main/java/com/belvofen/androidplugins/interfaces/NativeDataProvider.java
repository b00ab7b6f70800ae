/*
 * Returns an InterAppApi.ApiResult for a data category paired with a string key.
 */
package com.belvofen.androidplugins.interfaces;

import com.belvofen.androidplugins.InterAppApi;

public interface NativeDataProvider {
    public InterAppApi.ApiResult ProvideData(InterAppApi.ApplicationData category, String key);
}
