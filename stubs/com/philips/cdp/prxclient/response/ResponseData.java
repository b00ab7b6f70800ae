// Stand-in for the vendor's PRX client response base: each response type turns the server's JSON
// into an instance of itself (null when it cannot).
package com.philips.cdp.prxclient.response;

import org.json.JSONObject;

public abstract class ResponseData {
    public abstract ResponseData parseJsonResponseData(JSONObject response);
}
