package com.philips.filament.themes

import app.spacing.SizeTokens
import icon.IconSize
import icon.IconTheme

/**
 * Creates an IconTheme from the provided size tokens.
 *
 * @param sizeTokens The size tokens containing spacing and dimension values.
 * @return An IconTheme with sizes derived from tokens.
 */
object IconThemeFactory {
fun createIconTheme(
    sizeTokens: SizeTokens
): IconTheme {
    // The default icon size comes from the spacing scale (spacing.xxs), not iconSize. Changing
    // that spacing token resizes icons too.
    val iconSize = IconSize(
        default = sizeTokens.spacing.xxs
    )

    return IconTheme(
        size = iconSize
    )
}
}
