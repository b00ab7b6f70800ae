/*
 * Holds the text styles for a text field's input value, label and helper text. Equality compares
 * all three with TextStyle equals, and hashCode combines them in the same order with the factor
 * 31, so it agrees with equals.
 */
package textfield

import androidx.compose.ui.text.TextStyle

public class DlsTextFieldTypographyTokens internal constructor(
  public val inputValue: TextStyle,
  public val label: TextStyle,
  public val helperText: TextStyle
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DlsTextFieldTypographyTokens) return false

    if (inputValue != other.inputValue) return false
    if (label != other.label) return false
    if (helperText != other.helperText) return false

    return true
  }

  override fun hashCode(): Int {
    var result = inputValue.hashCode()
    result = 31 * result + label.hashCode()
    result = 31 * result + helperText.hashCode()
    return result
  }

  override fun toString(): String {
    return "DlsTextFieldTypographyTokens(inputValue=$inputValue, label=$label, " +
      "helperText=$helperText)"
  }
}
