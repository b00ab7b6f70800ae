package gd

/** What a token refresh returns: the new access token and the next refresh token. */
data class RefreshResult(
    val accessToken: String?,
    val refreshToken: String?
)
