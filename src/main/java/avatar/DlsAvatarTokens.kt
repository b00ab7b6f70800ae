/*
 * Joins the color, size and typography groups into one bundle. Equality and hash recurse through
 * the nested token classes, so two bundles compare equal when every color, dimension and text
 * style inside them does.
 */
package avatar

/**
 * Avatar design system token bundle containing color, size, and typography definitions.
 */
public class DlsAvatarTokens internal constructor(
  public val color: DlsAvatarColorTokens,
  public val size: DlsAvatarSizeTokens,
  public val typography: DlsAvatarTypographyTokens
) {
  /**
   * Only code in the same module can build an instance, because the constructor is internal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DlsAvatarTokens) return false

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
    return "DlsAvatarTokens(color=$color, size=$size, typography=$typography)"
  }
}
