/*
 * Turns a service id into a base URL with a blocking call. It first initialises the shared
 * service-discovery holder if needed, then asks for the id. It waits on a latch that either
 * callback releases and returns what the success callback stored.
 */
package com.philips.cl.di.ohc.kids.Localization;

import android.content.Context;

import com.philips.cl.di.ohc.kids.userdata.AppInfraHolder;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface;
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Base URLs of the servers that hold the language manifest and packs, version.xml and Config.xml,
 * looked up by service id through AppInfra service discovery instead of fixed addresses. Callers
 * append the file's path. Null when the lookup fails, which callers treat as a failed download.
 */
public final class ServiceUrls {
	private static final String TAG = "ServiceUrls";

	/** Language manifest: {base}/{app}/{Test|Prod}/LocalizationManifest.xml. */
	public static final String LOCALIZATION = "s4k.localization";
	/** App update check: {base}/version.xml. */
	public static final String APP_VERSION = "s4k.appversion";
	/** Remote configuration: {base}/{app}/{Test|Prod}/Config.xml. */
	public static final String CONFIG = "s4k.config";

	private ServiceUrls() {
	}

	/**
	 * The URL service discovery gives for serviceId, without a trailing slash, or null. Waits at
	 * most 10 s for the answer, so call it off the main thread.
	 */
	public static String get(Context context, final String serviceId) {
		// Initialised lazily with the application context, so the shared holder keeps no activity.
		if (AppInfraHolder.getAppInfra() == null && context != null) {
			AppInfraHolder.initAppInfra(context.getApplicationContext());
		}
		if (AppInfraHolder.getAppInfra() == null) {
			return null;
		}
		// A one-element array lets the anonymous listener write the result, because captured
		// locals must be effectively final.
		final String[] url = new String[1];
		final CountDownLatch answered = new CountDownLatch(1);
		ArrayList<String> serviceIds = new ArrayList<>();
		serviceIds.add(serviceId);
		AppInfraHolder.getAppInfra().getServiceDiscovery().getServicesWithCountryPreference(serviceIds,
				new ServiceDiscoveryInterface.OnGetServiceUrlMapListener() {
					@Override
					public void onSuccess(Map<String, ServiceDiscoveryService> services) {
						ServiceDiscoveryService service = services.get(serviceId);
						// An answer that lacks this id or its URL leaves the result null.
						if (service != null && service.getConfigUrls() != null) {
							String found = service.getConfigUrls();
							// Every trailing slash is stripped, so "base//" becomes "base" and
							// callers can append "/file" without doubling the slash.
							while (found.endsWith("/")) {
								found = found.substring(0, found.length() - 1);
							}
							url[0] = found;
						}
						answered.countDown();
					}

					@Override
					public void onError(ERRORVALUES error, String message) {
						OHCLogger.e(TAG, "No URL for " + serviceId + ": " + error + " " + message);
						answered.countDown();
					}
				}, null);
		try {
			// The return value is ignored: after a timeout the method goes on and returns null
			// unless an answer has arrived.
			answered.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the calling thread still sees it; the method then
			// returns whatever was stored so far.
			Thread.currentThread().interrupt();
		}
		return url[0];
	}
}
