/*
 * Supplies composable helpers for the data-preparation screens: spacing that depends on
 * orientation, a full-size surface modifier that clears focus on tap, and mapping of a
 * DownloadState to title, subtitle and description strings. toPreparationStageData relies on
 * stringOrDefault, so text carried by the state wins unless it is null or blank, and a string
 * resource is used otherwise. Every helper is @Composable and must be called during composition.
 */
package com.philips.c2me.dataact.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.philips.c2me.dataact.R
import com.philips.c2me.dataact.preparingData.DataPreparationStageData
import com.philips.filament.themes.DlsTheme
import display.ScreenUtils
import app.setup.DownloadState

@Composable
fun getTopSpacing(): Dp {
    // Landscape removes the top gap entirely; portrait keeps 56 dp.
    val isLandscape = ScreenUtils.isLandscape(LocalConfiguration.current)
    return (if (isLandscape) 0 else 56).dp
}

@Composable
fun getBottomSpacing(): Dp {
    val isLandscape = ScreenUtils.isLandscape(LocalConfiguration.current)
    // For example, landscape gives 32 dp and portrait gives 88 dp of bottom spacing.
    return (if (isLandscape) 32 else 88).dp
}

@Composable
fun Modifier.clickableWithFocus(
    interactionSource: MutableInteractionSource,
    focusManager: FocusManager,
): Modifier {
    // Fills the available space with the theme's surface colour; a tap anywhere clears focus, and
    // indication is null, so no ripple shows.
    return this
        .background(DlsTheme.INSTANCE.getColors(currentComposer, 0).default.surface.main)
        .fillMaxSize()
        .semantics {
            // Marks the node as focused in its semantics, which accessibility services read.
            focused = true
        }
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                focusManager.clearFocus()
            },
        )
}

@Composable
fun stringOrDefault(
    text: String?,
    resId: Int,
): String {
    // Blank text such as "  " is treated like null and falls back to the resource.
    return if (text.isNullOrBlank()) {
        stringResource(resId)
    } else {
        text
    }
}

@Composable
fun toPreparationStageData(state: DownloadState): DataPreparationStageData {
    // Cloud and device downloads share one title but have their own fallback subtitle and
    // description; DownloadComplete uses only fixed resources.
    return when (state) {
        is DownloadState.DownloadFromCloud -> DataPreparationStageData(
            title = stringResource(R.string.preparing_data_title),
            subTitle = stringOrDefault(
                text = state.title,
                resId = R.string.prepare_data_from_cloud_subtitle,
            ),
            description = stringOrDefault(
                text = state.description,
                resId = R.string.prepare_data_from_cloud_desc,
            ),
        )

        is DownloadState.DownloadFromDevice -> DataPreparationStageData(
            title = stringResource(R.string.preparing_data_title),
            subTitle = stringOrDefault(
                text = state.title,
                resId = R.string.prepare_data_from_device_subtitle,
            ),
            description = stringOrDefault(
                text = state.description,
                resId = R.string.prepare_data_from_device_desc,
            ),
        )

        is DownloadState.DownloadComplete -> DataPreparationStageData(
            title = stringResource(R.string.we_are_almost_there_text),
            subTitle = stringResource(R.string.We_are_almost_there_subtitle),
            description = stringResource(R.string.we_are_almost_there_desc),
        )
    }
}
