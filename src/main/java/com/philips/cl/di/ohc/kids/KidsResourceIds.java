/*
 * Gives names to int ids through public static final fields on an abstract class, read elsewhere
 * as KidsResourceIds.name. Most fields get their number in the declaration itself and are constant
 * variables, which Java copies into each reading class when that class is compiled. The rest are
 * declared blank and get their number only in the static block at the end, which runs once when
 * the class is initialized. The two kinds are used differently: only a constant variable can label
 * a switch case or fill an annotation element, and reading a blank field from another class first
 * triggers that initialization.
 */
package com.philips.cl.di.ohc.kids;

/**
 * Drawable resource ids.
 */
public abstract class KidsResourceIds {
    /**
     * 2131230762 is the smallest number in the table, and the run that starts here climbs by one
     * per declaration: abc_action_bar_item_background_material is 2131230763 and
     * abc_btn_borderless_material is 2131230764. The value sits in the declaration, so any class
     * that reads this field keeps 2131230762 from its own compile. Changing the number here
     * therefore also means recompiling every reader; a reader that is not rebuilt goes on using
     * the old number.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230762;
    public static final int abc_action_bar_item_background_material = 2131230763;
    public static final int abc_btn_borderless_material = 2131230764;
    public static final int abc_btn_check_material = 2131230765;
    public static final int abc_btn_check_material_anim = 2131230766;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230767;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230768;
    public static final int abc_btn_colored_material = 2131230769;
    public static final int abc_btn_default_mtrl_shape = 2131230770;
    public static final int abc_btn_radio_material = 2131230771;
    public static final int abc_btn_radio_material_anim = 2131230772;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230773;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230774;
    /**
     * The digits in this name and the next do not track the ids. Here the suffix is 00001 and the
     * value is 2131230775, while the 00012 entry below is 2131230776, only one higher. Code that
     * needs one of these frames must name the field; it cannot add a frame number to a base id.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230775;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230776;
    public static final int abc_cab_background_internal_bg = 2131230777;
    public static final int abc_cab_background_top_material = 2131230778;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230779;
    public static final int abc_control_background_material = 2131230780;
    public static final int abc_dialog_material_background = 2131230781;
    public static final int abc_edit_text_material = 2131230782;
    public static final int abc_ic_ab_back_material = 2131230783;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230784;
    public static final int abc_ic_clear_material = 2131230785;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230786;
    public static final int abc_ic_go_search_api_material = 2131230787;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230788;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230789;
    public static final int abc_ic_menu_overflow_material = 2131230790;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230791;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230792;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230793;
    public static final int abc_ic_search_api_material = 2131230794;
    public static final int abc_ic_voice_search_api_material = 2131230795;
    public static final int abc_item_background_holo_dark = 2131230796;
    public static final int abc_item_background_holo_light = 2131230797;
    public static final int abc_list_divider_material = 2131230798;
    public static final int abc_list_divider_mtrl_alpha = 2131230799;
    public static final int abc_list_focused_holo = 2131230800;
    public static final int abc_list_longpressed_holo = 2131230801;
    public static final int abc_list_pressed_holo_dark = 2131230802;
    public static final int abc_list_pressed_holo_light = 2131230803;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230804;
    public static final int abc_list_selector_background_transition_holo_light = 2131230805;
    public static final int abc_list_selector_disabled_holo_dark = 2131230806;
    public static final int abc_list_selector_disabled_holo_light = 2131230807;
    public static final int abc_list_selector_holo_dark = 2131230808;
    public static final int abc_list_selector_holo_light = 2131230809;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230810;
    public static final int abc_popup_background_mtrl_mult = 2131230811;
    public static final int abc_ratingbar_indicator_material = 2131230812;
    public static final int abc_ratingbar_material = 2131230813;
    public static final int abc_ratingbar_small_material = 2131230814;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230815;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230816;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230817;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230818;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230819;
    public static final int abc_seekbar_thumb_material = 2131230820;
    public static final int abc_seekbar_tick_mark_material = 2131230821;
    public static final int abc_seekbar_track_material = 2131230822;
    public static final int abc_spinner_mtrl_am_alpha = 2131230823;
    public static final int abc_spinner_textfield_background_material = 2131230824;
    public static final int abc_star_black_48dp = 2131230825;
    public static final int abc_star_half_black_48dp = 2131230826;
    public static final int abc_switch_thumb_material = 2131230827;
    public static final int abc_switch_track_mtrl_alpha = 2131230828;
    public static final int abc_tab_indicator_material = 2131230829;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230830;
    public static final int abc_text_cursor_material = 2131230831;
    public static final int abc_text_select_handle_left_mtrl = 2131230832;
    public static final int abc_text_select_handle_middle_mtrl = 2131230833;
    public static final int abc_text_select_handle_right_mtrl = 2131230834;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230835;
    public static final int abc_textfield_default_mtrl_alpha = 2131230836;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230837;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230838;
    public static final int abc_textfield_search_material = 2131230839;
    /**
     * 2131230840 is an inline constant like its neighbours. It can appear as a case label next to
     * about_settings_menu (2131230841) in the same switch, because both are constant variables.
     */
    public static final int abc_vector_test = 2131230840;
    public static final int about_settings_menu = 2131230841;
    /**
     * Declared without a value, so it is not a constant variable; it gets 2131230843 in the static
     * block below. That number falls between about_settings_menu (2131230841) and
     * achieve_lock_base_small (2131230844), and 2131230842 belongs to no field in this class. An
     * id therefore cannot be worked out by counting declarations from a known one. A read of this
     * field from another class initializes KidsResourceIds first, and the field cannot serve as a
     * switch case label.
     */
    public static final int achieve_lock_base;
    /**
     * Unlike achieve_lock_base just above, this field carries its value inline and is a constant
     * variable. A switch can therefore test for 2131230844 by this name but not for
     * achieve_lock_base, so code that branches on both has to use an if statement with == for the
     * blank one.
     */
    public static final int achieve_lock_base_small = 2131230844;
    public static final int achieve_lockbase = 2131230845;
    public static final int achive_selector = 2131230846;
    public static final int add_name_dialog = 2131230847;
    public static final int add_name_edittext = 2131230848;
    public static final int add_name_parent = 2131230849;
    public static final int add_reward = 2131230850;
    public static final int add_reward_selector = 2131230851;
    public static final int addpic_camera = 2131230852;
    public static final int addpic_gallery = 2131230853;
    public static final int aiperson = 2131230854;
    public static final int alert_base_line_bg = 2131230855;
    public static final int app_global_bg = 2131230856;
    /**
     * 2131230857 lies between app_global_bg (2131230856) and this field's 2131230858, and no field
     * in this class holds it. Code that steps through ids by adding one to a known value, for
     * example going from app_global_bg to the next entry, would land on that unused number instead
     * of reaching approve_selector.
     */
    public static final int approve_selector = 2131230858;
    public static final int apptentive_attachment_background = 2131230859;
    public static final int apptentive_custom_focus_overlay = 2131230860;
    public static final int apptentive_edit_text_border = 2131230861;
    public static final int apptentive_ic_arrow_left = 2131230862;
    public static final int apptentive_ic_attachment = 2131230863;
    public static final int apptentive_ic_close = 2131230864;
    public static final int apptentive_ic_compose_edit_text_border = 2131230865;
    public static final int apptentive_ic_document = 2131230866;
    public static final int apptentive_ic_download = 2131230867;
    public static final int apptentive_ic_inbound_bubble = 2131230868;
    public static final int apptentive_ic_outbound_bubble = 2131230869;
    public static final int apptentive_ic_placeholder_message_homescreen = 2131230870;
    public static final int apptentive_ic_preview = 2131230871;
    public static final int apptentive_ic_profile = 2131230872;
    public static final int apptentive_ic_remove = 2131230873;
    public static final int apptentive_ic_send = 2131230874;
    public static final int apptentive_mtrl_text_cursor = 2131230875;
    public static final int apptentive_pill_current = 2131230876;
    public static final int apptentive_pill_next = 2131230877;
    public static final int apptentive_pill_previous = 2131230878;
    public static final int arrow_pointer = 2131230879;
    public static final int avatar_select = 2131230880;
    public static final int avatar_select_pressed = 2131230881;
    public static final int avatar_selector = 2131230882;
    public static final int avd_hide_password = 2131230883;
    public static final int avd_show_password = 2131230884;
    public static final int back_arrow = 2131230885;
    public static final int back_btn_selector = 2131230886;
    /**
     * Blank here and set to 2131230887 in the static block, which keeps the one-step sequence of
     * its neighbours: back_btn_selector is 2131230886 and banner_middle is 2131230888. The number
     * is assigned at initialization rather than in the declaration, so a reader elsewhere does not
     * capture it when that reader is compiled. If the static block's value changes, readers see
     * the new number without being rebuilt.
     */
    public static final int back_settings_page;
    public static final int banner_middle = 2131230888;
    /**
     * This field and the two below it, banner_without_crown and baseline_clear_black_18dp, are
     * blank and take 2131230889, 2131230890 and 2131230891 from the static block. That continues
     * from banner_middle at 2131230888 up to baseline_star at 2131230892. To give one of them an
     * inline value, delete its static assignment as well, because Java refuses a second assignment
     * to a final field. Removing the assignment without adding an inline value fails the other
     * way, since a blank final must be assigned exactly once.
     */
    public static final int banner_with_silver_crown;
    public static final int banner_without_crown;
    public static final int baseline_clear_black_18dp;
    public static final int baseline_star = 2131230892;
    /**
     * Receives 2131230893 in the static block, between baseline_star (2131230892) and blue_btn_bg
     * (2131230894). As a blank final it cannot be a switch case label, so code that needs to
     * branch on this id has to compare with == in an if statement.
     */
    public static final int blank_card_day_view;
    public static final int blue_btn_bg = 2131230894;
    public static final int blue_btn_normal = 2131230895;
    public static final int blue_btn_pressed = 2131230896;
    /**
     * Its value, 2131230897, comes from the static block; blue_btn_pressed above is 2131230896 and
     * blue_heading_icon_check below is 2131230898. If nothing else has touched the class, reading
     * this field is what runs the static block. Reads of the inline constants from other classes
     * do not initialize the class.
     */
    public static final int blue_btn_selector;
    public static final int blue_heading_icon_check = 2131230898;
    public static final int bluetooth = 2131230899;
    public static final int brushing_credit_request_count_back = 2131230900;
    public static final int brushing_history_back = 2131230901;
    public static final int btn_achieve_bottom_calender = 2131230902;
    public static final int btn_achieve_bottom_calender_grey = 2131230903;
    public static final int btn_add_reward_pressed = 2131230904;
    public static final int btn_add_up = 2131230905;
    public static final int btn_addreward_normal = 2131230906;
    public static final int btn_arrow_back = 2131230907;
    public static final int btn_arrow_left_pressed = 2131230908;
    public static final int btn_arrow_next = 2131230909;
    public static final int btn_arrow_right_normal = 2131230910;
    public static final int btn_arrow_right_pressed = 2131230911;
    public static final int btn_arrowl_eft_normal = 2131230912;
    public static final int btn_back_pressed = 2131230913;
    public static final int btn_blue_background = 2131230914;
    public static final int btn_cal_bottom = 2131230915;
    public static final int btn_cal_bottom_grey = 2131230916;
    public static final int btn_cal_credit_day_credit_dn = 2131230917;
    public static final int btn_cal_credit_day_credit_up = 2131230918;
    public static final int btn_cal_credit_done_down = 2131230919;
    public static final int btn_cal_credit_done_up = 2131230920;
    public static final int btn_cal_credit_done_up_pressed = 2131230921;
    public static final int btn_cal_day_toggle_day_off = 2131230922;
    public static final int btn_cal_day_toggle_day_on = 2131230923;
    public static final int btn_call_support_down = 2131230924;
    public static final int btn_call_support_up = 2131230925;
    public static final int btn_checkbox_checked_mtrl = 2131230926;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230927;
    public static final int btn_checkbox_unchecked_mtrl = 2131230928;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230929;
    public static final int btn_close_dn = 2131230930;
    public static final int btn_close_up = 2131230931;
    public static final int btn_content_back = 2131230932;
    public static final int btn_content_close = 2131230933;
    public static final int btn_contentarrow = 2131230934;
    public static final int btn_contentarrow_old = 2131230935;
    public static final int btn_daycredit_disabled = 2131230936;
    public static final int btn_daycredit_normal = 2131230937;
    public static final int btn_daycredit_pressed = 2131230938;
    public static final int btn_delete_up = 2131230939;
    public static final int btn_edit_reward_normal = 2131230940;
    public static final int btn_edit_reward_pressed = 2131230941;
    public static final int btn_facebook_support_down = 2131230942;
    public static final int btn_facebook_support_up = 2131230943;
    public static final int btn_global_back = 2131230944;
    public static final int btn_global_menu = 2131230945;
    public static final int btn_green_rnd_normal = 2131230946;
    public static final int btn_green_rnd_pressed = 2131230947;
    public static final int btn_kid_dash_landing_banner_base = 2131230948;
    public static final int btn_menu_dn_notification = 2131230949;
    public static final int btn_menu_dn_notification_red = 2131230950;
    /**
     * Gets 2131230951 from the static block, between btn_menu_dn_notification_red (2131230950) and
     * btn_menu_pressed (2131230952). Reflective access through Field.getInt also initializes the
     * class before reading, so it returns the same 2131230951 as a direct read. A direct read and
     * a reflective read of an inline constant likewise return the same number.
     */
    public static final int btn_menu_highlight;
    public static final int btn_menu_pressed = 2131230952;
    public static final int btn_menu_up_notification = 2131230953;
    public static final int btn_menu_up_notification_red = 2131230954;
    public static final int btn_myachieve_pressed = 2131230955;
    public static final int btn_nightcredit_disabled = 2131230956;
    public static final int btn_nightcredit_normal = 2131230957;
    public static final int btn_nightcredit_pressed = 2131230958;
    public static final int btn_off = 2131230959;
    public static final int btn_off_track = 2131230960;
    public static final int btn_on = 2131230961;
    public static final int btn_on_track = 2131230962;
    public static final int btn_onboarding_popup = 2131230963;
    public static final int btn_parentnotifi_pressed = 2131230964;
    public static final int btn_radio_off_mtrl = 2131230965;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230966;
    public static final int btn_radio_on_mtrl = 2131230967;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230968;
    public static final int btn_redxnormal = 2131230969;
    /**
     * Four blank fields in a row, this one and the next three, receive 2131230970, 2131230971,
     * 2131230972 and 2131230973 from the static block. They fill the span between btn_redxnormal
     * (2131230969) and btn_smiggle_bottom (2131230974), so the numbering has no break even though
     * these four lack inline values.
     */
    public static final int btn_roundgreen_off;
    public static final int btn_roundgreen_up;
    public static final int btn_roundred_off;
    public static final int btn_roundred_up;
    public static final int btn_smiggle_bottom = 2131230974;
    public static final int btn_smiggle_bottom_grey = 2131230975;
    public static final int btn_state_selector = 2131230976;
    public static final int btn_twitter_support_down = 2131230977;
    public static final int btn_twitter_support_up = 2131230978;
    public static final int btn_userprofile_addpicall_camdn1 = 2131230979;
    public static final int btn_userprofile_addpicall_skipup = 2131230980;
    public static final int btn_userprofile_cambutton_dn2x = 2131230981;
    public static final int btn_userprofile_imgimport_checkup = 2131230982;
    public static final int btn_userprofile_profiles_mdblue_editprof_up = 2131230983;
    public static final int btn_userprofile_profiles_mdred_delprof_up = 2131230984;
    /**
     * btnday_up and btnweek_dn get 2131230985 and 2131230986 in the static block. They sit between
     * btn_userprofile_profiles_mdred_delprof_up at 2131230984 and button_back at 2131230987, so
     * the static assignments continue the declaration-order numbering.
     */
    public static final int btnday_up;
    public static final int btnweek_dn;
    public static final int button_back = 2131230987;
    public static final int calendar = 2131230988;
    public static final int calender_selector = 2131230989;
    public static final int camera_button_taken_pressed = 2131230990;
    public static final int camera_normal = 2131230991;
    public static final int camera_pressed = 2131230992;
    public static final int camera_taken_normal = 2131230993;
    public static final int caution = 2131230994;
    public static final int ce = 2131230995;
    public static final int circle_shape_blue = 2131230996;
    /**
     * circle_shape_blue just above is an inline constant (2131230996). This field,
     * circle_shape_red and circular_image_bg are blank and get 2131230997, 2131230998 and
     * 2131230999 in the static block. A switch over the circle shapes can name circle_shape_blue
     * as a case but not the green or red entries.
     */
    public static final int circle_shape_green;
    public static final int circle_shape_red;
    public static final int circular_image_bg;
    public static final int close_btn_selector = 2131231000;
    public static final int close_dn = 2131231001;
    public static final int close_icon = 2131231002;
    /**
     * Blank, with 2131231003 assigned in the static block; close_icon above holds 2131231002 and
     * close_up below holds 2131231004. Reading it from another class forces the class to
     * initialize if it has not yet done so.
     */
    public static final int close_settings_page;
    public static final int close_up = 2131231004;
    public static final int color_palette_pencils = 2131231005;
    public static final int common_full_open_on_phone = 2131231006;
    public static final int common_google_signin_btn_icon_dark = 2131231007;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231008;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231009;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231010;
    public static final int common_google_signin_btn_icon_disabled = 2131231011;
    public static final int common_google_signin_btn_icon_light = 2131231012;
    public static final int common_google_signin_btn_icon_light_focused = 2131231013;
    public static final int common_google_signin_btn_icon_light_normal = 2131231014;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231015;
    public static final int common_google_signin_btn_text_dark = 2131231016;
    public static final int common_google_signin_btn_text_dark_focused = 2131231017;
    public static final int common_google_signin_btn_text_dark_normal = 2131231018;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231019;
    public static final int common_google_signin_btn_text_disabled = 2131231020;
    public static final int common_google_signin_btn_text_light = 2131231021;
    public static final int common_google_signin_btn_text_light_focused = 2131231022;
    public static final int common_google_signin_btn_text_light_normal = 2131231023;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231024;
    public static final int completed_oval = 2131231025;
    public static final int completed_reward_check = 2131231026;
    public static final int confirm_age = 2131231027;
    public static final int confirm_button_no_button = 2131231028;
    public static final int confirm_dialog_yes_button = 2131231029;
    public static final int confirm_reg_btn_selector = 2131231030;
    public static final int connected_status_icon = 2131231031;
    public static final int cookieios_math_input = 2131231032;
    public static final int credit_done_button_selector = 2131231033;
    public static final int credit_request_checkbox_selector = 2131231034;
    public static final int credit_request_evening_selector = 2131231035;
    public static final int credit_request_morning_selector = 2131231036;
    public static final int custom_circle_shape = 2131231037;
    public static final int custom_radio_button_selector = 2131231038;
    /**
     * The static block sets this to 2131231039. It fits between custom_radio_button_selector
     * (2131231038) and design_fab_background (2131231040), so the number is one past the field
     * above it.
     */
    public static final int day_dn;
    public static final int design_fab_background = 2131231040;
    public static final int design_ic_visibility = 2131231041;
    public static final int design_ic_visibility_off = 2131231042;
    public static final int design_password_eye = 2131231043;
    public static final int design_snackbar_background = 2131231044;
    public static final int drsc_cancel_icn_00 = 2131231045;
    public static final int ec_rep = 2131231046;
    public static final int edit_profile_button_pressed = 2131231047;
    public static final int edit_red_normal = 2131231048;
    public static final int edit_red_pressed = 2131231049;
    public static final int edit_reward_selector = 2131231050;
    public static final int edit_text_bg = 2131231051;
    /**
     * This field opens a run of nine blank fields, editreward_game through editreward_tv, that the
     * static block numbers 2131231052 to 2131231060. Worked check: 2131231060 − 2131231052 + 1 =
     * 9, matching the nine declarations. The run sits between edit_text_bg (2131231051) and
     * edittext (2131231061). None of the nine can be a switch case label.
     */
    public static final int editreward_game;
    public static final int editreward_hamberger;
    public static final int editreward_leaf;
    public static final int editreward_movie;
    public static final int editreward_party;
    public static final int editreward_playground;
    public static final int editreward_star;
    public static final int editreward_suitcase;
    public static final int editreward_tv;
    public static final int edittext = 2131231061;
    public static final int edittext_reward = 2131231062;
    public static final int factory = 2131231063;
    public static final int factory_filled = 2131231064;
    public static final int faq_settings_menu = 2131231065;
    public static final int file_found = 2131231066;
    public static final int fpo_btn_lgdrkblue_normal = 2131231067;
    public static final int fpo_btn_lgdrkblue_pressed = 2131231068;
    public static final int fpo_btn_lightblue_normal = 2131231069;
    public static final int fpo_btn_lightblue_pressed = 2131231070;
    public static final int fpo_btn_skip_normal = 2131231071;
    public static final int fpo_btn_skip_pressed = 2131231072;
    public static final int gallery_normal = 2131231073;
    public static final int gallery_pressed = 2131231074;
    public static final int generic_brush_head_reminder = 2131231075;
    /**
     * This field starts the longest run of blank fields, reaching
     * gfx_userachieve_theeveningcleaner_2x. The static block gives them 2131231076 through
     * 2131231162, between generic_brush_head_reminder (2131231075) and
     * global_kid_dash_indicator_days (2131231163). Worked check: 2131231162 − 2131231076 + 1 = 87,
     * one number for each declaration in the run. Reading any of them from another class
     * initializes the whole class.
     */
    public static final int gfx_achivement_badge_back;
    public static final int gfx_char_achieve_adoption_day;
    public static final int gfx_char_achieve_beach_night_upgrade;
    public static final int gfx_char_achieve_burping_down_the_house;
    public static final int gfx_char_achieve_camp_day_upgrade;
    public static final int gfx_char_achieve_city_park_night_upgrade;
    public static final int gfx_char_achieve_city_park_upgrade;
    public static final int gfx_char_achieve_cross_myheart_andhope_to_dye;
    public static final int gfx_char_achieve_drop_dead_furry;
    public static final int gfx_char_achieve_dry_desert_upgrade;
    public static final int gfx_char_achieve_fairy_castle_day_upgrade;
    public static final int gfx_char_achieve_fancy_furball;
    public static final int gfx_char_achieve_fast_andfurriest;
    public static final int gfx_char_achieve_flippin_out;
    public static final int gfx_char_achieve_forest_upgrade;
    public static final int gfx_char_achieve_hat_head;
    public static final int gfx_char_achieve_high5;
    public static final int gfx_char_achieve_looking_fly_and_fluffy;
    public static final int gfx_char_achieve_made_the_dentist_proud;
    public static final int gfx_char_achieve_ocean_floor_upgrade;
    public static final int gfx_char_achieve_on_the_ball;
    public static final int gfx_char_achieve_pirate_cove_day_upgrade;
    public static final int gfx_char_achieve_pirate_cove_upgrade;
    public static final int gfx_char_achieve_purple_planet_night_upgrade;
    public static final int gfx_char_achieve_purple_planet_upgrade;
    public static final int gfx_char_achieve_say_chesse;
    public static final int gfx_char_achieve_skate_park_upgrade;
    public static final int gfx_char_achieve_smiggle_dn_didsguise;
    public static final int gfx_char_achieve_super_swag;
    public static final int gfx_char_achieve_tropical_beach_upgrade;
    public static final int gfx_char_achieve_unlocked_sparkly_adventures;
    public static final int gfx_char_achieve_western_day_upgrade;
    public static final int gfx_silo;
    public static final int gfx_sparkly_achivement_badge_back;
    /**
     * The level digits in these names do not give offsets. gfx_u_serachieve_level0 gets 2131231110
     * and gfx_u_serachieve_level4 gets 2131231111, right next to each other, while
     * gfx_user_achieve_level1 and gfx_user_achieve_level2 get 2131231117 and 2131231118, and
     * gfx_userachieve_level3 gets 2131231145. Code mapping a level to an id needs an explicit
     * table of these fields.
     */
    public static final int gfx_u_serachieve_level0;
    public static final int gfx_u_serachieve_level4;
    public static final int gfx_user_achieve_2_week_streak;
    public static final int gfx_user_achieve_bedtime_bandit;
    public static final int gfx_user_achieve_brush_stroke_millionaire;
    public static final int gfx_user_achieve_high_five;
    public static final int gfx_user_achieve_lesson_learnt;
    public static final int gfx_user_achieve_level1;
    public static final int gfx_user_achieve_level2;
    public static final int gfx_user_achieve_night_ninja;
    public static final int gfx_user_achieve_night_owl;
    public static final int gfx_user_achieve_plaque_punisher;
    public static final int gfx_user_achieve_rise_and_shine;
    public static final int gfx_user_achieve_tartar_defender;
    public static final int gfx_user_achieve_tasty_pastes;
    public static final int gfx_user_achieve_tornado_of_toothiness;
    public static final int gfx_user_achieve_your_breath_is_da_bomb;
    public static final int gfx_userachieve_300cheers_2x;
    public static final int gfx_userachieve_ayearofbrushings_2x;
    public static final int gfx_userachieve_bacteriabusted_2x;
    public static final int gfx_userachieve_bacteriasworstnightmare_2x;
    public static final int gfx_userachieve_buildinggreathabits_2x;
    public static final int gfx_userachieve_championchomper_2x;
    public static final int gfx_userachieve_doublemillionaire_2x;
    public static final int gfx_userachieve_earlybird_2x;
    public static final int gfx_userachieve_endingthedayclean_2x;
    public static final int gfx_userachieve_goodbyemorningbreath_2x;
    public static final int gfx_userachieve_hang_ten;
    public static final int gfx_userachieve_iceage_buck;
    public static final int gfx_userachieve_iceage_diego;
    public static final int gfx_userachieve_iceage_logo;
    public static final int gfx_userachieve_iceage_manny;
    public static final int gfx_userachieve_iceage_scrat;
    public static final int gfx_userachieve_iceage_sid;
    public static final int gfx_userachieve_iceworld_den;
    public static final int gfx_userachieve_level3;
    public static final int gfx_userachieve_longtermbrusher_2x;
    public static final int gfx_userachieve_majestic_brusher_2x;
    public static final int gfx_userachieve_makedentistproud_2x;
    public static final int gfx_userachieve_masterofstreak_2x;
    public static final int gfx_userachieve_morningmouthmaster;
    public static final int gfx_userachieve_mouthmarathon;
    public static final int gfx_userachieve_newkidonthebrush;
    public static final int gfx_userachieve_riseandshiny_2x;
    public static final int gfx_userachieve_shinysleeper_2x;
    public static final int gfx_userachieve_shinysmoothsmiles_2x;
    public static final int gfx_userachieve_sofreshandsoclean_2x;
    public static final int gfx_userachieve_sparkling_superstar_2x;
    public static final int gfx_userachieve_sparklyshero_2x;
    public static final int gfx_userachieve_startthedayoffright_2x;
    public static final int gfx_userachieve_strongfinishtotheday_2x;
    public static final int gfx_userachieve_tartarterminator_2x;
    public static final int gfx_userachieve_theeveningcleaner_2x;
    /**
     * Holds 2131231163 inline, one past the last number of the gfx run that the static block
     * fills. It is the first constant variable after that run, so it can label a switch case where
     * the 87 fields above cannot.
     */
    public static final int global_kid_dash_indicator_days = 2131231163;
    /**
     * The three global_kid_dash_user_banner fields are blank and get 2131231164, 2131231165 and
     * 2131231166 from the static block. The inline constant
     * global_kid_dash_user_banner_level_tooth follows with 2131231167, so the banner numbers run
     * on without a gap even though the kinds differ.
     */
    public static final int global_kid_dash_user_banner;
    public static final int global_kid_dash_user_banner_brightning;
    public static final int global_kid_dash_user_banner_bronze;
    /**
     * A constant variable among blank neighbours: its 2131231167 is fixed at each reader's
     * compile, while the three banner fields above are read at run time. If this value and the
     * static ones were renumbered together, readers not rebuilt would keep the old 2131231167 but
     * see the new banner numbers.
     */
    public static final int global_kid_dash_user_banner_level_tooth = 2131231167;
    public static final int googleg_disabled_color_18 = 2131231168;
    public static final int googleg_standard_color_18 = 2131231169;
    public static final int green_button_normal = 2131231170;
    public static final int green_button_pressed = 2131231171;
    public static final int green_normal = 2131231172;
    public static final int green_pressed = 2131231173;
    public static final int hamburger_menu_grad = 2131231174;
    public static final int hamburger_menu_title_grad = 2131231175;
    public static final int help_settings_menu = 2131231176;
    public static final int hollow_circle = 2131231177;
    /**
     * how_to_grant and how_to_grant_one get 2131231178 and 2131231179 in the static block. They
     * sit between hollow_circle (2131231177) and ic_100tb (2131231180).
     */
    public static final int how_to_grant;
    public static final int how_to_grant_one;
    public static final int ic_100tb = 2131231180;
    public static final int ic_arrow_back_black_24 = 2131231181;
    /**
     * Eight blank fields run from here to ic_br_off. The static block numbers them 2131231182
     * through 2131231189, filling the space between ic_arrow_back_black_24 (2131231181) and
     * ic_calendar_normal (2131231190). Worked check: 2131231189 − 2131231182 + 1 = 8.
     */
    public static final int ic_arrow_left_filled;
    public static final int ic_arrow_right;
    public static final int ic_arrow_right_filled;
    public static final int ic_bell;
    public static final int ic_br_complete;
    public static final int ic_br_failed;
    public static final int ic_br_inprogress;
    public static final int ic_br_off;
    public static final int ic_calendar_normal = 2131231190;
    public static final int ic_calendar_pressed = 2131231191;
    public static final int ic_calender = 2131231192;
    public static final int ic_call_answer = 2131231193;
    public static final int ic_call_answer_low = 2131231194;
    public static final int ic_call_answer_video = 2131231195;
    public static final int ic_call_answer_video_low = 2131231196;
    public static final int ic_call_decline = 2131231197;
    public static final int ic_call_decline_low = 2131231198;
    public static final int ic_clear_black_24 = 2131231199;
    public static final int ic_clock_black_24dp = 2131231200;
    public static final int ic_keyboard_black_24dp = 2131231201;
    /**
     * ic_launcher is blank (2131231202 from the static block), yet ic_launcher_background right
     * below is an inline 2131231203. The two look related by name, but only the background field
     * is a constant variable, so only it can appear in a switch case or an annotation.
     */
    public static final int ic_launcher;
    public static final int ic_launcher_background = 2131231203;
    public static final int ic_m3_chip_check = 2131231204;
    public static final int ic_m3_chip_checked_circle = 2131231205;
    public static final int ic_m3_chip_close = 2131231206;
    public static final int ic_moon = 2131231207;
    public static final int ic_mtrl_checked_circle = 2131231208;
    public static final int ic_mtrl_chip_checked_black = 2131231209;
    public static final int ic_mtrl_chip_checked_circle = 2131231210;
    public static final int ic_mtrl_chip_close_circle = 2131231211;
    public static final int ic_my_achievements_normal = 2131231212;
    public static final int ic_my_achievements_pressed = 2131231213;
    /**
     * Gets 2131231214 from the static block, between ic_my_achievements_pressed (2131231213) and
     * ic_paint_color_normal (2131231215).
     */
    public static final int ic_no_connection;
    public static final int ic_paint_color_normal = 2131231215;
    public static final int ic_paint_color_pressed = 2131231216;
    /**
     * The static block sets 2131231217, between ic_paint_color_pressed (2131231216) and
     * ic_search_black_24 (2131231218).
     */
    public static final int ic_ribbon_background_fold;
    public static final int ic_search_black_24 = 2131231218;
    public static final int ic_sparkly_achievements_normal = 2131231219;
    public static final int ic_sparkly_achievements_pressed = 2131231220;
    public static final int ic_sparkly_adventures_normal = 2131231221;
    public static final int ic_sparkly_adventures_pressed = 2131231222;
    public static final int ic_sparkly_purple = 2131231223;
    public static final int ic_sun = 2131231224;
    public static final int ic_timetracking = 2131231225;
    public static final int ic_warning = 2131231226;
    public static final int icon_accessories = 2131231227;
    public static final int icon_achievements = 2131231228;
    /**
     * Plain and _bold entries often sit next to each other: this field is 2131231229 and
     * icon_airplane_bold is 2131231230. That adjacency comes only from name order, not from any
     * rule in the code. The icon_keyboard pair further down breaks it.
     */
    public static final int icon_airplane = 2131231229;
    public static final int icon_airplane_bold = 2131231230;
    public static final int icon_alarm = 2131231231;
    public static final int icon_alarm_bold = 2131231232;
    public static final int icon_alarm_off = 2131231233;
    public static final int icon_alarm_off_bold = 2131231234;
    /**
     * The only blank field inside the long icon_ run. The static block gives it 2131231235,
     * between icon_alarm_off_bold (2131231234) and icon_align_center (2131231236). A switch that
     * lists icon_ cases has to treat this one separately.
     */
    public static final int icon_alert;
    public static final int icon_align_center = 2131231236;
    public static final int icon_align_center_bold = 2131231237;
    public static final int icon_align_justify = 2131231238;
    public static final int icon_align_justify_bold = 2131231239;
    public static final int icon_align_left = 2131231240;
    public static final int icon_align_left_bold = 2131231241;
    public static final int icon_align_right = 2131231242;
    public static final int icon_align_right_bold = 2131231243;
    public static final int icon_alipay = 2131231244;
    public static final int icon_alipaycolor = 2131231245;
    public static final int icon_all_border = 2131231246;
    public static final int icon_all_border_bold = 2131231247;
    public static final int icon_anatomical_heart = 2131231248;
    public static final int icon_annotatio_arrow_text = 2131231249;
    public static final int icon_annotatio_arrow_text_bold = 2131231250;
    public static final int icon_annotation_circle = 2131231251;
    public static final int icon_annotation_circle_bold = 2131231252;
    public static final int icon_annotation_ellipse = 2131231253;
    public static final int icon_annotation_ellipse_bold = 2131231254;
    public static final int icon_annotation_polygon = 2131231255;
    public static final int icon_annotation_polygon_bold = 2131231256;
    public static final int icon_annotation_smooth_polygon = 2131231257;
    public static final int icon_annotation_smooth_polygon_bold = 2131231258;
    public static final int icon_archive = 2131231259;
    public static final int icon_archive_bold = 2131231260;
    public static final int icon_arrow_tail_down = 2131231261;
    public static final int icon_arrow_tail_down_bold = 2131231262;
    public static final int icon_arrow_tail_left = 2131231263;
    public static final int icon_arrow_tail_left_bold = 2131231264;
    public static final int icon_arrow_tail_right = 2131231265;
    public static final int icon_arrow_tail_right_bold = 2131231266;
    public static final int icon_arrow_tail_up = 2131231267;
    public static final int icon_arrow_tail_up_bold = 2131231268;
    public static final int icon_attachment = 2131231269;
    public static final int icon_attachment_bold = 2131231270;
    public static final int icon_balloon_speech = 2131231271;
    public static final int icon_balloon_speech_bold = 2131231272;
    public static final int icon_balloon_speech_off = 2131231273;
    public static final int icon_balloon_speech_off_bold = 2131231274;
    public static final int icon_batch = 2131231275;
    public static final int icon_batch_bold = 2131231276;
    public static final int icon_battery25 = 2131231277;
    public static final int icon_battery25_bold = 2131231278;
    public static final int icon_battery50 = 2131231279;
    public static final int icon_battery50_bold = 2131231280;
    public static final int icon_battery75 = 2131231281;
    public static final int icon_battery75_bold = 2131231282;
    public static final int icon_battery_charging = 2131231283;
    public static final int icon_battery_charging_bold = 2131231284;
    public static final int icon_battery_full = 2131231285;
    public static final int icon_battery_full_bold = 2131231286;
    public static final int icon_battery_low = 2131231287;
    public static final int icon_battery_low_bold = 2131231288;
    public static final int icon_battery_none = 2131231289;
    public static final int icon_battery_none_bold = 2131231290;
    public static final int icon_bed = 2131231291;
    public static final int icon_bed_bold = 2131231292;
    public static final int icon_blogger = 2131231293;
    public static final int icon_bloggercolor = 2131231294;
    public static final int icon_bluetooth = 2131231295;
    public static final int icon_bluetooth_bold = 2131231296;
    public static final int icon_bookmark = 2131231297;
    public static final int icon_bookmark_bold = 2131231298;
    public static final int icon_bookmarkfill = 2131231299;
    public static final int icon_bookmarkfill_bold = 2131231300;
    public static final int icon_border_bottom = 2131231301;
    public static final int icon_border_bottom_bold = 2131231302;
    public static final int icon_border_left = 2131231303;
    public static final int icon_border_left_bold = 2131231304;
    public static final int icon_border_right = 2131231305;
    public static final int icon_border_right_bold = 2131231306;
    public static final int icon_border_top = 2131231307;
    public static final int icon_border_top_bold = 2131231308;
    public static final int icon_box = 2131231309;
    public static final int icon_box_bold = 2131231310;
    public static final int icon_braille = 2131231311;
    public static final int icon_braille_bold = 2131231312;
    public static final int icon_brain_view_axial_top = 2131231313;
    public static final int icon_brightness_time = 2131231314;
    public static final int icon_brightness_time_bold = 2131231315;
    public static final int icon_brushing = 2131231316;
    public static final int icon_cal_day_credit_ckmrk = 2131231317;
    public static final int icon_cal_week_blue_giftsm = 2131231318;
    public static final int icon_cal_week_gold_giftsm = 2131231319;
    public static final int icon_calendar = 2131231320;
    public static final int icon_calendar_bold = 2131231321;
    public static final int icon_camera = 2131231322;
    public static final int icon_camera_bold = 2131231323;
    public static final int icon_camera_off = 2131231324;
    public static final int icon_camera_off_bold = 2131231325;
    public static final int icon_caps_lock = 2131231326;
    public static final int icon_caps_lock_bold = 2131231327;
    public static final int icon_capture = 2131231328;
    public static final int icon_capture_bold = 2131231329;
    public static final int icon_chat = 2131231330;
    public static final int icon_chat_bold = 2131231331;
    public static final int icon_check = 2131231332;
    public static final int icon_check_green = 2131231333;
    public static final int icon_checkmark = 2131231334;
    public static final int icon_checkmark_bold = 2131231335;
    public static final int icon_checkmark_circle = 2131231336;
    public static final int icon_checkmark_circle_bold = 2131231337;
    public static final int icon_checkmark_circlefill = 2131231338;
    public static final int icon_checkmark_rosette = 2131231339;
    public static final int icon_checkmark_rosette_bold = 2131231340;
    public static final int icon_chevron_down = 2131231341;
    public static final int icon_chevron_down_bold = 2131231342;
    public static final int icon_chevron_left = 2131231343;
    public static final int icon_chevron_left_bold = 2131231344;
    public static final int icon_chevron_left_right = 2131231345;
    public static final int icon_chevron_left_right_bold = 2131231346;
    public static final int icon_chevron_right = 2131231347;
    public static final int icon_chevron_right_bold = 2131231348;
    public static final int icon_chevron_up = 2131231349;
    public static final int icon_chevron_up_bold = 2131231350;
    public static final int icon_chevron_up_down = 2131231351;
    public static final int icon_chevron_up_down_bold = 2131231352;
    public static final int icon_chevron_up_down_sort_down = 2131231353;
    public static final int icon_chevron_up_down_sort_down_bold = 2131231354;
    public static final int icon_chevron_up_down_sort_up = 2131231355;
    public static final int icon_chevron_up_down_sort_up_bold = 2131231356;
    public static final int icon_chevron_up_down_unsorted = 2131231357;
    public static final int icon_chevron_up_down_unsorted_bold = 2131231358;
    public static final int icon_chinese = 2131231359;
    public static final int icon_chinese_bold = 2131231360;
    public static final int icon_clipboard = 2131231361;
    public static final int icon_clipboard_bold = 2131231362;
    public static final int icon_clock = 2131231363;
    public static final int icon_clock_bold = 2131231364;
    public static final int icon_cloud = 2131231365;
    public static final int icon_cloud_bold = 2131231366;
    public static final int icon_code = 2131231367;
    public static final int icon_code_bold = 2131231368;
    public static final int icon_collapse = 2131231369;
    public static final int icon_collapse_bold = 2131231370;
    public static final int icon_colon = 2131231371;
    public static final int icon_colon_bold = 2131231372;
    public static final int icon_compass = 2131231373;
    public static final int icon_compass_bold = 2131231374;
    public static final int icon_connected = 2131231375;
    public static final int icon_connection = 2131231376;
    public static final int icon_connection_bold = 2131231377;
    public static final int icon_contrast = 2131231378;
    public static final int icon_contrast_bold = 2131231379;
    public static final int icon_contrast_brightness = 2131231380;
    public static final int icon_contrast_brightness_bold = 2131231381;
    public static final int icon_copy = 2131231382;
    public static final int icon_copy_bold = 2131231383;
    public static final int icon_cross = 2131231384;
    public static final int icon_cross_bold = 2131231385;
    public static final int icon_cross_circle = 2131231386;
    public static final int icon_cross_circle_bold = 2131231387;
    public static final int icon_cross_circlefill = 2131231388;
    public static final int icon_cube3_d = 2131231389;
    public static final int icon_cube3_d_bold = 2131231390;
    public static final int icon_cut = 2131231391;
    public static final int icon_cut_bold = 2131231392;
    public static final int icon_cycle = 2131231393;
    public static final int icon_cycle_bold = 2131231394;
    public static final int icon_cycle_reverse = 2131231395;
    public static final int icon_cycle_reverse_bold = 2131231396;
    public static final int icon_den = 2131231397;
    public static final int icon_disc = 2131231398;
    public static final int icon_disc_bold = 2131231399;
    public static final int icon_disc_burn = 2131231400;
    public static final int icon_disc_burn_bold = 2131231401;
    public static final int icon_document = 2131231402;
    public static final int icon_document_bold = 2131231403;
    public static final int icon_document_d_o_c = 2131231404;
    public static final int icon_document_d_o_c_bold = 2131231405;
    public static final int icon_document_g_c_s = 2131231406;
    public static final int icon_document_g_c_s_bold = 2131231407;
    public static final int icon_document_multiple = 2131231408;
    public static final int icon_document_multiple_bold = 2131231409;
    public static final int icon_document_p_d_f = 2131231410;
    public static final int icon_document_p_d_f_bold = 2131231411;
    public static final int icon_document_report = 2131231412;
    public static final int icon_document_report_bold = 2131231413;
    public static final int icon_document_text = 2131231414;
    public static final int icon_document_text_bold = 2131231415;
    public static final int icon_document_x_l_s = 2131231416;
    public static final int icon_document_x_l_s_bold = 2131231417;
    public static final int icon_download = 2131231418;
    public static final int icon_download_bold = 2131231419;
    public static final int icon_download_cloud = 2131231420;
    public static final int icon_download_cloud_bold = 2131231421;
    public static final int icon_e_c_g = 2131231422;
    public static final int icon_e_c_g_bold = 2131231423;
    public static final int icon_edit = 2131231424;
    public static final int icon_edit_bold = 2131231425;
    public static final int icon_enter = 2131231426;
    public static final int icon_enter_bold = 2131231427;
    public static final int icon_envelope = 2131231428;
    public static final int icon_envelope_bold = 2131231429;
    public static final int icon_error = 2131231430;
    public static final int icon_errorfill = 2131231431;
    public static final int icon_expand = 2131231432;
    public static final int icon_expand_bold = 2131231433;
    public static final int icon_eye = 2131231434;
    public static final int icon_eye_bold = 2131231435;
    public static final int icon_eye_dropper = 2131231436;
    public static final int icon_eye_dropper_bold = 2131231437;
    public static final int icon_eye_off = 2131231438;
    public static final int icon_eye_off_bold = 2131231439;
    public static final int icon_facebook = 2131231440;
    public static final int icon_facebookcolor = 2131231441;
    public static final int icon_feed_sparkly = 2131231442;
    public static final int icon_file_image = 2131231443;
    public static final int icon_file_image_bold = 2131231444;
    public static final int icon_file_video = 2131231445;
    public static final int icon_file_video_bold = 2131231446;
    public static final int icon_filter = 2131231447;
    public static final int icon_filter_bold = 2131231448;
    public static final int icon_filter_slider = 2131231449;
    public static final int icon_filter_slider_bold = 2131231450;
    public static final int icon_flag = 2131231451;
    public static final int icon_flag_bold = 2131231452;
    public static final int icon_flashlight = 2131231453;
    public static final int icon_flashlight_bold = 2131231454;
    public static final int icon_flashlightfill = 2131231455;
    public static final int icon_flickr = 2131231456;
    public static final int icon_flickrcolor = 2131231457;
    public static final int icon_flip_horizontal = 2131231458;
    public static final int icon_flip_horizontal_bold = 2131231459;
    public static final int icon_flip_vertical = 2131231460;
    public static final int icon_flip_vertical_bold = 2131231461;
    public static final int icon_folder = 2131231462;
    public static final int icon_folder_bold = 2131231463;
    public static final int icon_folder_open = 2131231464;
    public static final int icon_folder_open_bold = 2131231465;
    public static final int icon_frame_next = 2131231466;
    public static final int icon_frame_next_bold = 2131231467;
    public static final int icon_frame_previous = 2131231468;
    public static final int icon_frame_previous_bold = 2131231469;
    public static final int icon_gallbladder = 2131231470;
    public static final int icon_gallbladder_bold = 2131231471;
    public static final int icon_gastro_intestinal = 2131231472;
    public static final int icon_gift = 2131231473;
    public static final int icon_gift_bold = 2131231474;
    public static final int icon_global = 2131231475;
    public static final int icon_global_bold = 2131231476;
    public static final int icon_google = 2131231477;
    public static final int icon_googlecolor = 2131231478;
    public static final int icon_gripper_horizontal = 2131231479;
    public static final int icon_gripper_horizontal_bold = 2131231480;
    public static final int icon_gripper_vertical = 2131231481;
    public static final int icon_gripper_vertical_bold = 2131231482;
    public static final int icon_hair_dye = 2131231483;
    public static final int icon_hamburger_menu = 2131231484;
    public static final int icon_hamburger_menu_bold = 2131231485;
    public static final int icon_hand = 2131231486;
    public static final int icon_hand_bold = 2131231487;
    public static final int icon_heart = 2131231488;
    public static final int icon_heart_bold = 2131231489;
    public static final int icon_heartfill = 2131231490;
    public static final int icon_hide_keyboard = 2131231491;
    public static final int icon_home = 2131231492;
    public static final int icon_home_bold = 2131231493;
    public static final int icon_horizontal_split = 2131231494;
    public static final int icon_horizontal_split_bold = 2131231495;
    public static final int icon_idea = 2131231496;
    public static final int icon_idea_bold = 2131231497;
    public static final int icon_information_circle = 2131231498;
    public static final int icon_information_circle_bold = 2131231499;
    public static final int icon_information_circlefill = 2131231500;
    public static final int icon_inside_border = 2131231501;
    public static final int icon_inside_border_bold = 2131231502;
    public static final int icon_instagram = 2131231503;
    public static final int icon_interactor_roll_rotate = 2131231504;
    public static final int icon_interactor_roll_rotate_bold = 2131231505;
    public static final int icon_invert = 2131231506;
    public static final int icon_invert_bold = 2131231507;
    public static final int icon_key_findings = 2131231508;
    public static final int icon_key_findings_bold = 2131231509;
    /**
     * icon_keyboard is 2131231510, but icon_keyboard_bold is 2131231513, three higher, because
     * icon_keyboard_arrow_shift and its _bold entry (2131231511, 2131231512) sort between them.
     * Adding one to a plain icon id to reach its _bold form would give 2131231511 here, the wrong
     * field.
     */
    public static final int icon_keyboard = 2131231510;
    public static final int icon_keyboard_arrow_shift = 2131231511;
    public static final int icon_keyboard_arrow_shift_bold = 2131231512;
    public static final int icon_keyboard_bold = 2131231513;
    public static final int icon_keyboard_delete = 2131231514;
    public static final int icon_keyboard_delete_bold = 2131231515;
    public static final int icon_kidney = 2131231516;
    public static final int icon_knee = 2131231517;
    public static final int icon_knee_bold = 2131231518;
    public static final int icon_layout1x1 = 2131231519;
    public static final int icon_layout1x1_bold = 2131231520;
    public static final int icon_layout1x2 = 2131231521;
    public static final int icon_layout1x2_bold = 2131231522;
    public static final int icon_layout1x2_reference_right = 2131231523;
    public static final int icon_layout1x2_reference_right_bold = 2131231524;
    public static final int icon_layout1x3 = 2131231525;
    public static final int icon_layout1x3_bold = 2131231526;
    public static final int icon_layout1x3_reference_bottom = 2131231527;
    public static final int icon_layout1x3_reference_bottom_bold = 2131231528;
    public static final int icon_layout1x3_reference_right = 2131231529;
    public static final int icon_layout1x3_reference_right_bold = 2131231530;
    public static final int icon_layout2x1 = 2131231531;
    public static final int icon_layout2x1_bold = 2131231532;
    public static final int icon_layout2x2 = 2131231533;
    public static final int icon_layout2x2_bold = 2131231534;
    public static final int icon_layout2x3 = 2131231535;
    public static final int icon_layout2x3_bold = 2131231536;
    public static final int icon_layout3x1 = 2131231537;
    public static final int icon_layout3x1_bold = 2131231538;
    public static final int icon_layout3x2 = 2131231539;
    public static final int icon_layout3x2_bold = 2131231540;
    public static final int icon_like = 2131231541;
    public static final int icon_like_bold = 2131231542;
    public static final int icon_likefill = 2131231543;
    public static final int icon_likefill_bold = 2131231544;
    public static final int icon_line_thickness = 2131231545;
    public static final int icon_line_thickness_bold = 2131231546;
    public static final int icon_line_thickness_large = 2131231547;
    public static final int icon_line_thickness_medium = 2131231548;
    public static final int icon_line_thickness_small = 2131231549;
    public static final int icon_link = 2131231550;
    public static final int icon_link_bold = 2131231551;
    public static final int icon_linked_in = 2131231552;
    public static final int icon_linked_incolor = 2131231553;
    public static final int icon_liquid = 2131231554;
    public static final int icon_liquid_bold = 2131231555;
    public static final int icon_list_view = 2131231556;
    public static final int icon_list_view_bold = 2131231557;
    public static final int icon_livejournal = 2131231558;
    public static final int icon_livejournalcolor = 2131231559;
    public static final int icon_location = 2131231560;
    public static final int icon_location_bold = 2131231561;
    public static final int icon_locationfill = 2131231562;
    public static final int icon_lock = 2131231563;
    public static final int icon_lock_bold = 2131231564;
    public static final int icon_lungs = 2131231565;
    public static final int icon_lungs_bold = 2131231566;
    /**
     * The same split as the keyboard pair: icon_measurement is 2131231567 and
     * icon_measurement_bold is 2131231570, with icon_measurement_angle and
     * icon_measurement_angle_bold (2131231568, 2131231569) between them.
     */
    public static final int icon_measurement = 2131231567;
    public static final int icon_measurement_angle = 2131231568;
    public static final int icon_measurement_angle_bold = 2131231569;
    public static final int icon_measurement_bold = 2131231570;
    public static final int icon_measurement_freehand_line = 2131231571;
    public static final int icon_measurement_freehand_line_bold = 2131231572;
    public static final int icon_measurement_line = 2131231573;
    public static final int icon_measurement_line_bold = 2131231574;
    public static final int icon_measurement_open_angle = 2131231575;
    public static final int icon_measurement_open_angle_bold = 2131231576;
    public static final int icon_measurement_poly_line = 2131231577;
    public static final int icon_measurement_poly_line_bold = 2131231578;
    public static final int icon_measurement_smooth_poly_line = 2131231579;
    public static final int icon_measurement_smooth_poly_line_bold = 2131231580;
    public static final int icon_media_fast_forward = 2131231581;
    public static final int icon_media_fast_forward_bold = 2131231582;
    public static final int icon_media_mute = 2131231583;
    public static final int icon_media_mute_bold = 2131231584;
    public static final int icon_media_pause = 2131231585;
    public static final int icon_media_pause_bold = 2131231586;
    public static final int icon_media_rewind = 2131231587;
    public static final int icon_media_rewind_bold = 2131231588;
    public static final int icon_media_skip_back = 2131231589;
    public static final int icon_media_skip_back_bold = 2131231590;
    public static final int icon_media_skip_forward = 2131231591;
    public static final int icon_media_skip_forward_bold = 2131231592;
    public static final int icon_media_stop = 2131231593;
    public static final int icon_media_stop_bold = 2131231594;
    public static final int icon_media_volume_high = 2131231595;
    public static final int icon_media_volume_high_bold = 2131231596;
    public static final int icon_media_volume_low = 2131231597;
    public static final int icon_media_volume_low_bold = 2131231598;
    public static final int icon_media_volume_medium = 2131231599;
    public static final int icon_media_volume_medium_bold = 2131231600;
    public static final int icon_medication_pill = 2131231601;
    public static final int icon_medication_pill_bold = 2131231602;
    public static final int icon_microphone = 2131231603;
    public static final int icon_microphone_bold = 2131231604;
    public static final int icon_microphone_mute = 2131231605;
    public static final int icon_microphone_mute_bold = 2131231606;
    public static final int icon_minus = 2131231607;
    public static final int icon_minus_bold = 2131231608;
    public static final int icon_minus_circle = 2131231609;
    public static final int icon_minus_circle_bold = 2131231610;
    public static final int icon_minus_circlefill = 2131231611;
    public static final int icon_money = 2131231612;
    public static final int icon_money_bold = 2131231613;
    public static final int icon_moon = 2131231614;
    public static final int icon_moon_bold = 2131231615;
    public static final int icon_moonfill = 2131231616;
    public static final int icon_moonfill_bold = 2131231617;
    public static final int icon_morning = 2131231618;
    public static final int icon_morning_bold = 2131231619;
    public static final int icon_new_window = 2131231620;
    public static final int icon_new_window_bold = 2131231621;
    public static final int icon_oneblade_blade = 2131231622;
    public static final int icon_oneblade_blade_bold = 2131231623;
    public static final int icon_outside_border = 2131231624;
    public static final int icon_outside_border_bold = 2131231625;
    public static final int icon_pancreas = 2131231626;
    public static final int icon_pancreas_bold = 2131231627;
    public static final int icon_patient_acquisition = 2131231628;
    public static final int icon_patient_acquisition_bold = 2131231629;
    public static final int icon_payment_card = 2131231630;
    public static final int icon_payment_card_bold = 2131231631;
    public static final int icon_paypal = 2131231632;
    public static final int icon_paypalcolor = 2131231633;
    public static final int icon_pencil = 2131231634;
    public static final int icon_person_portrait = 2131231635;
    public static final int icon_person_portrait_bold = 2131231636;
    public static final int icon_person_portrait_circle = 2131231637;
    public static final int icon_person_portrait_circle_bold = 2131231638;
    public static final int icon_person_portraitfill = 2131231639;
    public static final int icon_person_portraitfill_bold = 2131231640;
    public static final int icon_person_profile = 2131231641;
    public static final int icon_person_profile_bold = 2131231642;
    public static final int icon_person_view_axial_top = 2131231643;
    public static final int icon_person_view_axial_top_bold = 2131231644;
    public static final int icon_person_view_coronal_front = 2131231645;
    public static final int icon_person_view_coronal_front_bold = 2131231646;
    public static final int icon_person_view_plane_axial_left = 2131231647;
    public static final int icon_person_view_plane_axial_left_bold = 2131231648;
    public static final int icon_person_view_plane_axial_right = 2131231649;
    public static final int icon_person_view_plane_axial_right_bold = 2131231650;
    public static final int icon_person_view_plane_coronal_left = 2131231651;
    public static final int icon_person_view_plane_coronal_left_bold = 2131231652;
    public static final int icon_person_view_plane_coronal_right = 2131231653;
    public static final int icon_person_view_plane_coronal_right_bold = 2131231654;
    public static final int icon_person_view_sagittal_left = 2131231655;
    public static final int icon_person_view_sagittal_left_bold = 2131231656;
    public static final int icon_person_view_sagittal_right = 2131231657;
    public static final int icon_person_view_sagittal_right_bold = 2131231658;
    public static final int icon_phone = 2131231659;
    public static final int icon_phone_arrow_right = 2131231660;
    public static final int icon_phone_arrow_right_bold = 2131231661;
    public static final int icon_phone_bold = 2131231662;
    public static final int icon_picture_in_picture = 2131231663;
    public static final int icon_picture_in_picture_bold = 2131231664;
    public static final int icon_pinterest = 2131231665;
    public static final int icon_pinterestcolor = 2131231666;
    public static final int icon_placeholder = 2131231667;
    public static final int icon_placeholder_bold = 2131231668;
    public static final int icon_play = 2131231669;
    public static final int icon_play_bold = 2131231670;
    public static final int icon_plus = 2131231671;
    public static final int icon_plus_bold = 2131231672;
    public static final int icon_plus_circle = 2131231673;
    public static final int icon_plus_circle_bold = 2131231674;
    public static final int icon_plus_circlefill = 2131231675;
    public static final int icon_plus_circlefill_bold = 2131231676;
    public static final int icon_power_on_off = 2131231677;
    public static final int icon_power_on_off_bold = 2131231678;
    public static final int icon_printer = 2131231679;
    public static final int icon_printer_bold = 2131231680;
    public static final int icon_prize = 2131231681;
    public static final int icon_prize_bold = 2131231682;
    public static final int icon_processor = 2131231683;
    public static final int icon_processor_bold = 2131231684;
    public static final int icon_prog_tracking = 2131231685;
    public static final int icon_pushpin = 2131231686;
    public static final int icon_pushpin_bold = 2131231687;
    public static final int icon_pushpin_unpin = 2131231688;
    public static final int icon_pushpin_unpin_bold = 2131231689;
    public static final int icon_q_q = 2131231690;
    public static final int icon_q_qcolor = 2131231691;
    public static final int icon_question_mark_circle = 2131231692;
    public static final int icon_question_mark_circle_bold = 2131231693;
    public static final int icon_question_mark_circlefill = 2131231694;
    public static final int icon_question_mark_circlefill_bold = 2131231695;
    public static final int icon_r_s_s = 2131231696;
    public static final int icon_r_s_scolor = 2131231697;
    public static final int icon_redo = 2131231698;
    public static final int icon_redo_bold = 2131231699;
    public static final int icon_refresh = 2131231700;
    public static final int icon_refresh_bold = 2131231701;
    public static final int icon_rotate_back = 2131231702;
    public static final int icon_rotate_back_bold = 2131231703;
    public static final int icon_rotate_forward = 2131231704;
    public static final int icon_rotate_forward_bold = 2131231705;
    public static final int icon_save_alt = 2131231706;
    public static final int icon_save_alt_bold = 2131231707;
    public static final int icon_scan = 2131231708;
    public static final int icon_scan_bold = 2131231709;
    public static final int icon_scroll = 2131231710;
    public static final int icon_scroll_bold = 2131231711;
    public static final int icon_search = 2131231712;
    public static final int icon_search_bold = 2131231713;
    public static final int icon_server = 2131231714;
    public static final int icon_server_bold = 2131231715;
    public static final int icon_settings = 2131231716;
    public static final int icon_settings_bold = 2131231717;
    public static final int icon_share_android = 2131231718;
    public static final int icon_share_android_bold = 2131231719;
    public static final int icon_share_ios = 2131231720;
    public static final int icon_share_ios_bold = 2131231721;
    public static final int icon_shield = 2131231722;
    public static final int icon_shield_bold = 2131231723;
    public static final int icon_shopping_bag = 2131231724;
    public static final int icon_shopping_bag_bold = 2131231725;
    public static final int icon_shopping_cart = 2131231726;
    public static final int icon_shopping_cart_bold = 2131231727;
    public static final int icon_skip_to_end = 2131231728;
    public static final int icon_skip_to_end_bold = 2131231729;
    public static final int icon_skip_to_start = 2131231730;
    public static final int icon_skip_to_start_bold = 2131231731;
    public static final int icon_skull_view_coronal_front = 2131231732;
    public static final int icon_skull_view_coronal_front_bold = 2131231733;
    public static final int icon_skull_view_sagittal_left = 2131231734;
    public static final int icon_small_intestine = 2131231735;
    public static final int icon_small_intestine_bold = 2131231736;
    public static final int icon_smart_sleep = 2131231737;
    public static final int icon_smart_sleep_bold = 2131231738;
    public static final int icon_sparkly = 2131231739;
    public static final int icon_speedometer = 2131231740;
    public static final int icon_speedometer_bold = 2131231741;
    public static final int icon_spine = 2131231742;
    public static final int icon_spine_bold = 2131231743;
    public static final int icon_star = 2131231744;
    public static final int icon_star_bold = 2131231745;
    public static final int icon_starfill = 2131231746;
    public static final int icon_stitching2_d = 2131231747;
    public static final int icon_stitching2_d_bold = 2131231748;
    public static final int icon_subscription = 2131231749;
    public static final int icon_subscription_bold = 2131231750;
    public static final int icon_sun = 2131231751;
    public static final int icon_sun_bold = 2131231752;
    public static final int icon_sunfill = 2131231753;
    public static final int icon_sunfill_bold = 2131231754;
    public static final int icon_tab = 2131231755;
    public static final int icon_tab_bold = 2131231756;
    public static final int icon_tag = 2131231757;
    public static final int icon_tag_bold = 2131231758;
    public static final int icon_temperature = 2131231759;
    public static final int icon_temperature_bold = 2131231760;
    public static final int icon_tencent = 2131231761;
    public static final int icon_tencentcolor = 2131231762;
    public static final int icon_text_bold = 2131231763;
    public static final int icon_text_box = 2131231764;
    public static final int icon_text_italic = 2131231765;
    public static final int icon_text_underline = 2131231766;
    public static final int icon_thorax = 2131231767;
    public static final int icon_thorax_bold = 2131231768;
    public static final int icon_three_dots_horizontal = 2131231769;
    public static final int icon_three_dots_horizontal_bold = 2131231770;
    public static final int icon_three_dots_vertical = 2131231771;
    public static final int icon_three_dots_vertical_bold = 2131231772;
    public static final int icon_thrombotic = 2131231773;
    public static final int icon_thrombotic_bold = 2131231774;
    public static final int icon_tik_tok = 2131231775;
    public static final int icon_tik_tokcolor = 2131231776;
    public static final int icon_time_tracking = 2131231777;
    public static final int icon_tooth = 2131231778;
    public static final int icon_toothpaste = 2131231779;
    public static final int icon_trashcan = 2131231780;
    public static final int icon_trashcan_bold = 2131231781;
    public static final int icon_truck = 2131231782;
    public static final int icon_truck_bold = 2131231783;
    public static final int icon_undo = 2131231784;
    public static final int icon_undo_bold = 2131231785;
    public static final int icon_unlock = 2131231786;
    public static final int icon_unlock_bold = 2131231787;
    public static final int icon_upload = 2131231788;
    public static final int icon_upload_bold = 2131231789;
    public static final int icon_upload_cloud = 2131231790;
    public static final int icon_upload_cloud_bold = 2131231791;
    public static final int icon_vascular = 2131231792;
    public static final int icon_vascular_bold = 2131231793;
    public static final int icon_vein_cross_section = 2131231794;
    public static final int icon_vein_cross_section_bold = 2131231795;
    public static final int icon_vkontakte = 2131231796;
    public static final int icon_vkontaktecolor = 2131231797;
    public static final int icon_warning = 2131231798;
    public static final int icon_warning_bold = 2131231799;
    public static final int icon_warningfill = 2131231800;
    public static final int icon_wechat = 2131231801;
    public static final int icon_wechatcolor = 2131231802;
    public static final int icon_weibo = 2131231803;
    public static final int icon_weibocolor = 2131231804;
    public static final int icon_whats_app = 2131231805;
    public static final int icon_whats_appcolor = 2131231806;
    public static final int icon_wheelchair = 2131231807;
    public static final int icon_wheelchair_bold = 2131231808;
    public static final int icon_x = 2131231809;
    public static final int icon_xcolor = 2131231810;
    public static final int icon_xing = 2131231811;
    public static final int icon_xingcolor = 2131231812;
    public static final int icon_you_tube = 2131231813;
    public static final int icon_you_tubecolor = 2131231814;
    public static final int icon_youku = 2131231815;
    public static final int icon_youkucolor = 2131231816;
    public static final int icon_zoom_in = 2131231817;
    public static final int icon_zoom_in_bold = 2131231818;
    public static final int icon_zoom_out = 2131231819;
    public static final int icon_zoom_out_bold = 2131231820;
    public static final int icons_small_plus = 2131231821;
    public static final int ignore_selector = 2131231822;
    public static final int image_parent_child = 2131231823;
    public static final int img_calday_dayon = 2131231824;
    public static final int img_calday_nightoff = 2131231825;
    public static final int img_calday_nighton = 2131231826;
    /**
     * img_calday_dayon, img_calday_nightoff and img_calday_nighton above are inline constants
     * (2131231824 to 2131231826). img_day_on and img_night_on are blank and receive 2131231827 and
     * 2131231828 from the static block, before img_s4k_package at 2131231829.
     */
    public static final int img_day_on;
    public static final int img_night_on;
    public static final int img_s4k_package = 2131231829;
    public static final int information_selector = 2131231830;
    public static final int invalid_credential = 2131231831;
    /**
     * Blank, with 2131231832 set in the static block, between invalid_credential (2131231831) and
     * kid_profiles_settings_menu (2131231833).
     */
    public static final int kid_dash_landing_achieve_star_base;
    public static final int kid_profiles_settings_menu = 2131231833;
    public static final int kiddash_indicator_minutes_frame = 2131231834;
    public static final int kiddash_userbanner_frame = 2131231835;
    /**
     * Five blank kids_dashboard selectors run from here to
     * kids_dashboard_sparkly_adventures_selector. The static block numbers them 2131231836 to
     * 2131231840, after kiddash_userbanner_frame (2131231835) and before kids_info_view_back
     * (2131231841).
     */
    public static final int kids_dashboard_calendar_selector;
    public static final int kids_dashboard_my_achievements_selector;
    public static final int kids_dashboard_paint_color_selector;
    public static final int kids_dashboard_sparkly_achievements_selector;
    public static final int kids_dashboard_sparkly_adventures_selector;
    public static final int kids_info_view_back = 2131231841;
    public static final int kidsdash_indicator_left = 2131231842;
    public static final int kidsdash_indicator_right = 2131231843;
    public static final int kidsdash_indicatorbottom_left = 2131231844;
    public static final int kidsdash_indicatorbottom_right = 2131231845;
    public static final int left_award_arrow_selector = 2131231846;
    public static final int lot = 2131231847;
    public static final int m3_appbar_background = 2131231848;
    public static final int m3_avd_hide_password = 2131231849;
    public static final int m3_avd_show_password = 2131231850;
    public static final int m3_password_eye = 2131231851;
    public static final int m3_popupmenu_background_overlay = 2131231852;
    public static final int m3_radiobutton_ripple = 2131231853;
    public static final int m3_selection_control_ripple = 2131231854;
    public static final int m3_tabs_background = 2131231855;
    public static final int m3_tabs_line_indicator = 2131231856;
    public static final int m3_tabs_rounded_line_indicator = 2131231857;
    public static final int m3_tabs_transparent_background = 2131231858;
    public static final int manage_account = 2131231859;
    public static final int manual = 2131231860;
    public static final int material_cursor_drawable = 2131231861;
    public static final int material_ic_calendar_black_24dp = 2131231862;
    public static final int material_ic_clear_black_24dp = 2131231863;
    public static final int material_ic_edit_black_24dp = 2131231864;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231865;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231866;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231867;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231868;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231869;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231870;
    public static final int md = 2131231871;
    public static final int mdtp_done_background_color = 2131231872;
    public static final int mdtp_done_background_color_dark = 2131231873;
    public static final int mdtp_material_button_background = 2131231874;
    public static final int mdtp_material_button_selected = 2131231875;
    /**
     * These three menu_btn selectors get 2131231876, 2131231877 and 2131231878 from the static
     * block. They follow mdtp_material_button_selected at 2131231875 and precede
     * menu_icon_bluetooth at 2131231879.
     */
    public static final int menu_btn_notification_selector;
    public static final int menu_btn_notification_selector_red;
    public static final int menu_btn_selector;
    public static final int menu_icon_bluetooth = 2131231879;
    public static final int menu_icon_call = 2131231880;
    public static final int menu_icon_chat = 2131231881;
    public static final int menu_icon_contact = 2131231882;
    public static final int menu_icon_facebook = 2131231883;
    public static final int menu_icon_faq = 2131231884;
    public static final int menu_icon_pinset = 2131231885;
    public static final int menu_icon_register = 2131231886;
    public static final int menu_icon_toothtips = 2131231887;
    public static final int menu_icon_twitter = 2131231888;
    public static final int menu_logo_philips = 2131231889;
    /**
     * Eight blank module_cal_day fields run from here to module_cal_day_night_image_on. The static
     * block numbers them 2131231890 through 2131231897, right after the inline constant at
     * 2131231889. Their names pair day and night images, but the ids follow name order only.
     */
    public static final int module_cal_day_day_image_off;
    public static final int module_cal_day_day_image_off_normal;
    public static final int module_cal_day_day_image_on;
    public static final int module_cal_day_icon_gift_blue;
    public static final int module_cal_day_icon_gift_gold;
    public static final int module_cal_day_night_image_off;
    public static final int module_cal_day_night_image_off_normal;
    public static final int module_cal_day_night_image_on;
    /**
     * Blank, with 2131231898 from the static block, while module_cal_week_base_blank_tag just
     * below is an inline 2131231899. The two look alike by name, but only the _tag field is a
     * constant variable.
     */
    public static final int module_cal_week_base_blank;
    public static final int module_cal_week_base_blank_tag = 2131231899;
    /**
     * The module_cal_week fields alternate between kinds. module_cal_week_day (2131231900),
     * module_cal_week_day_off (2131231901) and module_cal_week_day_on (2131231903) are blank and
     * get their numbers in the static block. module_cal_week_day_off_normal holds 2131231902
     * inline. A switch over these week states can name only the _normal entry as a case.
     */
    public static final int module_cal_week_day;
    public static final int module_cal_week_day_off;
    public static final int module_cal_week_day_off_normal = 2131231902;
    public static final int module_cal_week_day_on;
    /**
     * Same pattern for the nt entries: module_cal_week_nt (2131231904), module_cal_week_nt_off
     * (2131231905) and module_cal_week_nt_on (2131231907) come from the static block.
     * module_cal_week_nt_off_normal keeps 2131231906 inline.
     */
    public static final int module_cal_week_nt;
    public static final int module_cal_week_nt_off;
    public static final int module_cal_week_nt_off_normal = 2131231906;
    public static final int module_cal_week_nt_on;
    public static final int module_profileframe_stroke = 2131231908;
    public static final int module_userprofile_addname_popup_box = 2131231909;
    public static final int module_userprofile_profiles_banner = 2131231910;
    /**
     * module_userprofile_profiles_banner above holds 2131231910 inline. The five banner variants
     * from here down are blank and take 2131231911 through 2131231915 from the static block,
     * ending just before mtrl_bottomsheet_drag_handle at 2131231916.
     */
    public static final int module_userprofile_profiles_banner_brightning;
    public static final int module_userprofile_profiles_banner_bronze;
    public static final int module_userprofile_profiles_banner_gold;
    public static final int module_userprofile_profiles_banner_silver;
    public static final int module_userprofile_profiles_banner_without_crown;
    public static final int mtrl_bottomsheet_drag_handle = 2131231916;
    public static final int mtrl_checkbox_button = 2131231917;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231918;
    public static final int mtrl_checkbox_button_icon = 2131231919;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231920;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231921;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231922;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231923;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231924;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231925;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231926;
    public static final int mtrl_dialog_background = 2131231927;
    public static final int mtrl_dropdown_arrow = 2131231928;
    public static final int mtrl_ic_arrow_drop_down = 2131231929;
    public static final int mtrl_ic_arrow_drop_up = 2131231930;
    public static final int mtrl_ic_cancel = 2131231931;
    public static final int mtrl_ic_check_mark = 2131231932;
    public static final int mtrl_ic_checkbox_checked = 2131231933;
    public static final int mtrl_ic_checkbox_unchecked = 2131231934;
    public static final int mtrl_ic_error = 2131231935;
    public static final int mtrl_ic_indeterminate = 2131231936;
    public static final int mtrl_navigation_bar_item_background = 2131231937;
    public static final int mtrl_popupmenu_background = 2131231938;
    public static final int mtrl_popupmenu_background_overlay = 2131231939;
    public static final int mtrl_switch_thumb = 2131231940;
    public static final int mtrl_switch_thumb_checked = 2131231941;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231942;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231943;
    public static final int mtrl_switch_thumb_pressed = 2131231944;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231945;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231946;
    public static final int mtrl_switch_thumb_unchecked = 2131231947;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231948;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231949;
    public static final int mtrl_switch_track = 2131231950;
    public static final int mtrl_switch_track_decoration = 2131231951;
    public static final int mtrl_tabs_default_indicator = 2131231952;
    /**
     * Gets 2131231953 in the static block, between mtrl_tabs_default_indicator (2131231952) and
     * navigation_empty_icon (2131231954).
     */
    public static final int my_achievement_tail;
    public static final int navigation_empty_icon = 2131231954;
    public static final int newreward_baseshape = 2131231955;
    public static final int next_settings_page = 2131231956;
    public static final int no_down_btn_bg_pressed = 2131231957;
    public static final int no_internet = 2131231958;
    public static final int no_up_btn_bg = 2131231959;
    public static final int notification_action_background = 2131231960;
    public static final int notification_bg = 2131231961;
    public static final int notification_bg_low = 2131231962;
    public static final int notification_bg_low_normal = 2131231963;
    public static final int notification_bg_low_pressed = 2131231964;
    public static final int notification_bg_normal = 2131231965;
    public static final int notification_bg_normal_pressed = 2131231966;
    /**
     * Blank; the static block sets 2131231967, one below notification_icon_background's inline
     * 2131231968 and one above notification_bg_normal_pressed's 2131231966.
     */
    public static final int notification_icon;
    public static final int notification_icon_background = 2131231968;
    public static final int notification_oversize_large_icon_bg = 2131231969;
    public static final int notification_template_icon_bg = 2131231970;
    public static final int notification_template_icon_low_bg = 2131231971;
    public static final int notification_tile_bg = 2131231972;
    public static final int notify_panel_notification_icon_bg = 2131231973;
    /**
     * The four oval_down fields are blank and get 2131231974 to 2131231977 from the static block.
     * The matching oval_up fields get 2131231980 to 2131231983. Worked: oval_up_green −
     * oval_down_green = 2131231980 − 2131231974 = 6, not 4, because the inline constants
     * oval_progress (2131231978) and oval_reward (2131231979) sort between the two groups.
     */
    public static final int oval_down_green;
    public static final int oval_down_grey;
    public static final int oval_down_red;
    public static final int oval_down_yellow;
    public static final int oval_progress = 2131231978;
    public static final int oval_reward = 2131231979;
    /**
     * These four close the oval run at 2131231983; over_age follows inline with 2131231984. Code
     * that maps a colour to its up or down oval has to name each field rather than add a fixed
     * offset.
     */
    public static final int oval_up_green;
    public static final int oval_up_grey;
    public static final int oval_up_red;
    public static final int oval_up_yellow;
    public static final int over_age = 2131231984;
    public static final int parent_dashboard_banner_back = 2131231985;
    public static final int parent_dashboard_info = 2131231986;
    /**
     * Blank, 2131231987 from the static block. parent_pin_entry_bg below is an inline 2131231988,
     * and parent_pin_entry_edit_text_bg after it is blank again with 2131231989. The kinds
     * alternate within this small group.
     */
    public static final int parent_pin_edit_text_bg;
    public static final int parent_pin_entry_bg = 2131231988;
    public static final int parent_pin_entry_edit_text_bg;
    public static final int parents_dash_kids_info = 2131231990;
    public static final int parents_dashboard_banner_sonic = 2131231991;
    public static final int parents_dashboard_hlist_cover = 2131231992;
    public static final int parents_dashboard_vertical_divider = 2131231993;
    public static final int parents_settings_menu = 2131231994;
    public static final int philips_logo_settings_menu = 2131231995;
    public static final int philips_shield = 2131231996;
    public static final int philips_wordmark = 2131231997;
    /**
     * printable_image_1 to printable_image_3 are blank and get 2131231998, 2131231999 and
     * 2131232000 from the static block, before privacy_rules at 2131232001. Here the name digit
     * happens to match the offset from 2131231997, but only because the names sort next to each
     * other.
     */
    public static final int printable_image_1;
    public static final int printable_image_2;
    public static final int printable_image_3;
    public static final int privacy_rules = 2131232001;
    public static final int prod_reg_edittext = 2131232002;
    public static final int prod_reg_item_bg = 2131232003;
    public static final int prod_reg_selector = 2131232004;
    public static final int prodreg_circle_tick = 2131232005;
    public static final int prodreg_left_arrow = 2131232006;
    public static final int product_deselector = 2131232007;
    public static final int product_placeholder = 2131232008;
    public static final int product_selector = 2131232009;
    public static final int profile_container_delete = 2131232010;
    public static final int profile_container_edit = 2131232011;
    public static final int profile_container_play = 2131232012;
    public static final int profile_delete_pressed = 2131232013;
    public static final int profile_parent_dashboard_pressed = 2131232014;
    public static final int profile_play_pressed_correct = 2131232015;
    public static final int quantity_1 = 2131232016;
    /**
     * question_arrow_down and question_arrow_up take 2131232017 and 2131232018 from the static
     * block, between quantity_1 (2131232016) and questionmark (2131232019).
     */
    public static final int question_arrow_down;
    public static final int question_arrow_up;
    public static final int questionmark = 2131232019;
    public static final int radiobutton_checked = 2131232020;
    public static final int radiobutton_unchecked = 2131232021;
    public static final int red_badge = 2131232022;
    /**
     * red_normal and red_pressed get 2131232023 and 2131232024 in the static block, after
     * red_badge (2131232022) and before ref (2131232025).
     */
    public static final int red_normal;
    public static final int red_pressed;
    public static final int ref = 2131232025;
    public static final int reg_back_press_native = 2131232026;
    public static final int reg_error_alert_native = 2131232027;
    public static final int remove_btn_selector = 2131232028;
    public static final int reward_base = 2131232029;
    public static final int reward_base_iamge = 2131232030;
    public static final int reward_edit_base = 2131232031;
    public static final int reward_point = 2131232032;
    /**
     * Set to 2131232033 by the static block, between reward_point (2131232032) and
     * rewards_dashboard_hlist_cover (2131232034).
     */
    public static final int rewards;
    public static final int rewards_dashboard_hlist_cover = 2131232034;
    public static final int right_award_arrow_selector = 2131232035;
    public static final int rounded_corner = 2131232036;
    public static final int rx_only = 2131232037;
    public static final int seek_bar_line = 2131232038;
    public static final int seek_bar_pointer = 2131232039;
    public static final int selector_confirm_blue_btn = 2131232040;
    public static final int settings_btn_1 = 2131232041;
    public static final int settings_settings_menu = 2131232042;
    public static final int shield = 2131232043;
    public static final int skip_btn_selector = 2131232044;
    public static final int sky_blue_layout_bg = 2131232045;
    public static final int sky_blue_roundrect_bg_bottom = 2131232046;
    public static final int sky_blue_roundrect_bg_top = 2131232047;
    public static final int smiggler_selector = 2131232048;
    /**
     * Blank, with 2131232049 from the static block; smiggler_selector above is 2131232048 and the
     * inline field below is 2131232050.
     */
    public static final int sonicare_handle;
    public static final int sonicare_model = 2131232050;
    /**
     * The three sparkly fields here get 2131232051, 2131232052 and 2131232053 from the static
     * block. The next declaration, star_size_medium, jumps to 2131232057.
     */
    public static final int sparkly_achievement_tail;
    public static final int sparkly_module_achieve_locked_badge;
    public static final int sparkly_visit_dentist;
    /**
     * 2131232054 to 2131232056 sit between sparkly_visit_dentist (2131232053) and this field's
     * 2131232057, and no field here holds them. This is another spot where counting declarations
     * from a known id gives the wrong field.
     */
    public static final int star_size_medium = 2131232057;
    public static final int star_size_small = 2131232058;
    public static final int support_blue_btn_selector = 2131232059;
    public static final int support_call_btn_selector = 2131232060;
    public static final int support_facebook_btn_selector = 2131232061;
    public static final int support_ltblue_btn_selector = 2131232062;
    public static final int support_menu_blue_down_btn = 2131232063;
    public static final int support_menu_blue_up_btn = 2131232064;
    public static final int support_menu_disabled_btn = 2131232065;
    public static final int support_menu_ltblue_down_btn = 2131232066;
    public static final int support_menu_ltblue_up_btn = 2131232067;
    public static final int support_twitter_btn_selector = 2131232068;
    public static final int svg_color_test = 2131232069;
    public static final int switch_calender_selector = 2131232070;
    public static final int switch_thumb_bg = 2131232071;
    public static final int switch_track_bg = 2131232072;
    public static final int test_level_drawable = 2131232073;
    public static final int testpanel_profile_list_back_selected = 2131232074;
    /**
     * testpanel_tab_back and testpanel_tab_back_selected get 2131232075 and 2131232076 in the
     * static block. They follow testpanel_profile_list_back_selected at 2131232074 and precede
     * tickmark_white at 2131232077.
     */
    public static final int testpanel_tab_back;
    public static final int testpanel_tab_back_selected;
    public static final int tickmark_white = 2131232077;
    public static final int tip_base = 2131232078;
    public static final int tip_title_banner_back = 2131232079;
    /**
     * tip_title_banner_front and tip_title_banner_overlay are blank (2131232080 and 2131232081).
     * tip_title_banner_back above is an inline 2131232079, so only the back entry can be a case
     * label.
     */
    public static final int tip_title_banner_front;
    public static final int tip_title_banner_overlay;
    public static final int toggle_selector = 2131232082;
    public static final int tooltip_frame_dark = 2131232083;
    public static final int tooltip_frame_light = 2131232084;
    public static final int tooth_brush_sample_image = 2131232085;
    /**
     * Gets 2131232086 from the static block, between tooth_brush_sample_image (2131232085) and
     * tradeup_bg (2131232087).
     */
    public static final int toothtips_base_bg;
    public static final int tradeup_bg = 2131232087;
    public static final int tradeup_bg_phone = 2131232088;
    public static final int trimmer_sample_image = 2131232089;
    public static final int udi = 2131232090;
    public static final int uid_alert_bg = 2131232091;
    public static final int uid_back_icon = 2131232092;
    public static final int uid_checkbox_background = 2131232093;
    public static final int uid_checkbox_checked_disabled = 2131232094;
    public static final int uid_checkbox_checked_enabled = 2131232095;
    public static final int uid_checkbox_checked_enabled_pressed = 2131232096;
    public static final int uid_checkbox_unchecked_disabled = 2131232097;
    public static final int uid_checkbox_unchecked_enabled = 2131232098;
    public static final int uid_checkbox_unchecked_enabled_pressed = 2131232099;
    public static final int uid_circular_button_large_background = 2131232100;
    public static final int uid_circular_button_regular_background = 2131232101;
    public static final int uid_circular_progress_bar_big = 2131232102;
    public static final int uid_circular_progress_bar_big_indeterminate = 2131232103;
    public static final int uid_circular_progress_bar_middle = 2131232104;
    public static final int uid_circular_progress_bar_middle_indeterminate = 2131232105;
    public static final int uid_circular_progress_bar_small = 2131232106;
    public static final int uid_circular_progress_bar_small_indeterminate = 2131232107;
    public static final int uid_default_button_background = 2131232108;
    public static final int uid_default_dialog_background = 2131232109;
    public static final int uid_default_notificationbadge_background = 2131232110;
    public static final int uid_dot_navigation_icon = 2131232111;
    public static final int uid_dot_notificationbadge_background = 2131232112;
    public static final int uid_expander_regular_background = 2131232113;
    public static final int uid_ic_cross_icon = 2131232114;
    public static final int uid_ic_data_validation = 2131232115;
    public static final int uid_list_item_selector = 2131232116;
    public static final int uid_navigation_dropshadow_primary = 2131232117;
    public static final int uid_navigation_dropshadow_secondary = 2131232118;
    public static final int uid_notificationbar_inline_background = 2131232119;
    public static final int uid_progess_bar_linear_transition = 2131232120;
    public static final int uid_progess_bar_linear_transition_mirror = 2131232121;
    public static final int uid_progress_indicator_button_background = 2131232122;
    public static final int uid_radiobutton_background = 2131232123;
    public static final int uid_radiobutton_pressed_selected = 2131232124;
    public static final int uid_radiobutton_pressed_unselected = 2131232125;
    public static final int uid_radiobutton_selected_disabled = 2131232126;
    public static final int uid_radiobutton_selected_enabled = 2131232127;
    public static final int uid_radiobutton_selector = 2131232128;
    public static final int uid_radiobutton_unselected_disabled = 2131232129;
    public static final int uid_radiobutton_unselected_enabled = 2131232130;
    public static final int uid_ratingbar_display_off = 2131232131;
    public static final int uid_ratingbar_display_on = 2131232132;
    public static final int uid_ratingbar_input_off = 2131232133;
    public static final int uid_ratingbar_input_on = 2131232134;
    public static final int uid_search_icon = 2131232135;
    public static final int uid_searchbox_contentarea_background = 2131232136;
    public static final int uid_secondary_progress_bar = 2131232137;
    public static final int uid_selector_transparent = 2131232138;
    public static final int uid_shadow_level_two = 2131232139;
    public static final int uid_slider_background = 2131232140;
    public static final int uid_slider_progress_indicator = 2131232141;
    public static final int uid_slider_thumb = 2131232142;
    public static final int uid_slider_thumb_pressed = 2131232143;
    public static final int uid_slider_thumb_selector = 2131232144;
    public static final int uid_slider_tick_mark = 2131232145;
    public static final int uid_small_notificationbadge_background = 2131232146;
    public static final int uid_social_media_amazon_icon = 2131232147;
    public static final int uid_social_media_apple_icon = 2131232148;
    public static final int uid_social_media_blog_icon = 2131232149;
    public static final int uid_social_media_facebook_icon = 2131232150;
    public static final int uid_social_media_google_icon = 2131232151;
    public static final int uid_social_media_googleplus_icon = 2131232152;
    public static final int uid_social_media_imgres_icon = 2131232153;
    public static final int uid_social_media_instagram_icon = 2131232154;
    public static final int uid_social_media_kaixin_icon = 2131232155;
    public static final int uid_social_media_linkedin_icon = 2131232156;
    public static final int uid_social_media_pinterest_icon = 2131232157;
    public static final int uid_social_media_qq_icon = 2131232158;
    public static final int uid_social_media_qzone_icon = 2131232159;
    public static final int uid_social_media_renren_icon = 2131232160;
    public static final int uid_social_media_sinaweibo_icon = 2131232161;
    public static final int uid_social_media_stumbleupon_icon = 2131232162;
    public static final int uid_social_media_twitter_icon = 2131232163;
    public static final int uid_social_media_vkontacte_icon = 2131232164;
    public static final int uid_social_media_wechat_icon = 2131232165;
    public static final int uid_social_media_weibo_icon = 2131232166;
    public static final int uid_social_media_youtube_icon = 2131232167;
    public static final int uid_socialmedia_fb_theme_invariant_icon = 2131232168;
    public static final int uid_socialmedia_fb_theme_invariant_white_icon = 2131232169;
    public static final int uid_socialmedia_google_theme_invariant = 2131232170;
    public static final int uid_socialmedia_wechat_theme_invariant_icon = 2131232171;
    public static final int uid_switch_background = 2131232172;
    public static final int uid_switch_thumb = 2131232173;
    public static final int uid_switch_track = 2131232174;
    public static final int uid_texteditbox_border_selector = 2131232175;
    public static final int uid_texteditbox_clear_icon = 2131232176;
    public static final int uid_texteditbox_fill = 2131232177;
    public static final int uid_texteditbox_hide_password_icon = 2131232178;
    public static final int uid_texteditbox_show_password_icon = 2131232179;
    public static final int uid_ui_picker_item_background_selector = 2131232180;
    public static final int uid_ui_picker_row_selector = 2131232181;
    public static final int under_age = 2131232182;
    /**
     * The word order of these names does not follow the ids. understanding_child_four, three and
     * two get 2131232183, 2131232184 and 2131232185, and understnding_child_one gets 2131232186,
     * last of the four. So the child word cannot be turned into an offset.
     * user_module_achieve_locked_badge follows with 2131232187.
     */
    public static final int understanding_child_four;
    public static final int understanding_child_three;
    public static final int understanding_child_two;
    public static final int understnding_child_one;
    public static final int user_module_achieve_locked_badge;
    public static final int userprofile_get_started_btn = 2131232188;
    /**
     * userprofile_image_frame and userprofile_no_image_bg take 2131232189 and 2131232190 from the
     * static block, after userprofile_get_started_btn (2131232188) and before
     * userprofile_profileframe (2131232191).
     */
    public static final int userprofile_image_frame;
    public static final int userprofile_no_image_bg;
    public static final int userprofile_profileframe = 2131232191;
    public static final int userprofile_profiles_framefill = 2131232192;
    public static final int userprofile_tap_here_btn = 2131232193;
    public static final int version = 2131232194;
    public static final int view_pager_item_border = 2131232195;
    public static final int warning_icon = 2131232196;
    /**
     * week_up and welcome_infocenter get 2131232197 and 2131232198 from the static block. They sit
     * between warning_icon (2131232196) and went_wrong (2131232199) and are the last blank fields
     * declared.
     */
    public static final int week_up;
    public static final int welcome_infocenter;
    public static final int went_wrong = 2131232199;
    public static final int white_layout_bg = 2131232200;
    public static final int yes_down_btn_bg = 2131232201;
    /**
     * 2131232202 is the largest number in the table. From 2131230762 to here spans 2131232202 −
     * 2131230762 = 1440 steps. Integer.MAX_VALUE is 2147483647, which leaves 16251445 of headroom,
     * so every id here is a positive int.
     */
    public static final int yes_up_btn_bg = 2131232202;

    static {
        // Runs once, when KidsResourceIds is initialized, and is the only place the blank fields
        // get their numbers. The JVM's class-initialization lock makes another thread that touches
        // the class wait until this block finishes, so it reads these numbers and not the default
        // 0. The block holds only assignments, so nothing can read a blank field here before it is
        // set.
        achieve_lock_base = 2131230843;
        back_settings_page = 2131230887;
        banner_with_silver_crown = 2131230889;
        banner_without_crown = 2131230890;
        baseline_clear_black_18dp = 2131230891;
        blank_card_day_view = 2131230893;
        blue_btn_selector = 2131230897;
        btn_menu_highlight = 2131230951;
        btn_roundgreen_off = 2131230970;
        btn_roundgreen_up = 2131230971;
        btn_roundred_off = 2131230972;
        btn_roundred_up = 2131230973;
        btnday_up = 2131230985;
        btnweek_dn = 2131230986;
        circle_shape_green = 2131230997;
        circle_shape_red = 2131230998;
        circular_image_bg = 2131230999;
        close_settings_page = 2131231003;
        day_dn = 2131231039;
        // Each assignment stores an independent number, so reordering the lines changes no result.
        // What Java checks is that each blank field is assigned exactly once; a duplicated or
        // dropped line is a compile error, not a wrong value at run time.
        editreward_game = 2131231052;
        editreward_hamberger = 2131231053;
        editreward_leaf = 2131231054;
        editreward_movie = 2131231055;
        editreward_party = 2131231056;
        editreward_playground = 2131231057;
        editreward_star = 2131231058;
        editreward_suitcase = 2131231059;
        editreward_tv = 2131231060;
        // These 87 lines, through gfx_userachieve_theeveningcleaner_2x, hand out 2131231076 to
        // 2131231162 in the same order as the declarations. A new gfx field declared blank needs a
        // line here as well, or the class does not compile.
        gfx_achivement_badge_back = 2131231076;
        gfx_char_achieve_adoption_day = 2131231077;
        gfx_char_achieve_beach_night_upgrade = 2131231078;
        gfx_char_achieve_burping_down_the_house = 2131231079;
        gfx_char_achieve_camp_day_upgrade = 2131231080;
        gfx_char_achieve_city_park_night_upgrade = 2131231081;
        gfx_char_achieve_city_park_upgrade = 2131231082;
        gfx_char_achieve_cross_myheart_andhope_to_dye = 2131231083;
        gfx_char_achieve_drop_dead_furry = 2131231084;
        gfx_char_achieve_dry_desert_upgrade = 2131231085;
        gfx_char_achieve_fairy_castle_day_upgrade = 2131231086;
        gfx_char_achieve_fancy_furball = 2131231087;
        gfx_char_achieve_fast_andfurriest = 2131231088;
        gfx_char_achieve_flippin_out = 2131231089;
        gfx_char_achieve_forest_upgrade = 2131231090;
        gfx_char_achieve_hat_head = 2131231091;
        gfx_char_achieve_high5 = 2131231092;
        gfx_char_achieve_looking_fly_and_fluffy = 2131231093;
        gfx_char_achieve_made_the_dentist_proud = 2131231094;
        gfx_char_achieve_ocean_floor_upgrade = 2131231095;
        gfx_char_achieve_on_the_ball = 2131231096;
        gfx_char_achieve_pirate_cove_day_upgrade = 2131231097;
        gfx_char_achieve_pirate_cove_upgrade = 2131231098;
        gfx_char_achieve_purple_planet_night_upgrade = 2131231099;
        gfx_char_achieve_purple_planet_upgrade = 2131231100;
        gfx_char_achieve_say_chesse = 2131231101;
        gfx_char_achieve_skate_park_upgrade = 2131231102;
        gfx_char_achieve_smiggle_dn_didsguise = 2131231103;
        gfx_char_achieve_super_swag = 2131231104;
        gfx_char_achieve_tropical_beach_upgrade = 2131231105;
        gfx_char_achieve_unlocked_sparkly_adventures = 2131231106;
        gfx_char_achieve_western_day_upgrade = 2131231107;
        gfx_silo = 2131231108;
        gfx_sparkly_achivement_badge_back = 2131231109;
        gfx_u_serachieve_level0 = 2131231110;
        gfx_u_serachieve_level4 = 2131231111;
        gfx_user_achieve_2_week_streak = 2131231112;
        gfx_user_achieve_bedtime_bandit = 2131231113;
        gfx_user_achieve_brush_stroke_millionaire = 2131231114;
        gfx_user_achieve_high_five = 2131231115;
        gfx_user_achieve_lesson_learnt = 2131231116;
        gfx_user_achieve_level1 = 2131231117;
        gfx_user_achieve_level2 = 2131231118;
        gfx_user_achieve_night_ninja = 2131231119;
        gfx_user_achieve_night_owl = 2131231120;
        gfx_user_achieve_plaque_punisher = 2131231121;
        gfx_user_achieve_rise_and_shine = 2131231122;
        gfx_user_achieve_tartar_defender = 2131231123;
        gfx_user_achieve_tasty_pastes = 2131231124;
        gfx_user_achieve_tornado_of_toothiness = 2131231125;
        gfx_user_achieve_your_breath_is_da_bomb = 2131231126;
        gfx_userachieve_300cheers_2x = 2131231127;
        gfx_userachieve_ayearofbrushings_2x = 2131231128;
        gfx_userachieve_bacteriabusted_2x = 2131231129;
        gfx_userachieve_bacteriasworstnightmare_2x = 2131231130;
        gfx_userachieve_buildinggreathabits_2x = 2131231131;
        gfx_userachieve_championchomper_2x = 2131231132;
        gfx_userachieve_doublemillionaire_2x = 2131231133;
        gfx_userachieve_earlybird_2x = 2131231134;
        gfx_userachieve_endingthedayclean_2x = 2131231135;
        gfx_userachieve_goodbyemorningbreath_2x = 2131231136;
        gfx_userachieve_hang_ten = 2131231137;
        gfx_userachieve_iceage_buck = 2131231138;
        gfx_userachieve_iceage_diego = 2131231139;
        gfx_userachieve_iceage_logo = 2131231140;
        gfx_userachieve_iceage_manny = 2131231141;
        gfx_userachieve_iceage_scrat = 2131231142;
        gfx_userachieve_iceage_sid = 2131231143;
        gfx_userachieve_iceworld_den = 2131231144;
        gfx_userachieve_level3 = 2131231145;
        gfx_userachieve_longtermbrusher_2x = 2131231146;
        gfx_userachieve_majestic_brusher_2x = 2131231147;
        gfx_userachieve_makedentistproud_2x = 2131231148;
        gfx_userachieve_masterofstreak_2x = 2131231149;
        gfx_userachieve_morningmouthmaster = 2131231150;
        gfx_userachieve_mouthmarathon = 2131231151;
        gfx_userachieve_newkidonthebrush = 2131231152;
        gfx_userachieve_riseandshiny_2x = 2131231153;
        gfx_userachieve_shinysleeper_2x = 2131231154;
        gfx_userachieve_shinysmoothsmiles_2x = 2131231155;
        gfx_userachieve_sofreshandsoclean_2x = 2131231156;
        gfx_userachieve_sparkling_superstar_2x = 2131231157;
        gfx_userachieve_sparklyshero_2x = 2131231158;
        gfx_userachieve_startthedayoffright_2x = 2131231159;
        gfx_userachieve_strongfinishtotheday_2x = 2131231160;
        gfx_userachieve_tartarterminator_2x = 2131231161;
        gfx_userachieve_theeveningcleaner_2x = 2131231162;
        // Continues straight on from the gfx run with 2131231164 to 2131231166; 2131231163 is
        // absent from this block because global_kid_dash_indicator_days holds it inline.
        global_kid_dash_user_banner = 2131231164;
        global_kid_dash_user_banner_brightning = 2131231165;
        global_kid_dash_user_banner_bronze = 2131231166;
        // Skips from 2131231166 to 2131231178. The numbers in between belong to inline constants
        // such as global_kid_dash_user_banner_level_tooth (2131231167) and hollow_circle
        // (2131231177), which need no assignment here.
        how_to_grant = 2131231178;
        how_to_grant_one = 2131231179;
        ic_arrow_left_filled = 2131231182;
        ic_arrow_right = 2131231183;
        ic_arrow_right_filled = 2131231184;
        ic_bell = 2131231185;
        ic_br_complete = 2131231186;
        ic_br_failed = 2131231187;
        ic_br_inprogress = 2131231188;
        ic_br_off = 2131231189;
        // ic_launcher's 2131231202 is set here, but ic_launcher_background's 2131231203 is not,
        // because that field is initialized in its declaration.
        ic_launcher = 2131231202;
        ic_no_connection = 2131231214;
        ic_ribbon_background_fold = 2131231217;
        icon_alert = 2131231235;
        // img_day_on and img_night_on are set here to 2131231827 and 2131231828. Before this block
        // runs, code inside the class's own initialization could see 0 for them, but the class has
        // no other static code.
        img_day_on = 2131231827;
        img_night_on = 2131231828;
        kid_dash_landing_achieve_star_base = 2131231832;
        kids_dashboard_calendar_selector = 2131231836;
        kids_dashboard_my_achievements_selector = 2131231837;
        kids_dashboard_paint_color_selector = 2131231838;
        kids_dashboard_sparkly_achievements_selector = 2131231839;
        kids_dashboard_sparkly_adventures_selector = 2131231840;
        menu_btn_notification_selector = 2131231876;
        menu_btn_notification_selector_red = 2131231877;
        menu_btn_selector = 2131231878;
        // The module_cal assignments run 2131231890 to 2131231907 but leave out 2131231899,
        // 2131231902 and 2131231906. Those belong to the inline _tag, day_off_normal and
        // nt_off_normal fields, which cannot be assigned a second time here.
        module_cal_day_day_image_off = 2131231890;
        module_cal_day_day_image_off_normal = 2131231891;
        module_cal_day_day_image_on = 2131231892;
        module_cal_day_icon_gift_blue = 2131231893;
        module_cal_day_icon_gift_gold = 2131231894;
        module_cal_day_night_image_off = 2131231895;
        module_cal_day_night_image_off_normal = 2131231896;
        module_cal_day_night_image_on = 2131231897;
        module_cal_week_base_blank = 2131231898;
        module_cal_week_day = 2131231900;
        module_cal_week_day_off = 2131231901;
        module_cal_week_day_on = 2131231903;
        module_cal_week_nt = 2131231904;
        module_cal_week_nt_off = 2131231905;
        module_cal_week_nt_on = 2131231907;
        module_userprofile_profiles_banner_brightning = 2131231911;
        module_userprofile_profiles_banner_bronze = 2131231912;
        module_userprofile_profiles_banner_gold = 2131231913;
        module_userprofile_profiles_banner_silver = 2131231914;
        module_userprofile_profiles_banner_without_crown = 2131231915;
        my_achievement_tail = 2131231953;
        notification_icon = 2131231967;
        // oval_down sets 2131231974 to 2131231977, then oval_up jumps to 2131231980. 2131231978
        // and 2131231979 belong to the inline oval_progress and oval_reward fields.
        oval_down_green = 2131231974;
        oval_down_grey = 2131231975;
        oval_down_red = 2131231976;
        oval_down_yellow = 2131231977;
        oval_up_green = 2131231980;
        oval_up_grey = 2131231981;
        oval_up_red = 2131231982;
        oval_up_yellow = 2131231983;
        // 2131231987 and 2131231989 are assigned, and 2131231988 is left to the inline
        // parent_pin_entry_bg, matching the alternating kinds in the declarations.
        parent_pin_edit_text_bg = 2131231987;
        parent_pin_entry_edit_text_bg = 2131231989;
        printable_image_1 = 2131231998;
        printable_image_2 = 2131231999;
        printable_image_3 = 2131232000;
        question_arrow_down = 2131232017;
        question_arrow_up = 2131232018;
        red_normal = 2131232023;
        red_pressed = 2131232024;
        rewards = 2131232033;
        // The assignment of 2131232049 to this field sits between red/rewards entries and the
        // sparkly ones, keeping the block in declaration order. That order is not needed for
        // correctness, but it makes each field easy to match with its line.
        sonicare_handle = 2131232049;
        sparkly_achievement_tail = 2131232051;
        sparkly_module_achieve_locked_badge = 2131232052;
        // 2131232053 is the last sparkly value; the next assignment jumps to 2131232075. The
        // inline fields between them, star_size_medium through
        // testpanel_profile_list_back_selected, need no line here.
        sparkly_visit_dentist = 2131232053;
        testpanel_tab_back = 2131232075;
        testpanel_tab_back_selected = 2131232076;
        tip_title_banner_front = 2131232080;
        tip_title_banner_overlay = 2131232081;
        toothtips_base_bg = 2131232086;
        // Assigns 2131232183 to 2131232186 in the order four, three, two, then one, which follows
        // the declaration order, not the child word in each name.
        understanding_child_four = 2131232183;
        understanding_child_three = 2131232184;
        understanding_child_two = 2131232185;
        understnding_child_one = 2131232186;
        user_module_achieve_locked_badge = 2131232187;
        userprofile_image_frame = 2131232189;
        userprofile_no_image_bg = 2131232190;
        week_up = 2131232197;
        // Final assignment, 2131232198. Once this line completes, class initialization ends and
        // every blank field holds its number for the rest of the run, since final fields accept no
        // later writes.
        welcome_infocenter = 2131232198;
    }
}
