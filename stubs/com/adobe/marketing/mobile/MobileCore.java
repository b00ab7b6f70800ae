// Stand-in for the Adobe Mobile SDK's MobileCore: records each call in CALLS, which a test can
// read. Nothing is sent anywhere.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobileCore {
    /** Every call, in order, as "method(arguments)". */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        CALLS.add("setApplication(" + app + ")");
    }

    public static void configureWithFileInAssets(String fileName) {
        CALLS.add("configureWithFileInAssets(" + fileName + ")");
    }

    public static void setLogLevel(LoggingMode mode) {
        CALLS.add("setLogLevel(" + mode + ")");
    }

    /** Records the extensions and then tells the callback (with no value) that it is done. */
    public static void registerExtensions(List<? extends Class> list, AdobeCallback<Object> callback) {
        List<String> names = new ArrayList<>();
        for (Class<?> extension : list) {
            names.add(extension.getSimpleName());
        }
        CALLS.add("registerExtensions(" + names + ")");
        // Calls back at once on the caller's thread; the Adobe SDK calls back asynchronously once
        // the extensions are registered.
        if (callback != null) {
            callback.call(null);
        }
    }
}
