/*
 * Builds the kids dashboard screen: a header with the profile's name, photo and level banner, two
 * brushing totals, and a horizontal list of five menu items whose counters and lock or star
 * overlays fill in as award data arrives. onActivityCreated wires the views and the list, then
 * starts a chain of asynchronous requests through taskHandler. onContainerResponse receives each
 * reply by numeric id, stores profile awards or award definitions in the shared profileAwards and
 * awards fields, and either issues the next request or updates the list. Counter strings kept in
 * fields are pushed into KidsDashboardAdapter by tag id 1, 2 or 3 through updateCounter and
 * animateCounter. Menu taps open other fragments through OrlandoMainActivity, or show a purchase
 * dialog when the profile may not open them.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import androidx.core.content.ContextCompat;

import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.award.Awards;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profileAward.ProfileAwardsMerge;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.uiUtils.ImageViewRounded;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class KidsDashboardFragment extends BaseFragment implements View.OnClickListener, Animation.AnimationListener,
        CallerDataCallback {

    /**
     * Predicate for filterCollection; apply returns true for each item to keep.
     */
    public interface ItemFilter {
        boolean apply(Object obj);
    }

    /**
     * Returning null gives this screen no banner view.
     */
    @Override
    protected View createBannerView() {
        return null;
    }

    /**
     * Inflates the dashboard layout with no parent and keeps it in rootView2; onActivityCreated
     * finds every view through that field, so it relies on this having run first.
     */
    @Override
    protected View createContentView() {
        rootView2 = LayoutInflater.from(activity).inflate(LayoutIds.kidsdashboard_layout,
                null);
        return rootView2;
    }

    private View rootView2;

    private RecyclerView itemsRecycler;

    private ImageViewRounded userImage;

    private LinearLayout daysBrushedLayout;
    private LinearLayout totalBrushedLayout;

    /**
     * Large numbers in the bottom corners: the left one shows total minutes brushed and the right
     * one the best run of full days, both set in onActivityCreated.
     */
    private TextView leftBottomText, rightBottomText;

    private TextView leftBottomChildText;
    private TextView rightBottomChildText;

    private TextView titleText;
    private RelativeLayout centerLayout;
    private Button clickButton;
    /**
     * Main-looper handler, used only to delay the entry animations in onActivityCreated and
     * onResume.
     */
    private Handler handler;

    /**
     * Counter strings for the list items, each pair a total and an unlocked count: achievement
     * belongs to tag 1, smiggle to tag 2 and sparkly to tag 3 in updateCounter and animateCounter.
     * They start at "0", and the award handlers later set them, zero-padding values below 10.
     */
    String smiggleCount = "0";
    String smiggleUnlocked = "0";
    /**
     * Profile awards (ProfileAwardsMerge items) from the latest reply with id 59, 66 or 126; the
     * award handlers read it to mark definitions unlocked, and openSmiggleAchievements passes it
     * on.
     */
    private ArrayList profileAwards;
    String achievementCount = "0";
    String achievementUnlocked = "0";
    String sparklyCount = "0";
    String sparklyUnlocked = "0";
    /**
     * Award definitions (Awards items) from the latest reply with id 103 or 127; the type of the
     * first element decides which branch handles the list.
     */
    private ArrayList awards;
    /**
     * Set by refreshAdventureAwards when either of the two checked adventure award UUIDs is found;
     * openSparklyAdventures only navigates while it is true.
     */
    boolean hasAdventureAwards = false;
    private KidsDashboardAdapter dashboardAdapter;

    /**
     * Copies each item the predicate accepts into a new ArrayList, keeping iteration order and
     * leaving the input unchanged. Because the result is an ArrayList, callers may cast it back,
     * as onContainerResponse does for awards.
     */
    public static Collection filterCollection(final Collection list, final ItemFilter predicate) {
        final Collection result = new ArrayList();
        for (final Object item : list) {

            if (predicate.apply(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The profile on show, taken from the activity's shared data in onActivityCreated and handed
     * back to the activity before opening the calendar or printables.
     */
    private Profile profile;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsTracker.trackPage("Kids Dashboard: Home");
        handler = new Handler(Looper.getMainLooper());
        leftBottomText = (TextView) rootView2.findViewById(ResourceIds.left_bottom_text);
        FontTypeFace.getInstance().setTypeface(leftBottomText, "fonts/CentraleSans-XBold.otf");
        rightBottomText = (TextView) rootView2.findViewById(ResourceIds.right_bottom_text);
        FontTypeFace.getInstance().setTypeface(rightBottomText, "fonts/CentraleSans-XBold.otf");
        leftBottomChildText = (TextView) rootView2.findViewById(ResourceIds.left_bottom_text_child);
        daysBrushedLayout = (LinearLayout) rootView2
                .findViewById(ResourceIds.btn_kids_dashboard_total_days_brushed);
        totalBrushedLayout = (LinearLayout) rootView2.findViewById(ResourceIds.totalBrushedLayout);

        // Labels come from the CustomResource lookup by string key, so getResources() must return
        // that type for these casts to hold.
        leftBottomChildText.setText(((CustomResource) getResources()).getResString("total_minutes_brushed"));
        FontTypeFace.getInstance().setTypeface(leftBottomChildText, "fonts/CentraleSans-XBold.otf");
        rightBottomChildText = (TextView) rootView2.findViewById(ResourceIds.right_bottom_text_child);
        rightBottomChildText
                .setText(((CustomResource) getResources()).getResString("completed_days_in_row"));
        FontTypeFace.getInstance().setTypeface(rightBottomChildText, "fonts/CentraleSans-XBold.otf");

        TextView days = (TextView) rootView2.findViewById(ResourceIds.days);

        days.setText(((CustomResource) getResources()).getResString("days"));
        FontTypeFace.getInstance().setTypeface(days, "fonts/CentraleSans-XBold.otf");

        TextView minutes = (TextView) rootView2.findViewById(ResourceIds.minutes);
        minutes.setText(((CustomResource) getResources()).getResString("Minute"));
        FontTypeFace.getInstance().setTypeface(minutes, "fonts/CentraleSans-XBold.otf");

        // The profile the activity passed in as shared data.
        profile = (Profile) ((OrlandoMainActivity) activity).getSharedData();
        centerLayout = (RelativeLayout) rootView2.findViewById(ResourceIds.center_layout);
        titleText = (TextView) rootView2.findViewById(ResourceIds.title);
        // Placeholder text; the profile's user name replaces it further down.
        titleText.setText(getResources().getString(StringResources.user_name));
        clickButton = (Button) rootView2.findViewById(ResourceIds.clickMe);
        clickButton.setText(((CustomResource) getResources()).getResString("click_me"));
        // Five menu items; the last constructor argument, 0 to 4, is the same number later passed
        // as tagId to setItemIcon, updateCounter and animateCounter, so calendar is 0,
        // achievements 1, smiggle achievements 2, sparkly adventures 3 and print and color 4.
        List<KidsDashboardListItems> dashboardMenuItems = new ArrayList<KidsDashboardListItems>();
        // onAction is reassigned before each add, so every item keeps the callback built just for
        // it and a tap runs that item's open method.
        ActionCallback onAction = new ActionCallback() {
            @Override
            public void onAction() {
                openCalendarView();

            }
        };
        dashboardMenuItems
                .add(new KidsDashboardListItems(
                        ((CustomResource) getResources()).getResString("my_calender_title"),
                        ContextCompat
                                .getDrawable(activity, KidsResourceIds.kids_dashboard_calendar_selector),
                        null, null, null, false, true, onAction,
                        0));

        onAction = new ActionCallback() {
            @Override
            public void onAction() {
                openAchievements();
            }
        };
        // Items 1 to 3 start with the lock drawable as overlay; items 0 and 4 get none.
        dashboardMenuItems.add(new KidsDashboardListItems(
                ((CustomResource) getResources()).getResString("my_achievements_title"),
                ContextCompat.getDrawable(activity,
                        KidsResourceIds.kids_dashboard_my_achievements_selector), ContextCompat.getDrawable(
                        activity, KidsResourceIds.achieve_lock_base), null, null, true, false,
                onAction,
                1));

        onAction = new ActionCallback() {
            @Override
            public void onAction() {
                openSmiggleAchievements();
            }
        };

        dashboardMenuItems.add(new KidsDashboardListItems(
                ((CustomResource) getResources()).getResString("smiggle_achievements_title"),
                ContextCompat
                        .getDrawable(activity,
                                KidsResourceIds.kids_dashboard_sparkly_achievements_selector),
                ContextCompat.getDrawable(activity, KidsResourceIds.achieve_lock_base), null, null, true, false,
                onAction,
                2));
        onAction = new ActionCallback() {
            @Override
            public void onAction() {
                openSparklyAdventures();
            }
        };

        dashboardMenuItems.add(new KidsDashboardListItems(((CustomResource) getResources())
                .getResString("sparkly_adventures"), ContextCompat.getDrawable(activity,
                KidsResourceIds.kids_dashboard_sparkly_adventures_selector), ContextCompat.getDrawable(activity,
                KidsResourceIds.achieve_lock_base), null, null, false, false,
                onAction, 3));

        onAction = new ActionCallback() {
            @Override
            public void onAction() {
                openPrintables();
            }
        };

        dashboardMenuItems.add(new KidsDashboardListItems(((CustomResource) getResources())
                .getResString("print_and_color"), ContextCompat.getDrawable(activity,
                KidsResourceIds.kids_dashboard_paint_color_selector), null, null, null, false, true,
                onAction, 4));

        itemsRecycler = (RecyclerView) rootView2.findViewById(ResourceIds.kids_dashboard_items);
        // The adapter is set before the icon and counter calls below, because setItemIcon and
        // animateCounter do nothing while dashboardAdapter is null.
        dashboardAdapter = new KidsDashboardAdapter(dashboardMenuItems);
        itemsRecycler.setAdapter(dashboardAdapter);
        itemsRecycler.setLayoutManager(new LinearLayoutManager(activity,
                RecyclerView.HORIZONTAL, false));
        // A profile with no handle at level 0 sees items 1 and 2 locked, no counter animation and
        // the crownless banner; any other profile gets star overlays, animated counters and a
        // banner chosen by level.
        if (profile != null && profile.getHandle() == null && profile.getlevel() == 0) {
            setItemIcon(ContextCompat.getDrawable(KidsDashboardFragment.this.getContext(),
                    KidsResourceIds.achieve_lock_base), 1);
            setItemIcon(ContextCompat.getDrawable(KidsDashboardFragment.this.getContext(),
                    KidsResourceIds.achieve_lock_base), 2);
            centerLayout.setBackgroundResource(KidsResourceIds.banner_without_crown);
            animateCounter(1, false, false);
            animateCounter(2, false, false);
        } else {
            setItemIcon(ContextCompat.getDrawable(KidsDashboardFragment.this.getContext(),
                    KidsResourceIds.kid_dash_landing_achieve_star_base), 1);
            setItemIcon(ContextCompat.getDrawable(KidsDashboardFragment.this.getContext(),
                    KidsResourceIds.kid_dash_landing_achieve_star_base), 2);
            centerLayout.setBackgroundResource(KidsResourceIds.global_kid_dash_user_banner);
            animateCounter(1, true, true);
            animateCounter(2, true, true);

            // Resets to the crownless banner so any level other than the five listed below keeps
            // it; levels 4, 10, 19 and 30 each swap in their own banner.
            centerLayout.setBackgroundResource(KidsResourceIds.banner_without_crown);
            if(profile.getlevel() == 0){
                centerLayout.setBackgroundResource(KidsResourceIds.banner_without_crown);
            }else if(profile.getlevel() == 4) {
                centerLayout.setBackgroundResource(KidsResourceIds.global_kid_dash_user_banner_bronze);
            }else if(profile.getlevel() == 10) {
                centerLayout.setBackgroundResource(KidsResourceIds.banner_with_silver_crown);
            }else if(profile.getlevel()==19)
            {
                centerLayout.setBackgroundResource(KidsResourceIds.global_kid_dash_user_banner);
            }else if(profile.getlevel()==30)
            { centerLayout.setBackgroundResource(KidsResourceIds.global_kid_dash_user_banner_brightning);

            }
        }
        // Duration is divided by 60 and rounded up: 150 gives 2.5 and then 3, and 60 gives exactly
        // 1. Only a total of 0 is padded, to "00"; other single digits stay unpadded, unlike the
        // days counter.
        float totalminute = profile.getTotalBrushingDuration() / 60f;
        float minutes1 = totalminute;
        int total = (int) Math.ceil(minutes1);

        String minutesText;

        if (total == 0) {
            minutesText = "" + 0;
        } else {
            minutesText = "" + total;
        }

        if (minutesText.trim().equalsIgnoreCase("0")) {
            minutesText = "00";
        }
        leftBottomText.setText(minutesText);

        // Best count of consecutive full days, 0 when the profile has no brushing sessions; below
        // 10 it is zero-padded, so 7 shows as "07" and 12 as "12".
        int plus = 0;
        if (null != profile.getAllBrushingSessions()) {
            plus = profile.getAllBrushingSessions().getBestNumConsecutiveFullDays();

        }
        if (plus < 10) {
            rightBottomText.setText(String.format("%02d", plus));
        } else {
            rightBottomText.setText(Integer.toString(plus));
        }

        userImage = (ImageViewRounded) rootView2.findViewById(ResourceIds.crop_image_id);
        profile.setProfileID(profile.getProfileID());
        profile.setUserName(profile.getUserName());
        // decodeFile returns null when the path cannot be decoded, and then a default silhouette
        // background is shown instead of the photo.
        Bitmap bitmap = BitmapFactory.decodeFile(profile.getUserImage());
        if (bitmap == null) {
            userImage.setBackgroundResource(KidsResourceIds.gfx_silo);
        } else {
            userImage.setImageBitmap(bitmap);
        }

        // Starts the award request chain for "achievement,level" with this fragment as callback,
        // so the reply arrives in onContainerResponse.
        if(activity!= null)
        taskHandler
                .getProfileAwardContainerHelper()
                .getProfileAwardListForUserprofile(profile, "achievement,level", this, false,
                        activity.getContentResolver());
        titleText.setText(profile.getUserName());

        FontTypeFace.getInstance().setTypeface(titleText, "fonts/CentraleSansRnd-XBold.otf");

        UiUtils.setTextViewWidth(48, centerLayout, titleText);

        // The list and header animations wait 200 ms; animateTranslationY reads view heights,
        // which are 0 until layout has run.
        handler.postDelayed(new Runnable() {
            public void run() {
                animateTranslationY(itemsRecycler, 500);
                slideInFromTop(centerLayout, 800);

            }
        }, 200);
    }

    /**
     * Animates translationY from -200 to a point derived from the screen height, with a mild
     * overshoot. The heights are ints, so the end value uses integer division: a 1920 px screen, a
     * 300 px list and a 200 px totals layout give (1920 - 300 - 100) / 2 = 760.
     */
    private void animateTranslationY(View view, int duration) {
        float start = -200;

        float stop1 = (getScreenHeight() - view.getHeight() - totalBrushedLayout.getHeight() / 2) / 2;

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", start, stop1);
        animator.setDuration(duration);
        animator.setInterpolator(new OvershootInterpolator(0.5f));
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    /**
     * While the inherited hamburger menu is open a tap only closes it; otherwise it plays the
     * large click sound.
     */
    @Override
    public void onClick(View v) {
        if (hamburgerMenu.isMenuShown()) {
            hamburgerMenu.closeListMenu();
        } else {
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
        }

    }

    /**
     * Shared by slideInFromLeft and slideInFromTop; each call replaces it with a new animation, so
     * it holds only the latest one.
     */
    private TranslateAnimation slideAnimation;

    /**
     * Plays the landing sound on every resume, then after 100 ms slides the bottom counters in and
     * reveals the header.
     */
    @Override
    public void onResume() {
        super.onResume();
        SoundEffects.getInstance().playSound(SoundEffects.kiddash_sfx_landing_intro);
        handler.postDelayed(new Runnable() {
            public void run() {

                // A positive direction starts the view to the left of its place; -200 starts the
                // right-hand pair from the right.
                slideInFromLeft(totalBrushedLayout, 200);
                slideInFromLeft(leftBottomChildText, 200);

                slideInFromLeft(daysBrushedLayout, -200);
                slideInFromLeft(rightBottomChildText, -200);

                centerLayout.setVisibility(View.VISIBLE);

            }
        }, 100);
    }

    /**
     * Without an activity the metrics keep their defaults, so heightPixels and the returned height
     * are 0.
     */
    private int getScreenHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        if(activity != null)
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        return height;
    }

    /**
     * Puts the profile back as shared data before adding the calendar fragment, so the next screen
     * can read it.
     */
    private void openCalendarView() {
        trackScreen("calendar view");
        ((OrlandoMainActivity) activity).setSharedData(profile);
        CalendarFragment calendarFragment = new CalendarFragment();
        ((OrlandoMainActivity) activity).addFragment(calendarFragment, "calendar_view_fragment");
    }

    /**
     * Counts adventure awards and sets item 3's overlay and counters. The work runs on the UI
     * thread and stops early once the fragment has no context or is no longer added.
     */
    private void refreshAdventureAwards() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null)
                    return;

                if (!isAdded()) {
                    return;
                }
                if (awards != null) {
                    int awardsSize = awards.size();
                    // sparklyCount is one less than the number of definitions: 5 awards give 4,
                    // shown as "04".
                    int adventuresUnit = awardsSize - 1;
                    if (adventuresUnit < 10) {
                        sparklyCount = String.format("%02d", adventuresUnit);
                    } else {
                        sparklyCount = Integer.toString(adventuresUnit);
                    }
                    updateCounter(3);
                }
                // Unlocking is only worked out when there are profile awards and the first
                // definition is of type adventure-achievement.
                if (profileAwards.size() > 0) {
                    if ((((Awards) awards.get(0)).getType()).equalsIgnoreCase("adventure-achievement")) {
                        boolean isBellUnLocked = false;
                        boolean isStartLocked = false;
                        int adventureCount = 0;
                        // Each profile award is compared with every definition by UUID, ignoring
                        // case; a match marks the definition unlocked and counts it, except the
                        // second checked UUID, which only sets isBellUnLocked. A UUID that occurs
                        // twice in profileAwards is counted twice.
                        for (int i = 0; i < profileAwards.size(); i++) {
                            ProfileAwardsMerge profileAwardObject = (ProfileAwardsMerge) profileAwards
                                    .get(i);
                            if ((profileAwardObject.getAward())
                                    .equalsIgnoreCase("cc9d8fda-d0d1-46d3-a7aa-8c1fd6c606c0")) {
                                isStartLocked = true;
                            }else if((profileAwardObject.getAward())
                                    .equalsIgnoreCase("5aa81c66-d9a8-467d-a883-ced2f412cdd3"))
                            {
                                isBellUnLocked = true;
                            }

                            for (int j = 0; j < awards.size(); j++) {
                                Awards awardObject = (Awards) awards.get(j);

                                if ((awardObject.getUuid())
                                        .equalsIgnoreCase(profileAwardObject.getAward())) {
                                    if (!(awardObject.getUuid())
                                            .equalsIgnoreCase("5aa81c66-d9a8-467d-a883-ced2f412cdd3")) {
                                        awardObject.setUnlocked(true);
                                        adventureCount++;
                                    }
                                }
                            }
                        }

                        // Three outcomes for item 3: neither UUID found keeps the lock with no
                        // animation; only the bell UUID shows the bell icon and animates just the
                        // star; otherwise the star icon is shown, sparklyUnlocked is set from the
                        // count and both animations run.
                        if (!isStartLocked && !isBellUnLocked) {

                            hasAdventureAwards = false;
                            setItemIcon(ContextCompat.getDrawable(KidsDashboardFragment.this.getContext(),
                                    KidsResourceIds.achieve_lock_base),
                                    3);
                            animateCounter(3, false, false);
                        } else {
                            hasAdventureAwards = true;

                            if (isBellUnLocked && !isStartLocked) {

                                setItemIcon(ContextCompat.getDrawable(KidsDashboardFragment.this.getContext(),
                                        KidsResourceIds.ic_bell),
                                        3);
                                animateCounter(3, false, true);

                            } else {

                                setItemIcon(ContextCompat.getDrawable(KidsDashboardFragment.this.getContext(),
                                        KidsResourceIds.kid_dash_landing_achieve_star_base),
                                        3);

                                // For example, 3 matches give "03" and 11 give "11".
                                if (adventureCount < 10) {
                                    sparklyUnlocked = String.format("%02d", adventureCount);
                                } else {
                                    sparklyUnlocked = Integer.toString(adventureCount);
                                }

                                animateCounter(3, true, true);

                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * True only when the stored profile id set exists and contains this id; a null set counts as
     * absent.
     */
    private boolean isProfileInList(String profileId) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(activity);
        Set<String> profileList = sharedPreferencesHelper.getProfileList(activity);

        if (null != profileList) {
            if (profileList.contains(profileId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Without unlocked adventure awards, or once the fragment is detached, the purchase dialog is
     * shown instead.
     */
    private void openSparklyAdventures() {
        if (hasAdventureAwards && isAdded() && getActivity() != null) {

            trackScreen("Sparkly adventures");
            SparklyAdventureFragment sparklyAdventureFragment = new SparklyAdventureFragment();
            ((OrlandoMainActivity) activity).addFragment(sparklyAdventureFragment,
                    "sparkly_adventures_fragment");
        } else {
            showPurchaseDialog();

        }
    }

    /**
     * Only a profile in the stored list may open achievements; others get the purchase dialog.
     * Navigation is dropped without notice when the activity is gone, finishing, destroyed or
     * below RESUMED.
     */
    private void openAchievements() {

        if (isProfileInList(profile.getProfileID())) {

            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }

            if (!getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                // Only navigate while the activity is resumed
                return;
            }

            // When the activity reports shouldGotoKidsFrag, handleMenuBack runs before the new
            // fragment is added.
            if (((OrlandoMainActivity) activity).shouldGotoKidsFrag()) {
                ((OrlandoMainActivity) activity).handleMenuBack();
            }
            trackScreen("User achievements view");
            MyAchievementFragment achievementFragment = new MyAchievementFragment();
            ((OrlandoMainActivity) activity).addFragment(achievementFragment, "my_achievement_fragment");

        } else {
            showPurchaseDialog();
        }
    }

    private void openPrintables() {
        trackScreen("Print and color");
        ((OrlandoMainActivity) activity).setSharedData(profile);
        PrintableFragment printableFragment = new PrintableFragment();
        ((OrlandoMainActivity) activity).addFragment(printableFragment, "printables_fragment");
    }

    /**
     * Passes profileAwards, whichever profile award list arrived last, to the achievement fragment
     * as a parcelable list under "PARCEL_ARRAY_LIST"; profiles not in the stored list get the
     * purchase dialog.
     */
    private void openSmiggleAchievements() {
        if (isProfileInList(profile.getProfileID())) {
            trackScreen("sparkly achievements view");

            AchievementFragment achievementFragment = new AchievementFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("PARCEL_ARRAY_LIST", profileAwards);
            achievementFragment.setArguments(bundle);
            ((OrlandoMainActivity) activity).addFragment(achievementFragment,
                    "smiggle_Achievement_fragment");

        } else {
            showPurchaseDialog();
        }
    }

    /**
     * The direction argument sets the side: the view moves from -direction px on X to its own
     * place in 500 ms with overshoot, and stays there because fillAfter is set.
     */
    private void slideInFromLeft(View layout2, int direction) {
        layout2.setVisibility(View.VISIBLE);
        layout2.clearAnimation();

        slideAnimation = new TranslateAnimation(-direction, 0, 0, 0);
        slideAnimation.setStartOffset(1);
        slideAnimation.setDuration(500);
        slideAnimation.setFillAfter(true);

        slideAnimation.setInterpolator(new OvershootInterpolator());

        layout2.startAnimation(slideAnimation);
    }

    /**
     * Moves the view from 200 px above its place to 3% of the screen height below it, for example
     * 57 px on a 1920 px screen, and keeps it there after the animation ends.
     */
    private void slideInFromTop(View layout2, int duration) {
        layout2.setVisibility(View.VISIBLE);
        layout2.clearAnimation();
        int height = (getScreenHeight() * 3) / 100;
        slideAnimation = new TranslateAnimation(0, 0, -200, height);
        slideAnimation.setStartOffset(1);
        slideAnimation.setDuration(duration);

        slideAnimation.setFillEnabled(true);
        slideAnimation.setFillAfter(true);
        slideAnimation.setInterpolator(new OvershootInterpolator());

        layout2.startAnimation(slideAnimation);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Receives asynchronous replies keyed by id. Ids 59, 66 and 126 each store a profile award
     * list and request award definitions for the matching types; 103 and 127 store definitions and
     * update the list items. Each follow-up request passes this fragment as callback again, so the
     * counters fill in step by step.
     */
    @Override
    public void onContainerResponse(int id, Object response) {
        if (id == 103) {
            if (activity != null && isAdded()) {
                // The language is read before posting; any value other than "DEFAULT" removes
                // definitions whose criteria is "brushings-iceAge".
                final String lastLanguage = SharedPreferencesHelper.getInstance(activity).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        awards = (ArrayList) response;
                        if (awards == null) {
                            return;
                        }
                        // The type of the first definition picks the branch: achievement or level
                        // updates item 1, smiggle or adventure achievements update item 2.
                        if (awards.size() > 0) {
                            if ((((Awards) awards.get(0)).getType()).equalsIgnoreCase("achievement") ||
                                    (((Awards) awards.get(0)).getType()).equalsIgnoreCase("level")) {
                                if (!lastLanguage.equalsIgnoreCase("DEFAULT")) {
                                    awards = (ArrayList) filterCollection(awards, new ItemFilter() {
                                        public boolean apply(Object award) {
                                            return !((Awards) award).getCriteria().equalsIgnoreCase("brushings-iceAge");
                                        }
                                    });
                                }

                                // Counted after filtering and not zero-padded: 20 definitions, 2
                                // of them brushings-iceAge, give "20" under DEFAULT and "18"
                                // otherwise.
                                achievementCount = Integer.toString(awards.size());

                                if (((Awards) awards.get(0)).getType().equalsIgnoreCase("achievement") || (((Awards) awards.get(0)).getType()).equalsIgnoreCase("level")) {
                                    int adventureCount1 = 0;
                                    // Same UUID match as refreshAdventureAwards but with no
                                    // excluded UUID; every matching pair unlocks and counts.
                                    for (int i = 0; i < profileAwards.size(); i++) {
                                        ProfileAwardsMerge profileAwardObject1 = (ProfileAwardsMerge) profileAwards.get(i);

                                        for (int j = 0; j < awards.size(); j++) {
                                            Awards awardObject1 = (Awards) awards.get(j);

                                            if ((awardObject1.getUuid()).equalsIgnoreCase(profileAwardObject1.getAward())) {

                                                awardObject1.setUnlocked(true);
                                                adventureCount1++;

                                            }
                                        }
                                    }

                                    // A profile not in the stored list keeps items 1 and 2 locked
                                    // and item 1's counter still.
                                    if (isProfileInList(profile.getProfileID())) {
                                        setItemIcon(ContextCompat.getDrawable(KidsDashboardFragment.this.getContext(),
                                                KidsResourceIds.kid_dash_landing_achieve_star_base),
                                                1);
                                        achievementCount = Integer.toString(awards.size());

                                        if (adventureCount1 < 10) {
                                            achievementUnlocked = String.format("%02d", adventureCount1);
                                        } else {
                                            achievementUnlocked = Integer.toString(adventureCount1);
                                        }
                                        animateCounter(1, true, true);
                                    } else {
                                        setItemIcon(ContextCompat.getDrawable(KidsDashboardFragment.this.getContext(),
                                                KidsResourceIds.achieve_lock_base),
                                                1);
                                        setItemIcon(ContextCompat.getDrawable(KidsDashboardFragment.this.getContext(),
                                                KidsResourceIds.achieve_lock_base),
                                                2);
                                        animateCounter(1, false, false);
                                    }
                                    // Next request: profile awards for smiggle and adventure
                                    // achievements, with true as the flag where the first request
                                    // passed false.
                                    if(activity!=null)
                                    taskHandler
                                            .getProfileAwardContainerHelper()
                                            .getProfileAwardListForUserprofile(
                                                    profile,
                                                    "smiggle-achievement,adventure-achievement", KidsDashboardFragment.this, true,
                                                    activity.getContentResolver());
                                }
                            } else if (awards.size() > 0
                                    && ((((Awards) awards.get(0)).getType())
                                    .equalsIgnoreCase("smiggle-achievement") || (((Awards) awards
                                    .get(0)).getType()).equalsIgnoreCase("adventure-achievement"))) {
                                // smiggleCount uses the full size, unlike sparklyCount, and
                                // updateCounter(2) pushes it at once, before the unlocked count is
                                // known.
                                if (awards != null) {
                                    int awardsSize = awards.size();
                                    int adventuresUnit = awardsSize;
                                    if (adventuresUnit < 10) {
                                        smiggleCount = String.format("%02d", awards.size());
                                    } else {
                                        smiggleCount = Integer.toString(awards.size());
                                    }
                                    updateCounter(2);
                                }
                                // Unlocked counting only runs when profile awards exist; otherwise
                                // smiggleUnlocked keeps its previous value.
                                if (profileAwards.size() > 0) {

                                    if ((((Awards) awards.get(0)).getType()).equalsIgnoreCase("smiggle-achievement") ||
                                            (((Awards) awards.get(0)).getType()).equalsIgnoreCase("adventure-achievement")) {
                                        int adventureCount1 = 0;
                                        for (int i = 0; i < profileAwards.size(); i++) {
                                            ProfileAwardsMerge profileAwardObject1 = (ProfileAwardsMerge) profileAwards.get(i);

                                            for (int j = 0; j < awards.size(); j++) {
                                                Awards awardObject1 = (Awards) awards.get(j);

                                                if ((awardObject1.getUuid()).equalsIgnoreCase(profileAwardObject1.getAward())) {
                                                    awardObject1.setUnlocked(true);
                                                    adventureCount1++;
                                                }
                                            }
                                        }

                                        if (isProfileInList(profile.getProfileID())) {
                                            setItemIcon(ContextCompat.getDrawable(KidsDashboardFragment.this.getContext(),
                                                    KidsResourceIds.kid_dash_landing_achieve_star_base),
                                                    2);

                                            if (adventureCount1 < 10) {
                                                smiggleUnlocked = String.format("%02d", adventureCount1);
                                            } else {
                                                smiggleUnlocked = Integer.toString(adventureCount1);
                                            }
                                            animateCounter(2, true, true);
                                        } else {
                                            setItemIcon(ContextCompat.getDrawable(KidsDashboardFragment.this.getContext(),
                                                    KidsResourceIds.achieve_lock_base),
                                                    1);
                                            setItemIcon(ContextCompat.getDrawable(KidsDashboardFragment.this.getContext(),
                                                    KidsResourceIds.achieve_lock_base),
                                                    2);
                                            animateCounter(2, false, false);
                                        }
                                    }
                                }

                                // Then asks for adventure-achievement profile awards through
                                // getProfileAwardListForNewType.
                                if(activity!= null) {
                                    taskHandler.getProfileAwardContainerHelper().getProfileAwardListForNewType(profile, "adventure-achievement", KidsDashboardFragment.this, activity.getContentResolver());
                                }
                            }
                        }
                    }
                });
            }


        } else if (id == 59) {

            // Each of these three handlers replaces profileAwards with the reply, then requests
            // definitions: 59 for achievement and level, 66 for smiggle and adventure
            // achievements, 126 for adventure achievements only, through getAwardsForSingleType.
            profileAwards = (ArrayList) response;
            if(activity!= null)
            taskHandler.getAwardsContainerHelper().getAwardsForType(this, "achievement,level", activity.getContentResolver());


        } else if (id == 66) {

            profileAwards = (ArrayList) response;
            if(activity!= null)
            taskHandler.getAwardsContainerHelper().getAwardsForType(this, "smiggle-achievement,adventure-achievement", activity.getContentResolver());

        } else if (id == 126) {

            profileAwards = (ArrayList) response;
            if(activity!= null)
            taskHandler.getAwardsContainerHelper().getAwardsForSingleType(this, "adventure-achievement", activity.getContentResolver());

        }

        else if (id == 127) {

            // Hands off to refreshAdventureAwards only when the first definition is an adventure
            // achievement; a null or empty list does nothing.
            if (activity != null && isAdded()) {
                awards = (ArrayList) response;
                if (awards == null) {
                    return;
                }
                if (awards.size() > 0) {
                    if ((((Awards) awards.get(0)).getType())
                            .equalsIgnoreCase("adventure-achievement")) {
                        refreshAdventureAwards();
                    }
                }
            }
        }
    }

    /**
     * Pushes only the total and unlocked text for tag 1, 2 or 3; other tags, and calls made before
     * the adapter exists, are ignored.
     */
    public void updateCounter(int tagId) {

        if (dashboardAdapter == null)
            return;

        if (tagId == 2) {
            dashboardAdapter.updateItemText(tagId, smiggleCount,smiggleUnlocked);
        } else if (tagId == 1) {
            dashboardAdapter.updateItemText(tagId, achievementCount, achievementUnlocked);
        } else if (tagId == 3) {
            dashboardAdapter.updateItemText(tagId, sparklyCount, sparklyUnlocked);
        }
    }

    /**
     * Like updateCounter, but also passes the two animation flags to the adapter.
     */
    public void animateCounter(int tagId, boolean animate, boolean animateStar) {

        if (dashboardAdapter == null)
            return;

        if (tagId == 2) {
            dashboardAdapter.updateItemDetails(tagId, smiggleCount,smiggleUnlocked, animate, animateStar);
        } else if (tagId == 1) {
            dashboardAdapter.updateItemDetails(tagId, achievementCount, achievementUnlocked, animate, animateStar);
        } else if (tagId == 3) {
            dashboardAdapter.updateItemDetails(tagId, sparklyCount, sparklyUnlocked, animate, animateStar);
        }
    }

    /**
     * Resets the trade-up entry path to 0 before showing the dialog. Learn more and Buy now open
     * their URL strings through an ACTION_VIEW intent and log the exit link and lead, while close
     * plays a click and dismisses.
     */
    public void showPurchaseDialog() {
        if (activity == null)
            return;
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(activity);
        sharedPreferencesHelper.setTradeUpEntryPath(0);
        new OHCDialog((OrlandoMainActivity) activity,
                6,
                new OHCDialog.DialogClickListener() {
                    @Override
                    public void onClick(View v, OHCDialog dialog) {

                        if (v.getId() == ResourceIds.close_button) {
                            SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                            dialog.dismiss();
                        }

                        if (v.getId() == ResourceIds.learn_more_btn) {
                            SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);

                            String url = getResources().getString(StringResources.learn_more_text);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);
                            AnalyticsTracker.trackAction("sendData",
                                    "exitLinkName", url);
                            AnalyticsTracker.trackAction("sendData",
                                    "leadInfo", "Philips lead");
                        }

                        if (v.getId() == ResourceIds.buy_now_btn) {
                            SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);

                            String url = getResources().getString(StringResources.buy_now_text);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            AnalyticsTracker.trackAction("sendData",
                                    "exitLinkName", url);
                            AnalyticsTracker.trackAction("sendData",
                                    "leadInfo", "Philips lead");
                            startActivity(i);
                        }
                    }
                }
        );
    }

    /**
     * Page name is the given value prefixed with "kids dashboard: ".
     */
    public void trackScreen(String value) {
        AnalyticsTracker.trackPage("kids dashboard: " + value);
    }

    /**
     * Replaces the overlay drawable of the item with this tag; ignored before the adapter exists.
     */
    public void setItemIcon(Drawable drawable, int tagId) {

        if (dashboardAdapter != null) {
            dashboardAdapter.updateOverlayImage(tagId, drawable);
        }
    }
}
