/*
 * Service failure carrying an HTTP status, a response code, a message and a required cause, all
 * passed to AuthClientServiceException.
 */
package com.philips.platform.authsatk.client.ph

import com.philips.platform.authsatk.client.AuthClientServiceException

class ServiceException(
        statusCode: Int,
        private val responseCode: String,
        private val responseMessage: String,
        cause: Throwable
) : AuthClientServiceException(statusCode, responseCode, responseMessage, cause)
