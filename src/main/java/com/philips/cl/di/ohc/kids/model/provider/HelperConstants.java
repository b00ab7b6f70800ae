/*
 * Integer codes named after operations on profile, award, smiggle, handle and brushing-session
 * data, kept in one class so that senders and handlers use the same numbers. Every value is
 * distinct, so any of them can share one switch without a duplicate-label compile error. A new
 * code needs a value that is not yet taken. The numbers are not listed in sorted order, so the
 * whole list has to be checked; the highest value in use is 137.
 */
package com.philips.cl.di.ohc.kids.model.provider;

/**
 * Holds only constants and computes nothing.
 */
public class HelperConstants {
    /**
     * The codes from 1 to 13 run without a gap, starting with those named for per-profile awards.
     */
    public static final int STORE_PROFILE_AWARDS_FROM_FILE = 1;
    public static final int STORE_PROFILE_AWARDS_FROM_JSON = 2;
    public static final int STORE_PROFILE_AWARDS_LIST_TO_DB = 3;
    public static final int UPDATE_PROFILE_AWARDS_FOR_LEVEL = 4;
    public static final int GET_PROFILE_AWARDS = 5;
    public static final int GET_PROFILE_AWARDS_FOR_TYPE = 6;
    public static final int GET_PROFILE_AWARDS_FOR_LEVEL_TYPE = 7;
    public static final int GET_PROFILE_AWARDS_AS_JSON = 8;
    public static final int UPDATE_PROFILE_AWARDS_FOR_USER_PROFILE = 9;
    public static final int STORE_PARENT_PROFILE = 10;
    public static final int GET_PARENT_PROFILE = 11;
    public static final int REMOVE_PARENT_PROFILE = 12;
    public static final int STORE_PROFILE = 13;
    /**
     * No constant takes 14, so the codes jump from 13 to 15.
     */
    public static final int REMOVE_PROFILE = 15;
    public static final int UPDATE_PROFILE = 16;
    public static final int PROFILE_AS_JSON = 17;
    public static final int PROFILE_AS_JSON_FOR_ID = 18;
    public static final int PROFILE_LIST = 19;
    public static final int PROFILE_FOR_ID = 20;
    public static final int PROFILE_FOR_NAME = 21;
    public static final int PROFILE_FOR_HANDLE = 22;
    public static final int PRFILE_FOR_CREDITCOUNT = 23;
    public static final int STORE_SMIGGLE_TO_DB = 24;
    public static final int GET_SMIGGLE_FOR_PROFILE = 25;
    public static final int GET_ALL_SMIGGLES = 26;
    public static final int GET_SMIGGLE_PROFILE_AS_JSON = 27;
    public static final int STORE_AWARDS_FROM_FILE = 28;
    public static final int STORE_AWARDS_FROM_JSON = 29;
    public static final int STORE_AWARDS_LIST_TO_DB = 30;
    public static final int GET_ALL_AWARDS = 31;
    public static final int GET_AWARD_WITH_ID = 32;
    public static final int GET_ALL_AWARDS_AS_JSON = 33;
    public static final int STORE_HANDLE_FROM_ASSET_FOR_PROFILE = 34;
    public static final int STORE_HANDLE_FROM_JSON_FOR_PROFILE = 35;
    public static final int STORE_HANDLE_FOR_PROFILE = 36;
    public static final int GET_HANDLE_FOR_PROFILE = 37;
    public static final int GET_HANDLE_FOR_PROFILE_AS_JSON = 38;
    /**
     * No constant takes 39, so the handle codes go from 38 to 40.
     */
    public static final int REMOVE_HANDLE = 40;
    public static final int STORE_PARENT_AWARD_TO_DB = 41;
    public static final int STORE_PARENT_AWARD_FROM_ASSET_TO_DB = 42;
    public static final int STORE_PARENT_AWARD_LIST_TO_DB = 43;
    public static final int GET_ALL_PARENTAL_AWARDS = 44;
    public static final int GET_ALL_PARENTAL_AWARDS_AS_JSON = 45;
    public static final int STORE_BRUSHING_SESSION_FROM_ASSET = 46;
    public static final int STORE_BRUSHING_JSON_TO_DB = 47;
    public static final int GET_BRUSHING_SESSION_FOR_UUID = 48;
    public static final int GET_ALL_BRUSHING_SESSION = 49;
    public static final int GET_ALL_BRUSHING_SESSIONAS_JSON = 50;
    public static final int UPDATE_BRUSHING_SESSION = 51;
    public static final int COMPLETED_MILESTONE = 52;
    public static final int STORE_PROFILE_PARENT_AWARD_TO_DB = 53;
    public static final int STORE_PROFILE_PARENT_AWARD_TO_DB_FROM_JSON = 54;
    public static final int GET_PROFILE_PARENT_AWARD_FOR_USER_PROFILE = 55;
    public static final int GET_PROFILE_PARENT_AWARD_FOR_AS_JSON = 56;
    public static final int UPDATE_PROFILE_PARENT_AWARD = 57;
    public static final int STORE_BRUSHING_SESSION_LIST_TO_DB = 58;
    public static final int GET_AWARDS_PROFILE_AWARDS_MERGE = 59;
    public static final int GET_PROFILE_PARENT_AWARD_FOR_USER_PROFILE_FOR_TYPE = 60;
    public static final int GET_AWARDS_PROFILE_AWARDS_MERGE_WITH_CRITERIA = 61;
    /**
     * DUPLICATE_PROFILE is 111 even though it is listed among the 60s. Its number belongs to the
     * 101 to 137 range.
     */
    public static final int DUPLICATE_PROFILE = 111;
    /**
     * Nothing takes 62 to 65, so this code stands at 66.
     */
    public static final int GET_AWARDS_PROFILE_AWARDS_SMIGGLE_MERGE = 66;
    /**
     * A second range begins at 101, which leaves 67 to 100 unassigned.
     */
    public static final int PARSE_UNITY_PROFILE = 101;
    public static final int GET_UNITY_PROFILE = 102;
    public static final int GET_AWARD_FOR_TYPE = 103;
    public static final int GET_HANDLE_FOR_ID = 104;
    public static final int UPDATE_LAST_SESSION_ID = 105;
    public static final int STORE_BRUSHING_SESSION_TO_DB = 106;
    public static final int UPDATE_HANDLE_INFO = 107;
    public static final int GET_ALL_HANDLES = 108;
    public static final int UPDATE_HANDLE_FOR_REGSITRATION = 109;
    public static final int GET_CONNECTED_HANDLE_EXIST = 110;
    /**
     * From here on, each STORE and UNSYNCHED pair lists the store code first but gives it the
     * higher number, for example 114 before 112 and 113, and 120 before 119. Only the numbers
     * matter, never the order of the lines.
     */
    public static final int STORE_BRUSHING_MOMENTS = 114;
    public static final int UNSYNCHED_BRUSHING_MOMENTS = 112;
    public static final int UNSYNCHED_PROFILE_MOMENTS = 113;
    public static final int STORE_PROFILE_MOMENTS = 115;
    public static final int STORE_HANDLE_MOMENT = 116;
    public static final int UNSYNCHED_HANDLE_MOMENTS = 117;
    public static final int UPDATE_BRUSHING_SESSIONS = 118;
    public static final int STORE_SMIGGLE_MOMENT = 120;
    public static final int UNSYNCHED_SMIGGLE_MOMENTS = 119;
    public static final int STORE_PROFILE_AWARD_MOMENT = 122;
    public static final int UNSYNCHED_PROFILE_AWARD_MOMENTS = 121;
    public static final int STORE_PROFILE_PARENTAL_AWARD_MOMENT = 124;
    public static final int UNSYNCHED_PROFILE_PARENTAL_AWARD_MOMENTS = 123;
    public static final int REMOVE_LOCAL_PROFILE = 125;
    /**
     * From 125 on, values follow line order up to 137.
     */
    public static final int GET_PROFILE_AWARDS_FOR_NEW_TYPE = 126;
    public static final int GET_AWARD_FOR_SINGLE_TYPE = 127;
    public static final int MOCK_AWARDS_NOTIFIED_AND_CREDIT_TO_SMIGGLE = 128;
    public static final int RESET_MOMENT_INFO = 129;
    public static final int VERIFY_PROFILE_TRAITS_FOR_S4KENABLE_DATE = 130;
    public static final int REMOVE_BRUSHING_SESSIONS = 131;
    public static final int UPDATE_BRUSHING_SUMMARY = 132;
    public static final int PROFILE_FOR_ID_WITHOUT_BRUSHING_HISTORY = 133;
    public static final int GET_AWARDS_PROFILE_AWARDS_SPARKLY_ADVENTURES = 134;
    public static final int UPDATE_ALL_BRUSHING_SESSION_DURATION = 135;
    public static final int MOCK_SELECTED_AWARDS_NOTIFIED_AND_CREDIT_TO_SMIGGLE = 136;
    public static final int GET_SMIGGLE_FOR_ID = 137;

}
