/*
 * Lists the five colors that one text field interaction state uses: background, border, hintIcon,
 * inputIconLabel and helperText. Equality compares each color with its equals. hashCode folds them
 * in the same order with the factor 31, keeping hash and equality consistent.
 */
package textfield

import androidx.compose.ui.graphics.Color

public class DlsTextFieldInteractionStateColorTokens internal constructor(
  public val background: Color,
  public val border: Color,
  public val hintIcon: Color,
  public val inputIconLabel: Color,
  public val helperText: Color
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DlsTextFieldInteractionStateColorTokens) return false

    if (!background.equals(other.background)) return false
    if (!border.equals(other.border)) return false
    if (!hintIcon.equals(other.hintIcon)) return false
    if (!inputIconLabel.equals(other.inputIconLabel)) return false
    if (!helperText.equals(other.helperText)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = background.hashCode()
    result = 31 * result + border.hashCode()
    result = 31 * result + hintIcon.hashCode()
    result = 31 * result + inputIconLabel.hashCode()
    result = 31 * result + helperText.hashCode()
    return result
  }

  /**
   * The output names every field, so a printed value shows which color in a state differs.
   */
  override fun toString(): String {
    return "DlsTextFieldInteractionStateColorTokens(background=$background, border=$border, " +
      "hintIcon=$hintIcon, inputIconLabel=$inputIconLabel, helperText=$helperText)"
  }
}
