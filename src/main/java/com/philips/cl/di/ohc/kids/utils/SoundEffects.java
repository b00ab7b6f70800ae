/*
 * Loads a fixed set of sound resources into one SoundPool and plays them by id through a single
 * shared instance. Callers get the instance, call init once with a Context, then pass one of the
 * public static fields to playSound. Those fields start as the numbers 1 to 57, and init replaces
 * each with the handle that SoundPool.load returns for the matching SoundResourceIds resource.
 * After init, a field's value is therefore the pool's handle and not its starting number.
 * playSound plays only when init has stored a context and the sound setting in
 * SharedPreferencesHelper is on.
 */
package com.philips.cl.di.ohc.kids.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.philips.cl.di.ohc.kids.SoundResourceIds;

import java.util.HashMap;

/**
 * Keeps the pool state on the single instance while the sound ids are static. Every caller reads
 * the same ids, which point into whichever pool the latest init built.
 */
public class SoundEffects {

    private static final String TAG = SoundEffects.class.toString();
    /**
     * Built by init and replaced by each later init call. It is null until init runs, which is
     * what getSoundPool then returns.
     */
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    private float volume;
    /**
     * Set by init before the pool is built. playSound treats null as not initialised and plays
     * nothing.
     */
    private Context context;
    private boolean loaded;

    private static SoundEffects instance;

   private SoundEffects(){ }

    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * private constructor leaves all fields unset until init runs.
     */
    public static SoundEffects getInstance(){
        if (instance == null){
            instance = new SoundEffects();
        }
        return instance;
    }

    /**
     * These ids are plain mutable statics that init overwrites with pool handles. Read them only
     * after init, and pass them to playSound instead of copying the starting values elsewhere.
     */
    public static int global_btn_menu_click= 1;


    public static int global_btn_menu_release= 2;


    public static int global_btn_large_click= 3;


    public static int global_btn_large_release= 4;


    public static int global_btn_small_click= 5;


    public static int global_btn_small_release= 6;


    public static int global_btn_banner_click= 7;


    public static int global_btn_banner_release= 8;


    public static int global_btn_tabmenu_click= 9;


    public static int global_btn_tabmenu_release= 10;


    public static int global_btn_tabobject_click= 11;


    public static int global_btn_tabobject_release= 12;


    public static int global_sfx_tabmenu_intro= 13;


    public static int global_sfx_tabmenu_outro= 14;


    public static int global_sfx_tabmenu_scroll= 15;


    public static int global_sfx_tabmenu_unlock= 16;


    public static int global_sfx_btn_intro= 17;


    public static int global_sfx_btn_outro= 18;


    public static int global_sfx_notification= 19;


    public static int global_sfx_sparkles_long= 20;


    public static int global_sfx_sparkles_med= 21;


    public static int global_sfx_sparkles_short= 22;


    public static int global_sfx_callout_intro= 23;


    public static int global_sfx_module_intro= 24;


    public static int global_sfx_sideswipe_big_intro= 25;


    public static int global_sfx_sideswipe_big= 26;


    public static int global_sfx_sideswipe_small= 27;


    public static int global_sfx_actioninterstitial= 28;


    public static int userprofiles_sfx_newframe_intro= 29;


    public static int userprofiles_sfx_picconfirm_transition= 30;


    public static int userprofiles_sfx_takepic= 31;


    public static int po_userprofiles_sfx_picframe_transition_alt= 32;


    public static int userprofiles_sfx_createprofile= 33;


    public static int adoption_sfx_certificate_stinger= 34;


    public static int adoption_sfx_gotmybrush= 35;


    public static int brush_sfx_pairing_stinger= 36;


    public static int brush_sfx_brushslide_intro= 37;


    public static int brush_sfx_timer_quad1= 38;


    public static int brush_sfx_timer_quad2= 39;


    public static int brush_sfx_timer_quad3= 40;


    public static int brush_sfx_timer_quad4= 41;


    public static int brush_sfx_pause_beep= 42;


    public static int brush_sfx_startbrushingbtn= 43;


    public static int habitat_sfx_achievement_intro= 44;


    public static int habitat_sfx_achievement_outro= 45;


    public static int habitat_sfx_parentawardprompt_stinger= 46;


    public static int habitat_sfx_btn_parroting_on= 47;


    public static int habitat_sfx_btn_parroting_off= 48;


    public static int kiddash_sfx_landing_intro= 49;


    public static int kiddash_sfx_landing_outro= 50;


    public static int parentdash_sfx_notification= 51;


    public static int parentdash_sfx_subviewscroll= 52;


    public static int parentdash_sfx_widget_intro= 53;


    public static int parentdash_sfx_widget_outro= 54;


    public static int parents_dashboard_tap= 55;


    public static int parentdash_btn_yes= 56;


    public static int parentdash_btn_no= 57;

    int SoundId;
    /**
     * Used together with no_loop and normal_playback_rate on every play call. As a result each
     * sound plays once, at normal speed and with the same priority.
     */
    int priority= 1;
/* 0 - no loop, 1 - repeat once, etc. -1 - loop forever */
    int no_loop= 0;
/* playback rate (1.0 = normal playback, range 0.5 to 2.0) */
    float normal_playback_rate= 1f;

    /**
     * Must run before playSound. It stores the context, builds a fresh pool and loads every
     * resource, reassigning the static ids as it goes. Calling it again builds a new pool and
     * rebinds all ids to that pool.
     */
    public void init(Context ctx){

        context = ctx;

        // The arguments are maximum streams, stream type and sample-rate quality. Stream type 3 is
        // the value of AudioManager.STREAM_MUSIC. With a limit of one stream, starting a sound
        // while another is playing makes SoundPool stop a stream, so no more than one plays at
        // once.
        soundPool = new SoundPool(1, 3, 0);

        soundPoolMap = new HashMap<Integer, Integer>();

        // The loads run in order inside a single try. If one throws, the fields assigned before it
        // hold new handles and every later field keeps its previous value.
        try {

            // Load the sounds

            global_btn_menu_click= soundPool.load(ctx, SoundResourceIds.global_btn_menu_click, 1);


            // Each load takes a context, a resource id and a priority of 1, and play accepts the
            // returned handle rather than the resource id. SoundPool decodes in the background, so
            // a handle can exist before its sound is ready to play.
            global_btn_menu_release= soundPool.load(ctx, SoundResourceIds.global_btn_menu_release, 1);


            global_btn_large_click= soundPool.load(ctx, SoundResourceIds.global_btn_large_click, 1);


            global_btn_large_release= soundPool.load(ctx, SoundResourceIds.global_btn_large_release, 1);


            global_btn_small_click= soundPool.load(ctx, SoundResourceIds.global_btn_small_click, 1);


            global_btn_small_release= soundPool.load(ctx, SoundResourceIds.global_btn_small_release, 1);


            global_btn_banner_click= soundPool.load(ctx, SoundResourceIds.global_btn_banner_click, 1);


            global_btn_banner_release= soundPool.load(ctx, SoundResourceIds.global_btn_banner_release, 1);


            global_btn_tabmenu_click= soundPool.load(ctx, SoundResourceIds.global_btn_tabmenu_click, 1);


            global_btn_tabmenu_release= soundPool.load(ctx, SoundResourceIds.global_btn_tabmenu_release, 1);


            global_btn_tabobject_click= soundPool.load(ctx, SoundResourceIds.global_btn_tabobject_click, 1);


            global_btn_tabobject_release= soundPool.load(ctx, SoundResourceIds.global_btn_tabobject_release, 1);


            global_sfx_tabmenu_intro= soundPool.load(ctx, SoundResourceIds.global_sfx_tabmenu_intro, 1);


            global_sfx_tabmenu_outro= soundPool.load(ctx, SoundResourceIds.global_sfx_tabmenu_outro, 1);


            global_sfx_tabmenu_scroll= soundPool.load(ctx, SoundResourceIds.global_sfx_tabmenu_scroll, 1);


            global_sfx_tabmenu_unlock= soundPool.load(ctx, SoundResourceIds.global_sfx_tabmenu_unlock, 1);


            // Outro is loaded before intro here. This only changes which handle each call returns;
            // each handle still lands in its own field.
            global_sfx_btn_outro= soundPool.load(ctx, SoundResourceIds.global_sfx_btn_outro, 1);


            global_sfx_btn_intro= soundPool.load(ctx, SoundResourceIds.global_sfx_btn_intro, 1);


            global_sfx_notification= soundPool.load(ctx, SoundResourceIds.global_sfx_notification, 1);


            global_sfx_sparkles_long= soundPool.load(ctx, SoundResourceIds.global_sfx_sparkles_long, 1);


            global_sfx_sparkles_med= soundPool.load(ctx, SoundResourceIds.global_sfx_sparkles_med, 1);


            global_sfx_sparkles_short= soundPool.load(ctx, SoundResourceIds.global_sfx_sparkles_short, 1);


            global_sfx_callout_intro= soundPool.load(ctx, SoundResourceIds.global_sfx_callout_intro, 1);


            global_sfx_module_intro= soundPool.load(ctx, SoundResourceIds.global_sfx_module_intro, 1);


            global_sfx_sideswipe_big_intro= soundPool.load(ctx, SoundResourceIds.global_sfx_sideswipe_big_intro, 1);


            // This is the only load given priority 2; every other resource uses 1.
            global_sfx_sideswipe_big= soundPool.load(ctx, SoundResourceIds.global_sfx_sideswipe_big, 2);


            global_sfx_sideswipe_small= soundPool.load(ctx, SoundResourceIds.global_sfx_sideswipe_small, 1);


            global_sfx_actioninterstitial= soundPool.load(ctx, SoundResourceIds.global_sfx_actioninterstitial, 1);


            userprofiles_sfx_newframe_intro= soundPool.load(ctx, SoundResourceIds.userprofiles_sfx_newframe_intro, 1);


            userprofiles_sfx_picconfirm_transition= soundPool.load(ctx, SoundResourceIds.userprofiles_sfx_picconfirm_transition, 1);


            userprofiles_sfx_takepic= soundPool.load(ctx, SoundResourceIds.userprofiles_sfx_takepic, 1);


            po_userprofiles_sfx_picframe_transition_alt= soundPool.load(ctx, SoundResourceIds.po_userprofiles_sfx_picframe_transition_alt, 1);


            userprofiles_sfx_createprofile= soundPool.load(ctx, SoundResourceIds.userprofiles_sfx_createprofile, 1);


            adoption_sfx_certificate_stinger= soundPool.load(ctx, SoundResourceIds.adoption_sfx_certificate_stinger, 1);


            adoption_sfx_gotmybrush= soundPool.load(ctx, SoundResourceIds.adoption_sfx_gotmybrush, 1);


            brush_sfx_pairing_stinger= soundPool.load(ctx, SoundResourceIds.brush_sfx_pairing_stinger, 1);


            brush_sfx_brushslide_intro= soundPool.load(ctx, SoundResourceIds.brush_sfx_brushslide_intro, 1);


            brush_sfx_timer_quad1= soundPool.load(ctx, SoundResourceIds.brush_sfx_timer_quad1, 1);


            brush_sfx_timer_quad2= soundPool.load(ctx, SoundResourceIds.brush_sfx_timer_quad2, 1);


            brush_sfx_timer_quad3= soundPool.load(ctx, SoundResourceIds.brush_sfx_timer_quad3, 1);


            brush_sfx_timer_quad4= soundPool.load(ctx, SoundResourceIds.brush_sfx_timer_quad4, 1);


            brush_sfx_pause_beep= soundPool.load(ctx, SoundResourceIds.brush_sfx_pause_beep, 1);


            brush_sfx_startbrushingbtn= soundPool.load(ctx, SoundResourceIds.brush_sfx_startbrushingbtn, 1);


            habitat_sfx_achievement_intro= soundPool.load(ctx, SoundResourceIds.habitat_sfx_achievement_intro, 1);


            habitat_sfx_achievement_outro= soundPool.load(ctx, SoundResourceIds.habitat_sfx_achievement_outro, 1);


            habitat_sfx_parentawardprompt_stinger= soundPool.load(ctx, SoundResourceIds.habitat_sfx_parentawardprompt_stinger, 1);


            habitat_sfx_btn_parroting_on= soundPool.load(ctx, SoundResourceIds.habitat_sfx_btn_parroting_on, 1);


            habitat_sfx_btn_parroting_off= soundPool.load(ctx, SoundResourceIds.habitat_sfx_btn_parroting_off, 1);


            kiddash_sfx_landing_intro= soundPool.load(ctx, SoundResourceIds.kiddash_sfx_landing_intro, 1);


            kiddash_sfx_landing_outro= soundPool.load(ctx, SoundResourceIds.kiddash_sfx_landing_outro, 1);


            parentdash_sfx_notification= soundPool.load(ctx, SoundResourceIds.parentdash_sfx_notification, 1);


            parentdash_sfx_subviewscroll= soundPool.load(ctx, SoundResourceIds.parentdash_sfx_subviewscroll, 1);


            parentdash_sfx_widget_intro= soundPool.load(ctx, SoundResourceIds.parentdash_sfx_widget_intro, 1);


            parentdash_sfx_widget_outro= soundPool.load(ctx, SoundResourceIds.parentdash_sfx_widget_outro, 1);


            parents_dashboard_tap= soundPool.load(ctx, SoundResourceIds.parents_dashboard_tap, 1);


            parentdash_btn_yes= soundPool.load(ctx, SoundResourceIds.parentdash_btn_yes, 1);


            parentdash_btn_no= soundPool.load(ctx, SoundResourceIds.parentdash_btn_no, 1);


            AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);

        } catch (Exception e) {
            // Loading errors are ignored
        }
    }


    /**
     * Returns the pool from the latest init call, or null if init has not run.
     */
    public SoundPool getSoundPool() {
       return soundPool;
    }

    /**
     * soundId should be one of the fields reassigned by init. The stream id that play returns is
     * not kept, so a sound started here cannot be stopped through this class.
     */
    public void playSound(int soundId) {

        Context ctx = context;

        if(ctx!=null) {

            // Reads the preference on every call instead of caching it, so turning sound on or off
            // applies to the very next sound.
            boolean turnedOn=SharedPreferencesHelper.getInstance(ctx.getApplicationContext()).getSoundSettingEnabled();

            if(turnedOn) {
                // Left and right volume of 1 mean full volume. For an unknown id, or one whose
                // sound has not finished loading, SoundPool returns 0 and plays nothing.
                soundPool.play(soundId, 1, 1, priority, no_loop, normal_playback_rate);
            }
        }

    }

}
