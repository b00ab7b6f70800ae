/*
 * Draws a vector drawable as a Material 3 Icon, sized from a spacing token and tinted with the
 * given colour. The mirror extension flips it in right-to-left layouts.
 */
package com.philips.filament.components.icon

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.LayoutDirection
import app.spacing.SizeTokenGroups

@Composable
fun DlsIcon(size: SizeTokenGroups, @DrawableRes id: Int, color: Color, modifier: Modifier = Modifier) {
    // With contentDescription null, the icon has no accessibility label.
    Icon(
        imageVector = ImageVector.vectorResource(id = id),
        contentDescription = null,
        modifier = modifier.size(size.value).mirror(),
        tint = color
    )
}

// Flips the content horizontally in right-to-left layouts
@Composable
fun Modifier.mirror(): Modifier {
    val direction = LocalLayoutDirection.current
    if (direction == LayoutDirection.Rtl) {
        // The scale acts around the centre, so an arrow pointing left draws pointing right. Layout
        // size is unchanged.
        return this.scale(-1f, 1f)
    }
    return this
}
