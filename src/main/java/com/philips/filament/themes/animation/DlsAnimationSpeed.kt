/*
 * Gives each animation speed a duration in milliseconds; Default, at 150, is the only speed.
 */
package com.philips.filament.themes.animation

/**
 * Durations of the design system's state animations.
 */
enum class DlsAnimationSpeed(val durationMillis: Int) {
    Default(150),
}
