// Stand-in for the vendor's sign-in SDK (PIM) user session: one local account, kept in
// SharedPreferences "PIM.localUser" so it survives restarts. Signing in keeps the account's uuid,
// email, phone_number, consent_email_marketing.opted_in and account_delete_requested_at (made
// the first time: a random uuid, "user@localhost", "0000000000", false, none; a test may write
// other values into the preferences first) and issues a new random access_token; refreshing the
// session issues another; signing out drops the token. Details are read from the preferences on
// every call, so refetching sees what was written there. Without a signed-in user, details throw,
// refetch fails with ERROR_NOT_LOGGED_IN and refresh reports forcedLogout. Listeners are called
// on the caller's thread.
package com.philips.platform.pim;

import android.content.Context;
import android.content.SharedPreferences;

import com.philips.platform.pif.DataInterface.USR.UserDataInterface;
import com.philips.platform.pif.DataInterface.USR.UserDataInterfaceException;
import com.philips.platform.pif.DataInterface.USR.enums.Error;
import com.philips.platform.pif.DataInterface.USR.enums.UserLoggedInState;
import com.philips.platform.pif.DataInterface.USR.listeners.LogoutSessionListener;
import com.philips.platform.pif.DataInterface.USR.listeners.RefetchUserDetailsListener;
import com.philips.platform.pif.DataInterface.USR.listeners.RefreshSessionListener;

import localserver.LocalServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

final class PIMLocalUser implements UserDataInterface {
    static final int ERROR_NOT_LOGGED_IN = 1001;
    static final int ERROR_NOT_SET_UP = 1002;

    static final String PREFS = "PIM.localUser";
    static final String LOGGED_IN = "logged_in";
    static final String UUID_KEY = "uuid";
    static final String EMAIL = "email";
    static final String PHONE = "phone_number";
    static final String ACCESS_TOKEN = "access_token";
    static final String MARKETING_OPT_IN = "consent_email_marketing.opted_in";
    static final String DELETE_REQUESTED_AT = "account_delete_requested_at";

    private static final List<String> ALL_DETAILS =
            Arrays.asList(UUID_KEY, EMAIL, PHONE, ACCESS_TOKEN, MARKETING_OPT_IN, DELETE_REQUESTED_AT);

    private static final PIMLocalUser INSTANCE = new PIMLocalUser();

    private volatile Context context;
    private volatile List<String> scopes;

    static PIMLocalUser get() {
        return INSTANCE;
    }

    void setUp(Context context, List<String> scopes) {
        this.context = context;
        this.scopes = scopes;
    }

    private SharedPreferences prefs() {
        Context c = context;
        return c == null ? null : c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private boolean isLoggedIn() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean(LOGGED_IN, false);
    }

    /** Signs the local account in; false when sign-in has not been initialised. */
    synchronized boolean login() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return false;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(UUID_KEY)) {
            editor.putString(UUID_KEY, UUID.randomUUID().toString());
        }
        if (!prefs.contains(EMAIL)) {
            editor.putString(EMAIL, "user@localhost");
        }
        if (!prefs.contains(PHONE)) {
            editor.putString(PHONE, "0000000000");
        }
        if (!prefs.contains(MARKETING_OPT_IN)) {
            editor.putBoolean(MARKETING_OPT_IN, false);
        }
        editor.commit();
        editor.putString(ACCESS_TOKEN, newSession(prefs)).putBoolean(LOGGED_IN, true).commit();
        return true;
    }

    /** A new access token for the account, which the sign-in service (the local server) accepts. */
    private static String newSession(SharedPreferences prefs) {
        String token = UUID.randomUUID().toString();
        LocalServer.registerSignOut(prefs.getString(ACCESS_TOKEN, ""));
        LocalServer.registerSignIn(token, prefs.getString(UUID_KEY, null));
        return token;
    }

    @Override
    public UserLoggedInState getUserLoggedInState() {
        return isLoggedIn() ? UserLoggedInState.USER_LOGGED_IN : UserLoggedInState.USER_NOT_LOGGED_IN;
    }

    @Override
    public HashMap<String, Object> getUserDetails(ArrayList<String> detailKeys) throws UserDataInterfaceException {
        if (!isLoggedIn()) {
            throw new UserDataInterfaceException("No user is logged in");
        }
        SharedPreferences prefs = prefs();
        List<String> keys = detailKeys == null || detailKeys.isEmpty() ? ALL_DETAILS : detailKeys;
        HashMap<String, Object> details = new HashMap<>();
        for (String key : keys) {
            if (!ALL_DETAILS.contains(key) || !prefs.contains(key) || !grantedByScopes(key)) {
                continue;
            }
            details.put(key, prefs.getAll().get(key));
        }
        return details;
    }

    /** The email needs the "email" scope and the phone number the "phone" scope, once scopes are set. */
    private boolean grantedByScopes(String key) {
        List<String> granted = scopes;
        if (granted == null) {
            return true;
        }
        if (EMAIL.equals(key)) {
            return granted.contains("email");
        }
        if (PHONE.equals(key)) {
            return granted.contains("phone");
        }
        return true;
    }

    @Override
    public void refetchUserDetails(RefetchUserDetailsListener listener) {
        if (isLoggedIn()) {
            listener.onRefetchSuccess();
        } else {
            listener.onRefetchFailure(new Error(ERROR_NOT_LOGGED_IN, "No user is logged in"));
        }
    }

    @Override
    public void refreshSession(RefreshSessionListener listener) {
        synchronized (this) {
            if (!isLoggedIn()) {
                listener.forcedLogout();
                return;
            }
            prefs().edit().putString(ACCESS_TOKEN, newSession(prefs())).commit();
        }
        listener.refreshSessionSuccess();
    }

    @Override
    public void logoutSession(LogoutSessionListener listener) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            synchronized (this) {
                LocalServer.registerSignOut(prefs.getString(ACCESS_TOKEN, ""));
                prefs.edit().remove(ACCESS_TOKEN).putBoolean(LOGGED_IN, false).commit();
            }
        }
        listener.logoutSessionSuccess();
    }

    @Override
    public boolean isOIDCToken() {
        return true;
    }
}
