/*
 * Combines the size, color and typography token groups into one button token set.
 */
package button.tokens

data class DlsNewButtonTokens(val size: DlsNewButtonSizeTokens, val color: DlsNewButtonColorTokens, val typography: DlsNewButtonTypographyTokens)
