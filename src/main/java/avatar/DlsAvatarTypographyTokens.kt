/*
 * Keeps the small and large text styles for avatar text. Equality uses TextStyle's own equals for
 * each, and the hash folds small then large with the factor 31.
 */
package avatar

import androidx.compose.ui.text.TextStyle

public class DlsAvatarTypographyTokens internal constructor(
  public val small: TextStyle,
  public val large: TextStyle
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DlsAvatarTypographyTokens) return false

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
    return "DlsAvatarTypographyTokens(small=$small, large=$large)"
  }
}
