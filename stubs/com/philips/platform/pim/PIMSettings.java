// Stand-in for the vendor's sign-in SDK (PIM) settings: the app context the local user is kept in.
package com.philips.platform.pim;

import android.content.Context;

public class PIMSettings {
    final Context context;

    public PIMSettings(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
