/*
 * Describes one avatar size: the outer size, the icon spacing and the corner radius. Equality
 * checks all three fields, and hashCode mixes them in the same order with the factor 31.
 */
package avatar

import androidx.compose.ui.unit.Dp

public class DlsAvatarSpecificSizeTokens internal constructor(
  public val size: Dp,
  public val icon: CompactSpacing,
  public val cornerRadius: Dp
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DlsAvatarSpecificSizeTokens) return false

    if (!size.equals(other.size)) return false
    // The != here calls CompactSpacing's own equals, unlike the Dp fields, which call equals
    // directly.
    if (icon != other.icon) return false
    if (!cornerRadius.equals(other.cornerRadius)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = size.hashCode()
    result = 31 * result + icon.hashCode()
    result = 31 * result + cornerRadius.hashCode()
    return result
  }

  override fun toString(): String {
    return "DlsAvatarSpecificSizeTokens(size=$size, icon=$icon, cornerRadius=$cornerRadius)"
  }
}
