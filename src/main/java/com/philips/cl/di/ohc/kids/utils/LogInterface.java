package com.philips.cl.di.ohc.kids.utils;

/**
 * Package-private, so only types in this package can implement it.
 */
interface LogInterface {
    /**
     * Log the provided values.
     *
     * @param logLevel Severity of the log.
     * @param tag      Given for reference where the log is called.
     * @param message  Log message.
     */
    void log(int logLevel, String tag, String message);
}
