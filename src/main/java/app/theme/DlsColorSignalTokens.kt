package app.theme

/**
 * Groups signal colors by role; element uses per-state tokens, the others use single colors.
 */
data class DlsColorSignalTokens(
    val background: DlsColorSignalStatusTokens,
    val border: DlsColorSignalStatusTokens,
    val label: DlsColorSignalStatusTokens,
    val element: DlsColorSignalElementTokens,
)
