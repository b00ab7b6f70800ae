/*
 * Gson model of a child profile as exchanged with Unity. UnityProfileDataContainer fills one from
 * stored data and serializes it. getProfileFromUnity and getProfileFromUnityProfileJson parse such
 * JSON back, and the latter copies the scalar fields into a Profile. Both parsers attach
 * TraitsExclude, so traits are never read from incoming JSON here. The two nested types carry the
 * brushing totals and the per-day morning/evening history.
 */
package com.philips.cl.di.ohc.kids.model.unityProfile;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.philips.cl.di.ohc.kids.model.handle.Handle;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profileAward.ProfileAward;
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAward;
import com.philips.ohc.kids.commonbrushing.OKBSBrushingSessionTotals;
import com.philips.ohc.kids.commonbrushing.BrushingSession2;

import java.util.ArrayList;
import java.util.List;

public class UnityProfile {
    /**
     * parentalAwards, awards and brushings start as empty lists, so their getters return a list
     * rather than null unless a setter or the parsed JSON replaces them.
     */
    @Expose
    private List<ProfileParentalAward> parentalAwards = new ArrayList<>();
    @Expose
    private List<ProfileAward> awards = new ArrayList<>();
    @Expose
    private Handle brushHandle;

    private List<UnityProfile.UnityBrushingHistory> brushingHistory;

    @Expose
    private String dateStart;
    @Expose
    private String dateStartLocal;
    @Expose
    private String image;
    @Expose
    private String level;
    @Expose
    private String name;
    @Expose
    private String smiggle;
    @Expose
    private String traits;
    @Expose
    private String uuid;
    @Expose
    private Integer totalBrushingDuration;
    @Expose
    private Integer totalContinousDays;

    @Expose
    private UnityProfile.BrushingSummary brushingSummary;

    @Expose
    private List<BrushingSession2> brushings = new ArrayList<>();

    public List<ProfileAward> getAwards() {
        return awards;
    }

    public Handle getBrushHandle() {
        return brushHandle;
    }

    public List<UnityProfile.UnityBrushingHistory> getBrushingHistory() {
        return brushingHistory;
    }

    public UnityProfile.BrushingSummary getBrushingSummary() {
        return brushingSummary;
    }

    public List<BrushingSession2> getBrushings() {
        return brushings;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDateStartLocal() {
        return dateStartLocal;
    }

    public String getImage() {
        return image;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public List<ProfileParentalAward> getParentalAwards() {
        return parentalAwards;
    }

    /**
     * Returns null for null input without touching Gson. The result is a new object, and this
     * instance's fields are not used.
     */
    public UnityProfile getProfileFromUnity(String profile) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // TraitsExclude is an inner, non-static class, so creating it needs an enclosing
        // UnityProfile. That is why both parse methods are instance methods.
        gsonBuilder.setExclusionStrategies(new TraitsExclude());

        return profile != null ? gsonBuilder.create()
                .fromJson(profile, UnityProfile.class) : null;

    }

    /**
     * Parses Unity JSON and maps it onto a new Profile. It returns null for null input or when
     * Gson yields null, which Gson does for empty input.
     */
    public Profile getProfileFromUnityProfileJson(String profileJson) {
        if (profileJson != null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setExclusionStrategies(new UnityProfile.TraitsExclude());
            UnityProfile unityProfile = gsonBuilder.create()
                    .fromJson(profileJson, UnityProfile.class);
            if (unityProfile != null) {
                Profile profileData = new Profile();
                profileData.setProfileID(unityProfile.getUuid());

                profileData.setSmiggle(unityProfile.getSmiggle());
                profileData.setTraits(unityProfile.getTraits());
                profileData.setStartDate(unityProfile.getDateStart());
                profileData.setStartDateLocal(unityProfile.getDateStartLocal());
                profileData.setUserImage(unityProfile.getImage());
                profileData.setProfileID(unityProfile.getUuid());
                // Only the handle's uuid is kept, and the Profile's handle stays unset when the
                // JSON has no brushHandle.
                if (unityProfile.getBrushHandle() != null)
                    profileData.setHandle(unityProfile.getBrushHandle().getUuid());
                String userName = unityProfile.getName();
                // Reverses the encoding in getUnityProfileAsJson, where double quotes in the name
                // become "&quote;" so they survive that method's string replacements.
                if (userName.contains("&quote;")) userName = userName.replace("&quote;", "\"");
                profileData.setUserName(userName);
                // Level, award lists, brushings, history and summary are parsed into unityProfile
                // but are not carried into the Profile.
                profileData.setTotalBrushingDuration(unityProfile.getTotalBrushingDuration());
                profileData.setTotalContinousDays(unityProfile.getTotalContinousDays());

                return profileData;
            }
        }
        return null;
    }

    public String getSmiggle() {
        return smiggle;
    }

    public Integer getTotalBrushingDuration() {
        return totalBrushingDuration;
    }

    public Integer getTotalContinousDays() {
        return totalContinousDays;
    }


    public String getTraits() {
        return traits;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAwards(List<ProfileAward> awards) {
        this.awards = awards;
    }

    public void setBrushHandle(Handle brushHandle) {
        this.brushHandle = brushHandle;
    }

    public void setBrushingHistory(List<UnityProfile.UnityBrushingHistory> brushingHistory) {
        this.brushingHistory = brushingHistory;
    }

    public void setBrushingSummary(UnityProfile.BrushingSummary brushingSummary) {
        this.brushingSummary = brushingSummary;
    }

    public void setBrushings(List<BrushingSession2> brushings) {
        this.brushings = brushings;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public void setDateStartLocal(String dateStartLocal) {
        this.dateStartLocal = dateStartLocal;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentalAwards(List<ProfileParentalAward> parentalAwards) {
        this.parentalAwards = parentalAwards;
    }


    public void setSmiggle(String smiggle) {
        this.smiggle = smiggle;
    }

    public void setTotalBrushingDuration(Integer totalBrushingDuration) {
        this.totalBrushingDuration = totalBrushingDuration;
    }

    public void setTotalContinousDays(Integer totalContinousDays) {
        this.totalContinousDays = totalContinousDays;
    }

    public void setTraits(String traits) {
        this.traits = traits;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Two totals: all holds every session, and sfk holds what the container takes from
     * getBrushingSessionsAfterS4kHandle. The empty constructor lets Gson build the object during
     * parsing.
     */
    public static class BrushingSummary {
        @Expose
        private OKBSBrushingSessionTotals all;
        @Expose
        private OKBSBrushingSessionTotals sfk;

        public BrushingSummary() {

        }

        public BrushingSummary(OKBSBrushingSessionTotals all, OKBSBrushingSessionTotals sfk) {
            this.all = all;
            this.sfk = sfk;

        }
    }

    /**
     * Skips every field named "traits" in any class Gson visits, not only UnityProfile. Outgoing
     * serialization in the container does not use it, so traits are still written.
     */
    public class TraitsExclude implements ExclusionStrategy {
        @Override
        public boolean shouldSkipClass(Class<?> aClass) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            return fieldAttributes.getName().equals("traits");
        }
    }

    /**
     * One calendar key with its morning and evening flags. The package-private constructor is what
     * the container calls.
     */
    public static class UnityBrushingHistory {
        @Expose
        String date;
        @Expose
        boolean morning;
        @Expose
        boolean evening;

        UnityBrushingHistory(String date, boolean morning, boolean evening) {
            this.date = date;
            this.morning = morning;
            this.evening = evening;
        }
    }


}
