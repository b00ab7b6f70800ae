/*
 * Maps each notification kind to one Compose Color for a single visual part, and
 * NotificationColorTokens holds four of these. The constructor is internal, so outside this module
 * instances can only be read, not built. Equality, hash and text form all cover the same six
 * colors.
 */
package dls.notification

import androidx.compose.ui.graphics.Color

/**
 * Notification colors for each kind of notification.
 * @property onSurface Default color
 * @property surfaceNotice Notice color
 * @property surfaceError Error color
 * @property surfaceWarning Warning color
 * @property surfaceCaution Caution color
 * @property surfaceSuccess Success color
 */
class NotificationColorVariantTokens internal constructor(
    val onSurface: Color,
    val surfaceNotice: Color,
    val surfaceError: Color,
    val surfaceWarning: Color,
    val surfaceCaution: Color,
    val surfaceSuccess: Color
) {

    /**
     * Two instances are equal only when all six colors match, so one differing color, for example
     * only surfaceError, makes them unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationColorVariantTokens) return false

        if (onSurface != other.onSurface) return false
        if (surfaceNotice != other.surfaceNotice) return false
        if (surfaceError != other.surfaceError) return false
        if (surfaceWarning != other.surfaceWarning) return false
        if (surfaceCaution != other.surfaceCaution) return false
        if (surfaceSuccess != other.surfaceSuccess) return false

        return true
    }

    override fun hashCode(): Int {
        var result = onSurface.hashCode()
        result = 31 * result + surfaceNotice.hashCode()
        result = 31 * result + surfaceError.hashCode()
        result = 31 * result + surfaceWarning.hashCode()
        result = 31 * result + surfaceCaution.hashCode()
        result = 31 * result + surfaceSuccess.hashCode()
        return result
    }

    /**
     * The text form labels onSurface as default and drops the surface prefix from the other five
     * names.
     */
    override fun toString(): String {
        return "DlsNotificationColorVariantTokens(default=$onSurface, notice=$surfaceNotice, error=$surfaceError, warning=$surfaceWarning, caution=$surfaceCaution, success=$surfaceSuccess)"
    }

}
