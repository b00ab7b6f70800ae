/*
 * Wires the consent toolkit into AppInfra's consent manager once per process. getInstance keeps
 * one instance built from the application context. start builds AppInfra if needed, registers one
 * handler per listed type and marks itself started. Both methods are synchronized, so concurrent
 * callers cannot register the handlers twice.
 */
package sa;

import android.content.Context;

import com.philips.cl.di.ohc.kids.gdpr.ConsentClientInteractor;
import com.philips.cl.di.ohc.kids.userdata.AppInfraHolder;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.platform.appinfra.consentmanager.ConsentManagerInterface;
import com.philips.platform.catk.ConsentsClient;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Starts the consent toolkit (CATk) for the app: once AppInfra exists, the AppInfra consent
 * manager gets the toolkit's handler (ConsentClientInteractor over ConsentsClient) for each
 * consent type the app stores through it, the same types SonicareConsentManger registers before
 * its own fetches and stores. From then on the consent manager can answer for these types before
 * any consent screen has run.
 */
public class CATkInitializer {
	private static final String TAG = "CATkInitializer";

	/**
	 * The consent types of SonicareConsentManger's register methods.
	 */
	private static final List<String> CONSENT_TYPES =
			Arrays.asList("coppa", "coppaconfirmation", "dataconsent", "moment");

	/**
	 * Created on the first getInstance call, under the class lock that method takes.
	 */
	private static CATkInitializer instance;

	private final Context context;
	/**
	 * Set only after all handlers are registered; read and written under start's instance lock.
	 */
	private boolean started;

	private CATkInitializer(Context context) {
		// The application context is kept, so the long-lived instance holds no activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * The first context given is kept; later ones are ignored.
	 */
	public static synchronized CATkInitializer getInstance(Context context) {
		if (instance == null) {
			instance = new CATkInitializer(context);
		}
		return instance;
	}

	/**
	 * Registers the toolkit handlers. Runs once; AppInfra is built first if it does not exist yet.
	 */
	public synchronized void start() {
		if (started) {
			return;
		}
		AppInfraHolder.initAppInfra(context);
		ConsentManagerInterface consentManager = AppInfraHolder.getAppInfra().getConsentManager();
		for (String type : CONSENT_TYPES) {
			// Each type gets a registration of its own and a new ConsentClientInteractor around
			// ConsentsClient.getInstance().
			consentManager.registerHandler(Collections.singletonList(type),
					new ConsentClientInteractor(ConsentsClient.getInstance()));
		}
		// If a registration above throws, started stays false and a later call registers every
		// type again, including those already done.
		started = true;
		OHCLogger.d(TAG, "CATk started for " + CONSENT_TYPES);
	}
}
