/*
 * Builds the Unity-facing JSON from stored profile data and writes Unity's JSON back into the
 * stored profile. getUnityProfileAsJson loads the Profile by uuid and fills a UnityProfile from
 * the award, parental-award, brushing and handle containers created in the constructor. It then
 * serializes with nulls included and rewrites quotes so embedded JSON strings become nested
 * objects. parseUnityProfile goes the other way for traits, smiggle, handle, start dates and
 * level, and returns the profile container's update result or 0. The helper creates a fresh
 * instance for each task, so containers are not shared between calls.
 */
package com.philips.cl.di.ohc.kids.model.unityProfile;

import android.content.ContentResolver;
import android.content.Context;

import com.google.gson.GsonBuilder;
import com.philips.cl.di.ohc.kids.model.award.Awards;
import com.philips.cl.di.ohc.kids.model.award.AwardsContainer;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSessionContainer;
import com.philips.cl.di.ohc.kids.model.handle.HandleContainer;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profile.ProfileContainer;
import com.philips.cl.di.ohc.kids.model.profileAward.ProfileAwardContainer;
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAward;
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAwardContainer;
import com.philips.cl.di.ohc.kids.utils.BrushingSessionHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.StringUtilsKt;
import com.philips.ohc.kids.commonbrushing.OKBSBrushingSessionTotals;
import com.philips.ohc.kids.commonbrushing.BrushingSession2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityProfileDataContainer {
    private static final String TAG = "UnityProfileDataContainer";
    private ProfileContainer mProfileContainer;
    private HandleContainer mHandleContainer;
    private BrushingSessionContainer mBrushingSessionContainer;
    private ProfileAwardContainer mProfileAwardContainer;
    private ProfileParentalAwardContainer mProfileParentalAwardContainer;

    public UnityProfileDataContainer(Context context) {
        mProfileContainer = new ProfileContainer();
        mHandleContainer = new HandleContainer(context);
        mBrushingSessionContainer = new BrushingSessionContainer(context);
        mProfileAwardContainer = new ProfileAwardContainer();
        mProfileParentalAwardContainer = new ProfileParentalAwardContainer();
    }

    /**
     * Copying into a TreeMap orders entries by key string. A null map makes the TreeMap
     * constructor throw; that is logged, and the list built so far (here empty) is returned.
     */
    private List<UnityProfile.UnityBrushingHistory> getBrushingHistory(Profile profile) {
        List<UnityProfile.UnityBrushingHistory> list = new ArrayList<>();

        try {
            Map<String, boolean[]> map = profile.getBrushingHistory();
            Map<String, boolean[]> treeMap = new TreeMap<>(map);

            for (String date : treeMap.keySet()) {
                boolean morning = false;
                boolean evening = false;
                boolean[] value = treeMap.get(date);
                // Flags are read only from arrays longer than 4. A null or shorter array yields
                // false for both, and the day is still added.
                if (value != null && value.length > 4){
                    morning = value[0];
                    evening = value[1];
                }

                UnityProfile.UnityBrushingHistory model = new UnityProfile.UnityBrushingHistory( date, morning, evening);
                list.add(model);
            }
        } catch (Exception e) {
            OHCLogger.e("BrushingSummary", "Error in parsing brushing summary");
        }
        return list;
    }


    /**
     * Returns null when reading either total throws. Because serialization uses serializeNulls,
     * the summary then appears as a null key. BrushingSummary has no toString, so the debug log
     * shows the default object text.
     */
    private UnityProfile.BrushingSummary getBrushingSummaryText(Profile profile) {
        UnityProfile.BrushingSummary summary = null;
        try {
            OKBSBrushingSessionTotals all = profile.getAllBrushingSessions();
            OKBSBrushingSessionTotals sessionsAfterS4kHandle = profile.getBrushingSessionsAfterS4kHandle();

            summary = new UnityProfile.BrushingSummary(all, sessionsAfterS4kHandle);
            OHCLogger.d("BrushingSummary", summary.toString());
        } catch (Exception e) {
            OHCLogger.e("BrushingSummary", "Error in parsing brushing summary");
        }
        return summary;
    }

    /**
     * Keeps sessions whose local time lies strictly after midnight 15 days ago and strictly before
     * now. Example: at 10:30 on day 20, the cutoff is 00:00:00 on day 5. A session at 23:00 on day
     * 4 is dropped, and one at 08:00 on day 5 is kept. Null or empty input returns a new empty
     * list.
     */
    private List<BrushingSession2> getFilteredBrushingSessions(List<BrushingSession2> allBrushingSessions) {
        List<BrushingSession2> sessions = allBrushingSessions;

        if (sessions != null && !sessions.isEmpty()) {
            Date todayDate = new Date();
            Calendar enabledDate = Calendar.getInstance();
            enabledDate.setTime(todayDate);
            enabledDate.add(Calendar.DAY_OF_YEAR, -15);
            enabledDate.set(Calendar.HOUR_OF_DAY, 0);
            enabledDate.set(Calendar.MINUTE, 0);
            enabledDate.set(Calendar.SECOND, 0);
            enabledDate.set(Calendar.MILLISECOND, 0);

            Date dateTime = enabledDate.getTime();

            // The format uses the default time zone, like Calendar.getInstance, so both sides of
            // the comparison are in the same zone. parse reads only a leading match, so trailing
            // text after the seconds is ignored.
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

            // keep only sessions from the last 15 days up to now
            sessions = sessions.stream().filter(session -> {
                boolean dateFlag = false;
                try {
                    // Null, unparsable or wrongly formatted times throw into the empty catch and
                    // leave dateFlag false, which drops that session.
                    Date brushingDate = mSimpleDateFormat.parse(session.getDateTimeLocal());
                    if (brushingDate != null && brushingDate.after(dateTime) && brushingDate.before(todayDate))
                        dateFlag = true;

                } catch (Exception e) {

                }
               return dateFlag;
            }).collect(Collectors.toList());
        } else {
            sessions = new ArrayList<>();
        }

        return sessions;
    }

    /**
     * Returns null when no profile exists for uuid. Otherwise it returns the serialized JSON.
     * Level is filled with the profile's award uuid, while parseUnityProfile treats incoming level
     * as an award id to look up.
     */
    public String getUnityProfileAsJson(String uuid, ContentResolver resolver, Context context) {

        UnityProfile profile = new UnityProfile();

        Profile retrievedProfile = mProfileContainer.getProfileDetailsForId(resolver, uuid);

        if (retrievedProfile != null) {
            profile.setDateStart(retrievedProfile.getStartDate());
            profile.setDateStartLocal(retrievedProfile.getStartDateLocal());
            profile.setImage(retrievedProfile.getUserImage());
            profile.setLevel(retrievedProfile.getAwardUuid());
            String userName = retrievedProfile.getUserName();

            // Quotes in the name are encoded as "&quote;". Otherwise the replacements below would
            // turn their escaped form into bare quotes and break the JSON.
            // getProfileFromUnityProfileJson decodes them.
            if (userName.contains("\"")) userName = userName.replace("\"", "&quote;");
            profile.setName(userName);
            profile.setSmiggle(retrievedProfile.getSmiggle());

            // Traits of 3 characters or fewer are sent as null. For example, "{}" has length 2, so
            // Unity receives "traits":null.
            if (retrievedProfile.getTraits() != null && retrievedProfile.getTraits().length() > 3)
                profile.setTraits(retrievedProfile.getTraits());
            else profile.setTraits(null);
            profile.setUuid(retrievedProfile.getProfileID());
            profile.setTotalBrushingDuration(retrievedProfile.getTotalBrushingDuration());
            profile.setTotalContinousDays(retrievedProfile.getTotalContinousDays());
            profile.setAwards(mProfileAwardContainer.getProfileAwardsForUserProfile(resolver, retrievedProfile));
            List<ProfileParentalAward> profileParentalAwards = mProfileParentalAwardContainer.getProfileParentalAwardsForUserProfile(resolver, retrievedProfile);
            // When there are no parental awards, the initial empty list is kept, so Unity gets []
            // rather than null.
            if (profileParentalAwards != null && !profileParentalAwards.isEmpty()) {
                profile.setParentalAwards(StringUtilsKt.getValueFromKey(context, profileParentalAwards));
            }
            List<BrushingSession2> mergedBrushingSession = BrushingSessionHelper.getBrushingSessionsListAsKmm(mBrushingSessionContainer.getAllBrushingSessions(resolver, retrievedProfile));
            List<BrushingSession2> list = getFilteredBrushingSessions(mergedBrushingSession);
            profile.setBrushings(list);
            profile.setBrushingSummary(getBrushingSummaryText(retrievedProfile));
            profile.setBrushingHistory(getBrushingHistory(retrievedProfile));
            profile.setBrushHandle(mHandleContainer.getHandleForUserProfile(resolver,retrievedProfile));


            // Example for traits {"a":1}: Gson writes "traits":"{\"a\":1}". The first replace
            // gives "traits":"{"a":1}". The second turns "{" into {", and the third turns }" into
            // }. The result is "traits":{"a":1}, a nested object instead of a string.
            return new GsonBuilder().serializeNulls().create().toJson(profile)
                    .replace("\\\"", "\"") // removes unnecessary '\'
                    .replace("\"{\"", "{\"")
                    .replace("}\"", "}");
        }

        return null;
    }

    /**
     * Returns 0 without writing when the stored traits have s4kEnabledDate but the incoming traits
     * do not. It also returns 0 when the JSON lacks traits, smiggle or level, or cannot be parsed.
     * Otherwise it returns updateProfile's result. The stored profile is reloaded by
     * activeProfile's id, and the changes are applied to that copy.
     */
    public int parseUnityProfile(String unityJson, Context context, ContentResolver resolver, Profile activeProfile) {

        try {
            JSONObject incomingJson = new JSONObject(unityJson);
            JSONObject traitsJson = incomingJson.getJSONObject("traits");
            Profile profile = mProfileContainer.getProfileDetailsForId(resolver, activeProfile.getProfileID());
            String existingTraits = profile.getTraits();

            // Stored traits that are not valid JSON are ignored, and the incoming traits overwrite
            // them.
            if (existingTraits != null && !existingTraits.isEmpty()) {
                try {
                    JSONObject object = new JSONObject(existingTraits);
                    if (object.has("s4kEnabledDate") && !traitsJson.has("s4kEnabledDate")) {
                        return 0;
                    }
                } catch (Exception e) {
                }
            }

            profile.setTraits(traitsJson.toString());
            String smiggleId = profile.getSmiggle();

            // The incoming smiggle is used only when none is stored, counting the literal text
            // "null" as none. An existing smiggle is never replaced.
            if (smiggleId == null || smiggleId.equalsIgnoreCase("null")) {
                String smiggle = incomingJson.getString("smiggle");
                profile.setSmiggle(smiggle);
            }

            if (activeProfile.getHandle() != null)
                profile.setHandle(activeProfile.getHandle());

            // Start dates always come from activeProfile, not from the Unity JSON.
            profile.setStartDateLocal(activeProfile.getStartDateLocal());
            profile.setStartDate(activeProfile.getStartDate());

            String level = incomingJson.getString("level");
            if (level != null) {
                Awards awards = new AwardsContainer().getAwardWithID(resolver, level);

                // The level changes only when the id names an award whose type contains "level".
                // The stored value is that award's value, not the incoming id.
                if (awards != null && awards.getType() != null && awards.getType().contains("level")) {
                    profile.setlevel(awards.getValue());
                }
            }

            return mProfileContainer.updateProfile(resolver, profile);

        } catch (JSONException e) {

        }

        return 0;
    }
}
