/*
 * Holds the four color groups a notification uses, one variant set each for background, border,
 * label and title, and gives them value equality so two instances built from equal groups compare
 * and hash the same.
 */
package dls.notification

class NotificationColorTokens(
    val background: NotificationColorVariantTokens,
    val border: NotificationColorVariantTokens,
    val label: NotificationColorVariantTokens,
    val title: NotificationColorVariantTokens
) {

    /**
     * Equal only to another NotificationColorTokens whose four groups are pairwise equal, checked
     * in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationColorTokens) return false

        if (background != other.background) return false
        if (border != other.border) return false
        if (label != other.label) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "DlsNotificationColorTokens(background=$background, border=$border, label=$label, title=$title)"
    }

}
