package com.philips.cl.di.ohc.kids.model.provider;

import android.net.Uri;

/**
 * Interface fields are implicitly public, static and final, so CONTENT, declared without
 * modifiers, is a constant like the others; being a compile-time constant String, its value is
 * already in place when the URI fields declared above it are built.
 */
public interface DBConstants {

	// The content provider authority.
	public static final String AUTHORITY = "com.philips.cl.di.ohc.kids.provider";

	// Specifies the database name.
	public static final String DATABASE_NAME = "orlando";

	// Specifies the database version.
	public static final int DATABASE_VERSION = 4;

	// Specifies the format
	public static final String FORMAT = "UTF-8";

	// All tables
	public static final String TABLE_AWARDS = "awards";
	/**
	 * Table names go into CREATE and ALTER statements and, through the URIs below, into provider
	 * paths, so renaming one affects both.
	 */
	public static final String TABLE_BRUSHING_SESSION = "brushing_sessions";
	public static final String TABLE_PROFILE = "profile";
	public static final String TABLE_PROFILE_AWARD = "profile_award";
	public static final String TABLE_PARENT = "parent";
	public static final String TABLE_PARENTAL_AWARDS = "parental_awards";
	public static final String TABLE_SMIGGLE = "smiggle";
	public static final String TABLE_HANDLE = "handle";
	public static final String TABLE_PROFILE_PARENTAL_AWARDS = "profile_parental_awards";

	// All tables Columns
	public static final String COLUMN_UUID = "uuid";
	/**
	 * Date columns come in pairs here, a plain name and a _local twin, and brushing_sessions
	 * stores both of its pair as text.
	 */
	public static final String COLUMN_DATE_TIME = "date_time";
	public static final String COLUMN_DATE_TIME_LOCAL = "date_time_local";
	public static final String COLUMN_START_DATE = "start_date";
	public static final String COLUMN_START_DATE_LOCAL = "start_date_local";
	public static final String COLUMN_ASSOCIATION_TIME = "association_time";
	public static final String COLUMN_ASSOCIATION_TIME_LOCAL = "association_time_local";
	public static final String COLUMN_BADGE = "badge";
	public static final String COLUMN_REGISTERED = "regsitered";
	/**
	 * Several names are camelCase rather than snake_case; the value is the exact column name
	 * written into SQL and passed to getColumnIndex.
	 */
	public static final String COLUMN_AWARD_DESCRIPTION = "awardDescription";
	public static final String COLUMN_ICON = "icon";
	public static final String COLUMN_CONSUMABLE = "consumable";
	public static final String COLUMN_DATE_TIME_AWARDED = "date_time_awarded";
	public static final String COLUMN_DATE_TIME_AWARDED_LOCAL = "date_time_awarded_local";
	public static final String COLUMN_DURATION_BRUSHING = "duration_brushing";
	public static final String COLUMN_DURATION_ROUTINE = "duration_routine";
	public static final String COLUMN_INTENSITY_NUMBER = "intensity_number";
	public static final String COLUMN_ROUTINE_NUMBER = "routine_number";
	/**
	 * The award container reads this column into the award's milestone.
	 */
	public static final String COLUMN_MILESTONE_OFFSET = "milestone_offset";
	/**
	 * COLUMN_NAME and COLUMN_PROFILE_NAME both hold name, so they address the same column in any
	 * table that has it.
	 */
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_TRACKING_ID = "trackingId";
	public static final String COLUMN_NOTIFIED = "notified";
	public static final String COLUMN_REGISTERED_DATE = "registered_text";
	public static final String COLUMN_PARENT_NAME = "parentName";
	public static final String COLUMN_PARENT_ID = "parentID";
	public static final String COLUMN_SMIGGLE = "smiggle";
	public static final String COLUMN_SESSION_STATE = "session_state";
	/**
	 * Award state, used as the filter in the by-type award query; brushing sessions use
	 * COLUMN_SESSION_STATE instead.
	 */
	public static final String COLUMN_STATE = "state";
	public static final String COLUMN_PERCENT_COMPLETED = "percentComplete";
	public static final String COLUMN_VALUE = "value";
	public static final String COLUMN_PROFILE_NAME = "name";
	public static final String COLUMN_VERSION = "version";
	public static final String COLUMN_TYPE = "type";
	public static final String COLUMN_MODEL_NUMBER = "model_number";
	public static final String COLUMN_SERIAL_NUMBER = "serial_number";
	public static final String COLUMN_HABITAT_CURRENT = "current_habitat";
	public static final String COLUMN_WEARABLES_APPLIED = "wearables_applied";
	public static final String COLUMN_CREDIT_DESC = "credit_desc";
	public static final String COLUMN_USER_IMAGE = "user_image";
	public static final String COLUMN_CREDIT_REQ_COUNT = "credit_req_count";
	public static final String COLUMN_TOTAL_BRUSHING_DURATION = "total_brushing_duration";
	public static final String COLUMN_BRUSH_HEAD_MINUTES = "brush_head_minutes";
	public static final String COLUMN_DYE_APPLIED = "dye_Applied";
	public static final String COLUMN_PROF_AWARD_INVN = "prof_award_invn";
	public static final String COLUMN_TOTAL_CONTINOUS_DAYS = "total_continous_days";
	public static final String COLUMN_AWARD = "award";
	public static final String COLUMN_SESSION_ID = "session_id";
	public static final String COLUMN_ALL_BRUSHING_SESSIONS = "brushing_summary_all";
	public static final String COLUMN_BRUSHING_SESSIONS_AFTER_S4K_HANDLE = "brushing_summary_sfk";
	public static final String COLUMN_AWARD_UUID = "award_uuid";
	public static final String COLUMN_LAST_SESSION_ID = "last_session_id";
	/**
	 * Holds the same text as the LEVEL constant further down.
	 */
	public static final String COLUMN_LEVEL = "level";
	public static final String COLUMN_INVENTORY_AWARDED = "inventoryAwarded";
	public static final String COLUMN_CRITERIA = "criteria";
	public static final String COLUMN_DELETE_STATUS = "deleteStatus";
	public static final String COLUMN_LESSON = "lesson";
	public static final String COLUMN_TRAITS = "traits";
	public static final String COLUMN_ADOPTION_DATE = "adoption_date";
	public static final String COLUMN_ADOPTION_DATE_LOCAL = "adoption_date_local";
	public static final String COLUMN_PARENT_EMAIL = "parentEmail";
	public static final String COLUMN_PARENT_PIN = "parentPIN";
	public static final String COLUMN_BRUSHED_DAY = "brushed_day";
	public static final String COLUMN_BRUSHED_NIGHT = "brushed_night";
	public static final String COLUMN_PROFILE_BRUSHING_HISTORY = "brushing_history";
	public static final String COLUMN_BRUSH_TYPE = "brushType";
	/**
	 * The foreign key clause in BrushingSessionsTable spells profile_uuid literally, so this value
	 * and that text must stay the same.
	 */
	public static final String COLUMN_PROFILE_UUID = "profile_uuid";
	public static final String COLUMN_LAST_CONNECT = "last_connect";
	public static final String COLUMN_LAST_CONNECT_LOCAL = "last_connect_local";
	/**
	 * These moment columns are added to brushing_sessions by its version 1 upgrade and read for
	 * each award by the container.
	 */
	public static final String COLUMN_MOMENT_ID = "momentId";
	public static final String COLUMN_MOMENT_VERSION = "momentVersion";
	public static final String COLUMN_MOMENT_CREATED_DATE = "momentCreatedDate";
	public static final String COLUMN_MOMENT_LAST_MODIFIED_DATE = "momentLastModifiedDate";
	/**
	 * Read as a boolean: the unsynced award query selects rows where it equals 0.
	 */
	public static final String COLUMN_SYNC_STATE = "syncState";

	public static final String COLUMN_PROFILE_HANDLE_UUID = "profile_handle_uuid";

	// Parent Table

	/**
	 * A content:// style uri to the database for the specific table
	 */
	public static final Uri PARENT_CONTENT_URI = Uri.parse(DBConstants.CONTENT
			+ DBConstants.AUTHORITY + "/" + DBConstants.TABLE_PARENT);

	// Awards Table

	/**
	 * A content:// style uri to the database for the specific table
	 */
	public static final Uri AWARDS_CONTENT_URI = Uri.parse(DBConstants.CONTENT
			+ DBConstants.AUTHORITY + "/" + DBConstants.TABLE_AWARDS);

	// Profile Table

	/**
	 * A content:// style uri to the database for the specific table
	 */
	public static final Uri PROFILE_CONTENT_URI = Uri.parse(DBConstants.CONTENT
			+ DBConstants.AUTHORITY + "/" + DBConstants.TABLE_PROFILE);

	// BRUSHING SESSION TABLE

	/**
	 * A content:// style uri to the database for the specific table
	 */
	public static final Uri BRUSHING_SESSION_CONTENT_URI = Uri
			.parse(DBConstants.CONTENT + DBConstants.AUTHORITY + "/"
					+ DBConstants.TABLE_BRUSHING_SESSION);

	// Smiggle TABLE

	/**
	 * A content:// style uri to the database for the specific table
	 */
	public static final Uri SMIGGLE_CONTENT_URI = Uri.parse(DBConstants.CONTENT
			+ DBConstants.AUTHORITY + "/" + DBConstants.TABLE_SMIGGLE);

	// HANDLE TABLE

	/**
	 * A content:// style uri to the database for the specific table
	 */
	public static final Uri HANDLE_CONTENT_URI = Uri.parse(DBConstants.CONTENT
			+ DBConstants.AUTHORITY + "/" + DBConstants.TABLE_HANDLE);

	// Parental Awards TABLE

	/**
	 * A content:// style uri to the database for the specific table
	 */
	public static final Uri PARENTAL_AWARDS_CONTENT_URI = Uri
			.parse(DBConstants.CONTENT + DBConstants.AUTHORITY + "/"
					+ DBConstants.TABLE_PARENTAL_AWARDS);

	// Profile Award TABLE

	public static final Uri PROFILE_AWARDS_CONTENT_URI = Uri
			.parse(DBConstants.CONTENT + DBConstants.AUTHORITY + "/"
					+ DBConstants.TABLE_PROFILE_AWARD);

	/**
	 * A content:// style uri to the database for the profile parental award
	 * table
	 */
	public static final Uri PROFILE_PARENTAL_AWARDS_CONTENT_URI = Uri
			.parse(DBConstants.CONTENT + DBConstants.AUTHORITY + "/"
					+ DBConstants.TABLE_PROFILE_PARENTAL_AWARDS);

	// Content URI's
	String CONTENT = "content://";

	/**
	 * MILESTONE and LEVEL stand apart from the column constants; LEVEL has the same text as
	 * COLUMN_LEVEL.
	 */
	public static final String MILESTONE = "milestone";
	public static final String LEVEL = "level";
	/**
	 * RAW_QUERY_MILESTONE and RAW_QUERY_CRITERIA both begin with the text of RAW_QUERY_INDICATOR,
	 * so a prefix test on the indicator matches all three.
	 */
	public static final String RAW_QUERY_INDICATOR = "RAW_QUERY";
	public static final String RAW_QUERY_MILESTONE = "RAW_QUERY_MILESTONE";
	public static final String RAW_QUERY_CRITERIA = "RAW_QUERY_CRITERIA";
}
