/*
 * A plain selector with no data; declaration order gives Light ordinal 0, Dark 1 and Expressive 2.
 */
package com.philips.filament.themes.color

/**
 * The three colour schemes ThemeFactory builds.
 */
enum class ThemeVariant {
    Light,
    Dark,
    Expressive,
}
