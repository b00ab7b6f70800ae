// Stand-in for the vendor's UID (design system) theme manager: getThemedContext gives the context
// that themed views are inflated in. The stand-in brings no theme of its own, so this is the
// caller's context with the theme it already carries.
package com.philips.platform.uid.thememanager;

import android.content.Context;

public final class ThemeManager {
    private ThemeManager() {
    }

    public static Context getThemedContext(Context context) {
        return context;
    }
}
