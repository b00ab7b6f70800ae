// Stand-in for the vendor's user data interface (pif USR): whether a user is signed in.
package com.philips.platform.pif.DataInterface.USR.enums;

public enum UserLoggedInState {
    USER_LOGGED_IN,
    USER_NOT_LOGGED_IN
}
