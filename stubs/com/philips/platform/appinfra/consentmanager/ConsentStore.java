// Stand-in for the vendor's consent backend: keeps the state of each consent type (given or
// refused, the version it was given for, and when) in SharedPreferences ("AppInfra.consents").
// Set up when AppInfra is built; the consent toolkit (catk ConsentsClient) reads and writes it.
package com.philips.platform.appinfra.consentmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.philips.platform.pif.chi.datamodel.ConsentStates;
import com.philips.platform.pif.chi.datamodel.ConsentStatus;

import java.util.Date;

public final class ConsentStore {
    private static final String PREFS = "AppInfra.consents";
    private static volatile ConsentStore instance;

    private final SharedPreferences prefs;

    private ConsentStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ConsentStore(context);
        }
    }

    /** Null until AppInfra has been built. */
    public static ConsentStore getInstance() {
        return instance;
    }

    /** The stored state of the type; a type never stored is inactive, version 0, no timestamp. */
    public synchronized ConsentStatus load(String consentType) {
        String state = prefs.getString(consentType + ".state", null);
        if (state == null) {
            return new ConsentStatus(ConsentStates.inactive, 0, null);
        }
        return new ConsentStatus(ConsentStates.valueOf(state), prefs.getInt(consentType + ".version", 0),
                new Date(prefs.getLong(consentType + ".timestamp", 0L)));
    }

    public synchronized void save(String consentType, boolean given, int version) {
        prefs.edit()
                .putString(consentType + ".state", (given ? ConsentStates.active : ConsentStates.rejected).name())
                .putInt(consentType + ".version", version)
                .putLong(consentType + ".timestamp", System.currentTimeMillis())
                .commit();
    }
}
