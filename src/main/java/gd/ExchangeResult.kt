package gd

/** What a token exchange returns: the new tokens and the server's id of the user. */
data class ExchangeResult(
    val accessToken: String?,
    val userId: String?,
    val refreshToken: String?
)
