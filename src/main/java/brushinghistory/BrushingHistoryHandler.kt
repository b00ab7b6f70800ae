/*
 * Single entry point that reads a group's details and updates the given profile in place,
 * returning nothing.
 */
package brushinghistory

import com.philips.cl.di.ohc.kids.dsc.core.Details
import com.philips.cl.di.ohc.kids.model.profile.Profile

/**
 * Applies the details of a restored BRUSHING_HISTORY measurement group to a profile; one
 * implementation per algorithmVersion.
 */
interface BrushingHistoryHandler {
    fun handle(details: List<Details>, profile: Profile)
}
