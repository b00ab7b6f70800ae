// Stand-in for the vendor's sign-in SDK (PIM) launch input: the flow and the listener told when
// it ends.
package com.philips.platform.pim;

import com.philips.platform.pif.DataInterface.USR.listeners.UserLoginListener;

public class PIMLaunchInput {
    PIMLaunchFlow flow = PIMLaunchFlow.LOGIN;
    UserLoginListener userLoginListener;

    public void setPIMLaunchFlow(PIMLaunchFlow flow) {
        this.flow = flow;
    }

    public void setUserLoginListener(UserLoginListener userLoginListener) {
        this.userLoginListener = userLoginListener;
    }
}
