// Stand-in for the vendor's AppInfra REST client: one plain Volley request queue, made on first use.
package com.philips.platform.appinfra.rest;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RestClient implements RestInterface {
    private final Context context;
    private RequestQueue requestQueue;

    public RestClient(Context context) {
        this.context = context;
    }

    @Override
    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }
}
