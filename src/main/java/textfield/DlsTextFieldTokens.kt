/*
 * Forms the top-level text field token bundle. Equality and hashing recurse through the color,
 * size and typography groups, so the whole tree of states, dimensions and text styles takes part.
 * Only code inside this module can build one, because the constructor is internal.
 */
package textfield

/**
 * TextField design system token bundle containing color, size, and typography definitions.
 */
public class DlsTextFieldTokens internal constructor(
  public val color: DlsTextFieldColorTokens,
  public val size: DlsTextFieldSizeTokens,
  public val typography: DlsTextFieldTypographyTokens
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DlsTextFieldTokens) return false

    if (color != other.color) return false
    if (size != other.size) return false
    if (typography != other.typography) return false

    return true
  }

  override fun hashCode(): Int {
    var result = color.hashCode()
    result = 31 * result + size.hashCode()
    result = 31 * result + typography.hashCode()
    return result
  }

  override fun toString(): String {
    return "DlsTextFieldTokens(color=$color, size=$size, typography=$typography)"
  }
}
