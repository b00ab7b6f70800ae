// Stand-in for the Adobe Mobile SDK's Lifecycle extension: EXTENSION names it for
// MobileCore.registerExtensions.
package com.adobe.marketing.mobile;

public final class Lifecycle {
    public static final Class<Lifecycle> EXTENSION = Lifecycle.class;

    private Lifecycle() {
    }
}
