/*
 * Holds the size of a text field button and its icon spec. Equality checks size with Dp equals and
 * icon with DialogShapeSpec's equals, and the hash combines the two with the factor 31.
 */
package textfield

import androidx.compose.ui.unit.Dp

public class DlsTextFieldButtonSizeTokens internal constructor(
  public val size: Dp,
  public val icon: DialogShapeSpec
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DlsTextFieldButtonSizeTokens) return false

    if (!size.equals(other.size)) return false
    if (icon != other.icon) return false

    return true
  }

  override fun hashCode(): Int {
    var result = size.hashCode()
    result = 31 * result + icon.hashCode()
    return result
  }

  override fun toString(): String {
    return "DlsTextFieldButtonSizeTokens(size=$size, icon=$icon)"
  }
}
