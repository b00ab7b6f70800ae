/*
 * Gives the color set for each of the default, hover and active states of one avatar variant. This
 * type fills both the icon and the initials slots of the avatar color tokens. Equality and hash
 * cover all three states in that order.
 */
package avatar

public class DlsAvatarVariantColorTokens internal constructor(
  public val default: DlsAvatarStateVariantColorTokens,
  public val hover: DlsAvatarStateVariantColorTokens,
  public val active: DlsAvatarStateVariantColorTokens
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DlsAvatarVariantColorTokens) return false

    if (default != other.default) return false
    if (hover != other.hover) return false
    if (active != other.active) return false

    return true
  }

  override fun hashCode(): Int {
    var result = default.hashCode()
    result = 31 * result + hover.hashCode()
    result = 31 * result + active.hashCode()
    return result
  }

  override fun toString(): String {
    return "DlsAvatarVariantColorTokens(default=$default, hover=$hover, active=$active)"
  }
}
