/*
 * Shows a profile's achievements as a swipeable, scaled carousel with an unlocked counter, and
 * opens the calendar or my-achievement screen from the bottom buttons. onActivityCreated binds the
 * views, fills the header from the profile and sends two asynchronous requests, and
 * onContainerResponse posts each answer to the UI thread. The profile's earned awards are stored
 * first. The full award list is then matched against them, sorted unlocked-first and handed to
 * AchievementPagerAdapter, which builds one page per award and rescales nearby pages while
 * swiping. Matching reads whatever earned awards are stored at that moment, so the earned-awards
 * answer must be handled first.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.philips.cl.di.ohc.kids.Dimen;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.BoolRes;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.award.Awards;
import com.philips.cl.di.ohc.kids.model.profileAward.ProfileAwardsMerge;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.uiUtils.ScaledViewPager;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class AchievementFragment extends app.base.BaseFragment implements View.OnClickListener, CallerDataCallback {

    private String userName;
    private String userImage;
    public String profileId;
    private TextView nameText;
    private TextView counterText;
    private Button calendarButton;
    private Button achievementButton;
    private Button smiggleButton;
    /**
     * Number of award and earned-award pairs whose ids matched, recomputed from zero on each
     * award-list response and shown zero-padded in counterText.
     */
    private int unlockedCount;
    public ScaledViewPager viewPager;
    private String language;
    private View rootView;
    /**
     * Read from the BoolRes.isPhone resource; the adapter uses it to choose the phone or tablet
     * page layout and the tail's left margin.
     */
    public boolean isPhone;
    private LinearLayout bottomButtonLayout;

    public AchievementPagerAdapter pagerAdapter;
    /**
     * awards holds Awards items and profileAwards holds ProfileAwardsMerge items; each response
     * replaces its list outright rather than adding to it.
     */
    public ArrayList awards;
    public ArrayList profileAwards;

    /**
     * Both lists start empty, so an award-list response that arrives before any earned awards are
     * stored matches nothing instead of failing on null.
     */
    public AchievementFragment() {
        this.profileAwards = new ArrayList();
        this.awards = new ArrayList();
    }

    /**
     * Full display height in pixels of the activity's default display, used only to size the
     * header's top margin.
     */
    private int getScreenHeight() {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    @Override
    protected View createContentView() {
        // Kept in rootView because onActivityCreated looks up every child view through it.
        this.rootView = LayoutInflater.from(this.activity).inflate(LayoutIds.smiggle_achievement_layout, (ViewGroup)null);
        return this.rootView;
    }

    @Override
    protected View createBannerView() {
        return null;
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        this.viewPager = (ScaledViewPager)this.rootView.findViewById(ResourceIds.myviewpager);
        this.language = SharedPreferencesHelper.getInstance(this.activity).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
        this.nameText = (TextView)this.rootView.findViewById(ResourceIds.uuper_bound);
        this.counterText = (TextView)this.rootView.findViewById(ResourceIds.counter);
        FontTypeFace.getInstance().setTypeface(this.nameText, "fonts/CentraleSans-XBold.otf");
        FontTypeFace.getInstance().setTypeface(this.counterText, "fonts/CentraleSans-XBold.otf");
        FontTypeFace.getInstance().setTypeface(this.userNameText, "fonts/CentraleSansRnd-XBold.otf");
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.headerView.getLayoutParams();
        // Top margin is 3% of the screen height with integer division: a 1920 px tall screen gives
        // 1920 * 3 / 100 = 57 px.
        layoutParams.topMargin = getScreenHeight() * 3 / 100;
        this.bottomButtonLayout = (LinearLayout)this.rootView.findViewById(ResourceIds.bottom_button_layout);
        this.headerView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        // Requires the inherited profile to be set by the time the activity is created, since all
        // three header values come from it.
        this.userName = this.profile.getUserName();
        this.userImage = this.profile.getUserImage();
        this.profileId = this.profile.getProfileID();
        this.userNameText.setText((CharSequence)this.userName);
        // decodeFile gives null for a missing or undecodable image file, which selects the default
        // silhouette below.
        Bitmap bitmap = BitmapFactory.decodeFile(this.userImage);
        // Placeholder text "01" until the award-list response writes the real count.
        this.counterText.setText((CharSequence)("0" + Integer.toString(1)));
        if (bitmap == null) {
            // super.userImage reaches the inherited image view, because this class's own userImage
            // String field hides it.
            super.userImage.setBackgroundResource(KidsResourceIds.gfx_silo);
        }
        else {
            super.userImage.setImageBitmap(bitmap);
        }
        this.calendarButton = (Button)this.rootView.findViewById(ResourceIds.calender_bottom);
        this.calendarButton.setOnClickListener((View.OnClickListener)this);
        this.achievementButton = (Button)this.rootView.findViewById(ResourceIds.my_Achievement_bottom);
        this.achievementButton.setOnClickListener((View.OnClickListener)this);
        this.smiggleButton = (Button)this.rootView.findViewById(ResourceIds.smiggle_bottom);
        this.smiggleButton.setOnClickListener((View.OnClickListener)this);
        this.isPhone = this.activity.getResources().getBoolean(BoolRes.isPhone);
        // The earned-awards answer is handled under code 66 and the full award list under code
        // 103; the matching in the 103 handler only sees earned awards stored before it runs.
        this.taskHandler.getProfileAwardContainerHelper().getProfileAwardListForUserprofile(this.profile, "smiggle-achievement,adventure-achievement", this, true, this.activity.getContentResolver());
        this.taskHandler.getAwardsContainerHelper().getAwardsForType(this, "smiggle-achievement,adventure-achievement", this.activity.getContentResolver());
        this.viewPager.setCurrentItem(0);
        // Keeps up to 12 pages on each side of the current one in the pager, so getLayoutAt can
        // find nearby pages by tag while rescaling.
        this.viewPager.setOffscreenPageLimit(12);
        // Dimension resource converted to pixels for the gap between pages.
        this.viewPager.setPageMargin((int)this.getResources().getDimension(Dimen.my_achievements_page_margin));
    }

    @Override
    public void onClick(final View view) {
        // Each branch does nothing once the fragment has no activity, so a click arriving after
        // detachment is ignored; only the calendar branch sends an analytics event.
        if (view.getId() == ResourceIds.calender_bottom) {
            if (this.activity != null) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                ((OrlandoMainActivity)this.activity).popBackStack();
                final CalendarFragment calendarFragment = new CalendarFragment();
                ((OrlandoMainActivity)this.activity).addFragment(calendarFragment, "calendar_view_fragment");
                AnalyticsTracker.trackAction("sendData", "specialEvents", "KidsDashboardCalenderButtonPressed");
            }
        }
        else if (view.getId() == ResourceIds.my_Achievement_bottom && this.activity != null) {
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
            ((OrlandoMainActivity)this.activity).popBackStack();
            final MyAchievementFragment myAchievementFragment = new MyAchievementFragment();
            ((OrlandoMainActivity)this.activity).addFragment(myAchievementFragment, "my_achievement_fragment");
        }
    }

    @Override
    public void onContainerResponse(final int n, final Object o) {
        // Code 66 only stores the earned awards and draws nothing; code 103 does all view work.
        // Both post to the UI thread, so these runnables run in the order they are posted there.
        if (n == 66) {
            if (this.activity != null) {
                this.activity.runOnUiThread((Runnable)new Runnable() {
                    @Override
                    public void run() {
                        profileAwards = (ArrayList)o;
                    }
                });
            }
        }
        else if (n == 103 && this.activity != null) {
            this.activity.runOnUiThread((Runnable)new Runnable() {
                @Override
                public void run() {
                    // Reset before matching so a repeated award-list response does not add to the
                    // earlier count.
                    unlockedCount = 0;
                    awards = (ArrayList)o;
                    // Right half of the counter, for example "/20 unlocked", with the localized
                    // word taken from the CustomResource resources; counterText holds the left
                    // half.
                    nameText.setText((CharSequence)("/" + awards.size() + " " + ((CustomResource)activity.getResources()).getResString("unlocked")));
                    // Mark every award the profile has earned and count them
                    for (int i = 0; i < profileAwards.size(); ++i) {
                        ProfileAwardsMerge profileAwardsMerge = (ProfileAwardsMerge)profileAwards.get(i);
                        for (int j = 0; j < awards.size(); ++j) {
                            Awards award = (Awards)awards.get(j);
                            // Case-insensitive uuid match. Every matching pair adds one, so an
                            // award that appears twice in the earned list is counted twice but set
                            // unlocked once.
                            if (award.getUuid().equalsIgnoreCase(profileAwardsMerge.getAward())) {
                                award.setUnlocked(true);
                                ++unlockedCount;
                            }
                        }
                    }
                    // Collections.sort is stable, so unlocked awards move to the front while each
                    // group keeps the order it was received in.
                    Collections.sort(awards, new UnlockedFirstComparator());
                    // A new adapter is built on each award-list response and keeps this same list,
                    // so the page order is the sorted order.
                    AchievementFragment.this.pagerAdapter = new AchievementPagerAdapter(awards);
                    AchievementFragment.this.pagerAdapter.setActivity(AchievementFragment.this.activity);
                    AchievementFragment.this.pagerAdapter.setParentFragment(AchievementFragment.this);
                    // Activity and pager are set before setAdapter below, because instantiateItem
                    // inflates through the activity and getLayoutAt searches the pager.
                    AchievementFragment.this.pagerAdapter.setViewPager(viewPager);
                    if (AchievementFragment.this.counterText != null) {
                        // Two-digit display: 7 becomes "07" and 12 stays "12"; counts of 100 or
                        // more print all their digits.
                        if (unlockedCount > 9) {
                            counterText.setText((CharSequence)Integer.toString(unlockedCount));
                        }
                        else {
                            counterText.setText((CharSequence)("0" + Integer.toString(unlockedCount)));
                        }
                    }
                    viewPager.setAdapter(pagerAdapter);
                    // The adapter also rescales pages while swiping; each award-list response adds
                    // one more listener.
                    viewPager.addOnPageChangeListener(pagerAdapter);
                }
            });
        }
    }

    /**
     * Pixels per dp for the activity's display, used by the adapter to turn its dp margins into
     * pixels.
     */
    public float getScreenDensity() {
        return this.activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Orders Awards so that unlocked ones come before locked ones.
     */
    class UnlockedFirstComparator implements Comparator {
        public int compareUnlocked(final Awards awards, final Awards awards2) {
            // Arguments are swapped so true sorts first: an unlocked a against a locked b gives
            // Boolean.compare(false, true) = -1, placing a earlier.
            return Boolean.compare(awards2.isUnlocked(), awards.isUnlocked());
        }

        @Override
        public int compare(final Object o, final Object o2) {
            return compareUnlocked((Awards)o, (Awards)o2);
        }
    }

    /**
     * Builds one page per award from the phone or tablet layout, with a lock or badge image, name,
     * description and tail. While swiping it rescales the pages around the current one, and finds
     * them by their position tag.
     */
    public class AchievementPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        private Activity activity;
        private AchievementFragment parentFragment;
        private ViewPager viewPager;
        /**
         * The same list object the fragment sorted; page positions index straight into it.
         */
        private ArrayList awards;
        /**
         * Maps a badge name from Awards.getBadge to a drawable resource id.
         */
        private Map badgeMap;
        private ScaledLinearLayout leftLayout;
        private ScaledLinearLayout rightLayout;

        public AchievementPagerAdapter(final ArrayList awards) {
            this.leftLayout = null;
            this.rightLayout = null;
            this.awards = awards;
            this.initBadgeMap();
            this.notifyDataSetChanged();
        }

        private void initBadgeMap() {
            (this.badgeMap = new HashMap()).put("gfx_CharAchieve_BurpingDownTheHouse", KidsResourceIds.gfx_char_achieve_burping_down_the_house);
            this.badgeMap.put("gfx_CharAchieve_AdoptionDay", KidsResourceIds.gfx_char_achieve_adoption_day);
            this.badgeMap.put("gfx_CharAchieve_CrossMyHeartAndHopeToDye", KidsResourceIds.gfx_char_achieve_cross_myheart_andhope_to_dye);
            this.badgeMap.put("gfx_CharAchieve_DropDeadFurry", KidsResourceIds.gfx_char_achieve_drop_dead_furry);
            this.badgeMap.put("gfx_CharAchieve_FancyFurball", KidsResourceIds.gfx_char_achieve_fancy_furball);
            this.badgeMap.put("gfx_CharAchieve_FastAndFurriest", KidsResourceIds.gfx_char_achieve_fast_andfurriest);
            this.badgeMap.put("gfx_CharAchieve_SkateParkUpgrade", KidsResourceIds.gfx_char_achieve_skate_park_upgrade);
            this.badgeMap.put("gfx_CharAchieve_FlippinOut", KidsResourceIds.gfx_char_achieve_flippin_out);
            this.badgeMap.put("gfx_CharAchieve_HatHead", KidsResourceIds.gfx_char_achieve_hat_head);
            this.badgeMap.put("gfx_CharAchieve_High5", KidsResourceIds.gfx_char_achieve_high5);
            this.badgeMap.put("gfx_CharAchieve_LookingFlyAndFluffy", KidsResourceIds.gfx_char_achieve_looking_fly_and_fluffy);
            this.badgeMap.put("gfx_CharAchieve_OnTheBall", KidsResourceIds.gfx_char_achieve_on_the_ball);
            this.badgeMap.put("gfx_CharAchieve_SayChesse", KidsResourceIds.gfx_char_achieve_say_chesse);
            this.badgeMap.put("gfx_CharAchieve_SmiggleInDisguise", KidsResourceIds.gfx_char_achieve_smiggle_dn_didsguise);
            this.badgeMap.put("gfx_CharAchieve_SuperSwag", KidsResourceIds.gfx_char_achieve_super_swag);
            this.badgeMap.put("gfx_CharAchieve_ForestUpgrade", KidsResourceIds.gfx_char_achieve_forest_upgrade);
            this.badgeMap.put("gfx_CharAchieve_OceanFloorUpgrade", KidsResourceIds.gfx_char_achieve_ocean_floor_upgrade);
            this.badgeMap.put("gfx_UserAchieve_IceWorld_den", KidsResourceIds.gfx_userachieve_iceworld_den);
            this.badgeMap.put("gfx_CharAchieve_TropicalBeachUpgrade", KidsResourceIds.gfx_char_achieve_tropical_beach_upgrade);
            this.badgeMap.put("gfx_CharAchieve_DryDesertUpgrade", KidsResourceIds.gfx_char_achieve_dry_desert_upgrade);
            this.badgeMap.put("gfx_CharAchieve_CityParkUpgrade", KidsResourceIds.gfx_char_achieve_city_park_upgrade);
            this.badgeMap.put("gfx_CharAchieve_PirateCoveUpgrade", KidsResourceIds.gfx_char_achieve_pirate_cove_upgrade);
            this.badgeMap.put("gfx_CharAchieve_PurplePlanetUpgrade", KidsResourceIds.gfx_char_achieve_purple_planet_upgrade);
            this.badgeMap.put("gfx_UnlockedSparklyAdventures", KidsResourceIds.gfx_char_achieve_unlocked_sparkly_adventures);
            this.badgeMap.put("gfx_UserAchieve_MadeDentistProud", KidsResourceIds.gfx_char_achieve_made_the_dentist_proud);
            this.badgeMap.put("gfx_CharAchieve_FairyCastleDayUpgrade", KidsResourceIds.gfx_char_achieve_fairy_castle_day_upgrade);
            this.badgeMap.put("gfx_CharAchieve_PirateCoveDayUpgrade", KidsResourceIds.gfx_char_achieve_pirate_cove_day_upgrade);
            this.badgeMap.put("gfx_CharAchieve_BeachNightUpgrade", KidsResourceIds.gfx_char_achieve_beach_night_upgrade);
            this.badgeMap.put("gfx_CharAchieve_WesternDayUpgrade", KidsResourceIds.gfx_char_achieve_western_day_upgrade);
            this.badgeMap.put("gfx_CharAchieve_CampDayUpgrade", KidsResourceIds.gfx_char_achieve_camp_day_upgrade);
            this.badgeMap.put("gfx_CharAchieve_PurplePlanetNightUpgrade", KidsResourceIds.gfx_char_achieve_purple_planet_night_upgrade);
            this.badgeMap.put("gfx_CharAchieve_CityParkNightUpgrade", KidsResourceIds.gfx_char_achieve_city_park_night_upgrade);
        }

        /**
         * Finds the page tagged with this position; the Integer tag is matched by equals. Returns
         * null when that position has no page in the pager, including positions below 0 or past
         * the end.
         */
        private ScaledLinearLayout getLayoutAt(final int n) {
            return (ScaledLinearLayout)this.viewPager.findViewWithTag((Object)n);
        }

        /**
         * A badge name not in badgeMap gives 0, and setBackgroundResource(0) then leaves the image
         * with no background.
         */
        private int getBadgeResource(final int n) {
            if (this.badgeMap.containsKey(((Awards)this.awards.get(n)).getBadge())) {
                return (Integer)this.badgeMap.get(((Awards)this.awards.get(n)).getBadge());
            }
            return 0;
        }

        @Override
        public void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
            // The object is the page view itself, as instantiateItem returns it.
            viewGroup.removeView((ScaledLinearLayout)o);
        }

        @Override
        public int getCount() {
            return this.awards.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int n) {
            final LayoutInflater layoutInflater = (LayoutInflater)this.activity.getSystemService("layout_inflater");
            ScaledLinearLayout inflate;
            // Phone and tablet layouts must both have a ScaledLinearLayout root and the same child
            // ids, because the code below casts and looks them up the same way.
            if (AchievementFragment.this.isPhone) {
                inflate = (ScaledLinearLayout)layoutInflater.inflate(LayoutIds.mf_phone, (ViewGroup)null);
            }
            else {
                inflate = (ScaledLinearLayout)layoutInflater.inflate(LayoutIds.mf, (ViewGroup)null);
            }
            // The position tag is how getLayoutAt finds this page again when rescaling.
            inflate.setTag((Object)n);
            final Drawable tailDrawable = ContextCompat.getDrawable(this.activity, KidsResourceIds.sparkly_achievement_tail);
            // The tail container is later sized to the drawable's own intrinsic pixel size.
            final int intrinsicHeight = tailDrawable.getIntrinsicHeight();
            final int intrinsicWidth = tailDrawable.getIntrinsicWidth();
            final RelativeLayout relativeLayout = (RelativeLayout)inflate.findViewById(ResourceIds.tail_layout);
            final TextView textView = (TextView)inflate.findViewById(ResourceIds.award_name);
            FontTypeFace.getInstance().setTypeface(textView, "fonts/CentraleSansRnd-XBold.otf");
            final ImageView imageView = (ImageView)inflate.findViewById(ResourceIds.image_type);
            final RelativeLayout relativeLayout2 = (RelativeLayout)inflate.findViewById(ResourceIds.achievement_badge);
            // Locked awards show the lock badge with no badge backing; unlocked ones show the
            // backing plus their mapped badge image.
            if (this.awards != null && !((Awards)this.awards.get(n)).isUnlocked()) {
                relativeLayout2.setBackgroundResource(0);
                imageView.setBackgroundResource(KidsResourceIds.sparkly_module_achieve_locked_badge);
            }
            else {
                relativeLayout2.setBackgroundResource(KidsResourceIds.gfx_sparkly_achivement_badge_back);
                imageView.setBackgroundResource(this.getBadgeResource(n));
            }
            final TextView textView2 = (TextView)inflate.findViewById(ResourceIds.award_description);
            FontTypeFace.getInstance().setTypeface(textView2, "fonts/CentraleSans-Medium.otf");
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(intrinsicWidth, intrinsicHeight);
            // 15 is RelativeLayout.CENTER_VERTICAL, so the tail is centred vertically in its
            // parent.
            layoutParams.addRule(15);
            if (AchievementFragment.this.isPhone) {
                // dp scaled by density: 110 dp on a phone at density 2.0 gives 220 px; tablets use
                // 200 dp.
                layoutParams.leftMargin = (int)(110.0f * AchievementFragment.this.getScreenDensity());
            }
            else {
                layoutParams.leftMargin = (int)(200.0f * AchievementFragment.this.getScreenDensity());
            }
            relativeLayout.setBackgroundResource(KidsResourceIds.sparkly_achievement_tail);
            relativeLayout.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
            if (this.awards != null) {
                textView.setText((CharSequence)((Awards)this.awards.get(n)).getName());
                textView2.setText((CharSequence)((Awards)this.awards.get(n)).getAwardDescription());
            }
            // Replaces the rounded XBold face set on the award name earlier in this method.
            FontTypeFace.getInstance().setTypeface(textView, "fonts/CentraleSans-XBold.otf");
            container.addView((View)inflate);
            return inflate;
        }

        @Override
        public boolean isViewFromObject(final View view, final Object o) {
            // Pages are keyed by the view itself, so identity is the match.
            return view == o;
        }

        @Override
        public void onPageScrollStateChanged(final int n) {
        }

        @Override
        public void onPageScrolled(final int n, final float n2, final int n3) {
            SoundEffects.getInstance().playSound(SoundEffects.global_sfx_sideswipe_big);
            // Offset is the fraction scrolled from page n toward n+1. Page n shrinks from 1.0 to
            // 0.7 as n+1 grows from 0.7 to 1.0, and at offset 0.5 both are 0.85. Page n-1 gets the
            // same value as n+1, and pages two away stay at 0.7.
            if (n2 >= 0.0f && n2 <= 1.0f) {
                final ScaledLinearLayout layoutAt = this.getLayoutAt(n);
                final float n4 = -0.3f;
                // Null when no page with that position is in the pager, so that scaling step is
                // skipped.
                if (layoutAt != null) {
                    layoutAt.setScaleBoth(1.0f + n4 * n2);
                }
                final ScaledLinearLayout layoutAt2 = this.getLayoutAt(n + 1);
                final float n5 = 0.3f;
                if (layoutAt2 != null) {
                    layoutAt2.setScaleBoth(0.7f + n5 * n2);
                }
                final ScaledLinearLayout layoutAt3 = this.getLayoutAt(n - 1);
                if (layoutAt3 != null) {
                    layoutAt3.setScaleBoth(0.7f + n2 * n5);
                }
                final ScaledLinearLayout layoutAt4 = this.getLayoutAt(n + 2);
                if (layoutAt4 != null) {
                    layoutAt4.setScaleBoth(0.7f);
                }
                final ScaledLinearLayout layoutAt5 = this.getLayoutAt(n - 2);
                if (layoutAt5 != null) {
                    layoutAt5.setScaleBoth(0.7f);
                }
            }
        }

        @Override
        public void onPageSelected(final int n) {
        }

        /**
         * Must be set before any scroll callback, since getLayoutAt searches this pager.
         */
        public void setViewPager(final ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        /**
         * Must be set before the first instantiateItem, which inflates pages and loads drawables
         * through it.
         */
        public void setActivity(final Activity activity) {
            this.activity = activity;
        }

        public void setParentFragment(final AchievementFragment parentFragment) {
            this.parentFragment = parentFragment;
        }
    }
}
