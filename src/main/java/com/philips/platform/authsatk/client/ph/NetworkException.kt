/*
 * Concrete PH-flow network error whose message comes from its cause.
 */
package com.philips.platform.authsatk.client.ph

import com.philips.platform.authsatk.client.AuthClientNetworkException

class NetworkException(cause: Throwable) : AuthClientNetworkException(cause)
