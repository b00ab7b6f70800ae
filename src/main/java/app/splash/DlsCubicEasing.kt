package app.splash

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

/**
 * Ease-out cubic curve through (x, 0) and (y, 1) control points, as the splash transition uses.
 */
data class DlsCubicEasing(val x: Float, val y: Float) : Easing by CubicBezierEasing(x, 0f, y, 1f)
