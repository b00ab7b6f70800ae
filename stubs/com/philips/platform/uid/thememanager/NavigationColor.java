// Stand-in for the vendor's UID (design system) theme manager: the navigation colour tones the app picks.
package com.philips.platform.uid.thememanager;

public enum NavigationColor {
    BRIGHT,
    ULTRA_LIGHT
}
