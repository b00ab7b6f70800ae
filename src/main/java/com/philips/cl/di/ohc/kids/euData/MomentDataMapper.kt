/*
 * Flattens a Moment into a map from type to value for strings. detailsToMap builds a fresh map
 * from the moment's details. addMeasurementsToMap then adds measurements from every non-null group
 * into a map the caller supplies. A duplicate type keeps the last value written, so calling both
 * in that order lets measurements overwrite details. The JvmName puts both functions on
 * MomentDataMapper for Java callers.
 */
@file:JvmName("MomentDataMapper")

package com.philips.cl.di.ohc.kids.euData

import com.philips.cl.di.ohc.kids.dsc.core.Measurement
import com.philips.cl.di.ohc.kids.dsc.core.Moment

import java.util.ArrayList
import java.util.HashMap

fun detailsToMap(moment: Moment): HashMap<String?, String?> {
    val resultMap: HashMap<String?, String?> = java.util.HashMap()
    // Iterates over a copy of the details list rather than the moment's own collection.
    val details = ArrayList(moment.momentDetails)
    if (!details.isEmpty()) {
        for (detail in details) {
            resultMap[detail.type] = detail.value
        }
    }
    return resultMap
}


fun addMeasurementsToMap(
    moment: Moment,
    map: HashMap<String?, String?>
) {
    val list = ArrayList(moment.measurementGroups)

    // Gathers measurements from all groups first, so a later group's value wins for a repeated
    // type.
    val detailList = ArrayList<Measurement>()

    if (!list.isEmpty()) {
        for (measurementGroup in list) {

            if (measurementGroup != null) {
                val measurements = measurementGroup.measurements
                if (measurements != null) {
                    detailList.addAll(measurements)
                }
            }

        }


        if (!detailList.isEmpty()) {
            for (i in detailList.indices) {
                map[detailList[i].type] = detailList[i].value
            }
        }
    }

}
