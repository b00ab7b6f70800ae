/*
 * Lets feedback calls reach Apptentive only while the user consents. The consent flag and the
 * Application can arrive in either order. Each setter stores its part under the object lock and
 * then calls registerIfAllowed, which registers once both parts are present. The event and
 * person-data methods check isActive and return early, so nothing is sent before registration or
 * while consent is withdrawn.
 */
package com.philips.cl.di.ohc.kids.utils;

import android.app.Application;
import android.content.Context;

import apptentive.com.android.feedback.Apptentive;

/**
 * The app's wrapper around Apptentive (in-app feedback), held by OHCApplication.appTentiveHelper.
 * The consent state follows the usage-analytics consent: it is set at start from the stored
 * analytics state, and by the settings and login flows when that consent changes. Apptentive is
 * registered only once consent is given, and events and person data are passed on only while
 * consent is given; without consent they are dropped.
 */
public class AppTentiveHelper {
	private static final String TAG = "AppTentiveHelper";

	private volatile boolean consentGiven;
	private Application application;
	/**
	 * Set once and never cleared, so Apptentive.register runs at most once per helper, even if
	 * consent is withdrawn and then given again.
	 */
	private boolean registered;

	/**
	 * Sets the consent state. Consent given after initializeAppTentive registers Apptentive then.
	 */
	public synchronized void updateAppTentiveConsentState(boolean consent) {
		consentGiven = consent;
		OHCLogger.d(TAG, "Apptentive consent: " + consent);
		registerIfAllowed();
	}

	/**
	 * Keeps the application and registers Apptentive with it if consent is given.
	 */
	public synchronized void initializeAppTentive(Application application) {
		this.application = application;
		registerIfAllowed();
	}

	/**
	 * Engages the named Apptentive event, for example "Parent Dashboard Page loaded".
	 */
	public void EventEngageData(Context context, String eventName) {
		if (!isActive()) {
			OHCLogger.d(TAG, "Event not sent without consent: " + eventName);
			return;
		}
		Apptentive.engage(eventName);
	}

	/**
	 * Stores a custom person value (a JSON text) under the key; eventName names the event the
	 * data belongs to and is only logged.
	 */
	public void addAppCustomPersonData(Context context, String key, String value, String eventName) {
		if (!isActive()) {
			OHCLogger.d(TAG, "Person data not sent without consent: " + key);
			return;
		}
		OHCLogger.d(TAG, "Person data for " + eventName + ": " + key);
		Apptentive.addCustomPersonData(key, value);
	}

	/**
	 * Both flags are needed: consent without the Application supplied by initializeAppTentive is
	 * not enough, and a past registration still drops data once consent is withdrawn.
	 */
	private synchronized boolean isActive() {
		return consentGiven && registered;
	}

	/**
	 * Not synchronized itself; both callers hold the object lock, which keeps the check and the
	 * setting of registered together.
	 */
	private void registerIfAllowed() {
		if (consentGiven && application != null && !registered) {
			Apptentive.register(application);
			registered = true;
		}
	}
}
