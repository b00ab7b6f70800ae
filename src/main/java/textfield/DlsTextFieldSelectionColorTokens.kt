/*
 * Holds the text selection background color and the selection handle color for a text field.
 * Equality needs both colors to match, and the hash folds background then handle with the factor
 * 31.
 */
package textfield

import androidx.compose.ui.graphics.Color

public class DlsTextFieldSelectionColorTokens internal constructor(
  public val background: Color,
  public val handle: Color
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DlsTextFieldSelectionColorTokens) return false

    if (!background.equals(other.background)) return false
    if (!handle.equals(other.handle)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = background.hashCode()
    result = 31 * result + handle.hashCode()
    return result
  }

  override fun toString(): String {
    return "DlsTextFieldSelectionColorTokens(background=$background, handle=$handle)"
  }
}
