// Stand-in for the vendor's user data interface (pif USR): result of reloading the user details.
package com.philips.platform.pif.DataInterface.USR.listeners;

import com.philips.platform.pif.DataInterface.USR.enums.Error;

public interface RefetchUserDetailsListener {
    void onRefetchSuccess();

    void onRefetchFailure(Error error);
}
