/*
 * Error for an HTTP reply whose envelope responseCode was not "200", keeping both codes and the
 * message.
 */
package com.philips.platform.authsatk.client.ph

import com.android.volley.VolleyError

class PHServiceError(
        message: String,
        val statusCode: Int,
        val responseCode: String,
        val responseMessage: String
) : VolleyError(message)
