/*
 * Holds the horizontal and vertical padding of a text field as Dp values. Two instances are equal
 * when both dimensions are, and hashCode combines horizontal then vertical with the factor 31.
 */
package textfield

import androidx.compose.ui.unit.Dp

public class DlsTextFieldPaddingSizeTokens internal constructor(
  public val horizontal: Dp,
  public val vertical: Dp
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DlsTextFieldPaddingSizeTokens) return false

    if (!horizontal.equals(other.horizontal)) return false
    if (!vertical.equals(other.vertical)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = horizontal.hashCode()
    result = 31 * result + vertical.hashCode()
    return result
  }

  override fun toString(): String {
    return "DlsTextFieldPaddingSizeTokens(horizontal=$horizontal, vertical=$vertical)"
  }
}
