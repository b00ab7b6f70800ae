/*
 * Holds the background and border colors for an avatar that shows an image. Equality compares both
 * colors, and the hash combines their hashes with the factor 31, so equal instances get equal
 * hashes.
 */
package avatar

import androidx.compose.ui.graphics.Color

public class DlsAvatarImageColorTokens internal constructor(
  public val background: Color,
  public val border: Color
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DlsAvatarImageColorTokens) return false

    if (!background.equals(other.background)) return false
    if (!border.equals(other.border)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = background.hashCode()
    result = 31 * result + border.hashCode()
    return result
  }

  override fun toString(): String {
    return "DlsAvatarImageColorTokens(background=$background, border=$border)"
  }
}
