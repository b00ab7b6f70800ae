// Stand-in for the vendor's UID (design system) theme manager: the theme choice (context and the
// three colour settings) that an activity hands to UIDHelper.init.
package com.philips.platform.uid.thememanager;

import android.content.Context;

public class ThemeConfiguration {
    private final Context context;
    private final ContentColor contentColor;
    private final NavigationColor navigationColor;
    private final AccentRange accentRange;

    public ThemeConfiguration(Context context, ContentColor contentColor,
                              NavigationColor navigationColor, AccentRange accentRange) {
        this.context = context;
        this.contentColor = contentColor;
        this.navigationColor = navigationColor;
        this.accentRange = accentRange;
    }

    @Override
    public String toString() {
        return "ThemeConfiguration(" + contentColor + ", " + navigationColor + ", " + accentRange
                + ") for " + context;
    }
}
