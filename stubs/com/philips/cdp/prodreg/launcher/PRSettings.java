// Stand-in for the vendor's product registration settings: the application context.
package com.philips.cdp.prodreg.launcher;

import android.content.Context;

public class PRSettings {
    private final Context context;

    public PRSettings(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
