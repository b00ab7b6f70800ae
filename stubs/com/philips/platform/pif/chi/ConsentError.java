// Stand-in for the vendor's consent interface (pif chi): an error with a text and a code.
package com.philips.platform.pif.chi;

public class ConsentError {
    private final String error;
    private final int errorCode;

    public ConsentError(String error, int errorCode) {
        this.error = error;
        this.errorCode = errorCode;
    }

    public String getError() {
        return error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ConsentError(" + errorCode + ": " + error + ")";
    }
}
