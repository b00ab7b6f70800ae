package com.philips.c2me.dataact.util

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import com.philips.c2me.dataact.model.ContentAlignment

/**
 * Converts the given alignment into the corresponding Compose [Alignment.Horizontal].
 *
 * @param alignment The [ContentAlignment] to convert.
 * @return The corresponding [Alignment.Horizontal] value.
 */
fun toComposeAlignment(alignment: ContentAlignment): Alignment.Horizontal {
    // This when has no else branch, so adding a ContentAlignment value fails to compile until it
    // is mapped here.
    return when (alignment) {
        ContentAlignment.START -> Alignment.Start
        ContentAlignment.END -> Alignment.End
        ContentAlignment.CENTER -> Alignment.CenterHorizontally
    }
}

/**
 * Converts the given alignment into the corresponding Compose [TextAlign].
 *
 * @param alignment The [ContentAlignment] to convert.
 * @return The corresponding [TextAlign] value.
 */
fun toTextAlign(alignment: ContentAlignment): TextAlign {
    return when (alignment) {
        // Start and End follow the layout direction and are mirrored in right-to-left locales.
        ContentAlignment.START -> TextAlign.Start
        ContentAlignment.END -> TextAlign.End
        ContentAlignment.CENTER -> TextAlign.Center
    }
}
