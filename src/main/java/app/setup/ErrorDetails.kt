/*
 * Holds four optional error texts, each null unless the caller sets it.
 */
package app.setup

data class ErrorDetails(
    val title: String? = null,
    val subTitle: String? = null,
    val description: String? = null,
    val notificationMessage: String? = null
)
