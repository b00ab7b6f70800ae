/*
 * Collects unsynced records from local storage and converts them to Moments for a
 * MomentCreatedListener. A requestUnsynched call asks a container helper from the TaskHandler to
 * query the content resolver, passing this object as the callback. The results arrive in
 * onContainerResponse, which picks the matching sync method by the response code. Each sync method
 * hands the shared moments list to a builder and stores the list the builder returns, so moments
 * build up across responses for the life of this object. The listener always receives that whole
 * accumulated list.
 */
package app.moment

import android.content.Context
import android.content.pm.PackageManager
import app.sync2.MomentCreatedListener
import com.philips.cl.di.ohc.kids.dsc.core.Moment
import com.philips.cl.di.ohc.kids.model.CallerDataCallback
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession
import com.philips.cl.di.ohc.kids.model.handle.Handle
import com.philips.cl.di.ohc.kids.model.profile.Profile
import com.philips.cl.di.ohc.kids.model.profileAward.ProfileAward
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAward
import com.philips.cl.di.ohc.kids.model.smiggle.Smiggle
import com.philips.cl.di.ohc.kids.task.TaskHandler
import com.philips.cl.di.ohc.kids.utils.TaskHandlerProvider
import org.joda.time.DateTime

class MomentSyncCallback(private val context: Context, private val momentCreatorCallback: MomentCreatedListener) : CallerDataCallback {

    /**
     * Accumulates moments from every response handled so far. Nothing here clears it, so each
     * listener call also includes earlier results.
     */
    private var moments: MutableList<Moment> = ArrayList()
    private val taskHandler: TaskHandler = TaskHandlerProvider.getTaskHandler(context)

    @Throws(PackageManager.NameNotFoundException::class)
    fun syncBrushingSessions(brushingSessionList: List<BrushingSession?>?) {
        // The creator appends to the list it is given and returns it, so moments keeps its earlier
        // entries plus one moment per session.
        moments = BrushingMomentCreator(moments, "borealisbrushing", DateTime(), context)
            .createMoments(brushingSessionList as List<BrushingSession>)
    }

    fun syncHandles(handles: List<Handle?>?) {
        // A null list leaves moments untouched.
        if (handles != null) {
            moments = HandleMomentBuilder(moments, "borealishandle", DateTime(), context)
                .buildHandleMoments(handles as List<Handle>?)
        }
    }

    fun syncProfileAwards(profileAwards: List<ProfileAward?>?) {
        // ProfileAwardMomentBuilder returns a new list holding the old moments plus the award
        // moments, and that new list replaces the field.
        moments = ProfileAwardMomentBuilder(moments, "borealisprofileaward", DateTime())
            .buildProfileAwardMoments(profileAwards as List<ProfileAward>)
    }

    fun syncProfiles(profiles: List<Profile?>?) {
        if (profiles != null) {
            moments = ProfileMomentBuilder(moments, "borealisprofile", DateTime(), context)
                .buildMoments(profiles as List<Profile>)
        }
    }

    fun syncParentalAwards(awards: List<ProfileParentalAward?>?) {
        moments = AwardMomentBuilder(moments, "borealisprofileparentalaward", DateTime())
            .buildMoments(awards as List<ProfileParentalAward>)
    }

    fun syncSmiggles(smiggles: List<Smiggle?>?) {
        if (smiggles != null) {
            moments = SmiggleMomentBuilder(moments, "borealissmiggle", DateTime(), context)
                .buildMoments(smiggles as List<Smiggle>)
        }
    }

    //Request Unsynced Brushing Moments
    fun requestUnsynchedBrushingMoments() {
        taskHandler.getBrushingSessionContainerHelper()
            .getUnsynchedBrushingMoments(this, context.contentResolver, -6)
    }

    //Request Unsynced Handle Moments
    fun requestUnsynchedHandleMoments() {
        taskHandler.getHandleContainerHelper().getUnsynchedHandleMoments(this, context.contentResolver)
    }

    //Request Unsynced Profile Moments
    fun requestUnsynchedProfileMoments() {
        taskHandler.getProfileContainerHelper().getUnsynchedProfileMoments(this, context.contentResolver)
    }

    //Request Unsynced Profile Parental Awards Moments
    fun requestUnsynchedProfileParentalAwardMoments() {
        taskHandler.getProfileParentAwardContainerHelper().getUnsynchedProfileParentalAwardMoments(this, context.contentResolver)
    }

    //Request Unsynced Profile Awards Moments
    fun requestUnsynchedProfileAwardMoments() {
        taskHandler.getProfileAwardContainerHelper().getUnsyncedProfileAwardMoments(this, context.contentResolver)
    }

    //Request Unsynced Smiggle Moments
    fun requestUnsynchedSmiggleMoments() {
        taskHandler.getSmiggleContainerHelper().getUnsynchedSmiggleMoments(this, context.contentResolver)
    }

    override fun onContainerResponse(what: Int, data: Any?) {
        // A null result still notifies the listener, with whatever moments have accumulated so
        // far.
        if (data == null) {
            momentCreatorCallback.onMomentCreated(moments)
        } else {
            // Any code not listed below is ignored, and the listener is not called.
            when (what) {
                // Code 112 is handled as brushing sessions. If building them throws, the stack
                // trace is printed and the listener is not called for this response.
                112 -> {
                    try {
                        syncBrushingSessions(data as MutableList<BrushingSession?>?)
                        momentCreatorCallback.onMomentCreated(moments)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
                // Code 113 does not notify the listener. After adding profile moments it requests
                // smiggles, and the listener fires when that smiggle response (code 119) or a null
                // result arrives, so both sets are delivered together.
                113 -> {
                    syncProfiles(data as MutableList<Profile?>?)
                    requestUnsynchedSmiggleMoments()
                }
                123 -> {
                    syncParentalAwards(data as MutableList<ProfileParentalAward?>?)
                    momentCreatorCallback.onMomentCreated(moments)
                }
                121 -> {
                    syncProfileAwards(data as MutableList<ProfileAward?>?)
                    momentCreatorCallback.onMomentCreated(moments)
                }
                117 -> {
                    syncHandles(data as MutableList<Handle?>?)
                    momentCreatorCallback.onMomentCreated(moments)
                }
                119 -> {
                    syncSmiggles(data as MutableList<Smiggle?>?)
                    momentCreatorCallback.onMomentCreated(moments)
                }
            }
        }
    }
}
