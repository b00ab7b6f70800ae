package app.theme

/**
 * Equality compares both nested groups by value, not by reference.
 */
data class DlsColorContainerDefaultTokens(
    val background: DlsColorBackgroundContainerDefaultTokens,
    val border: DlsColorBorderContainerDefaultTokens,
)
