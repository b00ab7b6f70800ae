/*
 * Converts between a byte and seven flags stored in its low seven bits, one flag per bit. The two
 * methods use the same bit order, so packing an unpacked byte gives the same low seven bits back.
 */
package util.date

import kotlin.experimental.and

object BooleanBitmask {
    // Index 0 maps to bit 0x40, index 6 to bit 0x01.
    fun unpackBooleans(byte: Byte?): BooleanArray {
        // A null byte throws on the `!!`. The high bit 0x80 is never read.
        return booleanArrayOf(
            byte!! and 64.toByte() != 0.toByte(),
            byte and 32.toByte() != 0.toByte(),
            byte and 16.toByte() != 0.toByte(),
            byte and 8.toByte() != 0.toByte(),
            byte and 4.toByte() != 0.toByte(),
            byte and 2.toByte() != 0.toByte(),
            byte and 1.toByte() != 0.toByte()
        )
    }

    fun packBooleans(booleans: BooleanArray?): Byte {
        // Reads only indexes 0 to 6. An array shorter than seven throws, and extra elements are
        // ignored. For example, true at indexes 0 and 6 only gives 64 + 1 = 65.
        var byte: Byte = if (booleans != null) {
            var b = 0.toByte()
            if (booleans[0]) b = (b + 64).toByte()
            if (booleans[1]) b = (b + 32).toByte()
            if (booleans[2]) b = (b + 16).toByte()
            if (booleans[3]) b = (b + 8).toByte()
            if (booleans[4]) b = (b + 4).toByte()
            if (booleans[5]) b = (b + 2).toByte()
            if (booleans[6]) b = (b + 1).toByte()
            b
        } else {
            // A null array packs to 0, the same as seven false flags.
            0
        }
        return byte
    }
}
