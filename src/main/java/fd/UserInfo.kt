package fd

/** The PH user of the last token exchange, as AuthSatkImpl reads it from storage. */
data class UserInfo(val userId: String)
