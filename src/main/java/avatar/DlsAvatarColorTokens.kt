/*
 * Groups the avatar color tokens for images, icons and initials into one value. Equality and hash
 * come from those three fields, so two bundles whose parts compare equal are themselves equal and
 * share a hash.
 */
package avatar

public class DlsAvatarColorTokens internal constructor(
  public val image: DlsAvatarImageColorTokens,
  public val icon: DlsAvatarVariantColorTokens,
  public val initials: DlsAvatarVariantColorTokens
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DlsAvatarColorTokens) return false

    if (image != other.image) return false
    if (icon != other.icon) return false
    if (initials != other.initials) return false

    return true
  }

  override fun hashCode(): Int {
    var result = image.hashCode()
    result = 31 * result + icon.hashCode()
    result = 31 * result + initials.hashCode()
    return result
  }

  override fun toString(): String {
    return "DlsAvatarColorTokens(image=$image, icon=$icon, initials=$initials)"
  }
}
