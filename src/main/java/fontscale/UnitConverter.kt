/*
 * Both directions take and return plain Float values, not Dp or TextUnit.
 */
package fontscale

/** Converts between dp and sp for one font scale. */
interface UnitConverter {
    fun dpToSp(dp: Float): Float

    fun spToDp(sp: Float): Float
}
