// Stand-in for the Adobe Mobile SDK's Analytics extension: EXTENSION names it for
// MobileCore.registerExtensions; getTrackingIdentifier answers with an identifier made once per
// process on this machine. Calls are recorded in CALLS, which a test can read.
package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class Analytics {
    public static final Class<Analytics> EXTENSION = Analytics.class;

    /** Every call, in order, as "method(arguments)". */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());

    private static final String TRACKING_IDENTIFIER = UUID.randomUUID().toString();

    private Analytics() {
    }

    public static void getTrackingIdentifier(AdobeCallback<String> callback) {
        CALLS.add("getTrackingIdentifier()");
        // Answers at once on the caller's thread, unlike the Adobe SDK, which answers
        // asynchronously.
        callback.call(TRACKING_IDENTIFIER);
    }
}
