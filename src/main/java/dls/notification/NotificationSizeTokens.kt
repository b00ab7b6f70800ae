/*
 * Holds the dimensions of a notification as Compose Dp values: corner radius, horizontal spacing,
 * border width and padding on each side. Equality and hashing cover all seven values, so two
 * instances built with the same numbers are interchangeable in comparisons or as map keys.
 */
package dls.notification

import androidx.compose.ui.unit.Dp

class NotificationSizeTokens(
    val radius: Dp,
    val hSpacing: Dp,
    val border: Dp,
    val paddingLeft: Dp,
    val paddingRight: Dp,
    val paddingTop: Dp,
    val paddingBottom: Dp
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationSizeTokens) return false

        if (radius != other.radius) return false
        if (hSpacing != other.hSpacing) return false
        if (border != other.border) return false
        if (paddingLeft != other.paddingLeft) return false
        if (paddingRight != other.paddingRight) return false
        if (paddingTop != other.paddingTop) return false
        if (paddingBottom != other.paddingBottom) return false

        return true
    }

    /**
     * Folds the seven hashes left to right as result = 31 * result + next, in the same order that
     * equals compares them; Int arithmetic wraps on overflow instead of failing.
     */
    override fun hashCode(): Int {
        var result = radius.hashCode()
        result = 31 * result + hSpacing.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + paddingLeft.hashCode()
        result = 31 * result + paddingRight.hashCode()
        result = 31 * result + paddingTop.hashCode()
        result = 31 * result + paddingBottom.hashCode()
        return result
    }

    override fun toString(): String {
        return "DlsNotificationSizeTokens(radius=$radius, hSpacing=$hSpacing, border=$border, paddingLeft=$paddingLeft, paddingRight=$paddingRight, paddingTop=$paddingTop, paddingBottom=$paddingBottom)"
    }

}
