// Stand-in for the vendor's PRX client request: which service id to look up, how to build the
// URL from the service's address, the HTTP method, headers and JSON body, and how to parse the
// answer.
package com.philips.cdp.prxclient.request;

import com.android.volley.Request;
import com.philips.cdp.prxclient.response.ResponseData;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class PrxRequest {
    private final String serviceId;

    protected PrxRequest(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    /** The request URL, from the address service discovery gave for the service id. */
    public String getRequestUrl(String serviceUrl) {
        return serviceUrl;
    }

    /** A com.android.volley.Request.Method value. */
    public int getRequestType() {
        return Request.Method.GET;
    }

    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    /** The JSON body, or null for none. */
    public JSONObject getBody() {
        return null;
    }

    public abstract ResponseData getResponseData(JSONObject jsonObject);
}
