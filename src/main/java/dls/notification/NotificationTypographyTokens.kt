/*
 * Wraps the single Compose TextStyle used for notification text, and equality and hashing defer
 * entirely to that style, so wrappers of equal styles are equal.
 */
package dls.notification

import androidx.compose.ui.text.TextStyle

class NotificationTypographyTokens(
    val textStyle: TextStyle
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationTypographyTokens) return false

        if (textStyle != other.textStyle) return false

        return true
    }

    override fun hashCode(): Int {
        return textStyle.hashCode()
    }

    override fun toString(): String {
        return "DlsNotificationTypographyTokens(textStyle=$textStyle)"
    }

}
