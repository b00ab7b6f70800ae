/*
 * Both token operations return nothing; their outcome arrives later through the AuthListener. The
 * two getters only read what storage holds.
 */
package fd

/**
 * The app's entry to the PH token exchange (implemented by AuthSatkImpl): exchanges the sign-in
 * token for a PH access token, refreshes it, and reads what the last exchange stored.
 */
interface AuthSatk {
    fun refreshToken(resultListener: AuthListener)

    /** The stored access token; throws NoActiveExchangeException before the first exchange. */
    fun getAccessToken(): String

    /** The stored user id; throws NoActiveExchangeException before the first exchange. */
    fun getUserInfo(): UserInfo

    fun exchangeToken(loginId: String, idTokenOrAccessToken: String, resultListener: AuthListener)
}
