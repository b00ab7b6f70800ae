/*
 * Parsing failure, raised when the response adapter returns null.
 */
package com.philips.platform.authsatk.client.ph

import com.philips.platform.authsatk.client.AuthClientParsingException

class ParseException(message: String, cause: Throwable? = null) : AuthClientParsingException(message, cause)
