/*
 * Walks the profile moments of a list one at a time. For each one it asks ProfileMomentSaver for a
 * local profile matching the name and uuid, removes that profile if one is found, and calls the
 * completion callback after the last moment. Each step starts the next one only from the previous
 * lookup or removal callback, so the steps run in sequence. All state lives in this singleton, so
 * a second call made before the first finishes replaces the pending list and the listener.
 */
package com.philips.cl.di.ohc.kids.dsc.moments.saveMoments

import com.philips.cl.di.ohc.kids.dsc.core.Moment

object DeleteDuplicateLocalProfileManager {
    private var onCompleteListener: () -> Unit = {}
    private var currentIndex = 0
    private var pendingMoments: List<Moment> = emptyList()

    private fun processNext() {
        if (currentIndex < pendingMoments.size) {
            // currentIndex is advanced before the check starts, so the callback chain picks up the
            // following moment.
            checkAndDeleteProfile(pendingMoments[currentIndex++])
        } else {
            onCompleteListener.invoke()
        }
    }

    private fun checkAndDeleteProfile(moment: Moment) {
        // first throws if a profile moment has no profilename or profileuuid detail, and !! throws
        // if that value is null.
        val name = moment.momentDetails.first { it.type == "profilename" }.value!!
        val uuid = moment.momentDetails.first { it.type == "profileuuid" }.value!!
        ProfileMomentSaver.getInstance().findProfileByName(name, uuid) {
            if (it.first) {
                ProfileMomentSaver.getInstance().removeProfile(it.second!!) {
                    processNext()
                }
            } else {
                processNext()
            }
        }
    }

    fun deleteDuplicateProfiles(momentList: List<Moment>, onCompleted: () -> Unit) {
        this.onCompleteListener = onCompleted
        val profileMoments = momentList.filter { it.type == "borealisprofile" }
        if (profileMoments.isNotEmpty()) {
            pendingMoments = profileMoments
            currentIndex = 0
            processNext()
        } else {
            onCompleted.invoke()
        }
    }

}
