/*
 * Pairs the small and large avatar size tokens. Equality delegates to each member's own equals,
 * and the hash folds small first, then large, with the factor 31.
 */
package avatar

public class DlsAvatarSizeTokens internal constructor(
  public val small: DlsAvatarSpecificSizeTokens,
  public val large: DlsAvatarSpecificSizeTokens
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DlsAvatarSizeTokens) return false

    if (small != other.small) return false
    if (large != other.large) return false

    return true
  }

  override fun hashCode(): Int {
    var result = small.hashCode()
    result = 31 * result + large.hashCode()
    return result
  }

  override fun toString(): String {
    return "DlsAvatarSizeTokens(small=$small, large=$large)"
  }
}
