/*
 * Holds one process-wide AppInfra; initAppInfra builds it once under a class lock and ignores
 * later calls, and getAppInfra returns null until the first initAppInfra.
 */
package com.philips.cl.di.ohc.kids.userdata;

import android.content.Context;

import com.philips.platform.appinfra.AppInfra;

public abstract class AppInfraHolder
{
    private static AppInfra appInfra;

    public AppInfraHolder() {
    }

    public static AppInfra getAppInfra() {
        return AppInfraHolder.appInfra;
    }

    public static void initAppInfra(Context appContext)
    {
        synchronized (AppInfraHolder.class) {
            if (appInfra == null) {
                appInfra = new AppInfra.Builder().build(appContext);
            }
        }
    }
}
