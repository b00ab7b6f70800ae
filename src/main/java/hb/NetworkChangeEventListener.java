/*
 * Follows loss and return of the default network with two flags. registered makes register run
 * only once, and offline remembers a loss so that the next onAvailable starts one sync.
 */
package hb;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

/**
 * App-wide listener for changes of the default network, registered once by
 * OHCApplication.initialiseAppComponents. When a network becomes available again after the device
 * was offline, it asks for a cloud sync (UiUtils.synchronizeData, which itself checks login, data
 * consent and the DSC module), so that changes made offline are backed up.
 */
public class NetworkChangeEventListener extends ConnectivityManager.NetworkCallback {
	private static final String TAG = "NetworkChangeEventListener";

	/**
	 * Set only after registration succeeds, so when the connectivity service is missing a later
	 * call can try again.
	 */
	private boolean registered;
	/**
	 * Set when the default network is lost; the callbacks come on a connectivity thread.
	 */
	private volatile boolean offline;

	/**
	 * Registers for the default network. A second call does nothing.
	 */
	public void register(Context context) {
		if (registered) {
			return;
		}
		ConnectivityManager connectivityManager =
				(ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			OHCLogger.e(TAG, "No connectivity service; network changes are not followed");
			return;
		}
		// The system calls onAvailable at once for the current default network, if there is one,
		// which is why offline starts false.
		connectivityManager.registerDefaultNetworkCallback(this);
		registered = true;
	}

	@Override
	public void onAvailable(Network network) {
		OHCLogger.d(TAG, "Network available");
		// The first call, for the network present at registration, starts no sync.
		if (offline) {
			// Cleared before syncing, so several onAvailable calls after a single loss start only
			// one sync.
			offline = false;
			UiUtils.synchronizeData();
		}
	}

	@Override
	public void onLost(Network network) {
		OHCLogger.d(TAG, "Network lost");
		offline = true;
	}
}
