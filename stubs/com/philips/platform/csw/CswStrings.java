// Stand-in for the texts of the vendor's consent widgets library (csw) that the app shows: the
// title and message of its "offline" dialog.
package com.philips.platform.csw;

public final class CswStrings {
    public static final String csw_offline_title = "You are offline";
    public static final String csw_offline_message = "Please check your internet connection and try again.";

    private CswStrings() {
    }
}
