/*
 * Builds the pages of a calendar ViewPager that shows a child's morning and evening brushing
 * results and lets the user ask for brushing credit for a slot. The host CalendarFragment supplies
 * the mode (isDayView), the profile, sessions keyed by yyyy-MM-dd date, the award-day lists and
 * the language. instantiateItem reads all of these to build either one card per day or one
 * seven-day card per week. Tapping the day card's button or a week slot opens a credit dialog; on
 * the profile's first request an overview dialog appears instead and the profile's description
 * flag is set. In the dialog, toggles set the adapter's checked or requested flags, and Done
 * passes them to saveCredits or saveNotificationCredits, which add "requested" sessions to the
 * host's map, store them and ask the host to redraw the cell. setActivity and setHost must be
 * called before the pager asks for pages, because almost every path dereferences both.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.philips.cl.di.ohc.kids.AdapterRefreshListener;
import com.philips.cl.di.ohc.kids.BoolRes;
import com.philips.cl.di.ohc.kids.Dimen;
import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.KidsStyleRes;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.BrushingSessionHelper;
import com.philips.cl.di.ohc.kids.utils.CalendarHelper;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;
import java.util.UUID;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Pager adapter of the kids calendar. In day view mode it builds one card per day with the
 * morning and evening brushing state and an "ask for credit" button; in week view mode it
 * builds one card per week showing the brushing state of every day.
 */
class CalendarPagerAdapter extends PagerAdapter {

    /**
     * Owning fragment, the source of the mode flag, profile, sessions map, award lists, language
     * and task handler. It is null until setHost runs, and getCount and instantiateItem read it
     * without a null check.
     */
    private CalendarFragment host;
    /**
     * Used for inflating, for resources, for dialogs and for the content resolver. Its resources
     * are cast to CustomResource for every localized string, so the activity must supply that
     * resource type or the cast throws ClassCastException.
     */
    private Activity activity;
    /**
     * Week-mode data. Each element is itself a list of seven strings, one per day from Sunday to
     * Saturday, each shaped "<month name>-<dd>&<yyyy-MM-dd>". A filler week has "BLANK" at the
     * start of its first string. Indexes 0 to 6 are read directly, so a real week with fewer
     * entries throws.
     */
    private ArrayList dates;
    /**
     * Day-mode data, one string per card in the same "<month name>-<dd>&<yyyy-MM-dd>" shape. An
     * empty string or one starting with "BLANK" yields a filler card.
     */
    private ArrayList dayEntries;
    /**
     * Morning and evening ticks of the day-mode request dialog. The Done listener reads them
     * before saving, and both Done and Close reset them to false so the next dialog starts
     * unticked.
     */
    private boolean morningChecked = false;
    private boolean eveningChecked = false;
    /**
     * Week-mode counterparts of the checked flags, set by the toggles of
     * showNotificationCreditDialog and reset on Done and Close in the same way.
     */
    private boolean morningRequested = false;
    private boolean eveningRequested = false;
    private Stack stack = new Stack();
    /**
     * Running total of credit requests. Each day-mode dialog seeds it from the profile, each
     * toggle adds or removes one, and Done writes it back to the profile.
     */
    private int creditCount=0;

    /**
     * Constructor for use in Week mode
     *
     * @param dates the dates for the current week
     */
    public CalendarPagerAdapter(ArrayList dates) {
        // Keeps the caller's list itself rather than a copy, so later changes the caller makes to
        // it show up the next time pages are built.
        this.dates = dates;
        notifyDataSetChanged();
    }

    /**
     * Constructor for use in the day mode
     *
     * @param days the entries of the days to show
     */
    public CalendarPagerAdapter(ArrayList days, boolean flag) {
        // The boolean argument is never read; it only gives this overload a signature distinct
        // from the week constructor, since both take a single ArrayList.
        this.dayEntries = days;
        notifyDataSetChanged();
    }

    /**
     * The static accessors that follow take the adapter as an argument. The anonymous listeners in
     * this class call them with CalendarPagerAdapter.this to reach private state, and being
     * package-visible, other classes in this package can reach that state the same way.
     */
    static void setMorningChecked(CalendarPagerAdapter adapter, boolean value) {
        adapter.morningChecked = value;
    }

    static void setMorningRequested(CalendarPagerAdapter adapter, boolean value) {
        adapter.morningRequested = value;
    }

    static void setEveningChecked(CalendarPagerAdapter adapter, boolean value) {
        adapter.eveningChecked = value;
    }

    static void setEveningRequested(CalendarPagerAdapter adapter, boolean value) {
        adapter.eveningRequested = value;
    }

    static void setCreditCount(CalendarPagerAdapter adapter, int value) {
        adapter.creditCount = value;
    }

    /**
     * Package-level entry into the day-mode credit flow. It opens the overview or request dialog
     * according to the profile's description flag.
     */
    static void openCreditDialog(CalendarPagerAdapter adapter, String date, int dayIndex) {
        adapter.showCreditDialog(date, dayIndex);
    }

    /**
     * Package-level entry into the week-mode credit flow. Note the argument order: the evening
     * cell view comes before the morning cell view.
     */
    static void openNotificationCreditDialog(CalendarPagerAdapter adapter, String date, int weekIndex, boolean morningChecked, boolean eveningChecked, View nightView, View morView) {
        adapter.showNotificationCreditDialog(date, weekIndex, morningChecked, eveningChecked, nightView, morView);
    }

    /**
     * Package-level entry that stores day-mode credits and then redraws the day card at
     * dayViewIndex.
     */
    static void storeCreditsForDate(CalendarPagerAdapter adapter, String date, boolean morning, boolean evening, int dayViewIndex) {
        adapter.saveCredits(date, morning, evening, dayViewIndex);
    }

    /**
     * Package-level entry for week-mode credits. It reorders the arguments for
     * saveNotificationCredits, so callers must pass the morning view before the night view here.
     */
    static void storeNotificationCredits(CalendarPagerAdapter adapter, int weekViewIndex, boolean morning, boolean evening, String date, View morView, View nightView) {
        adapter.saveNotificationCredits(weekViewIndex, morning, evening, date, morView, nightView);
    }

    /**
     * Returns the factor that converts dp to pixels. The layout code multiplies dp values by it;
     * for example, 20 dp on a screen with density 2.0 becomes 40 px. activity must already be set.
     */
    public float getDensity() {
        DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
        return metrics.density;
    }

    /**
     * Must be called before the pager builds pages or opens dialogs, since density, inflation and
     * resources all go through this activity.
     */
    public void setActivity(Activity act) {
        this.activity = act;
    }

    /**
     * Must be called before getCount, because the pager calls getCount as soon as the adapter is
     * attached and getCount reads host.isDayView.
     */
    public void setHost(CalendarFragment host) {
        this.host = host;
    }

    /**
     * Inflates the week card from XML with no parent, so the root's XML layout params are not
     * resolved at inflate time. instantiateItem adds the view to the pager afterwards.
     */
    public RelativeLayout createWeekView() {
        LayoutInflater inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout view = (RelativeLayout) inflater.inflate(LayoutIds.calendar_week_view, null);
        return view;
    }

    /**
     * Assumes the adapter is attached to a VelocityViewPager; another container type throws
     * ClassCastException. The object is the root layout that instantiateItem returned, so removing
     * it drops the whole page.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((VelocityViewPager) container).removeView((View) object);
    }

    /**
     * The mode decides which list counts. If the host is in day view but only the week list was
     * given, dayEntries is null and the week count is used; with neither list the pager has no
     * pages.
     */
    @Override
    public int getCount() {

        // day view mode
        if (host.isDayView && dayEntries != null) {
            return dayEntries.size();
        }

        // return dates if available (week view)
        if (dates != null) {
            return dates.size();
        }
        return 0;
    }

    /**
     * Opens the day-mode credit flow for one yyyy-MM-dd date and the index of its card. If the
     * profile has never seen the credit description, the overview dialog appears first; otherwise
     * the request dialog offers a morning and an evening toggle, each disabled when that slot
     * already has a session or cannot be requested yet.
     */
    private void showCreditDialog(final String date, final int dayIndex) {

        // Seeds the counter from the profile, so toggles made in this dialog add to the credits
        // already requested rather than starting from zero.
        creditCount = host.profile.getCreditsRequested();
        // First-request path. The flag is set to 1 in memory right away, so a second tap shows the
        // request dialog even if the profile has not been saved; the close button below persists
        // it.
        if (host.profile.getCreditDescShown() == 0) {
            host.profile.setCreditDescShown(1);
            final Dialog dialog = new Dialog(this.activity, KidsStyleRes.credit_dialog);
            dialog.setContentView(LayoutIds.credit_overview_dialog);
            TextView headTextView = (TextView) dialog.findViewById(ResourceIds.header_text);
            TextView overViewText = (TextView) dialog.findViewById(ResourceIds.credit_overview_text);
            SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(activity.getApplicationContext());
            // Language code stored under the given preference key, such as "ru_RU", used only to
            // adjust text sizes below.
            String lang = sharedPreferencesHelper.getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
            // On phones, Russian shrinks the overview text to 15 sp and every language gets a 1.2
            // line-spacing multiplier. On tablets, only fr_CA changes the size.
            if (activity.getResources().getBoolean(BoolRes.isPhone)){
                if(lang.equalsIgnoreCase("ru_RU")){
                    if (activity != null && activity.getResources().getBoolean(BoolRes.isPhone)) {
                        overViewText.setTextSize(15);
                    }
                }
                overViewText.setLineSpacing(1.0f, 1.2f);
            }
            else if(lang.equalsIgnoreCase("fr_CA")) {
                DisplayMetrics metrics = this.activity.getApplicationContext().getResources().getDisplayMetrics();
                float desired_pixels = 50;
                // setTextSize(float) takes sp, so a pixel target is divided by densityDpi/160. For
                // example, 50 px at 320 dpi gives 50 / 2.0 = 25 sp, which draws about 50 px at the
                // default font scale.
                float actual_pixels = desired_pixels / (metrics.densityDpi / 160.0f);
                overViewText.setTextSize(actual_pixels);
            }
            Button next_btn = (Button) dialog.findViewById(ResourceIds.next_btn);
            // Localized strings come from CustomResource.getResString by key rather than from
            // resource ids.
            headTextView.setText(((CustomResource) this.activity.getResources()).getResString("credit_dialog_header"));
            overViewText.setText(((CustomResource) this.activity.getResources()).getResString("credit_overview"));
            next_btn.setText(((CustomResource) this.activity.getResources()).getResString("Next_Title"));
            // Next hands the dialog, date and card index to DialogConfirmClickListener, which
            // carries the flow on from the overview.
            next_btn.setOnClickListener(new DialogConfirmClickListener(this, dialog, date, dayIndex));

            Button close_button=(Button)dialog.findViewById(ResourceIds.close_button);
            close_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                    // Close saves the profile, including the description flag set above, through
                    // the profile container helper. The dialog stays open until the save reports
                    // back.
                    getHost(CalendarPagerAdapter.this).getTaskHandler().getProfileContainerHelper()
                            .updateProfile(getHost(CalendarPagerAdapter.this).profile,new CallerDataCallback() {
                                @Override
                                public void onContainerResponse(int statusCode, Object data) {
                                    // The save result is posted back with runOnUiThread, so
                                    // dismiss runs on the main thread whatever thread delivers the
                                    // callback. The status code is not checked, so the dialog
                                    // closes on any result.
                                    getActivity(CalendarPagerAdapter.this).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    });
                                }

                            },getActivity(CalendarPagerAdapter.this).getContentResolver());
                }
            });
            dialog.show();

        } else {
            // Request path: one dialog with a morning and an evening toggle, each showing the
            // date.
            final Dialog requestDialog = new Dialog(this.activity, KidsStyleRes.credit_dialog);
            requestDialog.setContentView(LayoutIds.credit_request_dialog_layout);
            TextView headerView = (TextView) requestDialog.findViewById(ResourceIds.header_text);
            headerView.setText(((CustomResource) this.activity.getResources()).getResString("credit_dialog_header"));
            SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(this.activity);
            String lang = sharedPreferencesHelper.getCurrentLangauage("LOCALIZATION_LANGUAGE_LAST");
            if(lang.equalsIgnoreCase("ru_RU")){
                if (activity != null && activity.getResources().getBoolean(BoolRes.isPhone)) {
                    headerView.setTextSize(15);
                }
            }


            // French (France) gets a 54 px header converted to sp, for example 54 / (240/160) = 36
            // sp at 240 dpi.
            if(lang.equalsIgnoreCase("fr_FR")) {
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                float desired_pixels = 54;
                float actual_pixels = desired_pixels / (metrics.densityDpi / 160.0f);
                // only tablets get the smaller header
                if(activity == null || !activity.getResources().getBoolean(BoolRes.isPhone)){
                    headerView.setTextSize(actual_pixels);
                }
            }
            FontTypeFace.getInstance().setTypeface(headerView, "fonts/CentraleSans-XBold.otf");

            TextView morningDateSlotView = (TextView) requestDialog.findViewById(ResourceIds.mor_date_slot);
            // Bare slot labels are set here and then replaced further down by label plus formatted
            // date.
            morningDateSlotView.setText(((CustomResource) this.activity.getResources()).getResString("morning_string"));
            TextView eveningDateSlotView = (TextView) requestDialog.findViewById(ResourceIds.evening_date_slot);
            eveningDateSlotView.setText(((CustomResource) this.activity.getResources()).getResString("evening_string"));

            Button done = (Button) requestDialog.findViewById(ResourceIds.done_button);
            done.setText(((CustomResource) this.activity.getResources()).getResString("done"));
            FontTypeFace.getInstance().setTypeface(done, "fonts/CentraleSans-XBold.otf");

            Button closeButton = (Button) requestDialog.findViewById(ResourceIds.close_button);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                    // Closing discards the ticks. creditCount is not reset here because the next
                    // dialog reseeds it from the profile.
                    setMorningChecked(CalendarPagerAdapter.this, false);
                    setEveningChecked(CalendarPagerAdapter.this, false);
                    requestDialog.dismiss();
                }
            });

            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                    // Writes the updated total to the profile before the sessions are stored, so
                    // the profile already counts these credits when the cell redraws.
                    getHost(CalendarPagerAdapter.this).profile.setCreditsRequested(getCreditCount(CalendarPagerAdapter.this));

                    // The flags are read before they are reset on the lines that follow. Clearing
                    // them first would store nothing.
                    storeCreditsForDate(CalendarPagerAdapter.this, date,isMorningChecked(CalendarPagerAdapter.this),isEveningChecked(CalendarPagerAdapter.this) , dayIndex);
                    requestDialog.dismiss();
                    setMorningChecked(CalendarPagerAdapter.this, false);
                    setEveningChecked(CalendarPagerAdapter.this, false);
                }
            });

            // Label and formatted date are separated by two spaces. The week dialog joins them
            // with no separator.
            String tempAmString = ((CustomResource) this.activity.getResources()).getResString("morning_string") + "  " + CalendarHelper.getFormattedString(date);
            morningDateSlotView.setText(tempAmString);
            String tempPmString = ((CustomResource) this.activity.getResources()).getResString("evening_string") + "  " + CalendarHelper.getFormattedString(date);
            eveningDateSlotView.setText(tempPmString);

            ToggleButton amToggleButton = (ToggleButton) requestDialog.findViewById(ResourceIds.mor_button);
            ToggleButton pmToggleButton = (ToggleButton) requestDialog.findViewById(ResourceIds.evening_button);
            final ImageView amCheckBox = (ImageView) requestDialog.findViewById(ResourceIds.mor_checkbox);
            final ImageView pmCheckBox = (ImageView) requestDialog.findViewById(ResourceIds.evening_checkbox);

            // Stays null when the host, the map or the date is missing, or when the date has no
            // entry, and then neither slot counts as brushed.
            ArrayList<BrushingSession> brushingSess1 = null;
            if (host != null && host.sessionsByDate != null && date != null) {
                brushingSess1 = (ArrayList<BrushingSession>) host.sessionsByDate.get(date);
            }

            boolean morBrSession = false;
            boolean nightBrSession = false;
            if (brushingSess1 != null) {
                // Each session counts as morning if flagged isBrushedMor, or if it has a positive
                // brushing duration and a local time before noon and is either manual and
                // "recorded" or s4kids and "recorded" or "retrieved". Evening mirrors this with
                // after-noon times. Because of the else-if, a session never counts for both slots.
                // For example, manual, 90 s, "recorded", at 08:15 counts as morning; the same
                // session at 19:30 counts as evening.
                for (BrushingSession session : brushingSess1) {
                    if (session.isBrushedMor() ||
                            (session.getBrushType().equalsIgnoreCase("manual") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("recorded") && !CalendarHelper.isAfterNoon(session.getDateTimeLocal())) ||
                            (session.getBrushType().equalsIgnoreCase("s4kids") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("recorded") && !CalendarHelper.isAfterNoon(session.getDateTimeLocal())) ||
                            (session.getBrushType().equalsIgnoreCase("s4kids") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("retrieved") && !CalendarHelper.isAfterNoon(session.getDateTimeLocal()))) {
                        morBrSession = true;
                    } else if (session.isBrushedNight() ||
                            (session.getBrushType().equalsIgnoreCase("manual") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("recorded") && CalendarHelper.isAfterNoon(session.getDateTimeLocal())) ||
                            (session.getBrushType().equalsIgnoreCase("s4kids") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("recorded") && CalendarHelper.isAfterNoon(session.getDateTimeLocal())) ||
                            (session.getBrushType().equalsIgnoreCase("s4kids") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("retrieved") && CalendarHelper.isAfterNoon(session.getDateTimeLocal()))) {
                        nightBrSession = true;
                    }
                }
            }


            // Only a slot without a session gets a listener. A covered slot is greyed and
            // disabled, so it cannot be ticked.
            if (!morBrSession) {
                amToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Analytics fires on every change, ticking and unticking alike.
                        AnalyticsTracker.trackAction("sendData", "specialEvents", "AskForMorningCreditButtonPressed");
                        if (isChecked) {
                            SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                            // The counter moves by one each way. For example, starting at 3,
                            // ticking morning gives 4, ticking evening gives 5 and unticking
                            // morning gives 4, which Done then saves to the profile.
                            creditCount = creditCount + 1;
                            amCheckBox.setVisibility(View.VISIBLE);
                        } else {
                            SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                            creditCount = creditCount - 1;
                            amCheckBox.setVisibility(View.INVISIBLE);
                        }
                        setMorningChecked(CalendarPagerAdapter.this, isChecked);
                    }

                });
            }
            else{
                // The covered morning slot is greyed with the same disabled colour the evening
                // slot uses.
                morningDateSlotView.setTextColor(ContextCompat.getColor(activity, AdapterRefreshListener.evening_text_color_disable));
                amToggleButton.setEnabled(false);
            }
            // Evening mirrors the morning handling, using its own checkbox image and the evening
            // flag.
            if (!nightBrSession) {
                pmToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        AnalyticsTracker.trackAction("sendData", "specialEvents", "AskForEveningCreditButtonPressed");
                        if (isChecked) {
                            SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                            creditCount = creditCount + 1;
                            pmCheckBox.setVisibility(View.VISIBLE);
                        } else {
                            SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                            creditCount = creditCount - 1;
                            pmCheckBox.setVisibility(View.INVISIBLE);
                        }
                        setEveningChecked(CalendarPagerAdapter.this, isChecked);
                    }


                });
            }else
            {
                eveningDateSlotView.setTextColor(ContextCompat.getColor(activity, AdapterRefreshListener.evening_text_color_disable));
                pmToggleButton.setEnabled(false);

            }
            // For today only: before noon the evening slot is disabled because the evening has not
            // come yet. From noon on, the morning slot is disabled only when the profile itself
            // started today after noon.
            final LocalDate todayDate = new LocalDate();
            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");

            // date must be in yyyy-MM-dd form; otherwise Joda throws IllegalArgumentException and
            // the dialog is never shown.
            LocalDate brushingDate = LocalDate.parse(date, fmt);
            if (todayDate.isEqual(brushingDate)) {
                Calendar c = Calendar.getInstance();
                int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
                // HOUR_OF_DAY runs from 0 to 23, so the two ranges split the day at noon: hour 11
                // takes this branch and hour 12 the next.
                if (timeOfDay >= 0 && timeOfDay < 12) {
                    pmToggleButton.setEnabled(false);
                    eveningDateSlotView.setTextColor(ContextCompat.getColor(activity, AdapterRefreshListener.evening_text_color_disable));
                }

                String brSessionStartDate = host.profile.getStartDateLocal();
                // The start value is a date and time joined by "T". Element 0 is the yyyy-MM-dd
                // part, which Joda parses below.
                String[] DateAndTime = brSessionStartDate.split("T");
                String dateStr = DateAndTime[0];
                if (timeOfDay >= 12 && timeOfDay<24) {
                    LocalDate brushingDates = LocalDate.parse(dateStr, fmt);
                    if (todayDate.isEqual(brushingDates)) {
                        if (CalendarHelper.isAfterNoon(host.profile.getStartDateLocal())) {
                            amToggleButton.setEnabled(false);
                            morningDateSlotView.setTextColor(ContextCompat.getColor(activity, AdapterRefreshListener.evening_text_color_disable));
                        }
                    }

                }
            }

            // a profile started in the afternoon has no morning slot on its first day
            String brSessionStartDate = host.profile.getStartDateLocal();
            String[] DateAndTime = brSessionStartDate.split("T");
            String dateStr = DateAndTime[0];

            // Element 1 exists only when the start value contains a "T"; otherwise this line
            // throws ArrayIndexOutOfBoundsException before the dialog is shown.
            String timeStr = DateAndTime[1];

            // This test applies to any dialog date, not only today, so the profile's first day
            // keeps its morning slot disabled on later visits as well.
            if (date.equalsIgnoreCase(dateStr)) {

                if (CalendarHelper.isAfterNoon(host.profile.getStartDateLocal())) {
                    amToggleButton.setEnabled(false);
                    morningDateSlotView.setTextColor(ContextCompat.getColor(activity, AdapterRefreshListener.evening_text_color_disable));
                }
            }

            // Shown only after every toggle has its listener and enabled state, so the user never
            // sees a slot change state after the dialog opens.
            requestDialog.show();

        }
    }

    /**
     * Week-mode counterpart of showCreditDialog, opened from a week cell. It records the choice in
     * morningRequested and eveningRequested, does not touch creditCount, and passes the tapped
     * cell views on so the host can redraw them. The morningChecked and eveningChecked parameters
     * are used only by the overview's Next listener.
     */
    private void showNotificationCreditDialog(final String date, final int weekIndex, boolean morningChecked, boolean eveningChecked, final View nightView, final View morView) {
        // Sent on every open, before the choice between the overview and the request dialog.
        AnalyticsTracker.trackAction("sendData", "inAppNotification", "AskForCredit");
        // Same first-request path as the day dialog: the flag is set in memory at once and saved
        // by the close button.
        if (host.profile.getCreditDescShown() == 0) {
            host.profile.setCreditDescShown(1);
            final Dialog dialog = new Dialog(this.activity, KidsStyleRes.credit_dialog);
            dialog.setContentView(LayoutIds.credit_overview_dialog);

            Button next_btn = (Button) dialog.findViewById(ResourceIds.next_btn);

            TextView headTextView = (TextView) dialog.findViewById(ResourceIds.header_text);
            TextView overViewText = (TextView) dialog.findViewById(ResourceIds.credit_overview_text);
            next_btn.setText(((CustomResource) this.activity.getResources()).getResString("Next_Title"));
            // The overview header here uses the "brush_head" string, while the day flow uses
            // "credit_dialog_header".
            headTextView.setText(((CustomResource) this.activity.getResources()).getResString("brush_head"));

            SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(this.activity.getApplicationContext());
            String lang = sharedPreferencesHelper.getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
            // On tablets, fr_CA text gets a 50 px size converted to sp. On phones, Russian gets 15
            // sp.
            if(!activity.getResources().getBoolean(BoolRes.isPhone)) {
                if (lang.equalsIgnoreCase("fr_CA")) {
                    DisplayMetrics metrics = this.activity.getApplicationContext().getResources().getDisplayMetrics();
                    float desired_pixels = 50;
                    float actual_pixels = desired_pixels / (metrics.densityDpi / 160.0f);
                    overViewText.setTextSize(actual_pixels);
                }
            }
            if(lang.equalsIgnoreCase("ru_RU")){
                if (activity != null && activity.getResources().getBoolean(BoolRes.isPhone)) {
                    overViewText.setTextSize(15);
                }
            }
            overViewText.setText(((CustomResource) this.activity.getResources()).getResString("credit_overview"));
            // ConfirmRefreshClickListener receives everything needed to continue to the request
            // step, including the initial slot choice and both cell views.
            next_btn.setOnClickListener(new ConfirmRefreshClickListener(this, dialog, date, weekIndex, morningChecked, eveningChecked, nightView, morView));

            Button close_button=(Button)dialog.findViewById(ResourceIds.close_button);
            close_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                    // Same save-then-dismiss behaviour as the day overview: the dialog closes on
                    // the UI thread whatever status the save returns.
                    getHost(CalendarPagerAdapter.this).getTaskHandler().getProfileContainerHelper()
                            .updateProfile(getHost(CalendarPagerAdapter.this).profile,new CallerDataCallback() {
                                @Override
                                public void onContainerResponse(int statusCode, Object data) {
                                    getActivity(CalendarPagerAdapter.this).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    });
                                }

                            },getActivity(CalendarPagerAdapter.this).getContentResolver());
                }
            });

            dialog.show();
        } else {
            final Dialog requestDialog = new Dialog(this.activity, KidsStyleRes.credit_dialog);
            requestDialog.setContentView(LayoutIds.credit_request_dialog_layout);
            TextView headerView = (TextView) requestDialog.findViewById(ResourceIds.header_text);
            headerView.setText(((CustomResource) this.activity.getResources()).getResString("credit_dialog_header"));

            SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(this.activity);
            String lang = sharedPreferencesHelper.getCurrentLangauage("LOCALIZATION_LANGUAGE_LAST");
            if(lang.equalsIgnoreCase("ru_RU")){
                if (activity != null && activity.getResources().getBoolean(BoolRes.isPhone)) {
                    headerView.setTextSize(15);
                }
            }

            FontTypeFace.getInstance().setTypeface(headerView, "fonts/CentraleSans-XBold.otf");

            TextView morningDateslotView = (TextView) requestDialog.findViewById(ResourceIds.mor_date_slot);
            morningDateslotView.setText(((CustomResource) this.activity.getResources()).getResString("morning_string"));
            TextView eveningDateSlotView = (TextView) requestDialog.findViewById(ResourceIds.evening_date_slot);
            eveningDateSlotView.setText(((CustomResource) this.activity.getResources()).getResString("evening_string"));
            Button closeButton=(Button)requestDialog.findViewById(ResourceIds.close_button);
            closeButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                    // Closing discards the requested flags so the next dialog starts clean.
                    setMorningRequested(CalendarPagerAdapter.this, false);
                    setEveningRequested(CalendarPagerAdapter.this, false);
                    requestDialog.dismiss();
                }
            });
            // Label and date are joined with no space, unlike the two spaces used in the day
            // dialog.
            String tempAmString = ((CustomResource) this.activity.getResources()).getResString("morning_string") + CalendarHelper.getFormattedString(date);
            morningDateslotView.setText(tempAmString);
            String tempPmString = ((CustomResource) this.activity.getResources()).getResString("evening_string") + CalendarHelper.getFormattedString(date);
            eveningDateSlotView.setText(tempPmString);
            Button done = (Button) requestDialog.findViewById(ResourceIds.done_button);
            done.setText(((CustomResource) this.activity.getResources()).getResString("done"));
            FontTypeFace.getInstance().setTypeface(done, "fonts/CentraleSans-XBold.otf");
            // Stores the current requested flags together with the week cell views, and only then
            // clears the flags.
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                    storeNotificationCredits(CalendarPagerAdapter.this, weekIndex,isMorningRequested(CalendarPagerAdapter.this), isEveningRequested(CalendarPagerAdapter.this), date, morView, nightView);
                    requestDialog.dismiss();
                    setMorningRequested(CalendarPagerAdapter.this, false);
                    setEveningRequested(CalendarPagerAdapter.this, false);
                }
            });
            ToggleButton amToggleButton = (ToggleButton) requestDialog.findViewById(ResourceIds.mor_button);
            ToggleButton pmToggleButton = (ToggleButton) requestDialog.findViewById(ResourceIds.evening_button);
            final ImageView amCheckBox = (ImageView) requestDialog.findViewById(ResourceIds.mor_checkbox);
            final ImageView pmCheckBox = (ImageView) requestDialog.findViewById(ResourceIds.evening_checkbox);
            // Installed for every date first. For today before noon it is replaced below by a
            // listener that sends no analytics; setOnCheckedChangeListener keeps only the last
            // listener.
            amToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AnalyticsTracker.trackAction("sendData", "specialEvents", "AskForMorningCreditButtonPressed");
                    if (isChecked) {
                        SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                        amCheckBox.setVisibility(View.VISIBLE);
                    } else {
                        SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                        amCheckBox.setVisibility(View.INVISIBLE);

                    }
                    setMorningRequested(CalendarPagerAdapter.this, isChecked);

                }

            });

            final LocalDate todayDate = new LocalDate();
            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");
            LocalDate brushingDate = LocalDate.parse(date, fmt);

            boolean morBrSession = false;
            boolean nightBrSession = false;

            // Null when the host has no map or the date has no entry, and then no slot is treated
            // as brushed.
            ArrayList<BrushingSession> brushingSess = host.sessionsByDate != null ? (ArrayList<BrushingSession>) host.sessionsByDate.get(date) : null;
            if (brushingSess != null) {
                for (BrushingSession session : brushingSess) {
                    // Same morning and evening classification as in the day dialog.
                    if (session.isBrushedMor() ||
                            (session.getBrushType().equalsIgnoreCase("manual") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("recorded") && !CalendarHelper.isAfterNoon(session.getDateTimeLocal())) ||
                            (session.getBrushType().equalsIgnoreCase("s4kids") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("recorded") && !CalendarHelper.isAfterNoon(session.getDateTimeLocal())) ||
                            (session.getBrushType().equalsIgnoreCase("s4kids") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("retrieved") && !CalendarHelper.isAfterNoon(session.getDateTimeLocal()))) {
                        morBrSession = true;
                    } else if (session.isBrushedNight() ||
                            (session.getBrushType().equalsIgnoreCase("manual") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("recorded") && CalendarHelper.isAfterNoon(session.getDateTimeLocal())) ||
                            (session.getBrushType().equalsIgnoreCase("s4kids") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("recorded") && CalendarHelper.isAfterNoon(session.getDateTimeLocal())) ||
                            (session.getBrushType().equalsIgnoreCase("s4kids") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("retrieved") && CalendarHelper.isAfterNoon(session.getDateTimeLocal()))) {
                        nightBrSession = true;
                    }
                }
            }

            // For today, the morning toggle keeps working before noon and the evening toggle gets
            // a listener only from noon on. Any other date gets an evening listener without
            // analytics and keeps the morning listener installed above.
            if (todayDate.isEqual(brushingDate)) {
                int timeOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                if (timeOfDay >= 0 && timeOfDay < 12) {
                    eveningDateSlotView.setTextColor(ContextCompat.getColor(activity, AdapterRefreshListener.evening_text_color_disable));
                    pmToggleButton.setEnabled(false);
                    amToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            if (isChecked) {
                                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                                amCheckBox.setVisibility(View.VISIBLE);
                            } else {
                                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                                amCheckBox.setVisibility(View.INVISIBLE);

                            }
                            setMorningRequested(CalendarPagerAdapter.this, isChecked);

                        }
                    });
                } else if (timeOfDay >= 12 && timeOfDay<24) {
                    // Compares today with the date part of getStartDate, not getStartDateLocal,
                    // but the after-noon test still reads the local start time.
                    if (todayDate.isEqual(LocalDate.parse(host.profile.getStartDate().split("T")[0], fmt))) {
                        if (CalendarHelper.isAfterNoon(host.profile.getStartDateLocal())) {
                            amToggleButton.setEnabled(false);
                            morningDateslotView.setTextColor(ContextCompat.getColor(activity, AdapterRefreshListener.evening_text_color_disable));
                        }
                    }

                    pmToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            AnalyticsTracker.trackAction("sendData", "specialEvents", "AskForEveningCreditButtonPressed");
                            if (isChecked) {
                                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                                pmCheckBox.setVisibility(View.VISIBLE);
                            } else {
                                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                                pmCheckBox.setVisibility(View.INVISIBLE);
                            }
                            setEveningRequested(CalendarPagerAdapter.this, isChecked);
                        }

                    });

                }
            } else {
                // For dates other than today, the evening toggle has no analytics and no
                // time-of-day restriction.
                pmToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                            pmCheckBox.setVisibility(View.VISIBLE);
                        } else {
                            SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                            pmCheckBox.setVisibility(View.INVISIBLE);
                        }
                        setEveningRequested(CalendarPagerAdapter.this, isChecked);
                    }

                });

            }
            // Applied after the listeners, so a slot that already has a session ends up disabled
            // whatever branch ran above; a disabled toggle cannot be switched by the user, so its
            // listener never fires.
            if (morBrSession) {
                amToggleButton.setEnabled(false);
                morningDateslotView.setTextColor(ContextCompat.getColor(activity, AdapterRefreshListener.evening_text_color_disable));

            }
            if (nightBrSession) {
                pmToggleButton.setEnabled(false);
                eveningDateSlotView.setTextColor(ContextCompat.getColor(activity, AdapterRefreshListener.evening_text_color_disable));
            }

            // Same start-day rule as the day dialog: a profile started in the afternoon has no
            // morning slot on its first day.
            String brSessionStartDate = this.host.profile.getStartDateLocal();
            String[] DateAndTime = brSessionStartDate.split("T");

            String dateStr = DateAndTime[0];

            if (date.equalsIgnoreCase(dateStr)) {
                if (CalendarHelper.isAfterNoon(this.host.profile.getStartDateLocal())) {
                    amToggleButton.setEnabled(false);
                    morningDateslotView.setTextColor(ContextCompat.getColor(activity, AdapterRefreshListener.evening_text_color_disable));
                }
            }
            // The dialog only collects the choice; saving happens in the Done listener.
            requestDialog.show();
        }
    }

    /**
     * Builds one credit session for a yyyy-MM-dd date: a random UUID, state "requested", type
     * manual, session id -1, and 120 s for both brushing and routine, so the day and week cards
     * treat it as complete and draw it with the "on" state. The morning or evening flag and the
     * time string from resources decide which slot it fills.
     */
    private BrushingSession createBrushingSession(boolean isAM, String date) {
        BrushingSession brushingSession = new BrushingSession();
        UUID uuid2 = UUID.randomUUID();
        brushingSession.setUuid(uuid2.toString());
        brushingSession.setSessionState("requested");
        brushingSession.setDurationBrushing(120);
        brushingSession.setDurationRoutine(120);
        brushingSession.setBrushType("manual");
        String time;
        if (isAM) {
            time = this.activity.getResources().getString(StringResources.nine_am);
            // The local time is the date, a "T" and the time text read from resources.
            time = date + "T" + time;
            brushingSession.setBrushedMor(true);
            brushingSession.setBrushedNight(false);
        } else {
            time = this.activity.getResources().getString(StringResources.two_pm);
            time = date + "T" + time;
            brushingSession.setBrushedNight(true);
            brushingSession.setBrushedMor(false);
        }
        // Uses -1 as the session id; this method does not assign a real one.
        brushingSession.setSessionId(-1);
        brushingSession.setDateTimeLocal(time);
        // The 'Z' in the pattern is a quoted literal, so the zone is not read from the string; the
        // parse below uses the device's default time zone.
        String FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

        DateFormat df = new SimpleDateFormat(FORMAT);
        Date dateLocal = null;

        try {
            dateLocal = df.parse(time);
            // The zone is switched only after parsing, so the local time is read in the device
            // zone and written in UTC. For example, 09:00:00 on a device at UTC+2 becomes 07:00:00
            // in dateTime.
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateUTC = df.format(dateLocal);
            brushingSession.setDateTime(dateUTC);

        } catch (ParseException pe) {
        }
        return brushingSession;
    }

    /* Create and store the credits to the database */
    private void saveCredits(String date, boolean morning, boolean evening, int dayViewIndex) {

        // Without a sessions map, nothing is stored and the day card is not redrawn.
        if (host.sessionsByDate != null) {
            saveBrushingSessions(morning, evening, date);
            // Redraws the card from the flags, after the map has been updated in place.
            host.updateDayCell(dayViewIndex, morning, evening);
        }
    }

    private void saveNotificationCredits(int weekViewIndex, boolean morning, boolean evening, String date, View morView, View nightView) {

        // Same guard as saveCredits. The week cell views are passed on so the host can redraw
        // exactly the tapped cells.
        if (host.sessionsByDate != null) {

            saveBrushingSessions(morning, evening, date);
            host.updateWeekCell(weekViewIndex, morning, evening, date, morView, nightView);
        }
    }

    /**
     * Writes the credit sessions for one date into host.sessionsByDate and then persists them. If
     * the date already has sessions, only the last one is checked. When that session already
     * covers a requested slot, the method returns without storing anything. Otherwise a new
     * session is appended when exactly one of morning and evening is asked for, and two sessions
     * in morning, evening order when both are. Asking for neither appends nothing, yet the call
     * still stores whichever session is last in the list. If the date has no sessions, both slots
     * give two new sessions in morning, evening order, one slot gives one, and none stores an empty list. The list in the map is
     * changed in place, so views rebuilt afterwards already include the credit.
     */
    private void saveBrushingSessions(boolean morning, boolean evening, String date) {

        // if there is any brushing records on that date

        ArrayList<BrushingSession> brushingSessions = (ArrayList<BrushingSession>) host.sessionsByDate.get(date);

        // The date already has sessions: new credits are appended to that same list object.
        if (brushingSessions != null && brushingSessions.size() != 0) {
            // Only the last session is checked against the requested slots; earlier sessions in
            // the list are not looked at.
            int brushingIndex = brushingSessions.size() - 1;
            // A single match ends the whole save. For example, asking for both slots when the last
            // session is a morning one stores neither, including the evening.
            if (morning && brushingSessions.get(brushingIndex).isBrushedMor()) {
                return;
            }
            if (evening && brushingSessions.get(brushingIndex).isBrushedNight()) {
                return;
            }

            if (morning && evening) {
                ArrayList<BrushingSession> newCreditSessions = new ArrayList<>();
                newCreditSessions.add(createBrushingSession(true, date));
                newCreditSessions.add(createBrushingSession(false, date));
                // Both new sessions go into the existing list, and only the two new ones are
                // passed to storage.
                brushingSessions.addAll(newCreditSessions);
                host.sessionsByDate.put(date, brushingSessions);
                host.getTaskHandler().getBrushingSessionContainerHelper().storeBrushingSessionsToDB(host, newCreditSessions, host.profile, activity.getContentResolver());
                return;
            }

            // True for exactly one of the two flags, the same as morning != evening.
            if ((morning && !evening) || (!morning && evening)) {
                BrushingSession creditBrushingSession = createBrushingSession(morning, date);
                brushingSessions.add(creditBrushingSession);
                host.sessionsByDate.put(date, brushingSessions);
            }

            // Stores a single session rather than a list, namely whatever is last after any
            // append.
            host.getTaskHandler().getBrushingSessionContainerHelper().storeBrushingSessionsToDB(host, brushingSessions.get(brushingSessions.size() - 1), host.profile, activity.getContentResolver());

            //if there are no records to the given date
        } else {


            // No list, or an empty one: a fresh list is built and, when at least one slot is asked
            // for, replaces the map entry.
            ArrayList<BrushingSession> creditBrushingSessionsOnSameDate = new ArrayList<>();

            if (morning && evening) {
                BrushingSession creditBrushingSession1 = createBrushingSession(true, date);
                creditBrushingSessionsOnSameDate.add(creditBrushingSession1);

                BrushingSession creditBrushingSession2 = createBrushingSession(false, date);
                creditBrushingSessionsOnSameDate.add(creditBrushingSession2);

                // add the created brushing sessions to the model
                host.sessionsByDate.put(date, creditBrushingSessionsOnSameDate);
            } else if (morning || evening) {
                BrushingSession creditBrushingSession = createBrushingSession(morning, date);
                creditBrushingSessionsOnSameDate.add(creditBrushingSession);
                host.sessionsByDate.put(date, creditBrushingSessionsOnSameDate);
            }

            // The resolver here comes from host.activity, while the other branch uses this
            // adapter's activity. The list is stored even when it is empty.
            host.getTaskHandler().getBrushingSessionContainerHelper().storeBrushingSessionsToDB(host, creditBrushingSessionsOnSameDate, host.profile, host.activity.getContentResolver());

        }
    }

    static boolean isMorningChecked(CalendarPagerAdapter adapter) {
        return adapter.morningChecked;
    }

   static boolean isMorningRequested(CalendarPagerAdapter adapter) {
        return adapter.morningRequested;
    }

   static boolean isEveningChecked(CalendarPagerAdapter adapter) {
        return adapter.eveningChecked;
    }

   static boolean isEveningRequested(CalendarPagerAdapter adapter) {
        return adapter.eveningRequested;
    }

   /**
    * Lets the anonymous listeners reach the activity for runOnUiThread and for the content
    * resolver.
    */
   static Activity getActivity(CalendarPagerAdapter adapter) {
        return adapter.activity;
    }

    static CalendarFragment getHost(CalendarPagerAdapter adapter) {
        return adapter.host;
    }

   static int getCreditCount(CalendarPagerAdapter adapter) {
        return adapter.creditCount;
    }


    /**
     * Builds the page at position. In day mode, the card is built entirely in code: a day label, a
     * date text, a morning and an evening slot image, two gift icons and the ask-for-credit
     * button. In week mode, the XML week card is inflated, seven morning and evening cell pairs
     * are wired to the week dialog and coloured by session state, and award icons are shown. The
     * returned view is the page key, compared by identity in isViewFromObject.
     */
    @Override
    public Object instantiateItem(final ViewGroup group, int position) {

        // Read on every call, so switching the host mode changes how pages are built without a new
        // adapter.
        if (host.isDayView) {
            // The card's id and tag are both set to the position; the credit button reads the tag
            // back as the day index.
            RelativeLayout layout = new RelativeLayout(activity);
            layout.setClickable(true);
            layout.setFocusable(true);
            layout.setFocusableInTouchMode(true);
            layout.setId(position);
            layout.setTag(position);

            // Every day card takes the intrinsic pixel size of the blank week-base drawable, so
            // all pages are the same size whatever they contain.
            Drawable  d_blank = ContextCompat.getDrawable(activity,KidsResourceIds.module_cal_week_base_blank);
            int height_blnk = d_blank.getIntrinsicHeight();
            int width_blnk= d_blank.getIntrinsicWidth();
            RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(width_blnk, height_blnk);
            layout.setLayoutParams(layout_params);

            // A position outside the list still yields an empty card, which is added and returned.
            if (dayEntries != null && position < dayEntries.size()) {
                String value = (String) dayEntries.get(position);
                // A filler card has only a centered text.
                if (value.isEmpty() || value.startsWith("BLANK")) {
                    layout.setBackgroundResource(KidsResourceIds.blank_card_day_view);
                    TextView textBlank = new TextView(activity);
                    RelativeLayout.LayoutParams layoutParamsTextBlank = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textBlank.setId(7);
                    String textBlankForLocal = ((CustomResource) activity.getResources()).getResString("calender_more_text");
                    textBlank.setText(textBlankForLocal);
                    FontTypeFace.getInstance().setTypeface(textBlank, "fonts/CentraleSans-XBold.otf");
                    textBlank.setTextSize(25);
                    textBlank.setTextColor(ContextCompat.getColor(activity, AdapterRefreshListener.blue));
                    layoutParamsTextBlank.setMargins(5, 0, 0, 0);
                    layoutParamsTextBlank.addRule(RelativeLayout.CENTER_IN_PARENT);
                    textBlank.setGravity(Gravity.CENTER_HORIZONTAL);
                    // The text colour is set twice; this holo_purple call runs last, so it is the
                    // colour shown.
                    textBlank.setTextColor(ContextCompat.getColor(activity, android.R.color.holo_purple));
                    textBlank.setLayoutParams(layoutParamsTextBlank);
                    layout.addView(textBlank);
                } else {
                    layout.setBackgroundResource(KidsResourceIds.module_cal_week_base_blank);

                    // Gold gift icon with id 1, aligned to the right edge of the evening slot (id
                    // 12000). It stays GONE until the award-days loop below changes it.
                    ImageView imageParent = new ImageView(activity);
                    RelativeLayout.LayoutParams layoutParamsShowTooltip = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParamsShowTooltip.addRule(RelativeLayout.ALIGN_RIGHT, 12000);
                    imageParent.setBackgroundResource(KidsResourceIds.module_cal_day_icon_gift_gold);
                    layoutParamsShowTooltip.topMargin = (int) (20 * getDensity());
                    imageParent.setVisibility(View.GONE);
                    imageParent.setId(1);
                    imageParent.setLayoutParams(layoutParamsShowTooltip);
                    layout.addView(imageParent);


                    // Blue gift icon with id 33, placed left of the gold icon (id 1) and used for
                    // parental award days.
                    ImageView imageParentHead = new ImageView(activity);
                    RelativeLayout.LayoutParams layoutParamsShowTooltipHead = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParamsShowTooltipHead.addRule(RelativeLayout.LEFT_OF, 1);
                    imageParentHead.setBackgroundResource(KidsResourceIds.module_cal_day_icon_gift_blue);
                    imageParentHead.setId(33);
                    imageParentHead.setLayoutParams(layoutParamsShowTooltipHead);
                    layoutParamsShowTooltipHead.topMargin = (int) (20 * getDensity());
                    layoutParamsShowTooltipHead.rightMargin = (int) (10 * getDensity());
                    imageParentHead.setVisibility(View.GONE);
                    layout.addView(imageParentHead);


                    // morning slot
                    Drawable  d = ContextCompat.getDrawable(activity,KidsResourceIds.module_cal_day_day_image_off);
                    int height = d.getIntrinsicHeight();
                    int width = d.getIntrinsicWidth();

                    RelativeLayout bckgrnd = new RelativeLayout(activity);
                    RelativeLayout.LayoutParams layoutParamsBghnd = new RelativeLayout.LayoutParams(
                            width,
                            height);
                    bckgrnd.setId(11000);
                    bckgrnd.setBackgroundResource(KidsResourceIds.module_cal_day_day_image_off_normal);
                    layoutParamsBghnd.addRule(RelativeLayout.CENTER_VERTICAL);
                    if (UiUtils.isLargePhone(activity)) {
                        layoutParamsBghnd.leftMargin = (int) (40 * getDensity());
                    } else {
                        layoutParamsBghnd.leftMargin = (int) (80 * getDensity());
                    }
                    bckgrnd.setLayoutParams(layoutParamsBghnd);
                    layout.addView(bckgrnd);


                    // evening slot
                    Drawable  dNight = ContextCompat.getDrawable(activity,KidsResourceIds.module_cal_day_day_image_off);
                    int heightNight = dNight.getIntrinsicHeight();
                    int widthNight = dNight.getIntrinsicWidth();

                    RelativeLayout bckgrndNight = new RelativeLayout(activity);
                    RelativeLayout.LayoutParams layoutParamsBghndNight = new RelativeLayout.LayoutParams(
                            widthNight,
                            heightNight);
                    bckgrndNight.setId(12000);
                    bckgrndNight.setBackgroundResource(KidsResourceIds.module_cal_day_night_image_off_normal);
                    layoutParamsBghndNight.addRule(RelativeLayout.CENTER_VERTICAL);
                    layoutParamsBghndNight.addRule(RelativeLayout.RIGHT_OF, 11000);
                    layoutParamsBghndNight.leftMargin = (int) (20 * getDensity());
                    bckgrndNight.setLayoutParams(layoutParamsBghndNight);
                    layout.addView(bckgrndNight);

                    // Element 1 after "&" is the yyyy-MM-dd key used for the map and award
                    // lookups. An entry without "&" throws ArrayIndexOutOfBoundsException.
                    String entry = (String) dayEntries.get(position);
                    String[] entries = entry.split("&");
                    String date = entries[1];

                    String dateToDisplay = date;

                    // A match sets VISIBLE and stops; each non-matching day before it sets
                    // INVISIBLE. So with ["A","B"] and date B the icon ends VISIBLE, while an
                    // empty list leaves it GONE.
                    if (host.awardDays != null)
                        for (String day : (ArrayList<String>) host.awardDays) {
                            if (day.equalsIgnoreCase(dateToDisplay)) {
                                imageParent.setVisibility(View.VISIBLE);
                                break;
                            }

                            imageParent.setVisibility(View.INVISIBLE);
                        }

                    // A profile whose handle is null never shows the gold gift, even on an award
                    // day.
                    if(host.profile!=null && host.profile.getHandle()==null) {
                        imageParent.setVisibility(View.INVISIBLE);
                    }

                    // Parental award days drive the blue icon with the same loop logic.
                    if (host.parentalAwardDays != null)
                        for (String day : (ArrayList<String>) host.parentalAwardDays) {
                            if (day.equalsIgnoreCase(dateToDisplay)) {
                                imageParentHead.setVisibility(View.VISIBLE);
                                break;
                            }
                            imageParentHead.setVisibility(View.INVISIBLE);
                        }
                    if (host.sessionsByDate != null) {
                        ArrayList<BrushingSession> brushingSessionsOnSameDate = (ArrayList<BrushingSession>) host.sessionsByDate.get(dateToDisplay);

                        // The parse locale comes from the host's language parts, for example "nl"
                        // and "NL", so the month names in the entry must be in that language. A
                        // parse failure leaves parsedDate null, and that null is passed to the
                        // helper.
                        SimpleDateFormat sdf = new SimpleDateFormat("MMMM-dd'&'yyyy-MM-dd", new Locale(host.languageParts[0], host.languageParts[1]));
                        Date parsedDate = null;
                        String datestring = ((String) dayEntries.get(position));

                        try {
                            parsedDate = sdf.parse(datestring);
                        } catch (ParseException ex) {

                        }


                        if (brushingSessionsOnSameDate != null) {

                            // In the returned array, index 0 is the morning session and index 1
                            // the evening session, as the code below reads them; either may be
                            // null.
                            BrushingSession[] brushingSessions = BrushingSessionHelper.getBrushingSessionForDate(parsedDate, brushingSessionsOnSameDate);

                            // A complete evening session (brushing at least the routine length) is
                            // drawn by state: "requested" gives night_image_on, "rejected" gives
                            // off, and credited, recorded or retrieved give img_night_on. Other
                            // states keep the default. For example, 120 of 120 s "requested" shows
                            // on.
                            if (brushingSessions[1] != null) {
                                if (brushingSessions[1].getDurationBrushing() >= brushingSessions[1].getDurationRoutine()) {

                                    if (brushingSessions[1].getSessionState().equals("requested"))
                                        bckgrndNight.setBackgroundResource(KidsResourceIds.module_cal_day_night_image_on);
                                    else if (brushingSessions[1].getSessionState().equals("rejected"))
                                        bckgrndNight.setBackgroundResource(KidsResourceIds.module_cal_day_night_image_off);
                                    else if (brushingSessions[1].getSessionState().equals("credited") || brushingSessions[1].getSessionState().equals("recorded") || brushingSessions[1].getSessionState().equals("retrieved"))
                                        bckgrndNight.setBackgroundResource(KidsResourceIds.img_night_on);
                                } else {
                                    // An incomplete evening session shows off if it was recorded
                                    // or retrieved, otherwise off_normal. For example, 90 of 120 s
                                    // "recorded" shows off.
                                    if (brushingSessions[1].getSessionState().equals("recorded") || brushingSessions[1].getSessionState().equals("retrieved"))
                                        bckgrndNight.setBackgroundResource(KidsResourceIds.module_cal_day_night_image_off);
                                    else
                                        bckgrndNight.setBackgroundResource(KidsResourceIds.module_cal_day_night_image_off_normal);
                                }
                            } else {
                                // With no evening session, a past date shows off; today and future
                                // days keep the normal image.
                                if (CalendarHelper.isPastDate(dateToDisplay)) {
                                    bckgrndNight.setBackgroundResource(KidsResourceIds.module_cal_day_night_image_off);
                                }
                            }

                            // Morning slot, following the same state rules as the evening slot
                            // above.
                            if (brushingSessions[0] != null) {
                                if (brushingSessions[0].getDurationBrushing() >= brushingSessions[0].getDurationRoutine()) {

                                    if (brushingSessions[0].getSessionState().equals("requested"))
                                        bckgrnd.setBackgroundResource(KidsResourceIds.module_cal_day_day_image_on);
                                    else if (brushingSessions[0].getSessionState().equals("rejected"))
                                        bckgrnd.setBackgroundResource(KidsResourceIds.module_cal_day_day_image_off);
                                    else if (brushingSessions[0].getSessionState().equals("credited") || brushingSessions[0].getSessionState().equals("recorded") || brushingSessions[0].getSessionState().equals("retrieved"))
                                        bckgrnd.setBackgroundResource(KidsResourceIds.img_day_on);
                                } else {
                                    if (brushingSessions[0].getSessionState().equals("recorded") || brushingSessions[0].getSessionState().equals("retrieved"))
                                        bckgrnd.setBackgroundResource(KidsResourceIds.module_cal_day_day_image_off);
                                    else
                                        bckgrnd.setBackgroundResource(KidsResourceIds.module_cal_day_day_image_off_normal);
                                }
                            } else {
                                if (CalendarHelper.isPastDate(dateToDisplay)) {

                                    bckgrnd.setBackgroundResource(KidsResourceIds.module_cal_day_day_image_off);
                                }
                            }


                        } else {

                            // No sessions for the date: a past date greys both slots, and today
                            // after the morning greys only the morning slot.
                            if (CalendarHelper.isPastDate(dateToDisplay)) {
                                bckgrndNight.setBackgroundResource(KidsResourceIds.module_cal_day_night_image_off);
                                bckgrnd.setBackgroundResource(KidsResourceIds.module_cal_day_day_image_off);
                            } else if (!CalendarHelper.isMorning() && !CalendarHelper.isAfterToday(dateToDisplay)) {
                                bckgrnd.setBackgroundResource(KidsResourceIds.module_cal_day_day_image_off);
                            }

                        }
                    }


                    // Ask-for-credit button. A null transformation method shows the text as
                    // written instead of in all caps.
                    final Button view5 = new Button(activity);
                    view5.setTransformationMethod(null);
                    RelativeLayout.LayoutParams layoutParams1 = null;

                    if (activity.getResources().getBoolean(BoolRes.isPhone)) {
                        layoutParams1 = new RelativeLayout.LayoutParams(
                                (int)activity.getResources().getDimension(Dimen.askcreditButtonwidth),
                                (int) activity.getResources().getDimension(Dimen.askcreditButtonheight));
                        // Nothing has disabled the button yet, so phones always get 8 px of bottom
                        // padding here; the final padding is set again once the enabled state is
                        // known.
                        if(view5.isEnabled()){
                            view5.setPadding(0,0,0,8);
                        }else
                            view5.setPadding(0,8,0,0);
                    }
                    else
                        layoutParams1 = new RelativeLayout.LayoutParams( 500,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    view5.setId(1000000112);
                    layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    FontTypeFace.getInstance().setTypeface(view5,"fonts/CentraleSans-XBold.otf");

                    if (activity.getResources().getBoolean(BoolRes.isPhone)) {
                        view5.setText(((CustomResource) activity.getResources()).getResString("ask_for_credit_phone"));
                        view5.setTransformationMethod(null);
                    } else {
                        view5.setText(((CustomResource) activity.getResources()).getResString("Ask_For_Brushing_Credit_Text"));
                        view5.setTransformationMethod(null);
                    }

                    // The button's tag carries the yyyy-MM-dd date, which the click handler reads
                    // back for the dialog.
                    view5.setTag(((String) dayEntries.get(position)).toString().split("&")[1]);

                    // Looked up from the raw entry again, giving the same key as dateToDisplay;
                    // null when there is no map or no entry.
                    ArrayList<BrushingSession> brushingSession = host.sessionsByDate != null ? (ArrayList<BrushingSession>) host.sessionsByDate.get(((String) dayEntries.get(position)).toString().split("&")[1]) : null;

                    LocalDate todayDate = new LocalDate();

                    DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");
                    LocalDate brushingDate = LocalDate.parse(dateToDisplay, fmt);

                    boolean morBrSession = false;
                    boolean nightBrSession = false;
                    if (brushingSession != null) {
                        for (BrushingSession session : brushingSession) {
                            // Same classification as in the dialogs: flagged sessions, and
                            // recorded or retrieved sessions with positive duration, split by
                            // noon.
                            if (session.isBrushedMor() ||
                                    (session.getBrushType().equalsIgnoreCase("manual") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("recorded") && !CalendarHelper.isAfterNoon(session.getDateTimeLocal())) ||
                                    (session.getBrushType().equalsIgnoreCase("s4kids") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("recorded") && !CalendarHelper.isAfterNoon(session.getDateTimeLocal())) ||
                                    (session.getBrushType().equalsIgnoreCase("s4kids") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("retrieved") && !CalendarHelper.isAfterNoon(session.getDateTimeLocal()))) {
                                morBrSession = true;
                            } else if (session.isBrushedNight() ||
                                    (session.getBrushType().equalsIgnoreCase("manual") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("recorded") && CalendarHelper.isAfterNoon(session.getDateTimeLocal())) ||
                                    (session.getBrushType().equalsIgnoreCase("s4kids") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("recorded") && CalendarHelper.isAfterNoon(session.getDateTimeLocal())) ||
                                    (session.getBrushType().equalsIgnoreCase("s4kids") && session.getDurationBrushing() > 0 && session.getSessionState().equalsIgnoreCase("retrieved") && CalendarHelper.isAfterNoon(session.getDateTimeLocal()))) {
                                nightBrSession = true;
                            }
                        }
                    }
                    // a profile started in the afternoon has no morning slot on its first day
                    if (date.equalsIgnoreCase(this.host.profile.getStartDateLocal().split("T")[0])) {

                        if (CalendarHelper.isAfterNoon(this.host.profile.getStartDateLocal())) {
                            // Marks the morning as covered, so a first day started after noon only
                            // needs its evening slot before the button is disabled.
                            morBrSession = true;
                        }
                    }


                    // Both slots covered disables the button, and so does a future date. Otherwise
                    // it becomes clickable; for example, yesterday with only the morning done
                    // stays enabled.
                    if(morBrSession && nightBrSession){
                        view5.setEnabled(false);
                    }
                    else{
                        if(CalendarHelper.isFutureDate(dateToDisplay)){
                            view5.setEnabled(false);
                        }
                        else {
                            view5.setFocusable(true);
                            view5.setClickable(true);
                            view5.setHorizontallyScrolling(false);
                            // Returning false leaves the touch unconsumed, so normal press and
                            // click handling still run.
                            view5.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });

                            final RelativeLayout dayLayout = layout;
                            view5.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {

                                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                    AnalyticsTracker.trackAction("sendData", "inAppNotification", "AskForCredit");
                                    String dateToSend = (String) v.getTag();

                                    // The card index is read from the card's tag, which was set to
                                    // the position when the card was built.
                                    int position = (int) dayLayout.getTag();
                                    // Moves the padding to the top while the dialog opens, the
                                    // same as the pressed or disabled look set below.
                                    if(view5.isEnabled()){
                                        view5.setPadding(0,8,0,0);
                                    }
                                    showCreditDialog(dateToSend, position);
                                }
                            });
                        }

                    }


                    // today: morning slot before noon, evening slot afterwards
                    Calendar c = Calendar.getInstance();

                    // For today: before noon a covered morning disables the button, since the
                    // evening cannot be asked for yet. From noon on, it is disabled only when the
                    // profile started today and the evening is covered.
                    if (todayDate.isEqual(brushingDate)) {
                        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
                        if (timeOfDay >= 0 && timeOfDay < 12 && morBrSession) {
                            view5.setEnabled(false);
                        }

                        if (timeOfDay >= 12 && timeOfDay<24 ) {

                            LocalDate brushingDates = LocalDate.parse(host.profile.getStartDate().split("T")[0], fmt);
                            if (todayDate.isEqual(brushingDates)) {
                                if (nightBrSession) {
                                    view5.setEnabled(false);
                                }
                            }


                        }


                    }
                    // For any card date, from noon on, the profile's start day with its evening
                    // covered is disabled, even when the card is not today.
                    int timeOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    if (timeOfDay >= 12 && timeOfDay<24 ) {
                        if (brushingDate.isEqual(LocalDate.parse(host.profile.getStartDate().split("T")[0], fmt))) {
                            if (nightBrSession) {
                                view5.setEnabled(false);
                            }
                        }
                    }
                    // Final padding: 8 px at the bottom when enabled and 8 px at the top when
                    // disabled.
                    if(view5.isEnabled()){
                        view5.setPadding(0,0,0,8);
                    }else
                        view5.setPadding(0,8,0,0);
                    TextViewCompat.setTextAppearance(view5, KidsStyleRes.btn_kids_dshboard);
                    // getDimension returns pixels and setTextSize(float) reads its argument as sp.
                    // Tablets then override the size with 15 sp.
                    view5.setTextSize(activity
                            .getResources().getDimension(Dimen.textsize_askbtn));
                    if (!activity
                            .getResources().getBoolean(BoolRes.isPhone)){
                        view5.setTextSize(15);
                    }

                    layoutParams1.bottomMargin = (int)activity
                            .getResources().getDimension(Dimen.calendar_day_view_credit_button_bottom_margin);
                    view5.setBackgroundResource(KidsResourceIds.blue_btn_selector);
                    view5.setLayoutParams(layoutParams1);
                    layout.addView(view5);

                    // Day label with id 6. The number is position + 1, so the first card reads day
                    // 1. For ja_JP it becomes number, the "day" string, 目 and " :", for example
                    // "1日目 :" if the day string is 日.
                    TextView textView = new TextView(activity);
                    RelativeLayout.LayoutParams layoutParamsText = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setId(6);
                    String dateText="";
                    int value1=  position+1;

                    FontTypeFace.getInstance().setTypeface(textView,"fonts/CentraleSans-XBold.otf");
                    SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(activity);
                    String lang = sharedPreferencesHelper.getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
                    if(lang.equalsIgnoreCase("ja_JP")){
                        dateText=value1+((CustomResource) this.activity.getResources()).getResString("day")+"目"+" :";
                    }
                    else{
                        dateText=((CustomResource) this.activity.getResources()).getResString("day")+" "+value1+":";
                    }
                    textView.setText(dateText);

                    TextViewCompat.setTextAppearance(textView, KidsStyleRes.btn_kids_dshboard);
                    // The dimension is already in pixels and is multiplied by density once more.
                    layoutParamsText.leftMargin = (int) (activity.getResources().getDimension(Dimen.calendar_day_view_text_left_margin) * getDensity());
                    // Aligns the label's top with view id 7, the date text added just after it.
                    layoutParamsText.addRule(RelativeLayout.ALIGN_TOP, 7);
                    textView.setLayoutParams(layoutParamsText);

                    // host.language, not the preference value read above, chooses the text size
                    // for Dutch, Russian and Finnish.
                    if(host.language.equalsIgnoreCase("nl_NL")){
                        textView.setTextSize(activity.getResources().getDimension(Dimen.textsize_date_dutch));
                    }
                    else if(host.language.equalsIgnoreCase("ru_RU")){
                        textView.setTextSize(activity.getResources().getDimension(Dimen.textsize_date_ru));
                    }
                    else if(host.language.equalsIgnoreCase("fi_FI")) {
                        textView.setTextSize(activity.getResources().getDimension(Dimen.textsize_for_datetext_finnish));
                    }
                    else{
                        textView.setTextSize(activity.getResources().getDimension(Dimen.textsize_date));
                    }
                    layout.addView(textView);

                    // Date text with id 7, placed right of the day label (id 6).
                    TextView textView1 = new TextView(activity);
                    RelativeLayout.LayoutParams layoutParamsText1 = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    FontTypeFace.getInstance().setTypeface(textView1,"fonts/CentraleSans-Medium.otf");
                    textView1.setId(7);

                    // The part before "&" split on "-" gives [month name, dd]. For ja_JP a leading
                    // zero is dropped and 日 is added, so "05" becomes "5日".
                    String[] transformedDate1 = ((String) dayEntries.get(position)).split("&")[0].split("-");
                    if(lang.equalsIgnoreCase("ja_JP")){
                        if(transformedDate1[1].startsWith("0")){
                            transformedDate1[1] = transformedDate1[1].replace("0","")+"日";
                        }
                        else
                            transformedDate1[1] = transformedDate1[1]+"日";
                    }
                    // Bulgarian puts the day before the month, as "dd Month"; every other language
                    // shows "Month dd".
                    textView1.setText(lang.equalsIgnoreCase("bg_BG") ? transformedDate1[1] + " " + transformedDate1[0]
                            : transformedDate1[0] + " " + transformedDate1[1]);
                    TextViewCompat.setTextAppearance(textView1, KidsStyleRes.btn_kids_dshboard);


                    if(host.language.equalsIgnoreCase("nl_NL")){
                        textView1.setTextSize(activity.getResources().getDimension(Dimen.textsize_date_dutch));
                    }
                    else if(host.language.equalsIgnoreCase("fi_FI")) {
                        textView1.setTextSize(activity.getResources().getDimension(Dimen.textsize_for_datetext_finnish));
                    }
                    else if(host.language.equalsIgnoreCase("ru_RU")){
                        textView1.setTextSize(activity.getResources().getDimension(Dimen.textsize_date_ru));
                    }
                    else{
                        textView1.setTextSize(activity.getResources().getDimension(Dimen.textsize_date));
                    }

                    layoutParamsText1.leftMargin = (int) (activity.getResources().getDimension(Dimen.calendar_day_view_sibling_text_left_margin) * getDensity());
                    layoutParamsText1.topMargin  = (int) activity.getResources().getDimension(Dimen.calendar_day_view_sibling_text_top_margin);
                    layoutParamsText1.addRule(RelativeLayout.RIGHT_OF,6);
                    textView1.setLayoutParams(layoutParamsText1);
                    layout.addView(textView1);
                }
            }
            // The card is added to the pager and returned so the pager can match it to this
            // position.
            group.addView(layout);
            return layout;
        }


        // Week mode: inflates the XML card and fills it from the seven entries at this position.
        final RelativeLayout layout = createWeekView();
        // A filler week hides the day table and shows only the centered text.
        if (((String) ((ArrayList) dates.get(position)).get(0)).startsWith("BLANK")) {
            layout.setBackgroundResource(KidsResourceIds.blank_card_day_view);
            layout.findViewById(ResourceIds.calendar_table_layout).setVisibility(View.GONE);
            TextView textView = new TextView(activity);
            RelativeLayout.LayoutParams layoutParamsText = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setId(7);
            String textBlankForLocal = ((CustomResource) activity.getResources()).getResString("calender_more_text");
            textView.setText(textBlankForLocal);
            FontTypeFace.getInstance().setTypeface(textView,"fonts/CentraleSans-XBold.otf");
            textView.setTextSize(25);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(ContextCompat.getColor(activity, AdapterRefreshListener.blue));
            layoutParamsText.addRule(RelativeLayout.CENTER_IN_PARENT);
            textView.setTextColor(activity.getResources().getColor(android.R.color.holo_purple));
            textView.setLayoutParams(layoutParamsText);
            layout.addView(textView);

        } else {
                    // The right_* icons show award days (only for profiles with a handle); the
                    // left_* icons show parental award days. Both sets are read from the layout,
                    // not created here.
                    ImageView ror_one  = (ImageView)layout.findViewById(ResourceIds.right_one);
                    ImageView ror_two  = (ImageView)layout.findViewById(ResourceIds.right_two);
                    ImageView ror_three  = (ImageView)layout.findViewById(ResourceIds.right_three);
                    ImageView ror_four  = (ImageView)layout.findViewById(ResourceIds.right_four);
                    ImageView ror_five  = (ImageView)layout.findViewById(ResourceIds.right_five);
                    ImageView ror_six  = (ImageView)layout.findViewById(ResourceIds.right_six);
                    ImageView ror_seven  = (ImageView)layout.findViewById(ResourceIds.right_seven);

                    ImageView lef_one  = (ImageView)layout.findViewById(ResourceIds.left_one);
                    ImageView lef_two  = (ImageView)layout.findViewById(ResourceIds.left_two);
                    ImageView lef_three  = (ImageView)layout.findViewById(ResourceIds.left_three);
                    ImageView lef_four  = (ImageView)layout.findViewById(ResourceIds.left_four);
                    ImageView lef_five  = (ImageView)layout.findViewById(ResourceIds.left_five);
                    ImageView lef_six = (ImageView)layout.findViewById(ResourceIds.left_six);
                    ImageView lef_seven  = (ImageView)layout.findViewById(ResourceIds.left_seven);

                    // The page's id is its position; every cell click reads it back as the week
                    // index for the host's redraw.
                    layout.setId(position);
                    TextView sun = (TextView) layout.findViewById(ResourceIds.sun);
                    TextView mon = (TextView) layout.findViewById(ResourceIds.mon);
                    TextView tue = (TextView) layout.findViewById(ResourceIds.tue);
                    TextView wed = (TextView) layout.findViewById(ResourceIds.wed);
                    TextView thur = (TextView) layout.findViewById(ResourceIds.thur);
                    TextView fri = (TextView) layout.findViewById(ResourceIds.fri);
                    TextView sat = (TextView) layout.findViewById(ResourceIds.sat);
                    // Plain day names are set first and overwritten further down with the day
                    // number added.
                    sun.setText(((CustomResource) activity.getResources()).getResString("sunday"));
                    mon.setText(((CustomResource) activity.getResources()).getResString("monday"));
                    tue.setText(((CustomResource) activity.getResources()).getResString("tuesday"));
                    wed.setText(((CustomResource) activity.getResources()).getResString("wednesday"));
                    thur.setText(((CustomResource) activity.getResources()).getResString("thursday"));
                    fri.setText(((CustomResource) activity.getResources()).getResString("friday"));
                    sat.setText(((CustomResource) activity.getResources()).getResString("saturday"));

                    TextView month = (TextView) layout.findViewById(ResourceIds.month);
                    // Seven day entries, Sunday to Saturday, matching columns 1 to 7.
                    ArrayList<String> month_data = (ArrayList<String>) dates.get(position);

                    final RelativeLayout sunCol1 = (RelativeLayout) layout.findViewById(ResourceIds.sun_col_one);
                    final RelativeLayout sunCol2 = (RelativeLayout) layout.findViewById(ResourceIds.sun_col_two);
                    final RelativeLayout sunCol3 = (RelativeLayout) layout.findViewById(ResourceIds.sun_col_three);
                    final RelativeLayout sunCol4 = (RelativeLayout) layout.findViewById(ResourceIds.sun_col_four);
                    final RelativeLayout sunCol5 = (RelativeLayout) layout.findViewById(ResourceIds.sun_col_five);
                    final RelativeLayout sunCol6 = (RelativeLayout) layout.findViewById(ResourceIds.sun_col_six);
                    final RelativeLayout sunCol7 = (RelativeLayout) layout.findViewById(ResourceIds.sun_col_seven);

                    final RelativeLayout moonCol1 = (RelativeLayout) layout.findViewById(ResourceIds.moon_col_one);
                    final RelativeLayout moonCol2 = (RelativeLayout) layout.findViewById(ResourceIds.moon_col_two);
                    final RelativeLayout moonCol3 = (RelativeLayout) layout.findViewById(ResourceIds.moon_col_three);
                    final RelativeLayout moonCol4 = (RelativeLayout) layout.findViewById(ResourceIds.moon_col_four);
                    final RelativeLayout moonCol5= (RelativeLayout) layout.findViewById(ResourceIds.moon_col_five);
                    final RelativeLayout moonCol6 = (RelativeLayout) layout.findViewById(ResourceIds.moon_col_six);
                    final RelativeLayout moonCol7 = (RelativeLayout) layout.findViewById(ResourceIds.moon_col_seven);


                    // The first column's yyyy-MM-dd date. The same variable is reused for each
                    // following column.
                    String date = month_data.get(0).split("&")[1];

                    LocalDate todayDate = new LocalDate();
                    DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");
                    LocalDate brushingDate = LocalDate.parse(date, fmt);
                    // The profile's start day; cells before it are not clickable.
                    String brSessionStartDate = host.profile.getStartDateLocal();
                    String dateStr = brSessionStartDate.split("T")[0];
                    LocalDate brushingDates = LocalDate.parse(dateStr, fmt);

                    // A cell is clickable only when its date is not in the future and not before
                    // the profile start. The sun cell opens the dialog for morning and the moon
                    // cell for evening, each passing its partner cell. If the date is excluded,
                    // only the sun cell is disabled and the moon cell simply gets no listener.
                    if( ! CalendarHelper.isFutureDate(date) && ! brushingDate.isBefore(brushingDates) ) {
                        sunCol1.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                String date = (String) v.getTag();
                                int weekViewIndex = (int) layout.getId();
                                showNotificationCreditDialog(date, weekViewIndex, true, false, moonCol1, v);
                            }
                        });
                        if (todayDate.isEqual(brushingDate)) {
                            Calendar c = Calendar.getInstance();
                            int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
                            if (timeOfDay >= 0 && timeOfDay < 12) {
                                // Today before noon the evening cell gets no listener and is
                                // disabled.
                                moonCol1.setEnabled(false);
                            } else
                                moonCol1.setOnClickListener(new View.OnClickListener() {
                                                               public void onClick(View v) {
                                                                   SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                                   String date = (String) v.getTag();
                                                                   int weekViewIndex = (int) layout.getId();
                                                                   showNotificationCreditDialog(date, weekViewIndex, false, true, v, sunCol1);
                                                               }
                                                           }
                                );
                        } else
                            moonCol1.setOnClickListener(new View.OnClickListener() {
                                                           public void onClick(View v) {
                                                               SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                               String date = (String) v.getTag();
                                                               int weekViewIndex = (int) layout.getId();
                                                               showNotificationCreditDialog(date, weekViewIndex, false, true, v, sunCol1);
                                                           }
                                                       }
                            );
                    }
                    else  // future date or before the profile start date
                    {
                        sunCol1.setEnabled(false);
                    }
                    // Tags are set after the listeners, which is fine because the listeners read
                    // the tag only when clicked.
                    sunCol1.setTag(date);
                    moonCol1.setTag(date);

                    // Second column, with the same rules; the date and brushingDate variables are
                    // reused for each column.
                    date = month_data.get(1).split("&")[1];
                    brushingDate = LocalDate.parse(date, fmt);
                    if( ! CalendarHelper.isFutureDate(date) && ! brushingDate.isBefore(brushingDates) ) {
                        sunCol2.setOnClickListener(new View.OnClickListener() {
                                                       public void onClick(View v) {
                                                           SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                           String date = (String) v.getTag();
                                                           int weekViewIndex = (int) layout.getId();
                                                           showNotificationCreditDialog(date, weekViewIndex, true, false, moonCol2, v);
                                                       }
                                                   }
                        );
                        if (todayDate.isEqual(brushingDate)) {
                            Calendar c = Calendar.getInstance();
                            int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
                            if (timeOfDay >= 0 && timeOfDay < 12) {
                                moonCol2.setEnabled(false);
                            } else
                                moonCol2.setOnClickListener(new View.OnClickListener() {
                                                               public void onClick(View v) {
                                                                   SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                                   String date = (String) v.getTag();
                                                                   int weekViewIndex = (int) layout.getId();
                                                                   showNotificationCreditDialog(date, weekViewIndex, false, true, v, sunCol2);
                                                               }
                                                           }
                                );
                        } else
                            moonCol2.setOnClickListener(new View.OnClickListener() {
                                                           public void onClick(View v) {
                                                               SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                               String date = (String) v.getTag();
                                                               int weekViewIndex = (int) layout.getId();
                                                               showNotificationCreditDialog(date, weekViewIndex, false, true, v, sunCol2);
                                                           }
                                                       }
                            );
                    }
                    else  // future date or before the profile start date
                    {
                        sunCol2.setEnabled(false);
                    }
                    sunCol2.setTag(date);
                    moonCol2.setTag(date);


                    // Third column, with the same rules.
                    date = month_data.get(2).split("&")[1];
                    brushingDate = LocalDate.parse(date, fmt);
                    if( ! CalendarHelper.isFutureDate(date) && ! brushingDate.isBefore(brushingDates) ) {
                        sunCol3.setOnClickListener(new View.OnClickListener() {
                                                       public void onClick(View v) {
                                                           SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                           String date = (String) v.getTag();
                                                           int weekViewIndex = (int) layout.getId();
                                                           showNotificationCreditDialog(date, weekViewIndex, true, false, moonCol3, v);
                                                       }
                                                   }
                        );
                        if (todayDate.isEqual(brushingDate)) {
                            Calendar c = Calendar.getInstance();
                            int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
                            if (timeOfDay >= 0 && timeOfDay < 12) {
                                moonCol3.setEnabled(false);
                            } else
                                moonCol3.setOnClickListener(new View.OnClickListener() {
                                                               public void onClick(View v) {
                                                                   SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                                   String date = (String) v.getTag();
                                                                   int weekViewIndex = (int) layout.getId();
                                                                   showNotificationCreditDialog(date, weekViewIndex, false, true, v, sunCol3);
                                                               }
                                                           }
                                );
                        } else
                            moonCol3.setOnClickListener(new View.OnClickListener() {
                                                           // This evening listener for the third column plays
                                                           // no click sound, unlike the other cells.
                                                           public void onClick(View v) {
                                                               String date = (String) v.getTag();
                                                               int weekViewIndex = (int) layout.getId();
                                                               showNotificationCreditDialog(date, weekViewIndex, false, true, v, sunCol3);
                                                           }
                                                       }
                            );
                    }
                    else  // future date or before the profile start date
                    {
                        sunCol3.setEnabled(false);
                    }
                    sunCol3.setTag(date);
                    moonCol3.setTag(date);

                    // Fourth column, with the same rules.
                    date = month_data.get(3).split("&")[1];
                    brushingDate = LocalDate.parse(date, fmt);
                    if( ! CalendarHelper.isFutureDate(date) && ! brushingDate.isBefore(brushingDates) ) {
                        sunCol4.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                String date = (String) v.getTag();
                                int weekViewIndex = (int) layout.getId();
                                showNotificationCreditDialog(date, weekViewIndex, true, false, moonCol4, v);
                            }
                        });
                        if (todayDate.isEqual(brushingDate)) {
                            Calendar c = Calendar.getInstance();
                            int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
                            if (timeOfDay >= 0 && timeOfDay < 12) {
                                moonCol4.setEnabled(false);
                            } else
                                moonCol4.setOnClickListener(new View.OnClickListener() {
                                                                public void onClick(View v) {
                                                                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                                    String date = (String) v.getTag();
                                                                    int weekViewIndex = (int) layout.getId();
                                                                    showNotificationCreditDialog(date, weekViewIndex, false, true, v, sunCol4);
                                                                }
                                                            }
                                );
                        } else
                            moonCol4.setOnClickListener(new View.OnClickListener() {
                                                            public void onClick(View v) {
                                                                SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                                String date = (String) v.getTag();
                                                                int weekViewIndex = (int) layout.getId();
                                                                showNotificationCreditDialog(date, weekViewIndex, false, true, v, sunCol4);
                                                            }
                                                        }
                            );
                    }
                    else  // future date or before the profile start date
                    {
                        sunCol4.setEnabled(false);
                    }
                    sunCol4.setTag(date);
                    moonCol4.setTag(date);

                    // Fifth column, with the same rules.
                    date = month_data.get(4).split("&")[1];
                    brushingDate = LocalDate.parse(date, fmt);
                    if( ! CalendarHelper.isFutureDate(date) && ! brushingDate.isBefore(brushingDates) ) {
                        sunCol5.setOnClickListener(new View.OnClickListener() {
                                                       public void onClick(View v) {
                                                           SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                           String date = (String) v.getTag();
                                                           int weekViewIndex = (int) layout.getId();
                                                           showNotificationCreditDialog(date, weekViewIndex, true, false, moonCol5, v);
                                                       }
                                                   }
                        );
                        if (todayDate.isEqual(brushingDate)) {
                            Calendar c = Calendar.getInstance();
                            int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
                            if (timeOfDay >= 0 && timeOfDay < 12) {
                                moonCol5.setEnabled(false);
                            } else
                                moonCol5.setOnClickListener(new View.OnClickListener() {
                                                                public void onClick(View v) {
                                                                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                                    String date = (String) v.getTag();
                                                                    int weekViewIndex = (int) layout.getId();
                                                                    showNotificationCreditDialog(date, weekViewIndex, false, true, v, sunCol5);
                                                                }
                                                            }
                                );
                        } else
                            moonCol5.setOnClickListener(new View.OnClickListener() {
                                                            public void onClick(View v) {
                                                                SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                                String date = (String) v.getTag();
                                                                int weekViewIndex = (int) layout.getId();
                                                                showNotificationCreditDialog(date, weekViewIndex, false, true, v, sunCol5);
                                                            }
                                                        }
                            );
                    }
                    else  // future date or before the profile start date
                    {
                        sunCol5.setEnabled(false);
                    }
                    sunCol5.setTag(date);
                    moonCol5.setTag(date);

                    // Sixth column, with the same rules.
                    date = month_data.get(5).split("&")[1];
                    brushingDate = LocalDate.parse(date, fmt);

                    if( ! CalendarHelper.isFutureDate(date) && ! brushingDate.isBefore(brushingDates) ) {
                        sunCol6.setOnClickListener(new View.OnClickListener() {
                                                       public void onClick(View v) {
                                                           SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                           String date = (String) v.getTag();
                                                           int weekViewIndex = (int) layout.getId();
                                                           showNotificationCreditDialog(date, weekViewIndex, true, false, moonCol6, v);
                                                       }
                                                   }
                        );
                        if (todayDate.isEqual(brushingDate)) {
                            Calendar c = Calendar.getInstance();
                            int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
                            if (timeOfDay >= 0 && timeOfDay < 12) {
                                moonCol6.setEnabled(false);
                            } else
                                moonCol6.setOnClickListener(new View.OnClickListener() {
                                                                public void onClick(View v) {
                                                                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                                    String date = (String) v.getTag();
                                                                    int weekViewIndex = (int) layout.getId();
                                                                    showNotificationCreditDialog(date, weekViewIndex, false, true, v, sunCol6);
                                                                }
                                                            }
                                );
                        } else
                            moonCol6.setOnClickListener(new View.OnClickListener() {
                                                            public void onClick(View v) {
                                                                SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                                String date = (String) v.getTag();
                                                                int weekViewIndex = (int) layout.getId();
                                                                showNotificationCreditDialog(date, weekViewIndex, false, true, v, sunCol6);
                                                            }
                                                        }
                            );
                    }
                    else  // future date or before the profile start date
                    {
                        sunCol6.setEnabled(false);
                    }
                    sunCol6.setTag(date);
                    moonCol6.setTag(date);

                    // Seventh column, with the same rules.
                    date = month_data.get(6).split("&")[1];
                    brushingDate = LocalDate.parse(date, fmt);

                    if( ! CalendarHelper.isFutureDate(date) && ! brushingDate.isBefore(brushingDates) ) {
                        sunCol7.setOnClickListener(new View.OnClickListener() {
                                                       public void onClick(View v) {
                                                           SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                           String date = (String) v.getTag();
                                                           int weekViewIndex = (int) layout.getId();
                                                           showNotificationCreditDialog(date, weekViewIndex, true, false, moonCol7, v);
                                                       }
                                                   }
                        );
                        if (todayDate.isEqual(brushingDate)) {
                            Calendar c = Calendar.getInstance();
                            int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
                            if (timeOfDay >= 0 && timeOfDay < 12) {
                                moonCol7.setEnabled(false);
                            } else
                                moonCol7.setOnClickListener(new View.OnClickListener() {
                                                                public void onClick(View v) {
                                                                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                                    String date = (String) v.getTag();
                                                                    int weekViewIndex = (int) layout.getId();
                                                                    showNotificationCreditDialog(date, weekViewIndex, false, true, v, sunCol7);
                                                                }
                                                            }
                                );
                        } else
                            moonCol7.setOnClickListener(new View.OnClickListener() {
                                                            public void onClick(View v) {
                                                                SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                                                                String date = (String) v.getTag();
                                                                int weekViewIndex = (int) layout.getId();
                                                                showNotificationCreditDialog(date, weekViewIndex, false, true, v, sunCol7);
                                                            }
                                                        }
                            );
                    }
                    else  // future date or before the profile start date
                    {
                        sunCol7.setEnabled(false);
                    }
                    sunCol7.setTag(date);
                    moonCol7.setTag(date);


                    // The text before the first "-" is the month name of the first and last day. A
                    // week within one month shows one name, and a week across two shows both, as
                    // "March/April".
                    String date1 = month_data.get(0).split("-")[0];
                    String date2 = month_data.get(6).split("-")[0];

                    FontTypeFace.getInstance().setTypeface(month,"fonts/CentraleSans-XBold.otf");
                    if (date1.equalsIgnoreCase(date2)) {
                        month.setText(date1);
                    } else
                        month.setText(date1 + "/" + date2);

                    // Each day name is followed by a space and the day number taken from the
                    // "<month>-<dd>" part.
                    sun.setText(((CustomResource) activity.getResources()).getResString("sunday") + " " + ((String) month_data.get(0)).split("&")[0].split("-")[1]);
                    mon.setText(((CustomResource) activity.getResources()).getResString("monday") + " " + ((String) month_data.get(1)).split("&")[0].split("-")[1]);
                    tue.setText(((CustomResource) activity.getResources()).getResString("tuesday") + " " + ((String) month_data.get(2)).split("&")[0].split("-")[1]);
                    wed.setText(((CustomResource) activity.getResources()).getResString("wednesday") + " " + ((String) month_data.get(3)).split("&")[0].split("-")[1]);
                    thur.setText(((CustomResource) activity.getResources()).getResString("thursday") + " " + ((String) month_data.get(4)).split("&")[0].split("-")[1]);
                    fri.setText(((CustomResource) activity.getResources()).getResString("friday") + " " + ((String) month_data.get(5)).split("&")[0].split("-")[1]);
                    sat.setText(((CustomResource) activity.getResources()).getResString("saturday") + " " + ((String) month_data.get(6)).split("&")[0].split("-")[1]);
                    SharedPreferencesHelper sharedPreferencesHelper=SharedPreferencesHelper.getInstance(activity);
                    String lang=sharedPreferencesHelper.getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");

                    // Bulgarian replaces these with the number first, then the day name.
                    if(lang.equalsIgnoreCase("bg_BG")){
                        sun.setText(((String) month_data.get(0)).split("&")[0].split("-")[1]+" "+((CustomResource) activity.getResources()).getResString("sunday"));
                        mon.setText(((String) month_data.get(1)).split("&")[0].split("-")[1]+" "+((CustomResource) activity.getResources()).getResString("monday"));
                        tue.setText(((String) month_data.get(2)).split("&")[0].split("-")[1]+" "+((CustomResource) activity.getResources()).getResString("tuesday"));
                        wed.setText(((String) month_data.get(3)).split("&")[0].split("-")[1]+" "+((CustomResource) activity.getResources()).getResString("wednesday"));
                        thur.setText(((String) month_data.get(4)).split("&")[0].split("-")[1]+" "+((CustomResource) activity.getResources()).getResString("thursday"));
                        fri.setText(((String) month_data.get(5)).split("&")[0].split("-")[1]+" "+((CustomResource) activity.getResources()).getResString("friday"));
                        sat.setText(((String) month_data.get(6)).split("&")[0].split("-")[1]+" "+((CustomResource) activity.getResources()).getResString("saturday"));
                    }

                    // Japanese puts the number on a second line and drops a leading zero, so "07"
                    // shows as "7".
                    if(lang.equalsIgnoreCase("ja_JP")){

                        if(((String) month_data.get(0)).split("&")[0].split("-")[1].startsWith("0")){
                            sun.setText(((CustomResource) activity.getResources()).getResString("sunday")+"\n" + ((String) month_data.get(0)).split("&")[0].split("-")[1].replace("0",""));
                        }else
                        sun.setText(((CustomResource) activity.getResources()).getResString("sunday") +"\n" + ((String) month_data.get(0)).split("&")[0].split("-")[1]);
                        if(((String) month_data.get(1)).split("&")[0].split("-")[1].startsWith("0")){
                            mon.setText(((CustomResource) activity.getResources()).getResString("monday") +"\n"+ ((String) month_data.get(1)).split("&")[0].split("-")[1].replace("0",""));
                        }
                        else{
                        mon.setText(((CustomResource) activity.getResources()).getResString("monday") +"\n"+ ((String) month_data.get(1)).split("&")[0].split("-")[1]);

                    }if(((String) month_data.get(2)).split("&")[0].split("-")[1].startsWith("0")){
                        tue.setText(((CustomResource) activity.getResources()).getResString("tuesday") +"\n"+ ((String) month_data.get(2)).split("&")[0].split("-")[1].replace("0",""));

                    }else
                        tue.setText(((CustomResource) activity.getResources()).getResString("tuesday") +"\n"  + ((String) month_data.get(2)).split("&")[0].split("-")[1]);
                        if(((String) month_data.get(3)).split("&")[0].split("-")[1].startsWith("0")){
                            wed.setText(((CustomResource) activity.getResources()).getResString("wednesday") +"\n"+ ((String) month_data.get(3)).split("&")[0].split("-")[1].replace("0",""));
                        }
                        else {
                        wed.setText(((CustomResource) activity.getResources()).getResString("wednesday")+"\n" + ((String) month_data.get(3)).split("&")[0].split("-")[1]);
                    }
                        if(((String) month_data.get(4)).split("&")[0].split("-")[1].startsWith("0")){
                            thur.setText(((CustomResource) activity.getResources()).getResString("thursday") +"\n"+ ((String) month_data.get(4)).split("&")[0].split("-")[1].replace("0",""));
                        }
                        else
                        {
                        thur.setText(((CustomResource) activity.getResources()).getResString("thursday") +"\n"+ ((String) month_data.get(4)).split("&")[0].split("-")[1]);
                    }
                        if(((String) month_data.get(5)).split("&")[0].split("-")[1].startsWith("0")){
                            fri.setText(((CustomResource) activity.getResources()).getResString("friday") +"\n"+ ((String) month_data.get(5)).split("&")[0].split("-")[1].replace("0",""));
                        }
                        else {
                        fri.setText(((CustomResource) activity.getResources()).getResString("friday") +"\n"+ ((String) month_data.get(5)).split("&")[0].split("-")[1]);
                    }
                        if(((String) month_data.get(6)).split("&")[0].split("-")[1].startsWith("0")){
                            sat.setText(((CustomResource) activity.getResources()).getResString("saturday") +"\n"+((String) month_data.get(6)).split("&")[0].split("-")[1].replace("0",""));
                        }
                        else {
                        sat.setText(((CustomResource) activity.getResources()).getResString("saturday") +"\n"+((String) month_data.get(6)).split("&")[0].split("-")[1]);
                    }

                }
                    // Czech and Chinese also use two lines but keep the leading zero. On tablets
                    // the text is 30 px converted to sp, for example 30 / (480/160) = 10 sp at 480
                    // dpi.
                    if ((lang.equalsIgnoreCase("cs_CZ")) || (lang.equalsIgnoreCase("zh_CN"))) {
                        sun.setText(((CustomResource) activity.getResources()).getResString("sunday") + "\n" + ((String) month_data.get(0)).split("&")[0].split("-")[1]);
                        mon.setText(((CustomResource) activity.getResources()).getResString("monday") + "\n" + ((String) month_data.get(1)).split("&")[0].split("-")[1]);
                        tue.setText(((CustomResource) activity.getResources()).getResString("tuesday") + "\n" + ((String) month_data.get(2)).split("&")[0].split("-")[1]);
                        wed.setText(((CustomResource) activity.getResources()).getResString("wednesday") + "\n" + ((String) month_data.get(3)).split("&")[0].split("-")[1]);
                        thur.setText(((CustomResource) activity.getResources()).getResString("thursday") + "\n" + ((String) month_data.get(4)).split("&")[0].split("-")[1]);
                        fri.setText(((CustomResource) activity.getResources()).getResString("friday") + "\n" + ((String) month_data.get(5)).split("&")[0].split("-")[1]);
                        sat.setText(((CustomResource) activity.getResources()).getResString("saturday") + "\n" + ((String) month_data.get(6)).split("&")[0].split("-")[1]);
                        if (!activity.getResources().getBoolean(BoolRes.isPhone))
                        {
                            DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
                            float desired_pixels = 30;
                            float actual_pixels = desired_pixels / (metrics.densityDpi / 160.0f);
                            sun.setTextSize(actual_pixels);
                            mon.setTextSize(actual_pixels);
                            tue.setTextSize(actual_pixels);
                            wed.setTextSize(actual_pixels);
                            thur.setTextSize(actual_pixels);
                            fri.setTextSize(actual_pixels);
                            sat.setTextSize(actual_pixels);
                        }
                    }
                    // Colours each cell pair from its sessions. Without a map, every cell keeps
                    // its XML background.
                    if (host.sessionsByDate != null) {
                        int dayindex = 0;
                        for (String weekDate : month_data) {
                            String entries[] = weekDate.split("&");
                            String date2Display = entries[1];
                            ArrayList<BrushingSession> brushingSessionsOnSameDate = (ArrayList<BrushingSession>) host.sessionsByDate.get(date2Display);

                            // Each day string is parsed with the host's locale; a failure leaves d
                            // null, which is passed to the helper.
                            SimpleDateFormat sdf = new SimpleDateFormat("MMMM-dd'&'yyyy-MM-dd", new Locale(host.languageParts[0], host.languageParts[1]));
                            Date d = null;
                            try {
                                d = sdf.parse(weekDate);
                            } catch (ParseException ex) {
                            }
                            // Incremented before any use, so it runs from 1 to 7 and matches the
                            // column numbers.
                            dayindex++;   // 1 based index for days of the week
                            if (brushingSessionsOnSameDate != null && brushingSessionsOnSameDate.size() > 0) {
                                BrushingSession[] brushingSessions = BrushingSessionHelper.getBrushingSessionForDate(d, brushingSessionsOnSameDate);
                                // Walks both elements of the helper's array; a null element falls
                                // to the missing-or-incomplete branch.
                                for (int index = 0; index < brushingSessions.length; index++) {
                                    if (brushingSessions[index] != null && brushingSessions[index].getDurationBrushing() >= brushingSessions[index].getDurationRoutine() ) {      // complete brushing session
                                        // Only a session whose local date equals the column's date
                                        // changes that column. This if has no braces and governs
                                        // only the noon split that follows.
                                        if(brushingSessions[index]!=null && brushingSessions[index].getDateTimeLocal()!=null && brushingSessions[index].getDateTimeLocal().split("T")[0].equalsIgnoreCase(weekDate.split("&")[1]))
                                        if (CalendarHelper.isAfterNoon(brushingSessions[index].getDateTimeLocal())) {  // night record
                                            if (dayindex == 1) {
                                                if (brushingSessions[index].getSessionState().equals("requested"))
                                                    moonCol1.setBackgroundResource(KidsResourceIds.module_cal_week_nt_on);
                                                else if ((brushingSessions[index].getSessionState().equals("credited") || brushingSessions[index].getSessionState().equals("retrieved") || brushingSessions[index].getSessionState().equals("recorded")))
                                                    moonCol1.setBackgroundResource(KidsResourceIds.module_cal_week_nt);
                                                else if (brushingSessions[index].getSessionState().equals("rejected"))
                                                    moonCol1.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);

                                            } else if (dayindex == 2) {
                                                if (brushingSessions[index].getSessionState().equals("requested"))
                                                    moonCol2.setBackgroundResource(KidsResourceIds.module_cal_week_nt_on);
                                                else if ((brushingSessions[index].getSessionState().equals("credited") || brushingSessions[index].getSessionState().equals("retrieved") || brushingSessions[index].getSessionState().equals("recorded")))
                                                    moonCol2.setBackgroundResource(KidsResourceIds.module_cal_week_nt);
                                                else if (brushingSessions[index].getSessionState().equals("rejected"))
                                                    moonCol2.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                            } else if (dayindex == 3) {
                                                if (brushingSessions[index].getSessionState().equals("requested"))
                                                    moonCol3.setBackgroundResource(KidsResourceIds.module_cal_week_nt_on);
                                                else if ((brushingSessions[index].getSessionState().equals("credited") || brushingSessions[index].getSessionState().equals("retrieved") || brushingSessions[index].getSessionState().equals("recorded")))
                                                    moonCol3.setBackgroundResource(KidsResourceIds.module_cal_week_nt);
                                                else if (brushingSessions[index].getSessionState().equals("rejected"))
                                                    moonCol3.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                            } else if (dayindex == 4) {
                                                if (brushingSessions[index].getSessionState().equals("requested"))
                                                    moonCol4.setBackgroundResource(KidsResourceIds.module_cal_week_nt_on);
                                                else if ((brushingSessions[index].getSessionState().equals("credited") || brushingSessions[index].getSessionState().equals("retrieved") || brushingSessions[index].getSessionState().equals("recorded")))
                                                    moonCol4.setBackgroundResource(KidsResourceIds.module_cal_week_nt);
                                                else if (brushingSessions[index].getSessionState().equals("rejected"))
                                                    moonCol4.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                            } else if (dayindex == 5) {
                                                if (brushingSessions[index].getSessionState().equals("requested"))
                                                    moonCol5.setBackgroundResource(KidsResourceIds.module_cal_week_nt_on);
                                                else if ((brushingSessions[index].getSessionState().equals("credited") || brushingSessions[index].getSessionState().equals("retrieved") || brushingSessions[index].getSessionState().equals("recorded")))
                                                    moonCol5.setBackgroundResource(KidsResourceIds.module_cal_week_nt);
                                                else if (brushingSessions[index].getSessionState().equals("rejected"))
                                                    moonCol5.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                            } else if (dayindex == 6) {
                                                if (brushingSessions[index].getSessionState().equals("requested"))
                                                    moonCol6.setBackgroundResource(KidsResourceIds.module_cal_week_nt_on);
                                                else if ((brushingSessions[index].getSessionState().equals("credited") || brushingSessions[index].getSessionState().equals("retrieved") || brushingSessions[index].getSessionState().equals("recorded")))
                                                    moonCol6.setBackgroundResource(KidsResourceIds.module_cal_week_nt);
                                                else if (brushingSessions[index].getSessionState().equals("rejected"))
                                                    moonCol6.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                            } else if (dayindex == 7) {
                                                if (brushingSessions[index].getSessionState().equals("requested"))
                                                    moonCol7.setBackgroundResource(KidsResourceIds.module_cal_week_nt_on);
                                                else if ((brushingSessions[index].getSessionState().equals("credited") || brushingSessions[index].getSessionState().equals("retrieved") || brushingSessions[index].getSessionState().equals("recorded")))
                                                    moonCol7.setBackgroundResource(KidsResourceIds.module_cal_week_nt);
                                                else if (brushingSessions[index].getSessionState().equals("rejected"))
                                                    moonCol7.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                            }
                                        } else {  // morning record
                                            // A complete morning session uses the same state rules
                                            // on the sun cell.
                                            if (dayindex == 1) {
                                                if (brushingSessions[index].getSessionState().equals("requested"))
                                                    sunCol1.setBackgroundResource(KidsResourceIds.module_cal_week_day_on);
                                                else if ((brushingSessions[index].getSessionState().equals("credited") || brushingSessions[index].getSessionState().equals("retrieved") || brushingSessions[index].getSessionState().equals("recorded")))
                                                    sunCol1.setBackgroundResource(KidsResourceIds.module_cal_week_day);
                                                else if (brushingSessions[index].getSessionState().equals("rejected"))
                                                    sunCol1.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);


                                            } else if (dayindex == 2) {
                                                if (brushingSessions[index].getSessionState().equals("requested"))
                                                    sunCol2.setBackgroundResource(KidsResourceIds.module_cal_week_day_on);
                                                else if ((brushingSessions[index].getSessionState().equals("credited") || brushingSessions[index].getSessionState().equals("retrieved") || brushingSessions[index].getSessionState().equals("recorded")))
                                                    sunCol2.setBackgroundResource(KidsResourceIds.module_cal_week_day);
                                                else if (brushingSessions[index].getSessionState().equals("rejected"))
                                                    sunCol2.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 3) {
                                                if (brushingSessions[index].getSessionState().equals("requested"))
                                                    sunCol3.setBackgroundResource(KidsResourceIds.module_cal_week_day_on);
                                                else if ((brushingSessions[index].getSessionState().equals("credited") || brushingSessions[index].getSessionState().equals("retrieved") || brushingSessions[index].getSessionState().equals("recorded")))
                                                    sunCol3.setBackgroundResource(KidsResourceIds.module_cal_week_day);
                                                else if (brushingSessions[index].getSessionState().equals("rejected"))
                                                    sunCol3.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 4) {
                                                if (brushingSessions[index].getSessionState().equals("requested"))
                                                    sunCol4.setBackgroundResource(KidsResourceIds.module_cal_week_day_on);
                                                else if ((brushingSessions[index].getSessionState().equals("credited") || brushingSessions[index].getSessionState().equals("retrieved") || brushingSessions[index].getSessionState().equals("recorded")))
                                                    sunCol4.setBackgroundResource(KidsResourceIds.module_cal_week_day);
                                                else if (brushingSessions[index].getSessionState().equals("rejected"))
                                                    sunCol4.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 5) {
                                                if (brushingSessions[index].getSessionState().equals("requested"))
                                                    sunCol5.setBackgroundResource(KidsResourceIds.module_cal_week_day_on);
                                                else if ((brushingSessions[index].getSessionState().equals("credited") || brushingSessions[index].getSessionState().equals("retrieved") || brushingSessions[index].getSessionState().equals("recorded")))
                                                    sunCol5.setBackgroundResource(KidsResourceIds.module_cal_week_day);
                                                else if (brushingSessions[index].getSessionState().equals("rejected"))
                                                    sunCol5.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);

                                            } else if (dayindex == 6) {
                                                if (brushingSessions[index].getSessionState().equals("requested"))
                                                    sunCol6.setBackgroundResource(KidsResourceIds.module_cal_week_day_on);
                                                else if ((brushingSessions[index].getSessionState().equals("credited") || brushingSessions[index].getSessionState().equals("retrieved") || brushingSessions[index].getSessionState().equals("recorded")))
                                                    sunCol6.setBackgroundResource(KidsResourceIds.module_cal_week_day);
                                                else if (brushingSessions[index].getSessionState().equals("rejected"))
                                                    sunCol6.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 7) {
                                                if (brushingSessions[index].getSessionState().equals("requested"))
                                                    sunCol7.setBackgroundResource(KidsResourceIds.module_cal_week_day_on);
                                                else if ((brushingSessions[index].getSessionState().equals("credited") || brushingSessions[index].getSessionState().equals("retrieved") || brushingSessions[index].getSessionState().equals("recorded")))
                                                    sunCol7.setBackgroundResource(KidsResourceIds.module_cal_week_day);
                                                else if (brushingSessions[index].getSessionState().equals("rejected"))
                                                    sunCol7.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            }
                                        }
                                    } else {         // missing or incomplete brushing session

                                        // An incomplete session dated this day greys only its own
                                        // half, chosen by whether its local time is after noon.
                                        if(brushingSessions[index]!=null && brushingSessions[index].getDateTimeLocal()!=null && brushingSessions[index].getDateTimeLocal().split("T")[0].equalsIgnoreCase(weekDate.split("&")[1])) {
                                            if (CalendarHelper.isAfterNoon(brushingSessions[index].getDateTimeLocal())) {    // night record

                                                if (dayindex == 1)
                                                    moonCol1.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                                else if (dayindex == 2)
                                                    moonCol2.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                                else if (dayindex == 3)
                                                    moonCol3.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                                else if (dayindex == 4)
                                                    moonCol4.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                                else if (dayindex == 5)
                                                    moonCol5.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                                else if (dayindex == 6)
                                                    moonCol6.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                                else if (dayindex == 7)
                                                    moonCol7.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);

                                            } else {  // morning record

                                                if (dayindex == 1)
                                                    sunCol1.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                                else if (dayindex == 2)
                                                    sunCol2.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                                else if (dayindex == 3)
                                                    sunCol3.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                                else if (dayindex == 4)
                                                    sunCol4.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                                else if (dayindex == 5)
                                                    sunCol5.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                                else if (dayindex == 6)
                                                    sunCol6.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                                else if (dayindex == 7)
                                                    sunCol7.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            }
                                        } else if (CalendarHelper.isPastDate(date2Display) && CalendarHelper.isAfterProfCreatedDate(date2Display, dateStr)) {

                                            if (dayindex == 1) {
                                                moonCol1.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                                sunCol1.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 2) {
                                                moonCol2.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                                sunCol2.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 3) {
                                                moonCol3.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                                sunCol3.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 4) {
                                                moonCol4.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                                sunCol4.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 5) {
                                                moonCol5.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                                sunCol5.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 6) {
                                                moonCol6.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                                sunCol6.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 7) {
                                                moonCol7.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                                sunCol7.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            }

                                        } else if (!CalendarHelper.isMorning() && CalendarHelper.isStandardDateToday(date2Display)) {  // afternoon of today
                                            if (dayindex == 1) {
                                                sunCol1.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 2) {
                                                sunCol2.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 3) {
                                                sunCol3.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 4) {
                                                sunCol4.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 5) {
                                                sunCol5.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 6) {
                                                sunCol6.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 7) {
                                                sunCol7.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            }
                                        } else if (!CalendarHelper.isMorning() && !CalendarHelper.isAfterToday(date2Display) && !CalendarHelper.isBeforeProfCreatedDate(date2Display, this.host.profile.getStartDateLocal().split("T")[0])) {
                                            if (dayindex == 1) {
                                                sunCol1.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 2) {
                                                sunCol2.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 3) {
                                                sunCol3.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 4) {
                                                sunCol4.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 5) {
                                                sunCol5.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 6) {
                                                sunCol6.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            } else if (dayindex == 7) {
                                                sunCol7.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                            }
                                        }
                                    }
                                }
                            } else  // no brushing session on this date
                            {
                                // No sessions at all: the same three date rules as for a null
                                // entry decide the greying.
                                if (CalendarHelper.isPastDate(date2Display) && CalendarHelper.isAfterProfCreatedDate(date2Display, this.host.profile.getStartDateLocal().split("T")[0])) {

                                    if (dayindex == 1) {
                                        moonCol1.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                        sunCol1.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 2) {
                                        moonCol2.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                        sunCol2.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 3) {
                                        moonCol3.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                        sunCol3.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 4) {
                                        moonCol4.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                        sunCol4.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 5) {
                                        moonCol5.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                        sunCol5.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 6) {
                                        moonCol6.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                        sunCol6.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 7) {
                                        moonCol7.setBackgroundResource(KidsResourceIds.module_cal_week_nt_off);
                                        sunCol7.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    }

                                }
                                else if (!CalendarHelper.isMorning() && CalendarHelper.isStandardDateToday(date2Display)) {  // afternoon of today
                                    if (dayindex == 1) {
                                        sunCol1.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 2) {
                                        sunCol2.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 3) {
                                        sunCol3.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 4) {
                                        sunCol4.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 5) {
                                        sunCol5.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 6) {
                                        sunCol6.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 7) {
                                        sunCol7.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    }
                                }
                                else if (!CalendarHelper.isMorning() && !CalendarHelper.isAfterToday(date2Display) && !CalendarHelper.isBeforeProfCreatedDate(date2Display,this.host.profile.getStartDateLocal().split("T")[0])) {
                                    if (dayindex == 1) {
                                        sunCol1.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 2) {
                                        sunCol2.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 3) {
                                        sunCol3.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 4) {
                                        sunCol4.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 5) {
                                        sunCol5.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 6) {
                                        sunCol6.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    } else if (dayindex == 7) {
                                        sunCol7.setBackgroundResource(KidsResourceIds.module_cal_week_day_off);
                                    }
                                }
                            }
                            // A parental award on this column's date shows its left icon.
                            if (host.parentalAwardDays != null)
                                for (String day : (ArrayList<String>) host.parentalAwardDays) {
                                    if (day.equalsIgnoreCase(date2Display) && dayindex == 1) {
                                        lef_one.setVisibility(View.VISIBLE);
                                    }
                                    if (day.equalsIgnoreCase(date2Display) && dayindex == 2) {
                                        lef_two.setVisibility(View.VISIBLE);
                                    }
                                    if (day.equalsIgnoreCase(date2Display) && dayindex == 3) {
                                        lef_three.setVisibility(View.VISIBLE);
                                    }
                                    if (day.equalsIgnoreCase(date2Display) && dayindex == 4) {
                                        lef_four.setVisibility(View.VISIBLE);
                                    }
                                    if (day.equalsIgnoreCase(date2Display) && dayindex == 5) {
                                        lef_five.setVisibility(View.VISIBLE);
                                    }
                                    if (day.equalsIgnoreCase(date2Display) && dayindex == 6) {
                                        lef_six.setVisibility(View.VISIBLE);
                                    }
                                    if (day.equalsIgnoreCase(date2Display) && dayindex == 7) {
                                        lef_seven.setVisibility(View.VISIBLE);
                                    }
                                }


                            // An award on this column's date shows its right icon, but only for a
                            // profile with a handle.
                            if (host.awardDays != null)
                                for (String day : (ArrayList<String>) host.awardDays) {
                                    if (day.equalsIgnoreCase(date2Display) && dayindex == 1 && host.profile.getHandle()!=null) {
                                        ror_one.setVisibility(View.VISIBLE);
                                    }
                                    if (day.equalsIgnoreCase(date2Display) && dayindex == 2 && host.profile.getHandle()!=null) {
                                        ror_two.setVisibility(View.VISIBLE);
                                    }
                                    if (day.equalsIgnoreCase(date2Display) && dayindex == 3 && host.profile.getHandle()!=null) {
                                        ror_three.setVisibility(View.VISIBLE);
                                    }
                                    if (day.equalsIgnoreCase(date2Display) && dayindex == 4 && host.profile.getHandle()!=null) {
                                        ror_four.setVisibility(View.VISIBLE);
                                    }
                                    if (day.equalsIgnoreCase(date2Display) && dayindex == 5 && host.profile.getHandle()!=null) {
                                        ror_five.setVisibility(View.VISIBLE);
                                    }
                                    if (day.equalsIgnoreCase(date2Display) && dayindex == 6 && host.profile.getHandle()!=null) {
                                        ror_six.setVisibility(View.VISIBLE);
                                    }
                                    if (day.equalsIgnoreCase(date2Display) && dayindex == 7 && host.profile.getHandle()!=null) {
                                        ror_seven.setVisibility(View.VISIBLE);
                                    }
                                }

                        }
                    }


        }

        // The week card is added and returned as the page key.
        group.addView(layout);
        return layout;
    }

    /**
     * Pages are matched by identity, since instantiateItem returns the very view it added.
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
