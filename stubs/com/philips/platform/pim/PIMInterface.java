// Stand-in for the vendor's sign-in SDK (PIM). Sign-in is local: launching the LOGIN flow signs
// in the local user (PIMLocalUser) and then tells the input's listener, on the main thread. The
// user data interface answers from that same local user, whichever PIMInterface hands it out.
package com.philips.platform.pim;

import android.os.Handler;
import android.os.Looper;

import com.philips.platform.pif.DataInterface.USR.UserDataInterface;
import com.philips.platform.pif.DataInterface.USR.enums.Error;
import com.philips.platform.pif.DataInterface.USR.listeners.UserLoginListener;
import com.philips.platform.uappframework.launcher.FragmentLauncher;

public class PIMInterface {

    public void init(PIMDependencies dependencies, PIMSettings settings) {
        PIMLocalUser.get().setUp(settings.context, dependencies.scopes);
    }

    public UserDataInterface getUserDataInterface() {
        return PIMLocalUser.get();
    }

    public void launch(FragmentLauncher fragmentLauncher, PIMLaunchInput input) {
        final PIMLocalUser user = PIMLocalUser.get();
        final UserLoginListener listener = input.userLoginListener;
        final boolean signedIn = input.flow == PIMLaunchFlow.LOGIN && user.login();
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (signedIn) {
                    listener.onLoginSuccess();
                } else {
                    listener.onLoginFailed(new Error(PIMLocalUser.ERROR_NOT_SET_UP, "Sign-in is not initialised"));
                }
            }
        });
    }
}
