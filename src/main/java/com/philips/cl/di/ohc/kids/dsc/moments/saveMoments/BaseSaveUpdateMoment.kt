/*
 * Gives moment savers shared helpers that flatten a moment's details and measurements into one map
 * from type to value, and a loop that passes each moment of a list to the subclass's saveMoment.
 * When addMeasurementsToMap runs after toDetailsMap on the same map, a measurement overwrites any
 * detail of the same type. saveMoments stops at the first exception and logs it, so moments after
 * a failing one are not saved.
 */
package com.philips.cl.di.ohc.kids.dsc.moments.saveMoments

import com.philips.cl.di.ohc.kids.dsc.core.Measurement
import com.philips.cl.di.ohc.kids.dsc.core.Moment
import com.philips.cl.di.ohc.kids.utils.OHCLogger

abstract class BaseSaveUpdateMoment {

    private val tag = "BaseSaveUpdateMoment"
    /**
     * Function to convert the MomentDetails into a HashMap
     * @param moment
     * @return Hashmap
     */
    fun toDetailsMap(moment: Moment): HashMap<String, String?> {
        val detailsMap = HashMap<String, String?>()
        val details = ArrayList(moment.momentDetails)
        // If two details share a type, the later one overwrites the earlier one, so the last value
        // wins.
        if (!details.isEmpty()) for (g in details) detailsMap[g.type] = g.value
        return detailsMap
    }

    /**
     * Function to convert Measurements into a HashMap
     * @param moment
     * @param detailsMap
     */
    fun addMeasurementsToMap(moment: Moment, detailsMap: HashMap<String, String?>) {
        // A null group list is treated as empty, and null groups or groups with null measurements
        // are skipped below.
        val measurementGroups = ArrayList(moment.measurementGroups ?: ArrayList())
        val aggregatedMeasurements = ArrayList<Measurement>()
        if (!measurementGroups.isEmpty()) {
            for (mg in measurementGroups) if (mg != null && mg.measurements != null) aggregatedMeasurements.addAll(
                mg.measurements!!
            )
            // Measurements are written in group order, so for a repeated type the last measurement
            // wins.
            if (aggregatedMeasurements.size > 0) for (i in aggregatedMeasurements.indices) detailsMap[aggregatedMeasurements[i].type] =
                aggregatedMeasurements[i].value
        }
    }

    fun saveMoments(momentList : List<Moment>?){
        try {
            if (momentList == null || momentList.isEmpty()) {
                return
            }
            for (i in momentList.indices) {
                val m = momentList[i]
                saveMoment(m)
            }
        } catch (exception: Exception) {
            OHCLogger.e(tag, "saveMomentFromMomentList() :: Exception ::  " + exception.message, exception)
        }
    }

    abstract fun saveMoment(moment: Moment)

}
