/*
 * Answers one synchronous question from ConnectivityManager without waiting or registering
 * callbacks; the abstract class holds only this static method.
 */
package com.philips.cl.di.ohc.kids.Localization;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Network check made before each step that needs the servers (language packs, consents, sync,
 * config, product registration).
 */
public abstract class NetworkHelper {

	/**
	 * True when the active network runs over Wi-Fi, cellular, Ethernet or a VPN. False without a
	 * context, a connectivity service or an active network.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager connectivityManager =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		// getActiveNetwork needs API level 23 and the ACCESS_NETWORK_STATE permission.
		Network network = connectivityManager.getActiveNetwork();
		if (network == null) {
			return false;
		}
		NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
		// Only the transport is checked, not the internet or validated capability. A Wi-Fi link
		// with no internet access therefore counts, while a Bluetooth-only link does not.
		return capabilities != null
				&& (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
				|| capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
				|| capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
				|| capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
	}
}
