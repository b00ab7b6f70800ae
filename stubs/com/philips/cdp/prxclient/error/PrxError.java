// Stand-in for the vendor's PRX client error: a description, the HTTP status (-1 when the server
// gave none) and the server's answer body (null when none).
package com.philips.cdp.prxclient.error;

public class PrxError {
    private final String description;
    private final int statusCode;
    private final String body;

    public PrxError(String description, int statusCode, String body) {
        this.description = description;
        this.statusCode = statusCode;
        this.body = body;
    }

    public String getDescription() {
        return description;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
