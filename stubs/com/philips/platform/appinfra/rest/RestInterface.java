// Stand-in for the vendor's AppInfra REST client: hands out the Volley request queue requests are
// sent through.
package com.philips.platform.appinfra.rest;

import com.android.volley.RequestQueue;

public interface RestInterface {
    RequestQueue getRequestQueue();
}
