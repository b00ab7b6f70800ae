/*
 * Returns Dp.Unspecified, which is not zero; callers check it with isSpecified.
 */
package dimens

import androidx.compose.ui.unit.Dp

/**
 * Placeholder dimension for token defaults that apply where no theme provides a value.
 */
object ComposeDimens {
    fun defaultDimension(): Dp = Dp.Unspecified
}
