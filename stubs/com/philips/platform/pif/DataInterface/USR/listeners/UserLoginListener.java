// Stand-in for the vendor's sign-in listener (the app called it by an obfuscated name, ud.f_2):
// told when the sign-in flow started with PIMInterface.launch ends.
package com.philips.platform.pif.DataInterface.USR.listeners;

import com.philips.platform.pif.DataInterface.USR.enums.Error;

public interface UserLoginListener {
    void onLoginSuccess();

    void onLoginFailed(Error error);
}
