/*
 * Static logging facade whose single isLoggingEnabled flag is shared by every caller. The
 * two-argument d, e, i and v methods have empty bodies. The Throwable overloads check the flag,
 * then build a message with the stack trace from getPrintStackTrace. nopez formats a
 * not-implemented note and passes it to v.
 */
package com.philips.cl.di.ohc.kids.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class OHCLogger {

    private static final String SPACE = " ";
    private static final String NOT_IMPLEMENTED = "Not implemented";
    /**
     * Defaults to false until setLoggingEnabled is called.
     */
    private static boolean isLoggingEnabled;

    public static void d(final String tag, final String message) {
    }

    public static void e(final String tag, final String message) {
    }

    public static void i(final String tag, final String message) {
    }

    public static void v(final String tag, final String message) {
    }

    // The message is built but not written anywhere.
    public static void d(final String tag, final String message, final Throwable throwable) {
        if (isLoggingEnabled) {
            new StringBuilder().append(message).append("\n").append(getPrintStackTrace(throwable));
        }
    }

    public static void e(final String tag, final String message, final Throwable throwable) {
        if (isLoggingEnabled) {
            new StringBuilder().append(message).append("\n").append(getPrintStackTrace(throwable));
        }
    }

    public static void i(final String tag, final String message, final Throwable throwable) {
        if (isLoggingEnabled) {
            new StringBuilder().append(message).append("\n").append(getPrintStackTrace(throwable));
        }
    }


    public static void v(final String tag, final String message, final Throwable throwable) {
        if (isLoggingEnabled) {
            new StringBuilder().append(message).append("\n").append(getPrintStackTrace(throwable));
        }
    }

    /**
     * Returns "" for a null throwable, or when any exception in its cause chain is an
     * UnknownHostException. Otherwise returns the full printed stack trace.
     */
    private static String getPrintStackTrace(final Throwable throwable) {
        String stackTrace = "";
        if (throwable != null) {
            Throwable cause = throwable;
            while (cause != null) {
                if (cause instanceof UnknownHostException) {
                    stackTrace = "";
                    return stackTrace;
                }
                cause = cause.getCause();
            }
            final StringWriter sWriter = new StringWriter();
            final PrintWriter pWriter = new PrintWriter(sWriter);
            throwable.printStackTrace(pWriter);
            pWriter.flush();
            stackTrace = sWriter.toString();
        }
        return stackTrace;
    }

    public static boolean isLoggingEnabled() {
        return isLoggingEnabled;
    }

    public static void nopez(String TAG, Object... params) {
        v(TAG, printMessageWithParams(NOT_IMPLEMENTED, params));
    }

    /**
     * When the template has no format specifiers, String.format returns it unchanged, and the
     * parameters are appended separated by spaces: params 1 and "a" give "Not implemented 1 a". A
     * template that consumes the parameters is returned as formatted.
     */
    private static String printMessageWithParams(String string, Object... params) {
        String result = String.format(string, params);
        if (string.equals(result)) {
            StringBuilder sb = new StringBuilder(string);
            for (Object param : params) {
                sb.append(SPACE).append(param);
            }
            result = sb.toString();
        }
        return result;
    }

    public static void setLoggingEnabled(boolean isLoggingEnabled) {
        OHCLogger.isLoggingEnabled = isLoggingEnabled;
    }
}
