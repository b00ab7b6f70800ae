// Stand-in for the vendor's UID (design system) theme manager: the content colour tones the app picks.
package com.philips.platform.uid.thememanager;

public enum ContentColor {
    ULTRA_LIGHT
}
