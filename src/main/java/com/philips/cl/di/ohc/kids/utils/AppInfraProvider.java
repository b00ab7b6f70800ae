/*
 * Gives callers the consent manager of the app-wide AppInfra without their having to know whether
 * app start-up already built that shared instance.
 */
package com.philips.cl.di.ohc.kids.utils;

import android.content.Context;

import com.philips.cl.di.ohc.kids.userdata.AppInfraHolder;
import com.philips.platform.appinfra.consentmanager.ConsentManagerInterface;

/**
 * Gives access to parts of the app's single AppInfra instance (held by AppInfraHolder).
 */
public abstract class AppInfraProvider {

	/**
	 * Returns the AppInfra consent manager. AppInfra is built from the application context first
	 * if OHCApplication.initialiseAppComponents has not built it yet.
	 */
	public static ConsentManagerInterface getConsentManagerInterface(Context context) {
		// Runs on every call, and must come before the next line, which reads the instance this
		// step has prepared.
		AppInfraHolder.initAppInfra(context.getApplicationContext());
		return AppInfraHolder.getAppInfra().getConsentManager();
	}
}
