/*
 * Draws a reusable header bar: a full-width row with a horizontal gradient background, a white
 * title and a close icon at the end. Only tapping the icon calls onExitClick. The title and icon
 * share one Box, so they overlap in the same space rather than sitting side by side.
 * isTextCentered picks the title's placement, either the Box's default start or the middle of the
 * whole bar. The icon always stays pinned to the right edge.
 */
package com.philips.cl.di.ohc.kids.uiUtils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp

import com.philips.cl.di.ohc.kids.R

@Composable
fun Header(
    title: String,
    isTextCentered: Boolean = false,
    onExitClick: () -> Unit,
) {
    // The first two colour stops, at 0 and 0.25, are near-identical, so the visible blend happens
    // across the last three quarters of the width. Padding comes from dimension resources, not
    // literals.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    brush =
                        Brush.horizontalGradient(
                            colorStops =
                                arrayOf(
                                    0f to Color(0xFF05527F),
                                    0.25f to Color(0xFF00537F),
                                    1f to Color(0xFF0087C1),
                                ),
                        ),
                ).padding(
                    horizontal = dimensionResource(R.dimen.what_does_this_mean_padding_20dp),
                    vertical = dimensionResource(R.dimen.what_does_this_mean_padding_10dp),
                ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The Box fills the row, so Alignment.Center centres the title across the entire bar, not
        // just the space left of the icon.
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = title,
                modifier =
                    Modifier
                        .let {
                            // Without centring, the title keeps the Box's default top-start
                            // alignment.
                            if (isTextCentered) {
                                it.align(Alignment.Center)
                            } else {
                                it
                            }
                        },
                color = Color.White,
                fontSize = 20.sp,
            )
            // The icon is sized from the same dimension used for horizontal padding.
            // ContentScale.Crop scales the drawable to fill that square and clips whatever
            // overflows.
            Image(
                painter = painterResource(id = R.drawable.close_settings_page),
                contentDescription = "",
                modifier =
                    Modifier
                        .align(alignment = Alignment.CenterEnd)
                        .size(dimensionResource(R.dimen.what_does_this_mean_padding_20dp))
                        .clickable {
                            // The click target is the icon's own bounds, not the whole header.
                            onExitClick()
                        },
                contentScale = ContentScale.Crop,
            )
        }
    }
}
