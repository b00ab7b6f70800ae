/*
 * Callback that reports a localization update result as an integer code.
 */
package com.philips.cl.di.ohc.kids.Localization;

public interface LocalizationNativeCallBack {

    public void localizationUpdatedCallBack(int errorCode);
}
