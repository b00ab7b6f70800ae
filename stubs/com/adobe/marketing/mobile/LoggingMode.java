// Stand-in for the Adobe Mobile SDK's LoggingMode: the log level the app can set.
package com.adobe.marketing.mobile;

public enum LoggingMode {
    VERBOSE
}
