/*
 * Gathers raw resource ids as named int constants in an abstract holder, which cannot be
 * instantiated, so code can refer to them through one class. Each field copies the generated R.raw
 * id of the same name; nothing here loads or plays the resources.
 */
package com.philips.cl.di.ohc.kids;

/**
 * Silences every warning for tools that recognise the ALL token, such as reports of unused fields.
 */
@SuppressWarnings("ALL")
public abstract class SoundResourceIds {

    /**
     * Renaming or deleting a file under res/raw removes its R.raw field, so the matching line here
     * stops compiling; field names must track file names exactly.
     */
    public static final int download = R.raw.download;

    public static final int filament_gear = R.raw.filament_gear;

    /**
     * These two ids carry the firebase_ prefix yet sit among the others; like every field they are
     * plain ids, and this class does nothing with them.
     */
    public static final int firebase_common_keep = R.raw.firebase_common_keep;


    public static final int firebase_crashlytics_keep = R.raw.firebase_crashlytics_keep;

    /**
     * Ids sharing a prefix such as global_ also appear in later blocks; field order and grouping
     * carry no meaning, so code must select ids by name.
     */
    public static final int global_sfx_notification = R.raw.global_sfx_notification;
    public static final int global_sfx_tabmenu_intro = R.raw.global_sfx_tabmenu_intro;
    public static final int global_btn_tabmenu_click = R.raw.global_btn_tabmenu_click;
    public static final int global_sfx_tabmenu_outro = R.raw.global_sfx_tabmenu_outro;
    public static final int global_btn_tabmenu_release = R.raw.global_btn_tabmenu_release;

    public static final int global_btn_tabobject_click = R.raw.global_btn_tabobject_click;
    public static final int global_btn_tabobject_release = R.raw.global_btn_tabobject_release;

    public static final int global_sfx_sideswipe_big = R.raw.global_sfx_sideswipe_big;
    public static final int global_sfx_actioninterstitial = R.raw.global_sfx_actioninterstitial;
    public static final int global_sfx_sparkles_long = R.raw.global_sfx_sparkles_long;
    public static final int global_sfx_tabmenu_unlock = R.raw.global_sfx_tabmenu_unlock;


    public static final int habitat_sfx_parentawardprompt_stinger = R.raw.habitat_sfx_parentawardprompt_stinger;
    public static final int brush_sfx_brushslide_intro = R.raw.brush_sfx_brushslide_intro;
    public static final int brush_sfx_startbrushingbtn = R.raw.brush_sfx_startbrushingbtn;
    /**
     * The four numbered ids quad1 to quad4 are separate fields with no array over them, so code
     * choosing one by index must map the number to the field itself.
     */
    public static final int brush_sfx_timer_quad1 = R.raw.brush_sfx_timer_quad1;
    public static final int brush_sfx_timer_quad2 = R.raw.brush_sfx_timer_quad2;
    public static final int brush_sfx_timer_quad3 = R.raw.brush_sfx_timer_quad3;
    public static final int brush_sfx_timer_quad4 = R.raw.brush_sfx_timer_quad4;
    public static final int global_btn_large_click = R.raw.global_btn_large_click;
    public static final int global_btn_small_click = R.raw.global_btn_small_click;
    public static final int global_btn_small_release = R.raw.global_btn_small_release;
    public static final int global_btn_large_release = R.raw.global_btn_large_release;

    public static final int adoption_sfx_gotmybrush = R.raw.adoption_sfx_gotmybrush;
    public static final int adoption_sfx_certificate_stinger = R.raw.adoption_sfx_certificate_stinger;

    /**
     * The po_ prefix differs from its userprofiles_ neighbours; it must still match the raw file
     * name exactly.
     */
    public static final int po_userprofiles_sfx_picframe_transition_alt = R.raw.po_userprofiles_sfx_picframe_transition_alt;
    public static final int userprofiles_sfx_createprofile = R.raw.userprofiles_sfx_createprofile;
    public static final int userprofiles_sfx_newframe_intro = R.raw.userprofiles_sfx_newframe_intro;

    public static final int userprofiles_sfx_picconfirm_transition = R.raw.userprofiles_sfx_picconfirm_transition;

    public static final int userprofiles_sfx_takepic = R.raw.userprofiles_sfx_takepic;

    public static final int global_sfx_tabmenu_scroll = R.raw.global_sfx_tabmenu_scroll;
    public static final int global_sfx_module_intro = R.raw.global_sfx_module_intro;
    public static final int global_sfx_callout_intro = R.raw.global_sfx_callout_intro;
    public static final int kiddash_sfx_landing_intro = R.raw.kiddash_sfx_landing_intro;
    public static final int kiddash_sfx_landing_outro = R.raw.kiddash_sfx_landing_outro;
    /**
     * This one is named parents_dashboard_ while ids further down use parentdash_; each stays as
     * its raw file is named.
     */
    public static final int parents_dashboard_tap = R.raw.parents_dashboard_tap;
    public static final int global_sfx_sideswipe_big_intro = R.raw.global_sfx_sideswipe_big_intro;
    public static final int global_sfx_sparkles_med = R.raw.global_sfx_sparkles_med;
    public static final int brush_sfx_pause_beep = R.raw.brush_sfx_pause_beep;
    public static final int global_btn_menu_click = R.raw.global_btn_menu_click;
    public static final int global_btn_menu_release = R.raw.global_btn_menu_release;

    public static final int brush_sfx_pairing_stinger = R.raw.brush_sfx_pairing_stinger;
    public static final int global_btn_banner_click = R.raw.global_btn_banner_click;

    public static final int global_btn_banner_release = R.raw.global_btn_banner_release;


    public static final int habitat_sfx_achievement_intro = R.raw.habitat_sfx_achievement_intro;

    public static final int habitat_sfx_achievement_outro = R.raw.habitat_sfx_achievement_outro;

    public static final int global_sfx_sideswipe_small = R.raw.global_sfx_sideswipe_small;
    public static final int global_sfx_sparkles_short = R.raw.global_sfx_sparkles_short;
    /**
     * On and off variants are separate ids, and callers pick between them.
     */
    public static final int habitat_sfx_btn_parroting_on = R.raw.habitat_sfx_btn_parroting_on;
    public static final int habitat_sfx_btn_parroting_off = R.raw.habitat_sfx_btn_parroting_off;

    public static final int global_sfx_btn_intro = R.raw.global_sfx_btn_intro;

    public static final int global_sfx_btn_outro = R.raw.global_sfx_btn_outro;
    public static final int parentdash_sfx_notification = R.raw.parentdash_sfx_notification;

    public static final int parentdash_sfx_subviewscroll = R.raw.parentdash_sfx_subviewscroll;

    public static final int parentdash_sfx_widget_intro = R.raw.parentdash_sfx_widget_intro;
    public static final int parentdash_sfx_widget_outro = R.raw.parentdash_sfx_widget_outro;
    /**
     * Yes and no variants are likewise separate fields.
     */
    public static final int parentdash_btn_yes = R.raw.parentdash_btn_yes;
    public static final int parentdash_btn_no = R.raw.parentdash_btn_no;

    /**
     * Like download at the top, this id has no prefix; it is referenced the same way as every
     * other field.
     */
    public static final int updating = R.raw.updating;


}
