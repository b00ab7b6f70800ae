// Stand-in for the vendor's UID (design system) theme manager: the accent colour ranges the app picks.
package com.philips.platform.uid.thememanager;

public enum AccentRange {
    BLUE,
    GROUP_BLUE
}
