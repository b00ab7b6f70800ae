// Stand-in for the vendor's user data interface (pif USR): result of signing out.
package com.philips.platform.pif.DataInterface.USR.listeners;

import com.philips.platform.pif.DataInterface.USR.enums.Error;

public interface LogoutSessionListener {
    void logoutSessionSuccess();

    void logoutSessionFailed(Error error);
}
