/*
 * Holds a user profile's name, image, level, award, credit counters, brushing totals and history,
 * and sync metadata. It is Serializable and is also bound from JSON by Gson in isJSONValid.
 * getContentValues flattens it into one ContentValues row, passing traits, the session totals and
 * a freshly compressed brushing history through SerializeHelper. getContentValueForLevelUpdate
 * builds a smaller row with just the level and award columns.
 */
package com.philips.cl.di.ohc.kids.model.profile;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.philips.cl.di.ohc.kids.utils.SerializeHelper;
import com.philips.ohc.kids.commonbrushing.OKBSBrushingHistoryCompressed;
import com.philips.ohc.kids.commonbrushing.OKBSBrushingSessionTotals;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Profile implements Serializable {

    protected int mCreditsRequested;
    protected String mHandleUuid;
    protected int mCreditDescShown;
    protected String mSmiggle;
    protected int mBrushHeadMinutes;
    protected String mStartDate;
    protected String mStartDateLocal;
    protected int mTotalBrushingDuration;
    protected int mTotalContinousDays;
    protected String mUserImage;
    protected int mlevel;
    protected String mUserName;
    protected String mAwardUuid;
    protected String mUuid;
    protected String mTraits;
    /**
     * Narrowed to a byte when getContentValues compresses the brushing history.
     */
    private int sfkEnabledDateBrushingSummary;

    /**
     * Transient, so both Java serialization and Gson's default field rules skip it; a restored
     * Profile has null here until setBrushingHistoryCompressed is called. getContentValues does
     * not read it and builds its own compressed copy.
     */
    private transient OKBSBrushingHistoryCompressed brushingHistoryCompressed;
    /**
     * Starts as an empty map, so a new Profile can be compressed in getContentValues without a
     * null check; only setBrushingHistory can make it null.
     */
    private Map<String, boolean[]> brushingHistory = new HashMap<>();

    /**
     * Written to the syncState column as 1 for true and 0 for false.
     */
    private boolean syncState;
    private int momentVersion;
    private String momentId;
    private String momentCreatedDate;
    private String momentLastModifiedDate;

    /**
     * True means Gson parsed the text without a JsonSyntaxException while binding it to Profile's
     * fields; the parsed object is discarded. Only JsonSyntaxException gives false, and any other
     * exception from Gson reaches the caller.
     */
    public static boolean isJSONValid(String json) {
        try {
            new Gson().fromJson(json, Profile.class);
        } catch (JsonSyntaxException e) {
            return false;
        }
        return true;
    }

    /**
     * Builds a new ContentValues on each call, with every persisted field keyed by its provider
     * column name; for example, getProfileID goes under "uuid" and getHandle under
     * "profile_handle_uuid".
     */
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("uuid", getProfileID());;
        cv.put("name", getUserName());
        cv.put("smiggle", getSmiggle());
        cv.put("start_date", getStartDate());
        cv.put("start_date_local", getStartDateLocal());
        cv.put("total_brushing_duration", getTotalBrushingDuration());
        cv.put("total_continous_days", getTotalContinousDays());
        cv.put("user_image", getUserImage());
        cv.put("level", getlevel());
        cv.put("award_uuid", getAwardUuid());
        cv.put("credit_desc", getCreditDescShown());
        cv.put("credit_req_count", getCreditsRequested());
        // Traits are passed through SerializeHelper.serializeString instead of being stored as the
        // raw string.
        cv.put("traits", SerializeHelper.serializeString(getTraits()));

        cv.put("profile_handle_uuid", getHandle());
        cv.put("brush_head_minutes", getBrushHeadMinutes());
        
        cv.put("momentVersion", getMomentVersion());
        cv.put("momentId", getMomentId());
        cv.put("momentCreatedDate", getMomentCreatedDate());
        cv.put("momentLastModifiedDate", getMomentLastModifiedDate());

        cv.put("syncState", isSyncState() ? 1 : 0);
        // The all-sessions totals and the totals after the S4k handle are each serialized into
        // their own column.
        cv.put("brushing_summary_all", SerializeHelper.serializeObject(getAllBrushingSessions()));
        cv.put("brushing_summary_sfk", SerializeHelper.serializeObject(getBrushingSessionsAfterS4kHandle()));

        // Compresses the current history map together with the sfk date on every call. The (byte)
        // cast keeps only the low 8 bits, so a value of 300 is stored as 44, and only values from
        // -128 to 127 survive unchanged.
        OKBSBrushingHistoryCompressed brushingHistoryCompressed = new OKBSBrushingHistoryCompressed();
        brushingHistoryCompressed.setBrushingHistoryCompressed(getBrushingHistory(), (byte) getSfkEnabledDateBrushingSummary());
        cv.put("brushing_history", SerializeHelper.serializeObject(brushingHistoryCompressed));

        cv.put("deleteStatus", getDeleteStatus());
        return cv;
    }

    /**
     * Carries only level and award_uuid, for an update that should change just those two columns.
     */
    public ContentValues getContentValueForLevelUpdate() {
        ContentValues cv = new ContentValues();
        cv.put("level", getlevel());
        cv.put("award_uuid", getAwardUuid());
        return cv;
    }

    public OKBSBrushingSessionTotals getAllBrushingSessions() {
        return allBrushingSessions;
    }

    public String getAwardUuid() {
        return mAwardUuid;
    }

    public int getBrushHeadMinutes() {
        return mBrushHeadMinutes;
    }

    public Map<String, boolean[]> getBrushingHistory() {
        return brushingHistory;
    }

    public OKBSBrushingHistoryCompressed getBrushingHistoryCompressed() {
        return brushingHistoryCompressed;
    }

    public OKBSBrushingSessionTotals getBrushingSessionsAfterS4kHandle() {
        return brushingSessionsAfterS4kHandle;
    }

    public int getCreditDescShown() {
        return mCreditDescShown;
    }

    public int getCreditsRequested() {
        return mCreditsRequested;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public String getHandle() {
        return mHandleUuid;
    }

    public String getMomentCreatedDate() {
        return momentCreatedDate;
    }

    public String getMomentId() {
        return momentId;
    }

    public String getMomentLastModifiedDate() {
        return momentLastModifiedDate;
    }

    public int getMomentVersion() {
        return momentVersion;
    }

    public String getProfileID() {
        return mUuid;
    }

    public int getSfkEnabledDateBrushingSummary() {
        return sfkEnabledDateBrushingSummary;
    }

    public String getSmiggle() {
        return mSmiggle;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public String getStartDateLocal() {
        return mStartDateLocal;
    }

    public int getTotalBrushingDuration() {
        return mTotalBrushingDuration;
    }

    public int getTotalContinousDays() {
        return mTotalContinousDays;
    }

    public String getTraits() {
        return mTraits;
    }

    public String getUserImage() {
        return mUserImage;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getlevel() {
        return mlevel;
    }

    public boolean isSyncState() {
        return syncState;
    }

    public void setAllBrushingSessions(OKBSBrushingSessionTotals allBrushingSessions) {
        this.allBrushingSessions = allBrushingSessions;
    }

    public void setAwardUuid(String awardUuid) {
        this.mAwardUuid = awardUuid;
    }

    public void setBrushHeadMinutes(int brushHeadMinutes) {
        this.mBrushHeadMinutes = brushHeadMinutes;
    }

    public void setBrushingHistory(Map<String, boolean[]> brushingHistory) {
        this.brushingHistory = brushingHistory;
    }

    public void setBrushingHistoryCompressed(OKBSBrushingHistoryCompressed brushingHistoryCompressed) {
        this.brushingHistoryCompressed = brushingHistoryCompressed;
    }

    public void setBrushingSessionsAfterS4kHandle(OKBSBrushingSessionTotals brushingSessionsAfterS4kHandle) {
        this.brushingSessionsAfterS4kHandle = brushingSessionsAfterS4kHandle;
    }

    public void setCreditDescShown(int creditDescShown) {
        this.mCreditDescShown = creditDescShown;
    }

    public void setCreditsRequested(int creditsRequested) {
        this.mCreditsRequested = creditsRequested;
    }

    /**
     * Takes an Integer that is unboxed into an int field, so a null argument throws
     * NullPointerException.
     */
    public void setDeleteStatus(Integer deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public void setHandle(String handleUuid) {
        this.mHandleUuid = handleUuid;
    }

    public void setMomentCreatedDate(String momentCreatedDate) {
        this.momentCreatedDate = momentCreatedDate;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public void setMomentLastModifiedDate(String momentLastModifiedDate) {
        this.momentLastModifiedDate = momentLastModifiedDate;
    }

    public void setMomentVersion(int momentVersion) {
        this.momentVersion = momentVersion;
    }

    public void setProfileID(String uuid) {
        this.mUuid = uuid;
    }

    public void setSfkEnabledDateBrushingSummary(int sfkEnabledDateBrushingSummary) {
        this.sfkEnabledDateBrushingSummary = sfkEnabledDateBrushingSummary;
    }

    public void setSmiggle(String smiggle) {
        this.mSmiggle = smiggle;
    }

    public void setStartDate(String startDate) {
        this.mStartDate = startDate;
    }

    public void setStartDateLocal(String startDateLocal) {
        this.mStartDateLocal = startDateLocal;
    }

    public void setSyncState(boolean syncState) {
        this.syncState = syncState;
    }

    public void setTotalBrushingDuration(int totalBrushingDuration) {
        this.mTotalBrushingDuration = totalBrushingDuration;
    }

    public void setTotalContinousDays(int totalContinousDays) {
        this.mTotalContinousDays = totalContinousDays;
    }

    public void setTraits(String traits) {
        this.mTraits = traits;
    }

    public void setUserImage(String userImage) {
        this.mUserImage = userImage;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public void setlevel(int level) {
        this.mlevel = level;
    }

    /**
     * Package-private, so code in this package can set these directly without the setters;
     * getContentValues writes them to brushing_summary_all and brushing_summary_sfk.
     */
    OKBSBrushingSessionTotals allBrushingSessions;
    OKBSBrushingSessionTotals brushingSessionsAfterS4kHandle;

    /**
     * Defaults to 0 and is written to the deleteStatus column.
     */
    private int deleteStatus;
}
