// Stand-in for the design system's DlsButton composable (the token classes of this package exist,
// the composable does not): a labelled button in the given variant, optionally full width.
package com.philips.filament.components.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Maps each DlsButtonVariant to a Material 3 button that shows labelString as plain Text and calls
 * onClick when pressed.
 */
@Composable
fun DlsButton(
    onClick: () -> Unit,
    labelString: String,
    modifier: Modifier = Modifier,
    variant: DlsButtonVariant = DlsButtonVariant.Primary,
    isFullWidth: Boolean = false,
) {
    // fillMaxWidth is appended after the caller's modifier, so the caller's own modifiers come
    // first in the chain.
    val m = if (isFullWidth) modifier.fillMaxWidth() else modifier
    when (variant) {
        DlsButtonVariant.Primary -> Button(onClick = onClick, modifier = m) { Text(labelString) }
        // Outline and QuietOutline render the same here; both become an OutlinedButton.
        DlsButtonVariant.Outline, DlsButtonVariant.QuietOutline ->
            OutlinedButton(onClick = onClick, modifier = m) { Text(labelString) }
        DlsButtonVariant.Quiet -> TextButton(onClick = onClick, modifier = m) { Text(labelString) }
    }
}
