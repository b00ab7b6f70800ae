/*
 * Outcomes arrive as kotlin.Result: a failure holds the exception, and each field of a success may
 * still be null.
 */
package gd

/**
 * The token server AuthSatkImpl talks to (PhAuthTokenClient for PH). Each call reports its
 * outcome once to listener.
 */
interface AuthClient {
    fun exchangeToken(loginId: String, openIdAccessToken: String, listener: (Result<ExchangeResult>) -> Unit)

    fun refreshToken(userId: String, refreshToken: String, listener: (Result<RefreshResult>) -> Unit)
}
