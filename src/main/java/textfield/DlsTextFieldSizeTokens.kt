/*
 * Gathers a text field's dimensions: height, padding, horizontal gap, corner radius, border and
 * button size. Dp fields are compared with their own equals, while padding and button delegate to
 * their token classes, so equality reaches the nested values. hashCode folds all six fields in
 * declaration order.
 */
package textfield

import androidx.compose.ui.unit.Dp

public class DlsTextFieldSizeTokens internal constructor(
  public val height: Dp,
  public val padding: DlsTextFieldPaddingSizeTokens,
  public val horizontalGap: Dp,
  public val cornerRadius: Dp,
  public val border: Dp,
  public val button: DlsTextFieldButtonSizeTokens
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DlsTextFieldSizeTokens) return false

    if (!height.equals(other.height)) return false
    if (padding != other.padding) return false
    if (!horizontalGap.equals(other.horizontalGap)) return false
    if (!cornerRadius.equals(other.cornerRadius)) return false
    if (!border.equals(other.border)) return false
    if (button != other.button) return false

    return true
  }

  /**
   * This uses the same six fields as equals, so equal instances hash alike.
   */
  override fun hashCode(): Int {
    var result = height.hashCode()
    result = 31 * result + padding.hashCode()
    result = 31 * result + horizontalGap.hashCode()
    result = 31 * result + cornerRadius.hashCode()
    result = 31 * result + border.hashCode()
    result = 31 * result + button.hashCode()
    return result
  }

  override fun toString(): String {
    return "DlsTextFieldSizeTokens(height=$height, padding=$padding, " +
      "horizontalGap=$horizontalGap, cornerRadius=$cornerRadius, border=$border, " +
      "button=$button)"
  }
}
