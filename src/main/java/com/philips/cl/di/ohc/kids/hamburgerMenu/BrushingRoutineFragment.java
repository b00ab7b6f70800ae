/*
 * A settings screen for a child's brushing routine: a reminder switch, four seek bars for weekday
 * and weekend morning and evening times, and a bedtime label that opens a time picker. initViews,
 * run from onActivityCreated, fills every view from SharedPreferencesHelper and wires the
 * listeners. Moving a seek bar only rewrites its label, and the switch only records its state and
 * shows or hides the time layouts. onPause then copies the label texts into preferences, cancels
 * or schedules reminders and asks for the profile list, whose answer in onContainerResponse
 * reschedules per-profile alarms on the UI thread. The bedtime is stored at once in onTimeSet
 * instead.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.brushing.BrushingReminders;

import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.R;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.utils.CalendarHelper;
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.List;

/**
 * Implements CallerDataCallback so that saveBrushingSettings can pass itself to getUserProfileList
 * and get the list back in onContainerResponse.
 */
public class BrushingRoutineFragment extends Fragment implements
		CallerDataCallback {

    private View rootView;

	/**
	 * Set in onAttach only when the context is an Activity; onContainerResponse and onTimeSet use
	 * it instead of getActivity().
	 */
	private Activity activity;

	private static final String TAG = "g";

	/**
	 * Its checked state is what saveBrushingSettings stores as the daily brushing notification
	 * flag and what decides whether reminders are scheduled.
	 */
	private Switch reminderSwitch;

    private LinearLayout weekdayReminderLayout, weekendReminderLayout;

	/**
	 * Progress counts 15-minute steps from 12:00, so 0 is 12:00 and 4 is 1:00; the AM or PM half
	 * is fixed by which bar it is.
	 */
	private SeekBar weekdayMorningSeek, weekdayEveningSeek, weekendMorningSeek,
			weekendEveningSeek;

	/**
	 * These labels hold the displayed times, and their text is what saveBrushingSettings writes
	 * back to preferences, so whatever they show on pause becomes the stored time.
	 */
	private TextView weekdayMorningText, weekdayEveningText, weekendEveningText,
			weekendMorningText;

	private TextView sparklyBedtimeText;

	/**
	 * Parsed from the stored bedtime in initViews and updated in onTimeSet, so the picker reopens
	 * at the last chosen time.
	 */
	private int bedtimeHour;

	private int bedtimeMinute;

	private ImageButton backButton, closeButton;

	protected TaskHandler taskHandler;
	private TextView remindersTitleText;
	private TextView routineDetailText;
	private TextView weekdayReminderTitleText;
	private TextView weekendReminderTitleText;
	private TextView bedtimeTitleText;
	private TextView bedtimeDescriptionText;
	private CheckBox newCheckBox;

	// Launcher for the notification permission request.
	private final ActivityResultLauncher<String> permissionLauncher =
			registerForActivityResult(
					new ActivityResultContracts.RequestPermission(),
					isGranted -> handlePermissionResult(isGranted)
			);

	// The result of the permission request is not used further.
	private static void handlePermissionResult(Boolean isGranted) {
		isGranted.booleanValue();
	}

	// Listener for the Brushing reminder switch, which controls showing the
	// reminder settings or not.
	private CompoundButton.OnCheckedChangeListener brushingToggleListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
									 boolean isChecked) {

			// Re-reads the four stored times into the seek bars before showing the layouts, so the
			// labels are rewritten by seekBarListener when a bar's value changes.
			if (isChecked) {
				// For device SDK versions 33 (Android 13) or newer check permission and
				// ask it from user if needed. For other SDK versions this check is skipped
				// (done inside requestNotificationPermission())
				requestNotificationPermission();
				// This writes the routine reminder flag read in onContainerResponse; the switch
				// state itself is stored separately as the daily notification flag in
				// saveBrushingSettings.
				SharedPreferencesHelper.getInstance(getActivity())
						.setBrushingRoutineReminder(true);
				SoundEffects.getInstance().playSound(
						SoundEffects.habitat_sfx_btn_parroting_on);
				AnalyticsTracker.trackAction("sendData",
						"brushingReminderToggle", "On");
				weekdayMorningSeek.setProgress(getWeekdayMorningMinutes());
				weekdayEveningSeek.setProgress(getWeekdayEveningMinutes());
				weekendMorningSeek.setProgress(getWeekendMorningMinutes());
				weekendEveningSeek.setProgress(getWeekendEveningMinutes());
				weekdayReminderLayout.setVisibility(View.VISIBLE);
				weekendReminderLayout.setVisibility(View.VISIBLE);
			} else {
				SharedPreferencesHelper.getInstance(getActivity())
						.setBrushingRoutineReminder(false);
				SoundEffects.getInstance().playSound(
						SoundEffects.habitat_sfx_btn_parroting_off);
				AnalyticsTracker.trackAction("sendData",
						"brushingReminderToggle", "Off");
				// Turning off only hides the layouts; no reminders are cancelled until onPause
				// runs saveBrushingSettings.
				weekdayReminderLayout.setVisibility(View.GONE);
				weekendReminderLayout.setVisibility(View.GONE);
			}
		}
	};


	// Seekbar listener for adjusting reminder times.
	// Each step is 15 minutes; it updates the reminder time text with AM/PM.
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar arg0) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
			// Progress 0 keeps these defaults and shows 12:00.
			int hours = 12;
			int minutes = 0;
			String timeText = "";
			if (progress != 0) {
				// Splits progress into whole hours and quarter hours, e.g. progress 5 gives hours
				// 1 and minutes 1*15, so "1:15"; progress 3 gives hours 0, shown as 12, so
				// "12:45".
				minutes = (progress % 4);
				hours = progress / 4;
				if (hours <= 0) {
					hours = 12;
				}
				minutes = minutes * 15;
			}
			if (minutes == 0) {
				// String concatenation appends two zero digits, turning hours 7 into "7:00"
				// instead of "7:0".
				timeText = hours + ":" + minutes + minutes;
			} else {
				timeText = hours + ":" + minutes;
			}

			// The bar's id picks the label and its suffix: morning bars get the AM label and
			// evening bars the PM label. Analytics receives the same time converted to 24-hour
			// format, built with getString rather than CustomResource.
			if (seekBar.getId() == R.id.weekday_morning_brush_time_seek) {
				weekdayMorningText.setText(timeText + " "
						+ ((CustomResource)getResources()).getResString("pd_lbl_am"));
				AnalyticsTracker.trackAction("sendData", "weekdayMorning", DateTimeUtils.convertTo24Hrformat(timeText + " " + getString(StringResources.pd_lbl_am)));
			} else if (seekBar.getId() == R.id.weekday_evening_brush_time_seek) {
				weekdayEveningText.setText(timeText + " "
						+ ((CustomResource)getResources()).getResString("pd_lbl_pm"));
				AnalyticsTracker.trackAction("sendData", "weekdayEvening", DateTimeUtils.convertTo24Hrformat(timeText + " " + getString(StringResources.pd_lbl_pm)));
			} else if (seekBar.getId() == R.id.weekend_morning_brush_time_seek) {
				weekendMorningText.setText(timeText + " "
						+ ((CustomResource)getResources()).getResString("pd_lbl_am"));
				AnalyticsTracker.trackAction("sendData", "weekendMorning", DateTimeUtils.convertTo24Hrformat(timeText + " " + getString(StringResources.pd_lbl_am)));
			} else if (seekBar.getId() == R.id.weekend_evening_brush_time_seek) {
				weekendEveningText.setText(timeText + " "
						+ ((CustomResource)getResources()).getResString("pd_lbl_pm"));
				AnalyticsTracker.trackAction("sendData", "weekendEvening", DateTimeUtils.convertTo24Hrformat(timeText + " " + getString(StringResources.pd_lbl_pm)));
			} else {
				OHCLogger.e(TAG, "Unexpected seekbar ID!!");
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        // Inflated without a parent; the view is kept in rootView so initViews can look up its
        // children later.
        rootView = inflater.inflate(R.layout.brush_routine_detail_layout, null);
        return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs once the activity exists, since initViews calls getActivity() and getResources()
		// throughout.
		initViews();
	}

	/**
	 * Initialize views.
	 * Initializing the view includes:
	 * - showing the sparkly bedtime and the stored brushing times with AM/PM
	 * - showing if reminders are on or off (the Switch) and the layouts where
	 * 		the brushing reminders can be adjusted
	 */
	private void initViews() {
		TextView hamburgerMenuTitle = rootView.findViewById(R.id.detail_menu_title);
		hamburgerMenuTitle.setText(((CustomResource)getResources()).getResString("Brushing_Routine_Text"));

        AnalyticsTracker.trackPage("hamburgerMenu:Settings:BrushingRoutine");
		String bedtime = SharedPreferencesHelper.getInstance(
				getActivity().getApplicationContext()).getSparklyBedTime();
		// The stored bedtime is converted to 24-hour form so bedtimeHour and bedtimeMinute can
		// seed the time picker; an empty hour or minute part is replaced with "0" so parseInt does
		// not fail on it.
		String bedtime_breakup[] = CalendarHelper.Convert12to24(bedtime).split(
				":");
		if (bedtime_breakup[0].equalsIgnoreCase("")) {
			bedtime_breakup[0] = "0";
		}
		if (bedtime_breakup[1].equalsIgnoreCase("")) {
			bedtime_breakup[1] = "0";
		}
		this.bedtimeHour = Integer.parseInt(bedtime_breakup[0]);
		this.bedtimeMinute = Integer.parseInt(bedtime_breakup[1]);
		final String pm = ((CustomResource)getActivity().getResources())
				.getResString("pd_lbl_pm");
		final String am = ((CustomResource)getActivity().getResources())
				.getResString("pd_lbl_am");
		// Only the displayed string gets the localized AM or PM label; the stored value keeps its
		// original suffix.
		if (bedtime.contains("AM")) {
			bedtime = bedtime.replace("AM", am);
		} else if (bedtime.contains("PM")) {
			bedtime = bedtime.replace("PM", pm);
		}
		backButton = (ImageButton) rootView.findViewById(R.id.back_settings_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(clickListener);
		closeButton = (ImageButton) rootView.findViewById(R.id.close_settings_btn);
		closeButton.setOnClickListener(clickListener);
		reminderSwitch = (Switch) rootView
				.findViewById(R.id.brushing_remainder_switch);
		// The checked state is set before the listener is attached, so restoring it triggers no
		// sound, analytics or permission request.
		reminderSwitch.setChecked(SharedPreferencesHelper.getInstance(
				getActivity().getApplicationContext())
				.getDailyBrushingNotification());
		reminderSwitch.setOnCheckedChangeListener(brushingToggleListener);

        weekdayReminderLayout = (LinearLayout) rootView.findViewById(R.id.weekday_reminder_detail_layout);
        weekendReminderLayout = (LinearLayout) rootView.findViewById(R.id.weekend_reminder_detail_layout);

		weekdayMorningSeek = (SeekBar) rootView
				.findViewById(R.id.weekday_morning_brush_time_seek);
		weekdayEveningSeek = (SeekBar) rootView
				.findViewById(R.id.weekday_evening_brush_time_seek);
		weekendMorningSeek = (SeekBar) rootView
				.findViewById(R.id.weekend_morning_brush_time_seek);
		weekendEveningSeek = (SeekBar) rootView
				.findViewById(R.id.weekend_evening_brush_time_seek);
		weekdayMorningSeek.setOnSeekBarChangeListener(seekBarListener);
		weekdayEveningSeek.setOnSeekBarChangeListener(seekBarListener);
		weekendMorningSeek.setOnSeekBarChangeListener(seekBarListener);
		weekendEveningSeek.setOnSeekBarChangeListener(seekBarListener);

		// Layouts start hidden when the stored daily notification flag is off and are forced
		// visible again below when the switch is on.
		int visibility = View.VISIBLE;
		if (!(SharedPreferencesHelper.getInstance(
				getActivity().getApplicationContext())
				.getDailyBrushingNotification())) {
			visibility = View.GONE;
		}
		weekdayMorningText = (TextView) rootView
				.findViewById(R.id.weekday_morning_brush_time_text);
		weekendMorningText = (TextView) rootView
				.findViewById(R.id.weekend_morning_brush_time_text);
		weekdayEveningText = (TextView) rootView
				.findViewById(R.id.weekday_evening_brush_time_text);
		weekendEveningText = (TextView) rootView
				.findViewById(R.id.weekend_evening_brush_time_text);
		remindersTitleText = (TextView)rootView.findViewById(R.id.Brushing_Reminders_Title);
		routineDetailText = (TextView)rootView.findViewById(R.id.Brushing_Routine_Detail);
		weekdayReminderTitleText = (TextView)rootView.findViewById(R.id.Weekday_Brushing_Reminder_Title);
		weekendReminderTitleText = (TextView)rootView.findViewById(R.id.Weekend_Brushing_Reminder_Title);
		bedtimeTitleText = (TextView)rootView.findViewById(R.id.Smiggle_Bed_Time_Title);
		bedtimeDescriptionText = (TextView)rootView.findViewById(R.id.Smiggle_Bed_Time_Description);
		newCheckBox = (CheckBox) rootView.findViewById(R.id.checkBox);
		remindersTitleText.setText(((CustomResource)getResources()).getResString("Brushing_Reminders_Title"));
		routineDetailText.setText(((CustomResource)getResources()).getResString("Brushing_Routine_Detail"));
		weekdayReminderTitleText.setText(((CustomResource)getResources()).getResString("Weekday_Brushing_Reminder_Title"));
		weekendReminderTitleText.setText(((CustomResource)getResources()).getResString("Weekend_Brushing_Reminder_Title"));
		bedtimeTitleText.setText(((CustomResource)getResources()).getResString("Smiggle_Bed_Time_Title"));
		bedtimeDescriptionText.setText(((CustomResource)getResources()).getResString("Smiggle_Bed_Time_Description"));
		newCheckBox.setText(((CustomResource)getResources()).getResString("new_check_box"));
		weekdayMorningText
				.setText(((CustomResource)getResources()).getResString("weekday_evening_brush_time"));
		weekdayReminderLayout.setVisibility(visibility);
		weekendReminderLayout.setVisibility(visibility);

		weekendEveningText
				.setText(((CustomResource)getResources()).getResString("weekend_evening_brush_time"));
		weekendMorningText
				.setText(((CustomResource)getResources()).getResString("weekend_morning_brush_time"));
		weekdayMorningText
				.setText(((CustomResource)getResources()).getResString("weekday_morning_brush_time"));

		String weekdaymorning_stored_text = SharedPreferencesHelper
				.getInstance(getActivity().getApplicationContext())
				.getWeekdayMorningBrushTime();
		// A stored weekday morning text of one character or less is treated as nothing stored, and
		// then all four labels fall back to default strings, even if the other three have stored
		// values.
		if (weekdaymorning_stored_text.length() > 1) {
			weekdayMorningText
					.setText(weekdaymorning_stored_text);
			String weekendMorning_stored_text = SharedPreferencesHelper
					.getInstance(getActivity().getApplicationContext())
					.getWeekendMorningBrushTime();
			weekendMorningText.setText(weekendMorning_stored_text);

			String weekdaynight_stored_text = SharedPreferencesHelper
					.getInstance(getActivity().getApplicationContext())
					.getWeekdayEveningBrushTime();
			weekdayEveningText.setText(weekdaynight_stored_text);

			String weekdaynight_stored_text_we = SharedPreferencesHelper
					.getInstance(getActivity().getApplicationContext())
					.getWeekendEveningBrushTime();
			weekendEveningText.setText(weekdaynight_stored_text_we);
		} else {
			weekdayMorningText.setText(StringResources.weekday_morning_brush_time);
			weekendMorningText.setText(StringResources.weekend_morning_brush_time);
			weekdayEveningText.setText(StringResources.weekday_evening_brush_time);
			weekendEveningText.setText(StringResources.weekend_evening_brush_time);
		}
		// With the listener already attached, setting the progress rewrites each label from its
		// bar position and sends the analytics actions for the restored times.
		if (reminderSwitch.isChecked()) {
			weekdayMorningSeek.setProgress(getWeekdayMorningMinutes());
			weekdayEveningSeek.setProgress(getWeekdayEveningMinutes());
			weekendMorningSeek.setProgress(getWeekendMorningMinutes());
			weekendEveningSeek.setProgress(getWeekendEveningMinutes());
			weekdayReminderLayout.setVisibility(View.VISIBLE);
			weekendReminderLayout.setVisibility(View.VISIBLE);
		}
		// Clicking the bedtime text goes through clickListener to showTimePicker.
		sparklyBedtimeText = (TextView) rootView
				.findViewById(R.id.sparkly_bedtime_time_picker_text);
		sparklyBedtimeText.setText(bedtime);
		sparklyBedtimeText.setOnClickListener(clickListener);
	}


	// Handles the back, close and sparkly bedtime clicks.
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			// Back swaps in a new SettingsFragment, and close shuts the detail menu; both take
			// this fragment off screen, so onPause saves the settings.
			if (v.getId() == R.id.back_settings_btn) {
				SoundEffects.getInstance().playSound(
						SoundEffects.global_btn_menu_click);
				HamburgerMenu.getCurrentInstance().loadDetailFragment(
                        new SettingsFragment());
			} else if (v.getId() == R.id.close_settings_btn) {
				SoundEffects.getInstance().playSound(
						SoundEffects.global_btn_small_click);
				HamburgerMenu.getCurrentInstance().closeDetailMenu();
			} else if (v.getId() == R.id.sparkly_bedtime_time_picker_text) {
				SoundEffects.getInstance().playSound(
						SoundEffects.global_btn_large_click);
				showTimePicker();
			}
		}
	};


	/**
	 * open a dialog to change the sparkly bedtime
	 */
	private void showTimePicker() {

		// Starts at the current bedtime fields; the last argument false asks the picker for
		// 12-hour mode.
		TimePickerDialog dialog = TimePickerDialog
				.newInstance(timeSetListener, bedtimeHour, bedtimeMinute, false);
		dialog.show(getFragmentManager(), "TIME_PICKER_DIALOG");
	}

	/**
	 * View listener for the sparkly bed time picker.
	 */
	private final TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePickerDialog view, int hourOfDay, int minutes, int second) {
			// Storing the chosen values in the fields means a later showTimePicker opens at this
			// time.
			bedtimeHour = hourOfDay;
			bedtimeMinute = minutes;
			sparklyBedtimeText.setText(CalendarHelper.updateDisplayTime(activity, bedtimeHour, bedtimeMinute));

			AnalyticsTracker.trackAction("sendData", "sparklyBedtime",
					Integer.toString(bedtimeHour) + ":" + Integer.toString(bedtimeMinute));

			SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(getActivity().getApplicationContext());
			// The bedtime is written straight away through CalendarHelper.updateTime, independent
			// of saveBrushingSettings in onPause.
			sharedPreferencesHelper.setSparklyBedTime(CalendarHelper.updateTime(activity, bedtimeHour, bedtimeMinute));
			sharedPreferencesHelper.getSparklyBedTime();
		}
	};


	// Converts a stored time into a seek bar position: 12:00 is 0, each step is 15 minutes
	private int getWeekdayMorningMinutes() {
		SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(getActivity().getApplicationContext());
		return parseBrushingTime(sharedPreferencesHelper.getWeekdayMorningBrushTime());
	}

	// PM
	private int getWeekdayEveningMinutes() {
		SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(getActivity().getApplicationContext());
		return parseBrushingTime(sharedPreferencesHelper.getWeekdayEveningBrushTime());
	}

	private int getWeekendMorningMinutes() {
		SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(getActivity().getApplicationContext());
		return parseBrushingTime(sharedPreferencesHelper.getWeekendMorningBrushTime());
	}

	private int getWeekendEveningMinutes() {
		SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(getActivity().getApplicationContext());
		return parseBrushingTime(sharedPreferencesHelper.getWeekendEveningBrushTime());
	}

	/**
	 * Expects text like "7:30 AM": hours before the colon, minutes before the first space after
	 * it. The result is minutes/15 plus hours*4, e.g. "7:30 AM" gives 2 + 28 = 30. An hour of 12
	 * adds nothing, so "12:45 AM" gives 3, matching the seek bar's 12:00-at-zero scale. Minutes
	 * that are not a multiple of 15 round down, e.g. 20 gives 1.
	 */
	private int parseBrushingTime(final String brushTimeString) {
		final String time_breakup[] = brushTimeString.split(":");
		final String minutes_with_AMPM[] = time_breakup[1].split(" ");
		// Empty hour or minute parts are read as 0, so ":30 PM" parses as 0 hours and 2 steps.
		if (time_breakup[0].equalsIgnoreCase("")) {
			time_breakup[0] = "0";
		}
		if (minutes_with_AMPM[0].equalsIgnoreCase("")) {
			minutes_with_AMPM[0] = "0";
		}
		final int hours = Integer.parseInt(time_breakup[0]);
		final int minutes = Integer.parseInt(minutes_with_AMPM[0]);
		if (hours != 12) {
			return ((minutes / 15) + hours * 4);
		} else {
			return ((minutes / 15));
		}
	}

	/**
	 * Saves the brushing routine settings into the shared preferences,
	 * schedules or cancels the brushing reminders and then requests the
	 * profile list (answered in onContainerResponse).
	 */
	private void saveBrushingSettings() {
		// The label texts, not the seek bar positions, are saved, so they must already be in the
		// stored "h:mm AM/PM" form that parseBrushingTime reads back.
		String weekdayMorning_text = weekdayMorningText.getText().toString();
		String weekdayEvening_text = weekdayEveningText.getText().toString();
		String weekendMorning_text = weekendMorningText.getText().toString();
		String weekendEvening_text = weekendEveningText.getText().toString();

		SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper
				.getInstance(getActivity().getApplicationContext());
		sharedPreferencesHelper
				.setWeekdayMorningBrushTime(weekdayMorning_text);
		sharedPreferencesHelper
				.setWeekdayEveningBrushTime(weekdayEvening_text);
		sharedPreferencesHelper
				.setWeekendMorningBrushTime(weekendMorning_text);
		sharedPreferencesHelper
				.setWeekendEveningBrushTime(weekendEvening_text);
		sharedPreferencesHelper.setDailyBrushingNotification(reminderSwitch
				.isChecked());


		// Reminders are cancelled on both paths; only when the switch is on are they scheduled
		// afresh.
		if (reminderSwitch.isChecked()) {
			BrushingReminders.cancelAllBrushingReminders();
			BrushingReminders.scheduleBrushingReminders();
		} else {
			BrushingReminders.cancelAllBrushingReminders();
		}

		// The profile list request is answered asynchronously through onContainerResponse, where
		// per-profile alarms are handled.
		taskHandler = ((OHCApplication) getActivity().getApplication())
				.getTaskHandler();
		taskHandler.getProfileContainerHelper().getUserProfileList(this,
				getActivity().getContentResolver());

	}

	/**
	 * Callback of the profile list request.
	 *
	 * @param requestId
	 *            the response id
	 * @param response
	 *            the object
	 */
	@Override
	public void onContainerResponse(int requestId, final Object response) {
		// The callback may arrive off the UI thread, so its work is posted through the attached
		// activity.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The response is cast to a list of profiles without a check, so this callback
				// assumes it only receives the answer to getUserProfileList.
				List<Profile> profileList = (List<Profile>) response;
				boolean isMissedBrushing = SharedPreferencesHelper
						.getInstance(activity).getMissedBrushingNotificationSetting();
				// When the routine reminder flag and the missed brushing setting are both on, each
				// profile gets its last notification time reset to now and its missed brushing
				// alarms scheduled with its stored color. In every other case the profiles are
				// rescheduled through rescheduleForProfiles.
				if (SharedPreferencesHelper.getInstance(getActivity())
						.getBrushingRoutineReminder()) {
					// Reschedule the alarms
					if (isMissedBrushing) {
						for (int i = 0; i < profileList.size(); i++) {

							String userName = profileList.get(i).getUserName();

							// The stored profile int is keyed by user name and passed on as the
							// profile color.
							int profileColor = SharedPreferencesHelper
									.getInstance(activity)
									.getIntWithProfile(userName);

							SharedPreferencesHelper
									.getInstance(activity)
									.setLastNotificationTimeMillis(
											userName,
											System.currentTimeMillis());
							BrushingReminders.scheduleAllMissedBrushing(
									userName, profileColor);
						}
					} else {
						BrushingReminders.rescheduleForProfiles(profileList);
					}
				} else {
					BrushingReminders.rescheduleForProfiles(profileList);
				}

			}

		});

	}

	/**
	 * Requests the notification permission when the brushing reminders are
	 * switched on. Only needed on Android 13 and newer (API 33 and over).
	 */
	private void requestNotificationPermission() {
		// Check if the device runs Android 13 (API level 33) or higher
		if (Build.VERSION.SDK_INT >= 33) {
			// Check if POST_NOTIFICATIONS is already granted
			if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), "android.permission.POST_NOTIFICATIONS") != 0) {
				// Permission is not granted, request it
				permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
			}
		}
	}

	@Override
	public void onPause() {
		// Set Brushing Alarms
		OHCLogger.d(TAG, "--- Entered onPause() Set/Cancel Brushing notifications");
		// Settings are saved before the superclass call, while the views and getActivity() are
		// still available.
		saveBrushingSettings();
		super.onPause();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only an Activity context is kept; otherwise the activity field stays null.
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}

	}
}
