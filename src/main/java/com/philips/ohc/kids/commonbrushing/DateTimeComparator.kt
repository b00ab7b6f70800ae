/*
 * Orders brushing sessions by their dateTimeLocal strings, with null times sorting first.
 */
package com.philips.ohc.kids.commonbrushing

class DateTimeComparator : Comparator<BrushingSession2> {
    override fun compare(one: BrushingSession2, two: BrushingSession2): Int {
        return compareValues(one.dateTimeLocal, two.dateTimeLocal)
    }
}
