// Stand-in for the vendor's user data interface (pif USR): thrown when user details can't be read.
package com.philips.platform.pif.DataInterface.USR;

public class UserDataInterfaceException extends Exception {
    public UserDataInterfaceException(String message) {
        super(message);
    }
}
