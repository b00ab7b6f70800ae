/*
 * Draws a checkbox whose box and border colors, icon and accessibility text follow a three-way
 * state, and where intermediate takes priority over checked. Hover, focus and press are collected
 * from the interaction source. They choose the color group and whether the focus outline shows.
 * Color changes are animated. When disabled, the box is dimmed and gets no click handling, so it
 * can neither be toggled nor show the focus outline.
 */
package com.philips.filament.components.checkbox

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import com.philips.filament.R
import com.philips.filament.components.icon.DlsIcon
import com.philips.filament.themes.DlsTheme
import com.philips.filament.themes.animation.DlsAnimationSpeed
import modifiers.conditional

@Composable
fun DlsCheckbox(checked: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }, intermediate: Boolean = false) {
    val isHovered by interactionSource.collectIsHoveredAsState()
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isPressed by interactionSource.collectIsPressedAsState()
    val context = LocalContext.current
    val checkboxTokens = LocalCheckboxTokens.current
    // intermediate wins over checked, so checked = true with intermediate = true still shows the
    // minus icon.
    val checkboxState = when {
        intermediate -> ToggleableState.Indeterminate
        checked -> ToggleableState.On
        else -> ToggleableState.Off
    }
    // Alpha applied to the whole checkbox when disabled, taken from the theme's default colors.
    val opacity = DlsTheme.INSTANCE.getColors(currentComposer, 0).default.disabledOpacity
    // Only Off uses the unselected palette; On and Indeterminate share the same
    // selectedIndeterminate colors and differ only by icon.
    val colorTokens = if (checkboxState == ToggleableState.Off) checkboxTokens.color.unselected else checkboxTokens.color.selectedIndeterminate

    // Hover is checked before press, so a pointer that is both hovering and pressing shows the
    // hover colors, not the active ones.
    val containerStateColors = when {
        isHovered -> colorTokens.hover
        isPressed -> colorTokens.active
        else -> colorTokens.default
    }

    // Each color animates toward its new target over the theme's default duration instead of
    // jumping when the state changes.
    val containerColor by animateColorAsState(containerStateColors.background, tween(DlsAnimationSpeed.Default.durationMillis), label = "")
    val borderColor by animateColorAsState(containerStateColors.border, tween(DlsAnimationSpeed.Default.durationMillis), label = "")
    val iconColor by animateColorAsState(containerStateColors.checkmark, tween(DlsAnimationSpeed.Default.durationMillis), label = "")

    // The square size comes from the height token, so width and height are always equal.
    Surface(
        modifier = modifier
            .size(checkboxTokens.size.height)
            // Dims the checkbox when disabled
            .conditional(!enabled) {
                graphicsLayer(alpha = opacity)
            }
            .conditional(enabled) {
                // Clicks are handled only here, with no ripple indication; the outline below is
                // attached inside this branch, so it needs both enabled and focused.
                clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    role = Role.Checkbox,
                    onClick = onClick
                ).conditional(isFocused) {
                    // Focus outline drawn around the checkbox
                    drawBehind {
                        // Half the box plus the outline width, e.g. height 24dp and outline 2dp
                        // give 14dp, so the outline square is 28dp and sits 2dp beyond each edge.
                        val outlineRadius = (checkboxTokens.size.height / 2 + checkboxTokens.size.outline.width).toPx()
                        // Centers the outline square on the box by stepping the radius back from
                        // the draw center on both axes.
                        val topLeft = center - Offset(outlineRadius, outlineRadius)
                        val cornerRadius = checkboxTokens.size.cornerRadius.toPx()
                        // Full outline side length; the stroke is drawn centered on this
                        // rectangle's edge.
                        val outlineSize = outlineRadius * 2.0f
                        drawRoundRect(
                            color = checkboxTokens.color.outline,
                            topLeft = topLeft,
                            size = Size(outlineSize, outlineSize),
                            cornerRadius = CornerRadius(cornerRadius),
                            style = Stroke(width = checkboxTokens.size.outline.width.toPx())
                        )
                    }
                }
            }
            .semantics {
                // Screen readers get a localized description of the current state from string
                // resources.
                contentDescription = when (checkboxState) {
                    ToggleableState.Off -> context.getString(R.string.dls_checkbox_unselected)
                    ToggleableState.On -> context.getString(R.string.dls_checkbox_selected)
                    ToggleableState.Indeterminate -> context.getString(R.string.dls_checkbox_indeterminate)
                }
            },
        shape = RoundedCornerShape(checkboxTokens.size.cornerRadius),
        color = containerColor,
        border = BorderStroke(checkboxTokens.size.borderWidth, borderColor),
        content = {
            val iconId: Int? = when (checkboxState) {
                // Off has no icon, so only the colored box and border are drawn.
                ToggleableState.Off -> null
                ToggleableState.On -> R.drawable.icon_checkmark_bold
                ToggleableState.Indeterminate -> R.drawable.icon_minus_bold
            }
            iconId?.let {
                // The icon is tinted with the animated checkmark color, so it fades along with the
                // box.
                DlsIcon(
                    checkboxTokens.size.icon.size,
                    it,
                    iconColor
                )
            }
        }
    )
}
