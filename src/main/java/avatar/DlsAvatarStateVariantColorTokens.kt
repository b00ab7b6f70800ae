/*
 * Holds the background, border and content colors that an avatar variant uses in one interaction
 * state. Two instances are equal only when all three colors match. hashCode combines the same
 * three in the same order, so it agrees with equals.
 */
package avatar

import androidx.compose.ui.graphics.Color

public class DlsAvatarStateVariantColorTokens internal constructor(
  public val background: Color,
  public val border: Color,
  public val content: Color
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DlsAvatarStateVariantColorTokens) return false

    if (!background.equals(other.background)) return false
    if (!border.equals(other.border)) return false
    if (!content.equals(other.content)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = background.hashCode()
    result = 31 * result + border.hashCode()
    result = 31 * result + content.hashCode()
    return result
  }

  override fun toString(): String {
    return "DlsAvatarStateVariantColorTokens(background=$background, border=$border, " +
      "content=$content)"
  }
}
