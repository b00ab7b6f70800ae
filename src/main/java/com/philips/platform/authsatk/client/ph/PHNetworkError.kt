package com.philips.platform.authsatk.client.ph

import com.android.volley.VolleyError

/**
 * Wraps the Volley error of a PH request that failed before an answer was read (no connection,
 * timeout, or an HTTP error Volley reports itself); PhAuthTokenClient maps it to NetworkException.
 */
class PHNetworkError(cause: VolleyError?) : VolleyError(cause)
