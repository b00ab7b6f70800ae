/*
 * Defines the string keys for the app's localisable text as constants of one interface, so code
 * can refer to each text by a named constant instead of a literal. Each value is only an
 * identifier, and the wording is looked up elsewhere under that key. Every field is a String
 * constant set from a literal, so the compiler copies the value into each class that uses it. A
 * changed value therefore reaches a dependent class only after that class is recompiled. Some
 * constants share a value and so resolve to the same entry.
 */
package com.philips.cl.di.ohc.kids.Localization;

/**
 * This interface holds all the localisable constants
 * 
 */
public interface LocalizationConstants {

	/**
	 * Interface fields are public, static and final even where a modifier is left out, so writing
	 * them out here only repeats what the language already enforces. A class that implements this
	 * interface can use every name below without qualifying it.
	 */
	public static final String AGREE_BUTTON = "Agree_Button";
	public static final String NO_THANKS_BUTTON = "NoThanks_Button";
	/**
	 * Lookups see the value, not the constant name, so the string must stay exactly as written to
	 * match whatever is stored or read under it. Renaming the constant is safe, but editing the
	 * literal changes which entry is used.
	 */
	public static final String JSON_LANGUAGE_OBJECT_LIST_KEY = "JSON_OBJECT_LANGUAGE_LSIT";

	public static final String PRIVACY_POLICY_SUMMARY = "privacy_policy_summary";
	public static final String RESPECTS_YOUR_PRIVACY = "respects_your_privacy";
	/**
	 * Shares its value with LEARNMORE_BUTTON_TEXT further down, so both constants reach the same
	 * text. Changing one literal splits them into two separate keys.
	 */
	public static final String LEARN_MORE = "learn_more";

	public static final String CALL_PHILIPS_DETAIL = "call_philips_detail";
	/**
	 * Names and values are not derived from each other by any rule, as with CHAT_PHILIPS mapping
	 * to "chat_philips_new" and SELECT_REGION mapping to "supported_region". Look up the literal
	 * to see what a constant actually points to.
	 */
	public static final String CHAT_PHILIPS = "chat_philips_new";
	public static final String CANCEL = "cancel";
	public static final String ACTIVE_LABEL = "active";
	public static final String DEN_UPGRADES = "den_upgrades";
	/**
	 * Values mix cases, for example "Yes_Title" next to "cancel". Java string equality and hash
	 * lookups are case-sensitive, so the exact capitals are part of each key and must not be
	 * normalised.
	 */
	public static final String YES_TITLE = "Yes_Title";
	public static final String NO_TITLE = "No_Title";
	public static final String CHOOSE_REGION_MSG = "choose_region_msg";
	public static final String SELECT_REGION = "supported_region";
	public static final String CHOOSE_REGION = "choose_region";
	public static final String NEXT_TITLE = "Next_Title";
	public static final String HELP_TITLE = "Help_Title";
	public static final String SETTINGS_TITLE = "Settings_Title";
	public static final String PARENTS_TITLE = "Parents_Title";
	public static final String LOGOUT_TITLE = "Logout_Title";
	public static final String FW_UPDATE_TITLE = "FW_Update_Title";
	public static final String MUSIC_TITLE = "Music_Title";
	public static final String SOUND_EFFECTS_TITLE = "Sound_Effects_Title";
	public static final String SPARKLY_ADVENTURES = "sparkly_adventures";
	public static final String MY_CALENDAR_TITLE = "my_calender_title";
	/**
	 * Another case where the name and the value differ: MY_PRINTABLES_TITLE holds
	 * "print_and_color". Search by the literal to find where this text is defined or used.
	 */
	public static final String MY_PRINTABLES_TITLE = "print_and_color";
	public static final String ABOUT_TITLE = "About_title";
	public static final String TOOTH_TIPS = "tooth_tips";
	public static final String PII_LIST = "pii_list";
	public static final String QUES1 = "ques1";
	public static final String PII_LIST_THIRD_PARTY = "pii_list_third_party";
	public static final String TOOTHBRUSH_PURCHASED_DATE = "toothbrush_purchased_date";
	public static final String CALL_PHILIPS_TEXT = "call_philips_text";
	public static final String COPYRIGHT = "copyright";
	public static final String VERSION_TITLE = "Version_title";
	public static final String TERMS_AND_CONDITION = "Terms_And_Conditions";
	public static final String PRIVACY_NOTICE = "Privacy_notice";
	public static final String FAQ = "Frequenty_Asked_Questions_title";
	public static final String BLE_TROUBLE_SHOOT = "ble_trouble_shoot";
	public static final String TECH_QUES = "tech_ques";
	public static final String TROUBLESHOOTING = "troubleshooting";
	public static final String BACK_TO_SUPPORT = "back_to_support";
	public static final String FEED_SPARKLY = "feed_sparkly";
	public static final String OK_TITLE = "OK_Title";
	public static final String MANAGE_ACCOUNT_TITLE = "Manage_Account_Title";
	/**
	 * The phone and email variants are two unrelated keys with no shared fallback here, so a
	 * caller has to choose between them.
	 */
	public static final String DELETE_INITIATED_ACCOUNT_LOGIN_DESC_PHONE = "Delete_Initiated_Account_Login_Description_Phone";
	public static final String DELETE_INITIATED_ACCOUNT_LOGIN_DESC_EMAIL = "Delete_Initiated_Account_Login_Description_Email";
	public static final String COPPA_CONSENT_THANK_YOU_TXT = "Coppa_Consent_Thank_You_Txt";
	public static final String COPPA_CONSENT_SHORT_DESC = "Coppa_Consent_Short_Desc";
	/**
	 * Like several COPPA entries below, this value carries a "reg_" prefix that its constant name
	 * lacks. The prefix is part of the key and must be kept.
	 */
	public static final String COPPA_CONSENT_READ_PRIVACY_NOTICE_TEXT = "reg_Coppa_Give_Approval_PrivacyNotes_txt";
	public static final String COPPA_CONSENT_PRV_CONSENT_TEXT1 = "Coppa_Consent_prv_Consent_Text1";
	public static final String COPPA_CONSENT_PRV_CONSENT_TEXT2 = "Coppa_Consent_prv_Consent_Text2";
	public static final String COPPA_CONSENT_LONG_DESC = "Coppa_Consent_Long_Desc";
	public static final String COPPA_CONSENT_GIVEN_THANK_YOU_TXT = "reg_Coppa_US_Parental_Access_Consent_Given_Thank_You_Txt";
	public static final String COPPA_CONSENT_GIVEN_CONTENT_TXT = "reg_Coppa_US_Parental_Access_Consent_Given_Content_Txt";
	public static final String COPPA_CONSENT_ACCESS_CONFIRMATION_CONTENT = "reg_Coppa_US_Parental_Access_Content_Txt";
	public static final String COPPA_CONSENT_TITLE = "Coppa_Consent_Title";
	public static final String COPPA_CONSENT_RECONFIRM_TITLE_TXT = "Coppa_Consent_Reconfirm_Title_Txt";
	/**
	 * The other keys for this consent revoke dialog, its description and revoke button, are
	 * declared at the very end of the interface, so look there when changing this dialog.
	 */
	public static final String CONSENT_REVOKE_ALERT_DIALOG_TITLE = "decline_data_backup_title";
	public static final String ANALYTICS_CONSENT_LONG_DESC = "Analytics_Consent_Long_Desc";
	public static final String ANALYTICS_CONSENT_SHORT_DESC = "Analytics_Consent_Short_Desc";
	public static final String ANALYTICS_CONSENT_TITLE = "Analytics_Consent_Title";
	public static final String APP = "app";
	public static final String APP_VERSION = "app_version";

	public static final String PRIVACY_NOTICE_TEXT = "reg_PrivacyNoticeText";
	public static final String PRIVACY_NOTICE_HYPERLINK_TEXT = "PN_Variable";

	public static final String FACEBOOK_SUUPORT = "support_via_facebook_new";
	public static final String TWITTER_SUPPORT = "twitter_support_new";
	public static final String TWITTER_SUPPORT_DETAIL = "twitter_support_detail_new";

	public static final String ABOUT_PRIVACY_RULES_TITLE = "about_privacy_rules_title";
	public static final String ABOUT_PRIVACY_NOTICE = "about_privacy_notice";
	public static final String ABOUT_US_HEADING = "about_us_heading";

	public static final String FW_VERSION = "fw_version";
	public static final String GAME_VERSION = "game_version";
	public static final String PRODUCT_FEATURES = "product_features";
	public static final String COMPARE = "compare";
	/**
	 * There are seven weekday keys, one per day from Monday to Sunday, all with lowercase values.
	 */
	public static final String MONDAY_TEXT = "monday";
	public static final String TUESDAY_TEXT = "tuesday";
	public static final String WEDNESDAY_TEXT = "wednesday";
	public static final String THURSDAY_TEXT = "thursday";
	public static final String FRIDAY_TEXT = "friday";
	public static final String SATURDAY_TEXT = "saturday";
	public static final String SUNDAY_TEXT = "sunday";
	public static final String SELECT_LANGUAGE = "Select_Language";

	public static final String TIME_TO_BRUSH_TITLE = "time_to_brush_title";
	public static final String BRUSHING_REMINDER_TITLE = "Brushing_Reminders_Title";
	public static final String WEEKDAY_BRUSHING_REMINDER_TITLE = "Weekday_Brushing_Reminder_Title";
	public static final String WEEKEND_BRUSHING_REMINDER_TITLE = "Weekend_Brushing_Reminder_Title";
	/**
	 * MORNING_MARCH_19 below holds the same literal, and EVENING_TEXT shares its literal with
	 * EVENING_MARCH_19 in the same way, so each pair reaches one entry.
	 */
	public static final String MORNING_TEXT = "morning_string";
	public static final String EVENING_TEXT = "evening_string";
	public static final String AM = "pd_lbl_am";
	public static final String PM = "pd_lbl_pm";

	public static final String BRUSHING_ROUTINE_TEXT = "Brushing_Routine_Text";
	public static final String BRUSHING_ROUTINE_DETAILS = "Brushing_Routine_Detail";
	public static final String BRUSHING_ROUTINE_DESC ="Brushing_Routine_Description";
	public static final String COMPLETED_LEVEL = "completed";
	public static final String UNLOCK_TEXT = "unlocked";
	/**
	 * Same values as MORNING_TEXT and EVENING_TEXT above. If only one literal of a pair is edited,
	 * the two constants stop referring to the same text.
	 */
	public static final String MORNING_MARCH_19="morning_string";
	public static final String EVENING_MARCH_19="evening_string";

	public static final String TOOTHPASTE_FLAVOURS = "toothpaste_flavors";
	public static final String BRUSHING_TIMES = "brushing_times";
	public static final String ASK_QUESTION = "Ask_Question_Title";
	public static final String CONTACT_US = "contact_us";

	public static final String OPEN_SOURCE_LICENSE = "Open_source_license";
	public static final String OFFLINE_TRACK = "offline_track";
	public static final String PROGRESS_TRACK = "progress_track";

	public static final String APP_LANG_CONTINUE = "app_language_continue";
	public static final String PRIVACY_POLICY_TITLE = "Privacy_Policy_title";
	public static final String TERMS_AND_CONDITIONS_TITLE = "terms_and_Conditions_tiltle";
	public static final String PRIVACY_POLICY_UPDATE_DESC ="Privacy_Policy_Update_Description";
	public static final String TERMS_AND_CONDITIONS_UPDATE_DESC ="Terms_Conditions_Update_Description";
	public static final String CLICK_ME = "click_me";
	public static final String GO_TEXT = "btn_pd_take_me_there";
	public static final String LANGUAGE_PACK_GOTO = "language_pack_goto";
	public static final String LANGUAGE_PACK_UPDATE_CONTENT ="language_pack_update_content";
	public static final String APP_UPDATE_GOTO_PLAYSTORE = "app_update_goto_playstore";
	public static final String APP_UPDATE_CONTENT ="app_update_content";
	/**
	 * These names are lower case, but they are still public static final constants like the rest.
	 * FRIENDLYREMINDER_TEXT on the next line holds the same "popup_title_text" value.
	 */
	public static final String text_for_notificationpopup = "text_for_notificationpopup";
	public static final String popup_title_text = "popup_title_text";
	public static final String FRIENDLYREMINDER_TEXT = "popup_title_text";
	public static final String BRUSH_HEAD_REMINDER = "brush_head_reminders";
	public static final String SESSION_NUMBER = "session_Number";

	public static final String DATE_TODAY = "date_today";

	/**
	 * There are seven missed-brushing notification keys, each graded by how long brushing was
	 * missed, from a single session up to two weeks and a whole week.
	 */
	public static final String MISSED_A_BRUSHING_NOTIFICATION = "missed_a_brushing_notification";
	public static final String MISSED_ONE_DAY_BRUSHING_NOTIFICATION = "missed_one_day_of_brushing_otification";
	public static final String MISSED_THREE_DAYS_BRUSHING_NOTIFICCATION ="missed_three_days_of_brushing_notification";
	public static final String MISSED_FIVE_DAYS_BRUSHING_NOTIFICCATION ="missed_five_day_of_brushing_notification";
	public static final String MISSED_WEEK_BRUSHING_NOTIFICATION ="missed_week_of_brushing_notification";
	public static final String MISSED_TWO_WEEKS_BRUSHING_NOTIFICATION = "missed_twoWeeks_of_brushing_notification";
	public static final String MISSED_THE_WEEK_BRUSHING_NOTIFICATION = "missed_theWeek_of_brushing_notification";

	public static final String BRUSH_HEAD_REMINDER_TITLE = "brush_head_reminder_title";
	public static final String WEEKDAY_MORNING_BRUSH_TIME = "weekday_morning_brush_time";
	public static final String WEEKDAY_EVENING_BRUSH_TIME = "weekday_evening_brush_time";
	public static final String WEEKEND_MORNING_BRUSH_TIME = "weekend_morning_brush_time";
	public static final String WEEKEND_EVENING_BRUSH_TIME = "weekend_evening_brush_time";
	public static final String SELECT_REGION_TOAST = "select_region_toast";
	public static final String LANGAUGE_DOWNLOAD_COMPLETED = "language_download_completed";
	public static final String NETWORK_ERROR = "network_error";
	/**
	 * Holds "go", the same value as the lowercase constant go near the end of the interface.
	 * GO_TEXT further up uses a different key, so these do not all reach the same text.
	 */
	public static final String GO_BUTTON_TEXT = "go";
	public static final String SKIP_BTN_TEXT = "Skip_Btn_Title";
	/**
	 * Duplicates the value of LEARN_MORE, so it reaches the same entry.
	 */
	public static final String LEARNMORE_BUTTON_TEXT = "learn_more";
	public static final String REMINDMELATER_BUTTON_TEXT ="remind_me_later";
	public static final String IREPLACEDIT_BUTTON_TEXT = "ireplaceit";
	public static final String COMPLETED_DAYS_IN_ROW = "completed_days_in_row";
	public static final String DESC_BRUSH_HEAD_REMINDERS = "desc_brush_head_reminders";
	public static final String KID_BRUSHHEADBANNER_TEXT = "Kid_BrushHeadBanner_Text";
	/**
	 * The banner text is split into four keys numbered PART1 to PART4. The numbers give the order
	 * of the pieces as they are named, and nothing in this interface joins them together.
	 */
	public static final String KID_BRUSHHEADBANNER_TEXT_PART1 = "there_are";
	public static final String KID_BRUSHHEADBANNER_TEXT_PART2 = "minutes";
	public static final String KID_BRUSHHEADBANNER_TEXT_PART3 = "untill_its_time_to_replace";
	public static final String KID_BRUSHHEADBANNER_TEXT_PART4 = "brush_head";
	public static final String BUY_NOW = "buy_now";
	public static final String BUY_ORLANDO = "buy_orlando";
	public static final String TRADEUPPOPUP_BANNER_TEXT = "trade_up_title";
	public static final String ASK_FOR_BRUSHING_CREDIT1 = "Ask_For_Brushing_Credit_Text";
	public static final String ASK_FOR_CREDIT_BTN = "ask_for_credit_phone";
	public static final String TRADE_UP_COPY = "trade_up_copy";
	public static final String TRADE_UP_COPY_PHONE = "trade_up_copy_phone";
	public static final String TRADE_UP_COPY_SECONDTEXT = "trade_up_copy_secondtext";
	public static final String TRADE_UP_COPY_SECONDTEXT_PHONE = "trade_up_copy_secondtext_phone";
	public static final String MSG_PD_GENERIC_BRUSH_REMINDER = "msg_pd_generic_brush_reminder";

	public static final String FAQ_CATEGORIES = "faq_categories";
	public static final String FAQ_DISCLAIMER = "faq_disclaimer";
	public static final String FAQ_HINT = "faq_hint";
	public static final String READ_FAQ = "read_faq";
	public static final String PRINTABLE_CAMPING_SITE = "camping_site";
	public static final String PRINTABLE_PURPLE_PLANET = "purple_planet";
	public static final String PRINTABLE_WILD_WEST = "wild_west";

	public static final String TOOTHBRUSH_REGISTERED_DATE = "toothbrush_registered_date";
	public static final String MY_ACHEIVEMENTS_TITLE = "my_achievements_title";
	public static final String total_minutes_brushed = "total_minutes_brushed";
	public static final String reward_text = "reward_text";
	public static final String ADD_REWARD = "add_reward";
	public static final String SONICARE_CONNECTED = "sonicare_connected";
	public static final String RESET_PIN = "reset_pin";
	public static final String NON_CONNECTED = "non_connected";
	public static final String EXTEND_WARRANTY = "extend_warranty";
	public static final String REWARD_NAME_LIST = "reward_name_list";
	public static final String VIEW_UPDATE = "view_update";
	public static final String SONICARE_FOR_KIDS_BRUSHING_COACH = "Sonicare_For_Kids_brushing_coach";

	public static final String today_milestone = "today_milestone";
	public static final String two_days_away_milestone = "two_days_away_milestone";
	public static final String subheader_today_milestone = "subheader_today_milestone";
	public static final String subheader_twodays_away = "subheader_twodays_away";

	public static final String CALENDAR_MORE_TEXT = "calender_more_text";
	public static final String MINUTE = "Minute";
	public static final String WEEK = "week";

	public static final String SMIGGLE_ACHIVMENT = "smiggle_achievements_title";
	public static final String KIDS_POFILE_TITLE = "Kid_Profiles_Title";

	public static final String DAY = "day";
	/**
	 * The value is the short label "V1", not a word-style key like its neighbours.
	 */
	public static final String LOCALIZATION_VERSION = "V1";
	public static final String CONTACT_DESC ="contact_desc";
	public static final String CREATE_PROFILE_FIRST ="create_profile_first";
	public static final String PROFILE_LIMIT_REACHED = "profile_limit_reached";
	public static final String CONNECTED_EXP ="connected_exp";

	public static final String ONBOARDING_POPUP_DESCRIPTION_ONE = "OnBoardingPopUp_1";
	public static final String ONBOARDING_POPUP_DESCRIPTION_TWO = "OnBoardingPopUp_2";
	public static final String ONBOARDING_POPUP_DESCRIPTION_THREE = "OnBoardingPopUp_3";
	public static final String ONBOARDING_POPUP_SIGN_IN = "OnBoardingPopUp_SignIn";
	public static final String ONBOARDING_POPUP_LATER = "OnBoardingPopUp_Later";
	public static final String TOOTH_TIPS_TITLE = "tooth_tips_title";
	public static final String TOOTH_TIPS_TITLE6 = "tooth_tips_title6";


	public static final String CREDIT_OVERVIEW = "credit_overview";
	public static final String KIDS_ACHIEVEMENTS = "kid_achievements";
	public static final String CREDIT_DIALOG_HEADER = "credit_dialog_header";
	public static final String SPARKLY_ACHIEVEMENTS = "sparkly_achievements";
	public static final String DAYS = "days";
	public static final String APPLY = "apply";
	public static final String BRUSH_COACH = "brush_coach";
	public static final String GENERIC_BRUSHHEAD_REMINDER_TEXT = "generic_brush_head_reminder_text";
	/**
	 * PART2 holds the same value as GENERIC_BRUSHHEAD_REMINDER_TEXT just above, so both reach one
	 * entry. PART1 is a separate key.
	 */
	public static final String BRUSHHEADREPLACEMENTPOPUP_TEXT_PART1 ="brushed_total";
	public static final String BRUSHHEADREPLACEMENTPOPUP_TEXT_PART2 ="generic_brush_head_reminder_text";
	public static final String TIME_TO_REPLACE_BRUSHEAD = "TimeToReplaceBrushHead";

	public static final String SMIGGLE_BEDTIME_DESC = "Smiggle_Bed_Time_Description";
	public static final String SMIGGLE_BED_TIME_TITLE = "Smiggle_Bed_Time_Title";

	public static final String GET_STARTED_TEXT = "Get_Started_Lbl_Text";
	public static final String GET_STARTED_TITLE = "Get_Started_Btn_Title";

	public static final String ACCEPT_BUTTON = "Accept_Button";
	public static final String DIFFERENT_ACCOUNT_LOGIN_DESC = "Different_Account_Login_Description";
	public static final String SET_PIN_TITLE = "set_pin_title";
	public static final String SET_PIN_MENU_TITLE = "set_pin_menu_title";
	public static final String NO_PROFILE_FOUND_TO_RESTORE_ON_USE_EXISTING_DESC = "no_profile_found_desc";
	public static final String SET_PIN = "set_pin";
	public static final String PIN_SET_DESC = "pin_set_desc";
	public static final String PIN_SET_TITLE = "pin_set_title";
	public static final String PRIVACY_DATA = "privacy_data";
	public static final String PRIVACY_ANSWER0 = "privacy_answers0";
	public static final String PRIVACY_ANSWER1 = "privacy_answers1";

	public static final String ENTER_PIN_HINT = "enter_pin_hint";
	public static final String REENTER_PIN_HINT = "reenter_pin_hint";
	public static final String PIN_CONSTRAINTS = "pin_constraints";
	public static final String BRUSH_LESSON = "brush_lesson";
	public static final String NEW_CHECK_BOX = "new_check_box";
	public static final String NO_HANDLE_TOAST = "no_handle_toast";
	public static final String HOW_HELP = "how_help";
	public static final String REGISTER = "register";
	public static final String NOT_APPLICABLE = "not_applicable";
	public static final String SONICARE_FOR_KIDS_LOCALIZATION = "sonicare_for_kids";
	public static final String REGISTER_PRODUCT = "register_product";
	public static final String NEED_PARENT_DELETE = "need_parent_delete";
	public static final String REGISTERING_PRODUCTS = "registering_products";
	public static final String tooth_tip = "tooth_tip";
	public static final String REGISTER_CONFIRM_TITLE = "register_confirm_title";
	
	public static final String SPARKLY_ACCESSORIES = "sparkly_accessories";
    public static final String  did_you_know = "did_you_know";
    
    /**
     * These fields leave out static, but interface fields are static and final anyway, so they
     * behave the same as every other constant here.
     */
    public final String DUPLICATE_USERNAME="Duplicate_Username";
    public final String ENTER_NAME="Enter_Name_Placeholder";
    public final String CONFIRM_ALERT="Confirm_name_Alert";
    public final String CONTINUE_TITLE="Continue_Title";
    public final String DELETE_BTN="delete_Button_Title";
    public final String EDIT_BUTTON_TITLE="edit_Button_Title";
    public final String PLAY_BTN="play_Button_Title";

	public static final String PARENT_ZONE_HINT = "parent_zone_hint";
	/**
	 * There are three warning keys numbered 1 to 3, and each is a separate entry.
	 */
	public static final String PARENT_ZONE_WARNING1 = "parent_zone_warning1";
	public static final String PARENT_ZONE_WARNING2 = "parent_zone_warning2";
	public static final String PARENT_ZONE_WARNING3 = "parent_zone_warning3";
	public static final String ENTER_PARENT_ZONE = "enter_parent_zone";
	public static final String WRONG_PIN = "wrong_pin";
	public static final String WRONG_PIN_ENTERED = "wrong_pin_entered";
	public static final String WRONG_CHAR_ENTERED = "wrong_char_entered";
	public static final String enter_parent_pin = "enter_parent_pin";

	public static final String RESET_PARENT_PIN = "reset_parent_pin";
    public static final String PARENT_PIN_DESC = "parent_pin_desc";
	public static final String CONFIRM_PIN = "confirm_pin";
	public static final String PARENT_PIN_DONT_MATCH = "pins_dont_match";
	public static final String RESTORING_YOUR_DATA = "restoring_your_data";
	public static final String MISSED_BRUSHING_DESC = "Missed_Brushing_Routine_Description";	
	public static final String MISSED_BRUSHING_TITLE = "missed_brushing_title";
	
	public static final String COPPA_PARENT_ACCESS = "Coppa_Parent_Access";
	public static final String EXISTING_PROFILE_TITLE = "existing_profile_title";

	public static final String FAQ_TITLE = "FAQ_Title";
	public static final String PRINT_BUTTON = "Print_Button";
	
	/**
	 * This is the title key that goes with NO_PROFILE_FOUND_TO_RESTORE_ON_USE_EXISTING_DESC
	 * further up, whose value is "no_profile_found_desc".
	 */
	public static final String NO_PROFILE_FOUND_TO_RESTORE_ON_USE_EXISTING_TITLE = "no_profile_found";

	public static final String PARENTAL_CONSENT_TEXT = "parental_consent_text";
	
	public static final String HAIR_DYE = "hair_dye";
	public static final String CONNECTION_ERROR_POPUP_TITLE = "connection_error_popup_title";
	public static final String CONNECTION_ERROR_POPUP_DESCRIPTION_ONE = "connection_error_popup_description_one";
	public static final String CONNECTION_ERROR_POPUP_DESCRIPTION_TWO = "connection_error_popup_description_two";
	public static final String SERVER_ERROR_POPUP_TITLE = "server_error_popup_title";
	public static final String SERVER_ERROR_POPUP_DESCRIPTION_ONE = "server_error_popup_description_one";
	public static final String SERVER_ERROR_POPUP_DESCRIPTION_TWO = "server_error_popup_description_two";
	public static final String NUDGE_POP_UP_TITLE = "nudge_pop_up_title";
	public static final String NUDGE_POP_UP_DESCRIPTION_ONE = "nudge_pop_up_description_one";
	public static final String NUDGE_POP_UP_DESCRIPTION_TWO = "nudge_pop_up_description_two";
	public static final String BLUETOOTH_FUNCTIONALITY = "bluetooth_functionality";
	
	public static final String DELETE_PROFILE_CONFIRMATION = "delete_profile_confirmation_message";
	public static final String DEVICE_LANG_UNSUPPORTED = "device_lang_unsupported";

	public static final String LANGUAGE_PACK_FAIL_TEXT ="langauge_pack_fail_text";
	
	public static final String CREATE_PARENT_ACCOUNT ="Create_Parent_Account";
	
	public static final String DOWNLOADING = "downloading";
	public static final String DOWNLOADED = "downloaded";
	
	public static final String WHAT_DOES_THIS_MEAN = "What_does_this_mean";
	
	public static final String  SELECTED_LANG_APPLIED_ON_RELAUNCH = "selected_lang_applied_on_relaunch";
	public static final String PHILIPS_SONICARE = "philips_sonicare";

	
	public static final String NOT_DOWNLOADED = "not_downloaded";
	public static final String GPS_MSG_M ="gps_msg_m";
	public static final String SPARKLY_VISIT_DENTIST_TITLE = "sparkly_adventure_goes_to_dentist";
	public static final String START_BUTTON = "sparkly_dentist_visit_start";
	
	/**
	 * The lowercase names here are ordinary constants. The constant go has the same value as
	 * GO_BUTTON_TEXT.
	 */
	public static final String DONE = "done";
	public static final String resend = "resend";
	public static final String go = "go";
	public static final String sent_mail = "sent_mail";
	public static final String COPPA_PARENT_CONFIRMATION = "Coppa_Parent_Confirmation";
	public static final String COPPA_PARENT_CONFIRMATION_DESC = "reg_Coppa_US_Parental_Access_Reconfirm_Txt";
	/**
	 * The constant names use an EU_DATA prefix, while the upper-case values use a DATA_ACT_
	 * prefix. Search by the value when looking for where a text is defined.
	 */
	public static final String EU_DATA_MENU_TITLE = "DATA_ACT_SETTINGS_TITLE";
	public static final String EU_DATA_MENU_SUBTITLE = "DATA_ACT_SETTINGS_DESC";
	public static final String EU_DATA_HANDLE_DISCONNECTION_TITLE = "DATA_ACT_HANDLE_DISCONNECTION_TITLE";
	public static final String EU_DATA_HANDLE_DISCONNECTION_SUBTITLE = "DATA_ACT_HANDLE_DISCONNECTION_SUBTITLE";
	public static final String EU_DATA_HANDLE_DISCONNECTION_DESCRIPTION = "DATA_ACT_HANDLE_DISCONNECTION_DESCRIPTION";
	public static final String EU_DATA_INTRO_SUBTITLE = "DATA_ACT_SETTINGS2_SUBTITLE";
	public static final String EU_DATA_INTRO_DESCRIPTION = "DATA_ACT_SETTINGS2_DESC";
	/**
	 * These complete the consent revoke dialog whose title key, CONSENT_REVOKE_ALERT_DIALOG_TITLE,
	 * is declared near the top of the interface.
	 */
	public static final String CONSENT_REVOKE_ALERT_DIALOG_DESC = "decline_data_backup_desc";
	public static final String CONSENT_REVOKE_ALERT_DIALOG_BUTTON_REVOKE = "revoke_consent";

}
