package app.setup

/**
 * Every field is optional, so a no-argument instance holds only nulls.
 */
data class ErrorDetails(
    val title: String? = null,
    val subtitle: String? = null,
    val desc: String? = null,
    val taggingMessage: String? = null
)
