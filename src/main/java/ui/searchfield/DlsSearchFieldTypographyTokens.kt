package ui.searchfield

import androidx.compose.ui.text.z_2

/**
 * This is the only typography entry the search field tokens carry.
 */
data class DlsSearchFieldTypographyTokens(
    val labelInput: z_2,
)
