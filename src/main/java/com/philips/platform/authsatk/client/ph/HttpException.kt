/*
 * PH service error that always uses the error code "none" and uses the body as the error text.
 */
package com.philips.platform.authsatk.client.ph

import com.philips.platform.authsatk.client.AuthClientServiceException

class HttpException(statusCode: Int, body: String, cause: Throwable) :
    AuthClientServiceException(statusCode, "none", body, cause)
