package com.philips.filament.components.searchfield

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.c0_2
import androidx.compose.ui.text.z_2
import ui.searchfield.DlsSearchFieldColorTokens
import ui.searchfield.DlsSearchFieldFillStateColorTokens
import ui.searchfield.DlsSearchFieldPaddingSizeTokens
import ui.searchfield.DlsSearchFieldSelectionColorTokens
import ui.searchfield.DlsSearchFieldSizeTokens
import ui.searchfield.DlsSearchFieldStateColorTokens
import searchfieldtokens.DlsSearchFieldTokens
import ui.searchfield.DlsSearchFieldTypographyTokens
import unit.ComposeDimens

/**
 * fill, outline, label and icon each get their own object from a separate createFieldTokens call,
 * even though all four start out equal.
 */
private val searchFieldTokens = DlsSearchFieldTokens(
    color = DlsSearchFieldColorTokens(
        fill = createFieldTokens(),
        outline = createFieldTokens(),
        label = createFieldTokens(),
        icon = createFieldTokens(),
        selecting = DlsSearchFieldSelectionColorTokens(
            onTextContainer = c0_2.b.e(),
            textContainer = c0_2.b.e(),
        )
    ),
    sizes = DlsSearchFieldSizeTokens(
        containerMaxWidth = ComposeDimens.dimens.dp(),
        innerPadding = DlsSearchFieldPaddingSizeTokens(
            start = ComposeDimens.dimens.dp(),
            text = ComposeDimens.dimens.dp(),
            end = ComposeDimens.dimens.dp(),
        ),
        labelHeight = ComposeDimens.dimens.dp(),
        borderRadius = ComposeDimens.dimens.dp(),
        cursorWidth = ComposeDimens.dimens.dp(),
    ),
    typography = DlsSearchFieldTypographyTokens(
        label = z_2.d.a()
    )
)
/**
 * A function rather than a val, so the initializer above can call it though it is declared later;
 * a top-level val here would still be unset at that point.
 */
private fun createFieldTokens() =
    DlsSearchFieldStateColorTokens(
        disabled = c0_2.b.e(),
        enabled = c0_2.b.e(),
        error = DlsSearchFieldFillStateColorTokens(
            hover = c0_2.b.e(),
            rest = c0_2.b.e()
        ),
        focus = DlsSearchFieldFillStateColorTokens(
            hover = c0_2.b.e(),
            rest = c0_2.b.e()
        )
    )

/**
 * Static local: a new provided value recomposes the entire subtree under the provider.
 */
val LocalSearchFieldTokens = staticCompositionLocalOf { getSearchFieldTokens() }

fun getSearchFieldTokens(): DlsSearchFieldTokens  = searchFieldTokens
