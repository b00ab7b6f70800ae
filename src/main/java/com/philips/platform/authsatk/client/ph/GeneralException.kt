/*
 * Concrete PH-flow general error that keeps the message and cause unchanged.
 */
package com.philips.platform.authsatk.client.ph

import com.philips.platform.authsatk.client.AuthClientGeneralException

class GeneralException(message: String, cause: Throwable) : AuthClientGeneralException(message, cause)
