// Stand-in for the vendor's AppInfra logging: log lines with a level, a tag and a message.
package com.philips.platform.appinfra.logging;

public interface LoggingInterface {
    enum LogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        WARNING,
        ERROR
    }

    void log(LogLevel level, String tag, String message);
}
