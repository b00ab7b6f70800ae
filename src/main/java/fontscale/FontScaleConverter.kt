/*
 * Converts between sp and dp with a table of paired points. Each direction binary-searches one
 * array for the input's magnitude, then uses the matching or neighbouring entries of the other
 * array and reapplies the sign. Both arrays must be ascending for the search to be valid.
 */
package fontscale

import java.util.Arrays
import kotlin.math.abs
import kotlin.math.sign

public class FontScaleConverter(
  private val fromSpValues: FloatArray,
  private val toDpValues: FloatArray,
) : UnitConverter {

  /**
   * Empty or mismatched tables fail with IllegalArgumentException, so every index used below
   * exists.
   */
  init {
    require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
      "Array lengths must match and be nonzero"
    }
  }

  override fun dpToSp(dp: Float): Float {
    return interpolate(dp, toDpValues, fromSpValues)
  }

  override fun spToDp(sp: Float): Float {
    return interpolate(sp, fromSpValues, toDpValues)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null) return false
    if (other !is FontScaleConverter) return false
    return fromSpValues.contentEquals(other.fromSpValues) &&
      toDpValues.contentEquals(other.toDpValues)
  }

  override fun hashCode(): Int {
    return 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()
  }

  override fun toString(): String {
    return "FontScaleConverter{" +
      "fromSpValues=" + fromSpValues.contentToString() +
      ", toDpValues=" + toDpValues.contentToString() +
      '}'
  }

  companion object {
    private fun interpolate(input: Float, fromValues: FloatArray, toValues: FloatArray): Float {
      val abs = abs(input)
      val signum = sign(input)

      val index = Arrays.binarySearch(fromValues, abs)
      var result = if (index >= 0) {
        toValues[index]
      } else {
        // Example with from [10, 20] and to [15, 30]: input 40 misses with index -3, giving
        // insertion point 2, which is past the last entry, so the result is 40 * 30 / 20 = 60.
        val insertionPoint = -(index + 1)

        if (insertionPoint - 1 >= fromValues.size - 1) {
          // Input value is larger than last value in table. Extrapolate.
          val maxFrom = fromValues[fromValues.size - 1]
          val maxTo = toValues[fromValues.size - 1]
          // Returning 0 here avoids dividing by a zero last entry.
          if (maxFrom == 0f) {
            return 0f
          } else {
            // This uses the signed input, so the sign survives without the final multiply.
            return input * (maxTo / maxFrom)
          }
        }

        // Interpolate
        val a: Float
        val b: Float
        val c: Float
        val d: Float

        // Below the first entry, the lower bracket is the origin.
        if (insertionPoint - 1 == -1) {
          a = 0f
          b = fromValues[0]
          c = 0f
          d = toValues[0]
        } else {
          a = fromValues[insertionPoint - 1]
          b = fromValues[insertionPoint]
          c = toValues[insertionPoint - 1]
          d = toValues[insertionPoint]
        }
        LinearInterpolator2.interpolate(c, d, a, b, abs)
      }

      return result * signum
    }
  }
}
