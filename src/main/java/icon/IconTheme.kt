/*
 * Icon tokens hold a single default size in Dp.
 */
package icon

import androidx.compose.ui.unit.Dp

data class IconTheme(val size: IconSize)

data class IconSize(val default: Dp)
