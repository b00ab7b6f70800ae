// Stand-in for the vendor's AppInfra logging: writes to android.util.Log.
package com.philips.platform.appinfra.logging;

import android.util.Log;

public class AppLogging implements LoggingInterface {
    @Override
    public void log(LogLevel level, String tag, String message) {
        int priority;
        switch (level) {
            case VERBOSE: priority = Log.VERBOSE; break;
            case INFO: priority = Log.INFO; break;
            case WARNING: priority = Log.WARN; break;
            case ERROR: priority = Log.ERROR; break;
            default: priority = Log.DEBUG; break;
        }
        Log.println(priority, tag == null ? "AppInfra" : tag, String.valueOf(message));
    }
}
