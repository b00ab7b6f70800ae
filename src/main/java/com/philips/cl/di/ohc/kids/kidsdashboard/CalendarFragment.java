/*
 * Shows a child profile's brushing calendar as a day pager and a week pager, along with buttons
 * that lead to achievement screens or to a purchase dialog. onActivityCreated binds the views,
 * builds both date lists from the profile start date, and sends three data requests whose replies
 * come back through onContainerResponse under an integer code. Session replies are grouped into
 * sessionsByDate, keyed by day. Award replies turn milestones into dates through CalendarHelper,
 * reading that same map, so their results depend on which sessions have arrived by then. The
 * merged-award reply attaches the day adapter, and updateDayCell and updateWeekCell mark calendar
 * cells from brushing flags.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;

import com.philips.cl.di.ohc.kids.BoolRes;
import com.philips.cl.di.ohc.kids.Dimen;
import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.award.Awards;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAward;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.CalendarHelper;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Acts both as the click listener for its buttons and as the CallerDataCallback for the task
 * helpers, so taps and data replies meet in the same shared fields.
 */
public class CalendarFragment extends BaseFragment implements View.OnClickListener, CallerDataCallback {

    private Button dayButton;
    private Button weekButton;
    /**
     * Records which pager is visible, and starts true. The day and week buttons only do work when
     * they switch away from the current view, so a repeated tap on the active button is ignored.
     */
    public boolean isDayView = true;
    public PagerContainer dayContainer;
    public PagerContainer weekContainer;
    private View rootView;
    private CalendarPagerAdapter weekAdapter;
    private CalendarPagerAdapter dayAdapter;
    protected Profile profile;
    /**
     * Day-view and week-view date lists, built once from the profile start date and handed to
     * every new CalendarPagerAdapter.
     */
    private ArrayList dayDates;
    private ArrayList weekDates;

    private Button smiggleBottomButton, smiggleTopLock;
    private Button achievementBottomButton, achievementTopLock;
    private Button calendarBottomButton;
    private Button clickMeButton;

    public VelocityViewPager weekPager;
    private VelocityViewPager dayPager;
    private Handler handler;

    /**
     * Dates computed from award milestones in onContainerResponse. They only ever grow, because
     * nothing in this class clears them.
     */
    public ArrayList awardDays;
    public ArrayList parentalAwardDays;

    public String[] languageParts;
    public String language;

    /**
     * Maps a day string (the part of a session's local timestamp before "T") to an ArrayList of
     * that day's BrushingSession objects. As a TreeMap it keeps the day keys sorted as strings.
     */
    public TreeMap sessionsByDate;
    public List sessions;
    /**
     * Milestone thresholds read once from the application's milestone helper. Only awards above
     * them get a date in onContainerResponse.
     */
    private int allMilestone;
    private int s4kMilestone;

    /**
     * Buckets a reply list of BrushingSession objects by day. A local time of the form
     * yyyy-MM-ddTHH:mm:ss splits at "T" into the key yyyy-MM-dd, and each session is appended to
     * that key's list. A null list adds nothing.
     */
    private void groupSessionsByDate(Object data) {
        List sessionList = (List) data;
        if (sessionList != null) {
            for (int i = 0; i < sessionList.size(); i++) {
                String firstParam = ((BrushingSession) sessionList.get(i))
                        .getDateTimeLocal().split("T")[0];
                // After onDestroy sets the map to null, any late reply is dropped here instead of
                // being stored.
                if (sessionsByDate != null) {
                    ArrayList sessions;
                    if (sessionsByDate.containsKey(firstParam)) {
                        sessions = (ArrayList) sessionsByDate.get(firstParam);
                        sessions.add((BrushingSession) sessionList.get(i));
                    } else {
                        sessions = new ArrayList();
                        sessions.add((BrushingSession) sessionList.get(i));
                    }
                    // For an existing key this put stores the same list again. For a new key it
                    // inserts the fresh list.
                    sessionsByDate.put(firstParam, sessions);
                }
            }
        }
    }

    private int getScreenHeight() {
        return UiUtils.getDisplayHeight();
    }

    /**
     * Checks whether the profile ID is in the set kept in shared preferences, and returns false
     * when no set is stored. The result decides whether the achievement buttons navigate or open
     * the purchase dialog, and whether the lock overlays show.
     */
    private boolean isProfileInList(String profileID) {
        Set<String> set_ids = SharedPreferencesHelper.getInstance(activity).getProfileList(activity);
        if (set_ids != null) {
            return set_ids.contains(profileID);
        }
        return false;
    }

    @Override
    protected View createContentView() {
        // The boolean resource selects the phone layout or the larger layout. onActivityCreated
        // later looks up views by ID in whichever one was inflated here.
        if (activity.getResources().getBoolean(BoolRes.isPhone)) {
            rootView = LayoutInflater.from(activity).inflate(LayoutIds.caleder_view_layout_phone,
                    null);
        } else {
            rootView = LayoutInflater.from(activity).inflate(LayoutIds.caleder_view_layout,
                    null);
        }
        return rootView;
    }

    @Override
    protected View createBannerView() {
        return null;
    }

    /**
     * Relies on createContentView having already filled rootView, and on profileArg being set. It
     * takes the profile from profileArg, then wires the buttons, computes the date lists, and
     * sends the data requests.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        profile = profileArg;
        // The language is a static on CalendarHelper, so swapping "DEFAULT" for en_GB changes it
        // for every later user of that class.
        if (CalendarHelper.language.equalsIgnoreCase("DEFAULT")) {
            CalendarHelper.language = "en_GB";
        }
        // For example, "en_GB" splits into ["en", "GB"].
        languageParts = CalendarHelper.language.split("_");
        isDayView = true;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerView
                .getLayoutParams();
        // Sets the header's top margin to 3% of the display height using integer math. A height of
        // 1920 gives 5760 / 100 = 57 pixels.
        layoutParams.topMargin = (getScreenHeight() * 3) / 100;
        calendarBottomButton = (Button) rootView.findViewById(ResourceIds.calender_bottom);
        dayButton = (Button) rootView.findViewById(ResourceIds.dayButton);
        dayButton.setText(((CustomResource) getResources()).getResString("days"));
        // Clearing the transformation method shows the localized text exactly as given, instead of
        // through the button's default text transform.
        dayButton.setTransformationMethod(null);
        FontTypeFace.getInstance().setTypeface(dayButton,
                "fonts/CentraleSans-XBold.otf");
        dayButton.setOnClickListener(this);
        weekButton = (Button) rootView.findViewById(ResourceIds.weekButton);
        weekButton.setText(((CustomResource) getResources()).getResString("week"));
        weekButton.setTransformationMethod(null);
        FontTypeFace.getInstance().setTypeface(weekButton,
                "fonts/CentraleSans-XBold.otf");
        weekButton.setOnClickListener(this);
        calendarBottomButton.setOnClickListener(this);
        handler = new Handler();
        achievementBottomButton = (Button) rootView.findViewById(ResourceIds.my_Achievement_bottom);
        achievementBottomButton.setOnClickListener(this);
        achievementTopLock = (Button) rootView.findViewById(ResourceIds.my_Achievement_top_lock);
        smiggleTopLock = (Button) rootView.findViewById(ResourceIds.my_smiggle_top_lock);
        smiggleBottomButton = (Button) rootView.findViewById(ResourceIds.smiggle_bottom);
        clickMeButton = (Button) rootView.findViewById(ResourceIds.clickMe);
        clickMeButton.setText(((CustomResource) getResources()).getResString("click_me"));
        smiggleBottomButton.setOnClickListener(this);
        headerView.setLayoutParams(layoutParams);

        // Created before the requests further down are sent, so session replies have a map to
        // fill.
        sessionsByDate = new TreeMap();

        parentalAwardDays = new ArrayList();
        awardDays =  new ArrayList();
        dayContainer = (PagerContainer) rootView.findViewById(ResourceIds.pager_container_day);
        dayContainer.setActivity(activity);
        dayContainer.setVisibility(View.VISIBLE);
        CalendarHelper.getTimeInMilliseconds("");

        weekContainer = (PagerContainer) rootView.findViewById(ResourceIds.pager_container_week);
        s4kMilestone =  ((OHCApplication) activity.getApplication()).getMilestoneHelper().getS4kMilestone();
        allMilestone =  ((OHCApplication) activity.getApplication()).getMilestoneHelper().getAllMilestone();
        language =  SharedPreferencesHelper.getInstance(activity).getCurrentLangauage("LOCALIZATION_LANGUAGE_LAST");

        taskHandler.getProfileContainerHelper().getProfileDetailsForIdWithoutBrushingHistory(new CallerDataCallback() {
            @Override
            public void onContainerResponse(int skuConstant, Object response) {

            }
        }, profile.getProfileID(), activity.getContentResolver());
        // BitmapFactory.decodeFile returns null when the path cannot be decoded. In that case the
        // silhouette background is used instead of a picture.
        Bitmap bm = BitmapFactory.decodeFile(profile.getUserImage());
        if (bm != null) {
           userImage.setImageBitmap(bm);
        } else {
            userImage.setBackgroundResource(KidsResourceIds.gfx_silo);
        }
        weekDates = CalendarHelper.generateAllDatesForMonth(profile.getStartDate());
        dayDates = CalendarHelper.generateDatesForDayView(profile.getStartDate());
        // The two lock overlays are shown for profiles not in the stored list and hidden
        // otherwise. Only achievementTopLock is null-checked, and smiggleTopLock is set under the
        // same check.
        if (!isProfileInList(profile.getProfileID())) {
            if (achievementTopLock != null) {
                achievementTopLock.setVisibility(View.VISIBLE);
                smiggleTopLock.setVisibility(View.VISIBLE);
            }
        } else {
            if (achievementTopLock != null) {
                achievementTopLock.setVisibility(View.INVISIBLE);
                smiggleTopLock.setVisibility(View.INVISIBLE);
            }
        }
        // Requests the profile's brushing sessions, its active parental awards, and its merged
        // earned and milestone awards. Each reply arrives in onContainerResponse with its own
        // code.
        taskHandler.getBrushingSessionContainerHelper().getAllBrushingSessions(this, profile,activity.getContentResolver());
        taskHandler.getProfileParentAwardContainerHelper().getProfileParentalAwardsForUserProfileForType(this, profile, "active", activity.getContentResolver());
        taskHandler.getProfileAwardContainerHelper().getMergedAwardListWithCriteria(profile,
                activity.getString(StringResources.durable_earned),
                activity.getString(StringResources.habitat_earned),
                activity.getString(StringResources.milestone),this,activity.getContentResolver());
        // The pagers come from the containers and are used by the click handlers and by the award
        // reply. No adapter is attached to either pager here.
        dayPager = dayContainer.getViewPager();
        weekPager = weekContainer.getViewPager();

        dayPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // ViewPager calls onPageScrolled repeatedly while a page moves, so the swipe sound
                // is requested on every one of those callbacks. The week pager behaves the same
                // way.
                SoundEffects.getInstance().playSound(SoundEffects.global_sfx_sideswipe_big);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
        weekPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                SoundEffects.getInstance().playSound(SoundEffects.global_sfx_sideswipe_big);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
        userNameText.setText(profile.getUserName());
        FontTypeFace.getInstance().setTypeface(userNameText,
                "fonts/CentraleSans-XBold.otf");
    }

    /**
     * Keeps the context as the fragment's activity only when it is a FragmentActivity. For any
     * other context, the activity field keeps whatever value it already had.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        if (activity instanceof FragmentActivity) {
            this.activity = (FragmentActivity) activity;
        }
    }

    /**
     * Dispatches on the tapped view's ID. The two achievement buttons either navigate or show the
     * purchase dialog. The day and week buttons swap which pager container is visible and give
     * that pager a new adapter.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.my_Achievement_bottom) {
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
            if (!isProfileInList(profile.getProfileID())) {
                showPurchaseDialog();
            } else {
                if (activity != null) {
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                    // When the activity asks for it, the back stack is popped before the
                    // achievement fragment is added on top.
                    if (((OrlandoMainActivity)activity).shouldGotoKidsFrag()) {
                        ((OrlandoMainActivity) activity).popBackStack();
                    }
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                    MyAchievementFragment myAchievementFragment = new MyAchievementFragment();
                    ((OrlandoMainActivity) activity).addFragment(myAchievementFragment, "my_achievement_fragment");
                    AnalyticsTracker.trackAction("sendData", "specialEvents", "KidsDashboardUserAchievementsButtonPressed");
                }
            }
        } else if (v.getId() == ResourceIds.smiggle_bottom) {
            if (!isProfileInList(profile.getProfileID())) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                showPurchaseDialog();
            } else if (activity != null) {
                if (((OrlandoMainActivity)activity).shouldGotoKidsFrag()) {
                    ((OrlandoMainActivity) activity).popBackStack();
                }
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                AchievementFragment achievementFragment = new AchievementFragment();
                ((OrlandoMainActivity) activity).addFragment(achievementFragment, "smiggle_Achievement_fragment");
                AnalyticsTracker.trackAction("sendData", "specialEvents", "KidsDashboardSmiggleAchievementsButtonPressed");
            }
        } else if (v.getId() == ResourceIds.dayButton) {
            // Builds a new day adapter with the fragment as host. The new view's container is
            // shown and the other is hidden.
            if (!isDayView) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                AnalyticsTracker.trackAction("actionSend","kidsCalendarViewType","Day");

                dayButton.setBackgroundResource(KidsResourceIds.day_dn);
                weekButton.setBackgroundResource(KidsResourceIds.week_up);

                isDayView = true;
                dayAdapter = new CalendarPagerAdapter(dayDates,true);
                dayAdapter.setActivity(activity);
                dayAdapter.setHost(this);
                dayPager.setAdapter(dayAdapter);
                // Keeps up to 20 pages on each side of the current one alive, so nearby cells are
                // not recreated while swiping.
                dayPager.setOffscreenPageLimit(20);

                weekContainer.setVisibility(View.GONE);
                dayContainer.setVisibility(View.VISIBLE);

                // The jump is posted 50 ms later, after the new adapter has been set. The page
                // index is CalendarHelper.daysBetween of the profile start date, the same start
                // date that dayDates was built from.
                handler.postDelayed(new Runnable() {
                    public void run() {

                        dayPager.setCurrentItem(CalendarHelper
                                .daysBetween(profile.getStartDate()));
                    }
                }, 50);
            }

        } else if (v.getId() == ResourceIds.weekButton) {
            if (isDayView) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                AnalyticsTracker.trackAction("actionSend","kidsCalendarViewType","Week");

                dayButton.setBackgroundResource(KidsResourceIds.btnday_up);
                weekButton.setBackgroundResource(KidsResourceIds.btnweek_dn);

                isDayView = false;

                weekContainer.setVisibility(View.VISIBLE);
                dayContainer.setVisibility(View.GONE);
                weekAdapter = new CalendarPagerAdapter(weekDates);
                weekAdapter.setActivity(activity);
                weekAdapter.setHost(this);
                weekPager.setAdapter(weekAdapter);
                weekPager.setOffscreenPageLimit(20);
                // The week pager gets its page margin from a dimension resource. With
                // setClipChildren(false), neighbouring pages can draw outside the pager's bounds.
                weekPager.setPageMargin((int) getActivity().getResources().getDimension(Dimen.page_margin_week_view));
                weekPager.setClipChildren(false);

                handler.postDelayed(new Runnable() {
                    public void run() {

                        // The week index comes from CalendarHelper.weeksBetween of the start date,
                        // matching weekDates, which was generated from that same date.
                        weekPager.setCurrentItem(CalendarHelper
                                .weeksBetween(profile.getStartDate()));
                    }
                }, 50);
            }
        }
    }

    /**
     * Handles replies by code. 49 adds sessions to sessionsByDate, 60 records parental award days,
     * 61 records award days and rebuilds the day pager, and 16 hands the profile to the main
     * activity. Any other code is ignored.
     */
    @Override
    public void onContainerResponse(int skuValue, Object result) {
        if (skuValue == 49) {
            // brushing sessions of the profile
            groupSessionsByDate(result);
        } else if(skuValue == 60) {
            // parental awards of the profile
            List<ProfileParentalAward> parentalAwardList = (List<ProfileParentalAward>) result;
            if (parentalAwardList!= null) {
                for(ProfileParentalAward award : parentalAwardList) {
                    // Only a parental award whose milestone exceeds allMilestone gets a date. The
                    // date is derived from the milestone, the threshold, and the sessions grouped
                    // so far.
                    if (award.getMilestone() > allMilestone) {
                        parentalAwardDays.add(CalendarHelper.calculateRemainingDaysGetDate(award.getMilestone(), allMilestone, sessionsByDate));
                    }
                }
            }
        } else if (skuValue == 61) {
            // merged awards of the profile
            List<Awards> awardList = (List<Awards>) result;
            for (Awards award : awardList) {
                // An award gets a date only when its value is positive and above s4kMilestone. For
                // example, with a threshold of 10, a value of 15 is added and a value of 10 is
                // not.
                if (award.getValue() > 0) {
                    if (award.getValue() > s4kMilestone) {
                        awardDays.add(CalendarHelper.calculateRemainingDaysGetDate(award.getValue(), s4kMilestone,sessionsByDate));
                    }
                }
            }
            if (activity != null) {
                // Adapter and pager work is posted with runOnUiThread, which runs the block on the
                // UI thread where views may be changed.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The day pager gets its first adapter here, since onActivityCreated
                        // attaches none. In week view nothing is rebuilt, because the week button
                        // attaches that adapter itself.
                        if (isDayView) {
                            dayAdapter = new CalendarPagerAdapter(dayDates, true);
                            dayAdapter.setActivity(activity);
                            dayAdapter.setHost(CalendarFragment.this);
                            dayPager.setAdapter(dayAdapter);
                            dayPager.setOffscreenPageLimit(20);
                            // The day pager uses a fixed 180-pixel page margin here, while the
                            // week pager reads its margin from a dimension resource.
                            dayPager.setPageMargin(180);
                            dayPager.setClipChildren(false);

                              handler.postDelayed(new Runnable() {
                                public void run() {
                                    dayPager.setCurrentItem(CalendarHelper.daysBetween(profile.getStartDate()));
                                }
                            }, 50);
                        }
                    }
                });
            }
        } else if (skuValue == 16) {
            if (activity != null) {
                ((OrlandoMainActivity) activity).setSharedData(profile);
            }
        }
    }

    /**
     * Clears the static CalendarHelper fields and this fragment's session data, so they no longer
     * hold references once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (CalendarHelper.outer != null)
            CalendarHelper.outer = null;
        if(CalendarHelper.dates != null)
            CalendarHelper.dates = null;
        if (sessions != null) {
            sessions = null;
        }
        if(sessionsByDate != null)
            sessionsByDate = null;



        super.onDestroy();
    }

    public TaskHandler getTaskHandler() {
        return taskHandler;
    }

    /**
     * Resets the trade-up entry path to 0, then builds dialog type 6 with a listener. Close
     * dismisses the dialog. Learn more and buy now open the URLs from string resources through an
     * ACTION_VIEW intent, and leave the dialog open.
     */
    public void showPurchaseDialog() {

        SharedPreferencesHelper.getInstance(activity).setTradeUpEntryPath(0);
        new OHCDialog(activity, 6,
                new OHCDialog.DialogClickListener() {
                    @Override
                    public void onClick(View view, OHCDialog ohcDialog) {
                        if (view.getId() == ResourceIds.close_button) {
                            SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                            ohcDialog.dismiss();
                        }
                        if (view.getId() == ResourceIds.learn_more_btn) {
                            SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);
                            String url = getResources().getString(StringResources.learn_more_text);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);
                        }
                        if (view.getId() == ResourceIds.buy_now_btn) {
                            SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);
                            String url = getResources().getString(StringResources.buy_now_text);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);
                        }
                    }
                });
    }

    /**
     * Finds the day cell tagged i in the day pager and lights its morning half (child 11000) and
     * night half (child 12000) from the flags. False flags leave a half unchanged. It then checks
     * that date's sessions to decide whether the cell's date button should be disabled.
     */
    public void updateDayCell(int i, boolean mor, boolean night) {
        RelativeLayout gg = (RelativeLayout) dayPager.findViewWithTag(i);
        if (mor && night) {
            RelativeLayout rl1 = (RelativeLayout) gg.findViewById(11000);
            rl1.setBackgroundResource(KidsResourceIds.module_cal_day_day_image_on);
            RelativeLayout rl2 = (RelativeLayout) gg.findViewById(12000);
            rl2.setBackgroundResource(KidsResourceIds.module_cal_day_night_image_on);
        } else if (night) {
            RelativeLayout rl = (RelativeLayout) gg.findViewById(12000);
            rl.setBackgroundResource(KidsResourceIds.module_cal_day_night_image_on);
        } else if (mor) {
            RelativeLayout rl = (RelativeLayout) gg.findViewById(11000);
            rl.setBackgroundResource(KidsResourceIds.module_cal_day_day_image_on);
        }

        Button dateButton = (Button) gg.findViewById(1000000112);
        dateButton.setTransformationMethod(null);
        boolean firstSessionOnTheDay = false;
        boolean secondSessionOnTheDay = false;
        // The date button's tag is a yyyy-MM-dd string, the same form as the sessionsByDate keys,
        // so it selects that day's sessions.
        ArrayList<BrushingSession> brushingSessions = (ArrayList<BrushingSession>) sessionsByDate.get(dateButton.getTag());
        if (brushingSessions != null) {
            // a session counts as morning before noon and as evening after noon
            for (BrushingSession brushingSession : brushingSessions) {
                // A session counts as morning if it is flagged brushed-morning, or if it is before
                // noon with positive duration and is either manual "recorded" or s4kids
                // "recorded"/"retrieved". Because of the else-if, a session that matches here is
                // never also counted as evening.
                if (brushingSession.isBrushedMor() || (brushingSession.getBrushType().equalsIgnoreCase("manual")
                        && brushingSession.getDurationBrushing() > 0 && brushingSession.getSessionState().equalsIgnoreCase("recorded") && !CalendarHelper.isAfterNoon(brushingSession.getDateTimeLocal())) ||
                        (brushingSession.getBrushType().equalsIgnoreCase("s4kids") && brushingSession.getDurationBrushing() > 0 && brushingSession.getSessionState().equalsIgnoreCase("recorded") && !CalendarHelper.isAfterNoon(brushingSession.getDateTimeLocal())) ||
                        (brushingSession.getBrushType().equalsIgnoreCase("s4kids") && brushingSession.getDurationBrushing() > 0 && brushingSession.getSessionState().equalsIgnoreCase("retrieved") && !CalendarHelper.isAfterNoon(brushingSession.getDateTimeLocal()))    ) {
                    firstSessionOnTheDay = true;
                } else if (brushingSession.isBrushedNight() || (brushingSession.getBrushType().equalsIgnoreCase("manual")
                        && brushingSession.getDurationBrushing() > 0 && brushingSession.getSessionState().equalsIgnoreCase("recorded") && CalendarHelper.isAfterNoon(brushingSession.getDateTimeLocal())) ||
                        (brushingSession.getBrushType().equalsIgnoreCase("s4kids") && brushingSession.getDurationBrushing() > 0 && brushingSession.getSessionState().equalsIgnoreCase("recorded") && CalendarHelper.isAfterNoon(brushingSession.getDateTimeLocal())) ||
                        (brushingSession.getBrushType().equalsIgnoreCase("s4kids") && brushingSession.getDurationBrushing() > 0 && brushingSession.getSessionState().equalsIgnoreCase("retrieved") && CalendarHelper.isAfterNoon(brushingSession.getDateTimeLocal()))    ) {
                    secondSessionOnTheDay = true;
                }
            }
        }
        // On the pairing day, if the profile started after noon, the morning counts as done, since
        // that day had no morning to brush.
        String dateOfPairing = profile.getStartDateLocal().split("T")[0];
        if (dateButton.getTag().toString().equalsIgnoreCase(dateOfPairing) && CalendarHelper.isAfterNoon(profile.getStartDateLocal())) {
            firstSessionOnTheDay = true;
        }
        // With both halves done, the button is disabled whatever the time. For example, a day with
        // one morning and one evening session.
        if (firstSessionOnTheDay && secondSessionOnTheDay) {
            dateButton.setEnabled(false);
        }
            // Today is taken from Joda's default-zone LocalDate, and the hour from
            // java.util.Calendar. The tag must parse as yyyy-MM-dd, or LocalDate.parse throws.
            String chosenDate = (String) dateButton.getTag();
            LocalDate currentDate = new LocalDate();
            DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd");
            LocalDate chosen = LocalDate.parse(chosenDate, format);
                if (currentDate.isEqual(chosen)) {
                    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    // Before noon today, a finished morning is enough to disable the button. At
                    // 09:00 with one morning session, that is the case.
                    if (hour >= 0 && hour < 12) {
                        if (firstSessionOnTheDay) {
                            dateButton.setEnabled(false);
                        }
                    }
                    // From here on, the pairing date is taken from getStartDate, not
                    // getStartDateLocal.
                    dateOfPairing = profile.getStartDate().split("T")[0];
                    if (hour >= 12 && hour < 24) {
                        LocalDate pairingDate = LocalDate.parse(dateOfPairing, format);
                        if (currentDate.isEqual(pairingDate)) {
                            if (secondSessionOnTheDay) {
                                dateButton.setEnabled(false);
                            }
                        }
                    }
                }
            // In the afternoon, the pairing-day cell is also disabled once its evening is done,
            // whether or not that cell is today.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            dateOfPairing = profile.getStartDate().split("T")[0];
            if (hour >= 12 && hour < 24) {
                LocalDate pairingDate = LocalDate.parse(dateOfPairing, format);
                if (chosen.isEqual(pairingDate)) {
                    if (secondSessionOnTheDay) {
                        dateButton.setEnabled(false);
                    }
                }
            }
    }

    /**
     * Lights the week cell's morning view gg and night view gg1 from the flags. A false flag
     * leaves that view's background as it was, so a cell is never switched back off here.
     */
    public void updateWeekCell(int i, boolean mor, boolean night, String date, View gg, View gg1) {

        if (mor && night) {
            gg.setBackgroundResource(KidsResourceIds.module_cal_week_day_on);
            gg1.setBackgroundResource(KidsResourceIds.module_cal_week_nt_on);
        } else if (night) {
            gg1.setBackgroundResource(KidsResourceIds.module_cal_week_nt_on);
        } else if (mor) {
            gg.setBackgroundResource(KidsResourceIds.module_cal_week_day_on);
        }
    }
}
