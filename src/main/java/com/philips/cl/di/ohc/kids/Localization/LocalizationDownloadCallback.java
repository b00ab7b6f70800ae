package com.philips.cl.di.ohc.kids.Localization;

/**
 * This interface defines the callbacks for the result of a localization
 * download
 * 
 */
public interface LocalizationDownloadCallback {

	/**
	 * The result arrives as a plain Object; implementations cast it themselves.
	 */
	void onLocalizationCallbackReceived(Object object);

	/**
	 * No failure reason is passed.
	 */
	void onLocalizationDownloadFailed();

}
