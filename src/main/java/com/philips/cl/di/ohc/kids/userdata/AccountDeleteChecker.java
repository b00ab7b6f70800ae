/*
 * Reports whether the signed-in user's account carries a deletion request, by reading the
 * "account_delete_requested_at" attribute through the user data interface that UserSessionHelper
 * exposes. One shared instance serves all callers. isDeleteRequested fetches the attribute fresh
 * on each call, and any non-empty value counts as a request.
 */
package com.philips.cl.di.ohc.kids.userdata;

import android.content.Context;
import android.text.TextUtils;

import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.platform.pif.DataInterface.USR.UserDataInterfaceException;

import java.util.ArrayList;
import java.util.Map;

public class AccountDeleteChecker {
    private static final String TAG = "l";
    private static AccountDeleteChecker instance;

    private final Context context;

    private AccountDeleteChecker(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the attribute is missing from the returned map. It also returns null when
     * the lookup throws UserDataInterfaceException, which is logged and swallowed rather than
     * passed on.
     */
    private String fetchDeleteRequestedAt() {
        String deleteRequestedAt = null;
        try {
            ArrayList<String> listAttributes = new ArrayList<>();
            listAttributes.add("account_delete_requested_at");

            Map<String, Object> userDetails = UserSessionHelper.getPimInterface().getUserDataInterface().getUserDetails(listAttributes);

            deleteRequestedAt = (String) userDetails.get("account_delete_requested_at");
            OHCLogger.d(TAG, "Delete Requested At :: " + deleteRequestedAt);
        } catch (UserDataInterfaceException userDataInterfaceException) {
            OHCLogger.e(TAG, "@@@ Exception Delete Requested At :: " + userDataInterfaceException.getMessage());
        }

        return deleteRequestedAt;
    }

    /**
     * Double-checked locking creates the instance once. The context from the first call is the one
     * kept, and context arguments on later calls are ignored.
     */
    public static AccountDeleteChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountDeleteChecker.class) {
                if (instance == null) {
                    instance = new AccountDeleteChecker(context);
                }
            }
        }
        return instance;
    }

    /**
     * Both null (the lookup failed or the attribute is missing) and an empty string give false.
     */
    public boolean isDeleteRequested() {
        return !TextUtils.isEmpty(fetchDeleteRequestedAt());
    }
}
