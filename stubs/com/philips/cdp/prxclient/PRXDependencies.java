// Stand-in for the vendor's PRX client dependencies: the context, the AppInfra whose service
// discovery and REST client the requests go through, and the calling component's name.
package com.philips.cdp.prxclient;

import android.content.Context;

import com.philips.platform.appinfra.AppInfraInterface;

public class PRXDependencies {
    private final Context context;
    private final AppInfraInterface appInfra;
    private final String parentTLA;

    public PRXDependencies(Context context, AppInfraInterface appInfra, String parentTLA) {
        this.context = context;
        this.appInfra = appInfra;
        this.parentTLA = parentTLA;
    }

    public Context getContext() {
        return context;
    }

    public AppInfraInterface getAppInfra() {
        return appInfra;
    }

    public String getParentTLA() {
        return parentTLA;
    }
}
