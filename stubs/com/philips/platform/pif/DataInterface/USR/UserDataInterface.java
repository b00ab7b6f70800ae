// Stand-in for the vendor's user data interface (pif USR): the signed-in user's state and details
// and the session calls. The sign-in behind it is the local user of the pim stand-in.
package com.philips.platform.pif.DataInterface.USR;

import com.philips.platform.pif.DataInterface.USR.enums.UserLoggedInState;
import com.philips.platform.pif.DataInterface.USR.listeners.LogoutSessionListener;
import com.philips.platform.pif.DataInterface.USR.listeners.RefetchUserDetailsListener;
import com.philips.platform.pif.DataInterface.USR.listeners.RefreshSessionListener;

import java.util.ArrayList;
import java.util.HashMap;

public interface UserDataInterface {
    UserLoggedInState getUserLoggedInState();

    /** The asked details of the signed-in user (all of them for an empty list). */
    HashMap<String, Object> getUserDetails(ArrayList<String> detailKeys) throws UserDataInterfaceException;

    void refetchUserDetails(RefetchUserDetailsListener listener);

    void refreshSession(RefreshSessionListener listener);

    void logoutSession(LogoutSessionListener listener);

    /** True when the access token is an OpenID Connect token. */
    boolean isOIDCToken();
}
