/*
 * Groups one ColorSignalElementStateTokens set for each of five signal kinds, from information to
 * caution.
 */
package app.theme

data class ColorSignalElementTokens(
    val information: ColorSignalElementStateTokens,
    val success: ColorSignalElementStateTokens,
    val warning: ColorSignalElementStateTokens,
    val error: ColorSignalElementStateTokens,
    val caution: ColorSignalElementStateTokens,
)
