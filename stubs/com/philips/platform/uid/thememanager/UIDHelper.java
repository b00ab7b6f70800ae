// Stand-in for the vendor's UID (design system) theme manager: UIDHelper.init takes the theme
// configuration of the activity being set up and keeps it as the current one. The stand-in has no
// theme resources of its own; the activities keep the theme their manifest entry gives them.
package com.philips.platform.uid.thememanager;

public final class UIDHelper {
    private static volatile ThemeConfiguration current;

    private UIDHelper() {
    }

    public static void init(ThemeConfiguration configuration) {
        current = configuration;
    }
}
