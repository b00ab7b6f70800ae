// Stand-in for the vendor's user data interface (pif USR): result of refreshing the session;
// forcedLogout means the session is gone and the user must sign in again.
package com.philips.platform.pif.DataInterface.USR.listeners;

import com.philips.platform.pif.DataInterface.USR.enums.Error;

public interface RefreshSessionListener {
    void refreshSessionSuccess();

    void refreshSessionFailed(Error error);

    void forcedLogout();
}
