/*
 * Static wrapper around the PIM user session; all of its state is static and shared. initialize
 * stores the context, builds PIM dependencies with fixed scopes plus one country-based scope,
 * starts PIMInterface, passes its user data interface to product registration and caches the user
 * details. initialize must run before the detail getters, refreshUserDetails and refreshSession,
 * because those use the interfaces it sets. isUserLoggedIn and logout create a bare PIMInterface
 * if none exists.
 */
package com.philips.cl.di.ohc.kids.userdata;

import android.content.Context;

import com.philips.cdp.prodreg.launcher.PRDependencies;
import com.philips.cdp.prodreg.launcher.PRInterface;
import com.philips.cdp.prodreg.launcher.PRSettings;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.pif.DataInterface.USR.UserDataInterface;
import com.philips.platform.pif.DataInterface.USR.UserDataInterfaceException;
import com.philips.platform.pif.DataInterface.USR.enums.Error;
import com.philips.platform.pif.DataInterface.USR.enums.UserLoggedInState;
import com.philips.platform.pif.DataInterface.USR.listeners.LogoutSessionListener;
import com.philips.platform.pif.DataInterface.USR.listeners.RefreshSessionListener;
import com.philips.platform.pim.PIMDependencies;
import com.philips.platform.pim.PIMInterface;
import com.philips.platform.pim.PIMSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class UserSessionHelper {
    private static final String TAG = "b";
    private static HashMap userDetails;
    private static PIMInterface pimInterface;
    private static UserDataInterface userDataInterface;
    private static Context appContext;

    /**
     * Fetches the details again on every call, then looks up the key. A null map or a missing key
     * gives an empty string; for example, getEmail returns an empty string when the map has no
     * email entry.
     */
    private static String getUserDetail(String key) {
        refreshUserDetails();

        return userDetails != null && userDetails.get(key) != null ? userDetails.get(key).toString() : "";
    }

    public static String getEmail() {
        return getUserDetail("email");
    }

    public static String getAccessToken() {
        return getUserDetail("access_token");
    }

    public static String getPhoneNumber() {
        return getUserDetail("phone_number");
    }

    public static PIMInterface getPimInterface() {
        if (pimInterface == null) {
            pimInterface = new PIMInterface();
        }
        return pimInterface;
    }

    public static void initialize(Context appContext) {
        UserSessionHelper.appContext = appContext;
        // The home country is read only here, so the scopes stay fixed until initialize runs
        // again.
        final String homeCountry = SharedPreferencesHelper.getInstance(appContext).getHomeCountry();
        // Relies on AppInfraHolder.initAppInfra having run first; otherwise getAppInfra returns
        // null and null is passed here.
        PIMDependencies dependencies = new PIMDependencies(AppInfraHolder.getAppInfra());
        dependencies.setClientId("YOUR_PIM_CLIENT_ID");
        PIMSettings settings = new PIMSettings(appContext);
        List<String> scopes = new ArrayList<>();
        scopes.add("openid");
        scopes.add("consumerIdentityService/user:update/profile");
        scopes.add("profile");
        addConsentScopes(homeCountry, scopes);
        dependencies.setScopes(scopes);

        pimInterface = new PIMInterface();
        pimInterface.init(dependencies, settings);
        userDataInterface = pimInterface.getUserDataInterface();
        PRDependencies prDependencies = new PRDependencies(AppInfraHolder.getAppInfra(), userDataInterface);
        PRSettings prSettings = new PRSettings(appContext);
        new PRInterface().init(prDependencies, prSettings);

        refreshUserDetails();
    }

    public static boolean isUserLoggedIn() {
        return getPimInterface().getUserDataInterface().getUserLoggedInState() == UserLoggedInState.USER_LOGGED_IN;

    }

    /**
     * Logging out runs asynchronously. Only on success is the preference flag set, and that step
     * uses the appContext stored by initialize.
     */
    public static void logout() {
        getPimInterface().getUserDataInterface().logoutSession(new LogoutSessionListener() {
            @Override
            public void logoutSessionSuccess() {
                OHCLogger.d(TAG, "logoutSessionSuccess : Logged out successfully");
                SharedPreferencesHelper.getInstance(appContext).setIsActionTakenOnDifferentUserLoginDialog(true);
            }

            @Override
            public void logoutSessionFailed(Error error) {
                OHCLogger.e(TAG, "logoutSessionSuccess : Failed to logout :: " + error.getErrDesc() + " - " + error.getErrCode());
            }
        });
    }

    public static void refreshSession(RefreshSessionListener refreshSessionListener) {
        pimInterface.getUserDataInterface().refreshSession(refreshSessionListener);
    }

    public static void refreshUserDetails() {
        try {
            ArrayList<String> userDetailsConstants = new ArrayList<>();
            // If the call throws, the previous map stays in place, so the getters may return
            // values from an earlier fetch.
            userDetails = userDataInterface.getUserDetails(userDetailsConstants);
        } catch (UserDataInterfaceException e) {
            OHCLogger.e(TAG, "UserDataInterfaceException getting user info "+e.getLocalizedMessage());
        }

    }

    /**
     * The comparison is case-sensitive. For example, "CN" adds the phone scope, while "cn", "US"
     * or null add email.
     */
    private static void addConsentScopes(String homeCountry, List<String> scopes) {
        if (homeCountry != null && homeCountry.equals("CN")) {
            scopes.add("phone");

        } else {
            scopes.add("email");
        }
    }
}
