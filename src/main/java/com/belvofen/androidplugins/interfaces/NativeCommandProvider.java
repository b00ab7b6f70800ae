/*
 * Runs an InterAppApi.ApplicationCommand and returns an InterAppApi.ApiResult for it.
 */
package com.belvofen.androidplugins.interfaces;

import com.belvofen.androidplugins.InterAppApi;

public interface NativeCommandProvider {
    public InterAppApi.ApiResult CallCommand(InterAppApi.ApplicationCommand cmd);
}
