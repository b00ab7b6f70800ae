/*
 * Converts each Smiggle into a Moment made of string details plus one measurement group per award
 * inventory entry. Each moment is appended to the list given to the constructor, which is then
 * returned. Because that list is added to in place, it keeps growing across calls. The adoption
 * date serves as the timestamp, with the builder's dateTime as the fallback, and momentType is set
 * on every moment.
 */
package app.moment

import android.content.Context
import android.text.TextUtils

import apptentive.com.android.util.StringUtilsKt

import com.philips.cl.di.ohc.kids.dsc.core.Details
import com.philips.cl.di.ohc.kids.dsc.core.MeasurementGroup
import com.philips.cl.di.ohc.kids.dsc.core.Moment
import com.philips.cl.di.ohc.kids.model.smiggle.Smiggle
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils

import org.joda.time.DateTime

class SmiggleMomentBuilder(
    private val moments: MutableList<Moment>,
    private val momentType: String,
    private val dateTime: DateTime,
    private val context: Context
) {
    /**
     * Reassigned to a fresh Moment on each pass of the loop, so after buildMoments it still refers
     * to the last moment built. Reading it before any smiggle has been processed throws, because a
     * lateinit property is then uninitialized.
     */
    private lateinit var momentSmiggle: Moment

    fun buildMoments(smiggleList: List<Smiggle>): MutableList<Moment> {
        for (smiggle in smiggleList) {
            momentSmiggle = Moment()
            val momentSmiggleUUID = Details("smiggleuuid", smiggle.uuid)
            momentSmiggle.addMomentDetail(momentSmiggleUUID)

            val momentSmiggleAdoptionDate =
                Details("adoptiondate", smiggle.adoptionDate)
            momentSmiggle.addMomentDetail(momentSmiggleAdoptionDate)

            val momentSmiggleAdoptionDateLocal =
                Details("adoptiondatelocal", smiggle.adoptionDateLocal)
            momentSmiggle.addMomentDetail(momentSmiggleAdoptionDateLocal)

            val momentSmiggleName = Details("smigglename", smiggle.name)
            momentSmiggle.addMomentDetail(momentSmiggleName)

            val momentCurrentHabitat = Details("currenthabitat", smiggle.habitatCurrent)
            momentSmiggle.addMomentDetail(momentCurrentHabitat)

            val momentDyeApplied = Details("dyeapplied", smiggle.dyeApplied)
            momentSmiggle.addMomentDetail(momentDyeApplied)

            val momentWearablesApplied = Details(
                "wearablesapplied",
                Smiggle.getCommaSeparatedString(smiggle.wearablesApplied)
            )
            momentSmiggle.addMomentDetail(momentWearablesApplied)

            val momentSmiggleTraits = Details("traits", "")

            // Missing or empty traits set the value to null explicitly. If conversion returns
            // null, the value stays the empty string it was created with.
            if (smiggle.traits == null || smiggle.traits.isEmpty()) {
                momentSmiggleTraits.value = null
            } else {
                val traits = Smiggle.convertTraitsToJsonObject(smiggle.traits)
                if (traits != null) {
                    momentSmiggleTraits.value = traits.toString()
                }
            }
            momentSmiggle.addMomentDetail(momentSmiggleTraits)

            // Each inventory entry becomes its own group with uuid, award and count details, added
            // in list order. A null or empty inventory list adds no groups.
            if (smiggle.profileAwardInventories != null && !smiggle.profileAwardInventories.isEmpty()) {
                for (profileAwardInventory in smiggle.profileAwardInventories) {
                    val momentGroupProfileAwardInventory = MeasurementGroup()
                    momentGroupProfileAwardInventory.addMeasurementGroupDetail(
                        Details(
                            "uuid",
                            profileAwardInventory.uuid
                        )
                    )
                    momentGroupProfileAwardInventory.addMeasurementGroupDetail(
                        Details(
                            "award",
                            profileAwardInventory.award
                        )
                    )
                    momentGroupProfileAwardInventory.addMeasurementGroupDetail(
                        Details(
                            "count",
                            profileAwardInventory.count.toInt().toString()
                        )
                    )

                    momentSmiggle.addMeasurementGroup(momentGroupProfileAwardInventory)
                }
            }

            momentSmiggle.type = momentType
            // A non-empty adoption date is converted and used as the timestamp. A null or empty
            // one falls back to the builder's dateTime as a string.
            if (StringUtilsKt.isNotNullOrEmpty(smiggle.adoptionDate)) {
                momentSmiggle.timestamp = DateTimeUtils.convertToDateTime(
                    smiggle.adoptionDate
                )
            } else {
                momentSmiggle.timestamp = dateTime.toString()
            }
            // guid, momentId and version are set only when the smiggle already carries a non-empty
            // momentId.
            if (!TextUtils.isEmpty(smiggle.momentId)) {
                momentSmiggle.guid = smiggle.momentId
                momentSmiggle.momentId = smiggle.momentId
                momentSmiggle.version = smiggle.momentVersion
            }
            moments.add(momentSmiggle)
        }
        return moments
    }
}
