/*
 * Bundles the size, typography and color token sets that together describe a notification's look,
 * and delegates value equality to each part.
 */
package dls.notification

class NotificationTokens(
    val size: NotificationSizeTokens,
    val typography: NotificationTypographyTokens,
    val color: NotificationColorTokens
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationTokens) return false

        if (size != other.size) return false
        if (typography != other.typography) return false
        if (color != other.color) return false

        return true
    }

    /**
     * With part hashes 1, 2 and 3, the result is (1 * 31 + 2) * 31 + 3 = 1026.
     */
    override fun hashCode(): Int {
        var result = size.hashCode()
        result = 31 * result + typography.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "DlsNotificationTokens(size=$size, typography=$typography, color=$color)"
    }

}
