/*
 * Collects the text field colors for six interaction states (default, hover, active, focused,
 * validated, readOnly) plus the selection colors. equals walks the seven fields in declaration
 * order and stops at the first difference. hashCode folds the same seven with the factor 31, so
 * equal bundles always share a hash.
 */
package textfield

public class DlsTextFieldColorTokens internal constructor(
  public val default: DlsTextFieldInteractionStateColorTokens,
  public val hover: DlsTextFieldInteractionStateColorTokens,
  public val active: DlsTextFieldInteractionStateColorTokens,
  public val focused: DlsTextFieldInteractionStateColorTokens,
  public val validated: DlsTextFieldInteractionStateColorTokens,
  public val readOnly: DlsTextFieldInteractionStateColorTokens,
  public val selection: DlsTextFieldSelectionColorTokens
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DlsTextFieldColorTokens) return false

    if (default != other.default) return false
    if (hover != other.hover) return false
    if (active != other.active) return false
    if (focused != other.focused) return false
    if (validated != other.validated) return false
    if (readOnly != other.readOnly) return false
    if (selection != other.selection) return false

    return true
  }

  /**
   * The hash starts from default and multiplies the running total by 31 before adding each later
   * field, so each field's position gives it a different weight in the result.
   */
  override fun hashCode(): Int {
    var result = default.hashCode()
    result = 31 * result + hover.hashCode()
    result = 31 * result + active.hashCode()
    result = 31 * result + focused.hashCode()
    result = 31 * result + validated.hashCode()
    result = 31 * result + readOnly.hashCode()
    result = 31 * result + selection.hashCode()
    return result
  }

  override fun toString(): String {
    return "DlsTextFieldColorTokens(default=$default, hover=$hover, active=$active, " +
      "focused=$focused, validated=$validated, readOnly=$readOnly, selection=$selection)"
  }
}
