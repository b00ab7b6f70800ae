/*
 * Completion callback for a session-duration recalculation that marks the profile as updated in
 * shared preferences, so the recalculation is not repeated for that profile.
 */
package app.profiles;

import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

class SessionDurationCallback implements CallerDataCallback {
    final ProfileContainerFragment fragment;
    final Profile profile;

    SessionDurationCallback(ProfileContainerFragment fragment, Profile profile) {
        this.fragment = fragment;
        this.profile = profile;
    }

    @Override
    public void onContainerResponse(int taskId, Object response) {
        // The profile is marked done only for a positive integer response; null or zero leaves it
        // unmarked.
        if (response != null && (Integer) response > 0) {
            SharedPreferencesHelper.getInstance(fragment.getContext())
                    .setSessionDurationUpdatedForProfile(profile.getProfileID(), true);
        }
    }
}
