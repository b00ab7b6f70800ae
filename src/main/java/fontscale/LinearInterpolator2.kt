/*
 * A stateless linear map that extrapolates outside the input range.
 */
package fontscale

/** Straight-line mapping of a value from one range onto another. */
object LinearInterpolator2 {
    /** Maps [value] from [inStart]..[inEnd] onto [outStart]..[outEnd]; a zero-width input range gives outStart. */
    fun interpolate(outStart: Float, outEnd: Float, inStart: Float, inEnd: Float, value: Float): Float {
        if (inEnd == inStart) return outStart
        // The result is not clamped: interpolate(0, 10, 0, 1, 2) gives a fraction of 2 and returns
        // 20.
        val fraction = (value - inStart) / (inEnd - inStart)
        return outStart + (outEnd - outStart) * fraction
    }
}
