/*
 * Combines per-status background, border and label colors with per-kind element state tokens.
 */
package app.theme

data class ColorSignalTokens(
    val background: ColorSignalStatusTokens,
    val border: ColorSignalStatusTokens,
    val label: ColorSignalStatusTokens,
    val element: ColorSignalElementTokens,
)
