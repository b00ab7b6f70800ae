// Stand-in for the Adobe Mobile SDK's Identity extension: EXTENSION names it for
// MobileCore.registerExtensions.
package com.adobe.marketing.mobile;

public final class Identity {
    public static final Class<Identity> EXTENSION = Identity.class;

    private Identity() {
    }
}
