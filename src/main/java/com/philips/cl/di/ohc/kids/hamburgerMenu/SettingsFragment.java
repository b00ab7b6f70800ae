/*
 * Settings screen for the hamburger menu. It binds a set of switches to values in
 * SharedPreferencesHelper, and each toggle plays a sound, records an analytics action and notifies
 * the rest of the app through a broadcast or by rescheduling reminders. Analytics consent and
 * COPPA backup consent never change directly from a switch. The analytics switch goes through a
 * confirmation dialog, and the COPPA switch goes through a parent PIN, a parental alert and two
 * chained consent writes. The file also holds a DownloadManager flow that downloads a language
 * manifest, picks the entry matching the device locale, downloads its zip, validates it and
 * extracts it. Views exist only after onCreateView has inflated settingsView, so initViews is run
 * from onActivityCreated.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.brushing.BrushingReminders;
import app.sync2.MomentSyncStore;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.philips.cl.di.ohc.kids.Localization.BBDownLoaderConstants;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.Localization.Language;
import com.philips.cl.di.ohc.kids.Localization.NetworkHelper;
import com.philips.cl.di.ohc.kids.Localization.ZipExtractLoader;
import com.philips.cl.di.ohc.kids.CrashlyticsHelper;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.coppa.RegCoppaCallback;
import com.philips.cl.di.ohc.kids.euData.EUDataSelectProfileFragment;
import com.philips.cl.di.ohc.kids.gdpr.Consent;
import com.philips.cl.di.ohc.kids.gdpr.SonicareConsentManger;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.uiUtils.parentalAlertDialog.ParentalAlertDialog;
import com.philips.cl.di.ohc.kids.utils.ClickHelper;
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface.OnGetHomeCountryListener;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface.OnGetHomeCountryListener.SOURCE;
import com.philips.platform.appinfra.tagging.AppTaggingInterface;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Fragment shown as a detail page of HamburgerMenu. It receives the profile list through the
 * CallerDataCallback method onContainerResponse after loadUserProfiles asks for it. Its own
 * RegCoppaCallback methods do no work; the COPPA flow uses the two callback fields below instead.
 */
public class SettingsFragment extends Fragment implements CallerDataCallback, RegCoppaCallback {

	/**
	 * Static so that the static isValidZipFile can log with it too.
	 */
	private static final String TAG = "x0";

	/**
	 * Root view inflated in onCreateView. Every findViewById in initViews and setupCoppaConsent
	 * depends on it being set first.
	 */
	private View settingsView;

	private RelativeLayout languageLayout;

	private RelativeLayout euDataLayout;

	private Switch musicSwitch;

	private Switch soundSwitch;

	private Switch missedNotificationsSwitch;

	private RelativeLayout consentCenterLayout;

	private TextView consentCenterTitle;

	/**
	 * Assigned only in the consent branch of setupCoppaConsent. Everything that shows or hides it
	 * starts from the COPPA switch, which gets its listeners in that same branch.
	 */
	private RelativeLayout progressBarLayout;

	private Switch brushingReminderSwitch;

	private Switch analyticsSwitch;

	private RelativeLayout brushingRoutineLayout;

	private RelativeLayout analyticsLayout;

	private TextView musicTitle;

	private TextView soundTitle;

	private TextView brushHeadRemindersTitle;

	private TextView analyticsDescription;

	private TextView brushHeadDescription;

	private TextView missedBrushingTitle;

	private TextView missedBrushingDescription;

	private TextView selectLanguageText;

	private TextView brushingRoutineText;

	private TextView analyticsWhatDoesThisMean;

	private TextView coppaWhatDoesThisMean;

	private LinearLayout coppaConsentLayout;

	private Switch coppaConsentSwitch;

	private TextView coppaConsentTitle;

	private TextView coppaConsentDescription;

	/**
	 * Built lazily on the first parental alert and reused afterwards, so its title and button
	 * texts are read only once.
	 */
	private ParentalAlertDialog parentalAlertDialog;

	private ImageButton closeButton = null;

	private ScrollView scrollView;

	private boolean isBusy = false;
	/**
	 * Registered as a field initializer because registerForActivityResult must be called before
	 * the fragment is started. The granted flag goes to consumeResult, so refusing the permission
	 * does not turn the missed-brushing switch back off.
	 */
	private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
		consumeResult(granted);
	});

	private static void consumeResult(Boolean granted) {
		granted.booleanValue();
	}


	// Download related
    private String manifestUrl = "https://downloads.example/LocalizationManifest.xml?dl=1";

    /**
     * Obtained from the activity in initViews; it is used both to enqueue and to query downloads.
     */
    DownloadManager downloadManager;

    /**
     * Id returned by the latest enqueue call. Each enqueue overwrites it, and the receiver ignores
     * completion broadcasts for any other id, so only the most recent download is handled.
     */
    long downloadId;

    /**
     * One receiver instance, created in initViews and registered again on each enqueueDownload
     * call.
     */
    DownloadCompleteReceiver downloadReceiver;

    /**
     * Static, so the count is shared by all instances of this fragment and survives a fragment
     * being recreated. It is reset to 0 only when the retry limit is passed.
     */
    static int downloadRetryCount;


	/**
	 * One listener shared by several views, dispatching on the clicked view's id. Ids with no
	 * branch, such as the consent center row, do nothing.
	 */
	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == ResourceIds.close_settings_btn) {
				SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
				HamburgerMenu.getCurrentInstance().closeDetailMenu();
			} else if (v.getId() == ResourceIds.brushingRoutine) {
				SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
				BrushingRoutineFragment brushingRoutineFragment = new BrushingRoutineFragment();
				HamburgerMenu.getCurrentInstance().loadDetailFragment(brushingRoutineFragment);
			} else if (v.getId() == ResourceIds.languageSetterSwitch) {
				SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);

				AnalyticsTracker.trackPage("HamburgerMenu:Settings:SupportedLanguages");

				LanguageRegionFragment languageRegionFragment = new LanguageRegionFragment();


				HamburgerMenu.getCurrentInstance().loadLanguageListFragmentFragment(languageRegionFragment);

			} else if (v.getId() == ResourceIds.coppa_consent_switch) {
				// Revoking COPPA consent needs the server, so when offline the switch is put back
				// to the stored state, which counts as on only if both stored COPPA flags are
				// true.
				if (NetworkHelper.isNetworkAvailable(getActivity())) {
					verifyParentPin();
				} else {
					coppaConsentSwitch.setChecked(SharedPreferencesHelper.getInstance(getContext()).getCOPPAConsentStatus() && SharedPreferencesHelper.getInstance(getContext()).getCOPPAConsentConfirmationConsentStatus());
					Toast.makeText(getActivity(), "Failed to connect to server, Please try again after sometime", Toast.LENGTH_LONG).show();
				}
			}else if (v.getId() == ResourceIds.layout_eu_data) {
				showEuDataDialog();
			}
		}
	};

	/**
	 * Shared by all switches, dispatching on the view id. The sound-effects flag is read once at
	 * the start, so the music, notification and reminder branches decide whether to play their
	 * click sound from the value before this change.
	 */
	OnCheckedChangeListener switchListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			boolean isSoundSettingsChecked = SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).getSoundSettingEnabled();

			if (buttonView.getId() == ResourceIds.music_setting_switch) {
				if (isChecked) {
					if (isSoundSettingsChecked) {
						SoundEffects.getInstance().playSound(SoundEffects.habitat_sfx_btn_parroting_on);
					}
					AnalyticsTracker.trackAction("sendData", "musicToggle", "On");
				} else {
					if (isSoundSettingsChecked) {
						SoundEffects.getInstance().playSound(SoundEffects.habitat_sfx_btn_parroting_off);
					}
					AnalyticsTracker.trackAction("sendData", "musicToggle", "Off");
				}
				SharedPreferencesHelper.getInstance(getActivity().getApplicationContext())
						.setMusicSetting(isChecked);
				sendBroadcastAction("com.philips.sonicare4kids.UPDATE_MUSIC_SETTINGS");
			} else if (buttonView.getId() == ResourceIds.sound_setting_switch) {
				// The new value is stored before it is read back, so turning sound on plays the
				// "on" sound. Turning it off stores false first, so the "off" sound in the else
				// branch is not played.
				if (isChecked) {
					SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).setSoundSettingEnabled(isChecked);
					if (SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).getSoundSettingEnabled()) {
						SoundEffects.getInstance().playSound(SoundEffects.habitat_sfx_btn_parroting_on);
					}
					AnalyticsTracker.trackAction("sendData", "soundEffectsToggle", "On");
				} else {
                    SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).setSoundSettingEnabled(isChecked);
					if (SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).getSoundSettingEnabled()) {
						SoundEffects.getInstance().playSound(SoundEffects.habitat_sfx_btn_parroting_off);
					}
					AnalyticsTracker.trackAction("sendData", "soundEffectsToggle", "Off");
				}
				// setSoundSetting is a separate key from setSoundSettingEnabled; initViews reads
				// this one to restore the switch position.
				SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).setSoundSetting(isChecked);

				sendBroadcastAction("com.philips.sonicare4kids.UPDATE_SOUND_SETTINGS");
			} else if (buttonView.getId() == ResourceIds.missednotifications_switch) {
				if (isChecked) {
                    // Turning notifications on is also the moment to ask for POST_NOTIFICATIONS on
                    // devices that need a runtime grant.
                    requestNotificationPermission();
					if (isSoundSettingsChecked) {
						SoundEffects.getInstance().playSound(SoundEffects.habitat_sfx_btn_parroting_on);
					}
					AnalyticsTracker.trackAction("sendData", "brushNotificationsToggle", "On");
				} else {
					if (isSoundSettingsChecked) {
						SoundEffects.getInstance().playSound(SoundEffects.habitat_sfx_btn_parroting_off);
					}
					AnalyticsTracker.trackAction("sendData", "brushNotificationsToggle", "Off");
				}
				SharedPreferencesHelper.getInstance(getActivity().getApplicationContext())
						.setMissedBrushingNotificationSetting(isChecked);

				// Stored setting changed, so the profiles are fetched again and
				// onContainerResponse reschedules or cancels their missed-brushing alarms.
				loadUserProfiles();
			} else if (buttonView.getId() == ResourceIds.brushing_remainder_switch) {
				if (isChecked) {
					AnalyticsTracker.trackAction("sendData", "brushBannerToggle", "On");
					if (isSoundSettingsChecked) {
						SoundEffects.getInstance().playSound(SoundEffects.habitat_sfx_btn_parroting_on);
					}
				} else {
					if (isSoundSettingsChecked) {
						SoundEffects.getInstance().playSound(SoundEffects.habitat_sfx_btn_parroting_off);
					}
					AnalyticsTracker.trackAction("sendData", "brushBannerToggle", "Off");
				}
				SharedPreferencesHelper.getInstance(getActivity().getApplicationContext())
						.setBrushingHeadNotification(isChecked);

				// Sent through LocalBroadcastManager, so only receivers registered in this process
				// see it.
				sendBrushHeadReminderAction();
			} else if (buttonView.getId() == ResourceIds.analytics_switch) {
				// The analytics switch always snaps back to the stored consent state, where 1
				// means opted in; only analyticsClickHelper.onClickContinue changes that state.
				// setChecked notifies listeners only when the state really changes. So a tap to on
				// while the state is 0 re-enters this listener once with false, and there the call
				// makes no change and the loop stops.
				analyticsSwitch.setChecked(SharedPreferencesHelper.getInstance(getContext()).getAnalyticsConsentState() == 1);
			} else if (buttonView.getId() == ResourceIds.coppa_consent_switch) {
				// Same snap-back for COPPA: the real revocation runs through verifyParentPin and
				// the consent callbacks, not through this toggle.
				coppaConsentSwitch.setChecked(SharedPreferencesHelper.getInstance(getContext()).getCOPPAConsentStatus() && SharedPreferencesHelper.getInstance(getContext()).getCOPPAConsentConfirmationConsentStatus());
			}
		}
	};
	/**
	 * Host activity captured in onAttach. It is used to build the consent dialog and to post the
	 * empty UI-thread task in onPrimaryAction.
	 */
	private Activity activity;
	/**
	 * Dialog currently shown for analytics consent. showConsentDialog checks it to avoid opening a
	 * second one, and onClickContinue and onClickClose(true) clear it.
	 */
	private OHCDialog currentDialog = null;

	/**
	 * Callback of the analytics consent dialog; only continue and close do any work.
	 */
	ClickHelper analyticsClickHelper = new ClickHelper() {

		@Override
		public void privacyPolicy(boolean agree, int type) {
			//Do nothing.
		}

		@Override
		public void onClickContinue(boolean agree) {
			currentDialog = null;
			// Continue flips the stored consent. A state of 1 becomes 0 and opts out everywhere,
			// and any other value becomes 1 and opts in. When offline nothing is stored and a
			// toast is shown.
			if (NetworkHelper.isNetworkAvailable(getActivity())) {
				if (SharedPreferencesHelper.getInstance(getContext()).getAnalyticsConsentState() == 1) {
					// The visual flip is posted instead of run now, so it runs after the new state
					// is stored below. Otherwise switchListener would compare it with the old
					// state and undo it.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							analyticsSwitch.setChecked(false);
						}
					}, 50);
					SharedPreferencesHelper.getInstance(getContext()).setAnalyticsConsentState(0);
					// The opt-out is pushed to the application's consent helper, to crash
					// reporting collection and to the tagging privacy status, so that all of them
					// agree with the stored value.
					OHCApplication.getInstance().appTentiveHelper.updateAppTentiveConsentState(false);
					CrashlyticsHelper.getInstance().setCollectionEnabled(false);
					AnalyticsTracker.trackAction("sendData", "action", "analyticsOptout");
					((OHCApplication) getActivity().getApplication()).getmAppInfraInterface().getTagging().setPrivacyConsent(AppTaggingInterface.PrivacyStatus.OPTOUT);
				} else {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							analyticsSwitch.setChecked(true);
						}
					}, 50);
					AnalyticsTracker.trackAction("sendData", "action", "analyticsOptin");
					((OHCApplication) getActivity().getApplication()).getmAppInfraInterface().getTagging().setPrivacyConsent(AppTaggingInterface.PrivacyStatus.OPTIN);
					SharedPreferencesHelper.getInstance(getContext()).setAnalyticsConsentState(1);
					OHCApplication.getInstance().appTentiveHelper.updateAppTentiveConsentState(true);
					CrashlyticsHelper.getInstance().setCollectionEnabled(true);
				}
			} else {
				Toast.makeText(getActivity(), "Failed to connect to server, Please try again after sometime", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onClickNothanks(boolean agree) {
			//Do nothing.
		}

		@Override
		public void onClickClose(boolean agree) {
			if (agree) {
				currentDialog = null;
			}
		}

		@Override
		public void onAgree(boolean agree) {
			//Do nothing.
		}
	};

	/**
	 * Callback for the first write in the revocation chain, which storeCoppaConsent starts. Its
	 * primary action starts the second write, the COPPA confirmation consent set to false, and
	 * hands over consentRevokeCallback. Its onAgeSelected only hides the progress bar.
	 */
	RegCoppaCallback coppaConsentCallback = new RegCoppaCallback() {
		@Override
		public void onAgeSelected(int age) {
			progressBarLayout.setVisibility(View.GONE);
		}

		@Override
		public void onPrimaryAction() {
			SonicareConsentManger.getSonicareConsentManger(getContext()).storeCOPPAConfirmationConsent(Consent.COPPACONFIRMATION.getConsentDefinition(),
					false, consentRevokeCallback);
		}
	};

	/**
	 * Callback for the second write. Its primary action records the revocation, hides the COPPA
	 * row, clears sync times and resets stored moment info. The progress bar is hidden when that
	 * reset completes, or directly through onAgeSelected.
	 */
	RegCoppaCallback consentRevokeCallback = new RegCoppaCallback() {
		@Override
		public void onAgeSelected(int age) {
			hideProgressBarOnUiThread();
		}

		@Override
		public void onPrimaryAction() {
			AnalyticsTracker.trackAction("sendData", "backupConsent", "Revoked");
			AnalyticsTracker.trackAction("sendData", "backupStatus", "inactive");
			coppaConsentLayout.setVisibility(View.GONE);
			MomentSyncStore.INSTANCE.clearSyncTimes();
			resetMomentInfo();
		}
	};

	@Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast requires the fragment to be hosted by an Activity; any other context type
        // throws ClassCastException here.
        activity = (Activity) context;
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		settingsView = inflater.inflate(LayoutIds.settings_menu_detail_layout, null);

		return settingsView;

	}

	/**
	 * Finds and localizes every row and attaches the listeners. It sets the initial switch
	 * positions from stored preferences, starts the asynchronous home-country lookup and sets up
	 * the COPPA row last.
	 */
	private void initViews() {

		closeButton = (ImageButton) settingsView.findViewById(ResourceIds.close_settings_btn);
		closeButton.setOnClickListener(clickListener);

        // The download manager and the receiver are prepared here even though no download starts
        // from this method.
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        downloadReceiver = new DownloadCompleteReceiver();


		// For music, sound and missed notifications the stored value is applied before the
		// listener is attached. That way restoring the state plays no sound, records no analytics
		// and sends no broadcast.
		musicSwitch = (Switch) settingsView.findViewById(ResourceIds.music_setting_switch);
		musicSwitch.setChecked(
				SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).getMusicSetting());
		musicSwitch.setOnCheckedChangeListener(switchListener);

		soundSwitch = (Switch) settingsView.findViewById(ResourceIds.sound_setting_switch);
		soundSwitch.setChecked(
				SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).getSoundSetting());
		soundSwitch.setOnCheckedChangeListener(switchListener);

		missedNotificationsSwitch = (Switch) settingsView.findViewById(ResourceIds.missednotifications_switch);
		missedNotificationsSwitch.setChecked(SharedPreferencesHelper.getInstance(getActivity().getApplicationContext())
				.getMissedBrushingNotificationSetting());
		missedNotificationsSwitch.setOnCheckedChangeListener(switchListener);

		euDataLayout = (RelativeLayout)settingsView.findViewById(ResourceIds.layout_eu_data);
		euDataLayout.setOnClickListener(clickListener);

		// The home country is resolved asynchronously by service discovery. On success the EU data
		// row follows that country; on error a null country makes updateEuDataVisibility fall back
		// to the stored home country.
		if (getActivity() != null) {
			OnGetHomeCountryListener onGetHomeCountryListenerReceiver = new OnGetHomeCountryListener() {
				@Override
				public void onSuccess(final String homeCountry, SOURCE source) {
					updateEuDataVisibility(homeCountry);
				}

				@Override
				public void onError(ERRORVALUES errorvalues, String message) {
					OHCLogger.d(TAG, "Get home country error");
					updateEuDataVisibility(null);
				}
			};

			((OHCApplication) getActivity().getApplicationContext()).getmAppInfraInterface().getServiceDiscovery()
					.getHomeCountry(onGetHomeCountryListenerReceiver);
		}

		analyticsLayout = (RelativeLayout) settingsView.findViewById(ResourceIds.analyticsLayout);
		analyticsSwitch = (Switch) settingsView.findViewById(ResourceIds.analytics_switch);
		analyticsLayout.setVisibility(View.VISIBLE);
		analyticsSwitch.setOnCheckedChangeListener(switchListener);


		// The switch is on only when the stored consent state is exactly 1.
		analyticsSwitch.setChecked(SharedPreferencesHelper.getInstance(getContext()).getAnalyticsConsentState() == 1);

		brushingRoutineLayout = (RelativeLayout) settingsView.findViewById(ResourceIds.brushingRoutine);
		brushingRoutineLayout.setOnClickListener(clickListener);

		languageLayout = (RelativeLayout) settingsView.findViewById(ResourceIds.languageSetterSwitch);
		languageLayout.setOnClickListener(clickListener);

		consentCenterLayout = (RelativeLayout) settingsView.findViewById(ResourceIds.consentCenter);
		consentCenterLayout.setOnClickListener(clickListener);
		consentCenterTitle = (TextView) settingsView.findViewById(ResourceIds.consentCenterTitle);

		brushingReminderSwitch = (Switch) settingsView.findViewById(ResourceIds.brushing_remainder_switch);
		brushingReminderSwitch.setOnCheckedChangeListener(switchListener);
		brushingReminderSwitch.setChecked(SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).getBrushingHeadNotification());

		TextView tv = (TextView) settingsView.findViewById(ResourceIds.detail_menu_title);
		// Texts come from the app's CustomResource lookup by key, so getResources() must return a
		// CustomResource or this cast fails.
		tv.setText(((CustomResource) getResources()).getResString("Settings_Title"));
		musicTitle = (TextView) settingsView.findViewById(ResourceIds.music_textView);
		soundTitle = (TextView) settingsView.findViewById(ResourceIds.sound_textView);
		brushHeadRemindersTitle = (TextView) settingsView.findViewById(ResourceIds.brush_head_reminders);
		brushHeadDescription = (TextView) settingsView.findViewById(ResourceIds.desc_brush_head_reminders);
		missedBrushingTitle = (TextView) settingsView.findViewById(ResourceIds.Missed_Brushing_Title);
		missedBrushingDescription = (TextView) settingsView.findViewById(ResourceIds.Missed_Brushing_Routine_Description);

		brushingRoutineText = (TextView) settingsView.findViewById(ResourceIds.Brushing_Routine_Text);
		brushingRoutineText.setText(((CustomResource) getResources()).getResString("Brushing_Routine_Text"));

		selectLanguageText = (TextView) settingsView.findViewById(ResourceIds.Select_Language);

		musicTitle.setText(((CustomResource) getResources()).getResString("Music_Title"));
		soundTitle.setText(((CustomResource) getResources()).getResString("Sound_Effects_Title"));
		brushHeadRemindersTitle.setText(((CustomResource) getResources()).getResString("brush_head_reminders"));
		consentCenterTitle.setText(StringResources.consent_center_text);
		brushHeadDescription.setText(((CustomResource) getResources()).getResString("desc_brush_head_reminders"));
		missedBrushingTitle.setText(((CustomResource) getResources()).getResString("missed_brushing_title"));
		missedBrushingDescription
				.setText(((CustomResource) getResources()).getResString("Missed_Brushing_Routine_Description"));
		selectLanguageText.setText(((CustomResource) getResources()).getResString("Select_Language"));

		tv = (TextView) settingsView.findViewById(ResourceIds.analytics_Title);
		tv.setText(((CustomResource) getResources()).getResString("Analytics_Consent_Title"));

		analyticsDescription = (TextView) settingsView.findViewById(ResourceIds.analytics_Description);
		analyticsDescription.setText(((CustomResource) getResources()).getResString("Analytics_Consent_Short_Desc"));

		analyticsWhatDoesThisMean = (TextView) settingsView.findViewById(ResourceIds.analytics_what_does_this_mean);
		analyticsWhatDoesThisMean.setText(((CustomResource) getResources()).getResString("What_does_this_mean"));
		// OR-ing the flag adds the underline and keeps any paint flags already set.
		analyticsWhatDoesThisMean.setPaintFlags(analyticsWhatDoesThisMean.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		coppaWhatDoesThisMean = (TextView) settingsView.findViewById(ResourceIds.coppa_what_does_this_mean);
		coppaWhatDoesThisMean.setText(((CustomResource) getResources()).getResString("What_does_this_mean"));
		coppaWhatDoesThisMean.setPaintFlags(coppaWhatDoesThisMean.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		analyticsWhatDoesThisMean.setOnClickListener(v -> {
            showAnalyticsWhatDoesThisMean(v);
        });
		coppaWhatDoesThisMean.setOnClickListener(v -> {
            showCoppaWhatDoesThisMean(v);
        });

		TextView euDataTitle = (TextView)settingsView.findViewById(ResourceIds.eu_data_title);
		TextView euDataSubtitle = (TextView)settingsView.findViewById(ResourceIds.eu_data_subtitle);
		euDataTitle.setText(((CustomResource) getResources()).getResString("DATA_ACT_SETTINGS_TITLE"));
		euDataSubtitle.setText(((CustomResource) getResources()).getResString("DATA_ACT_SETTINGS_DESC"));


		scrollView = (ScrollView)settingsView.findViewById(ResourceIds.scroll_view);
		// Callers can pass a scroll_to_bottom argument set to true to open the page scrolled to
		// its end; without arguments the page stays at the top.
		if (getArguments() != null && getArguments().getBoolean("scroll_to_bottom")) {
			scrollToBottom();
		}

		// The switch also has the checked-change listener, which has already put it back to the
		// stored state by the time this runs. When online, the tap only opens the consent dialog;
		// when offline, the state is reapplied and a toast explains the failure.
		analyticsSwitch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (NetworkHelper.isNetworkAvailable(getActivity())) {
					showConsentDialog(analyticsClickHelper);
				} else {
					analyticsSwitch.setChecked(SharedPreferencesHelper.getInstance(getContext()).getAnalyticsConsentState() == 1);
					Toast.makeText(getActivity(), "Failed to connect to server, Please try again after sometime", Toast.LENGTH_LONG).show();
				}
			}
		});

		// Called last because it only needs settingsView and may skip setting the COPPA fields
		// altogether.
		setupCoppaConsent();

	}

	/**
	 * A null or empty home country falls back to the value stored in preferences. For example, the
	 * error path passes null and the stored country decides, and the row is shown only when
	 * UiUtils counts the country as European.
	 */
	private void updateEuDataVisibility(String homeCountry) {
		String country = null;
		if (homeCountry != null && !homeCountry.isEmpty()) {
			country = homeCountry;
		} else {
			country = SharedPreferencesHelper.getInstance(getContext()).getHomeCountry();
		}

		boolean isEuropeanCountry = UiUtils.isEuropeanCountry(getContext(), country);
		euDataLayout.setVisibility(isEuropeanCountry ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onResume() {
		// Records the page view on every resume, including returns from sub-pages opened from this
		// screen.
		super.onResume();
		AnalyticsTracker.trackPage("HamburgerMenu:Settings");
	}

	/**
	 * Global broadcast through the activity, unlike sendBrushHeadReminderAction, which stays local
	 * to the process.
	 */
	private void sendBroadcastAction(String action) {
		Intent SoundMusicIntent = new Intent(action);
		getActivity().sendBroadcast(SoundMusicIntent);
	}

	/**
	 * Asks the profile container for all profiles and passes this fragment as the callback; the
	 * list arrives in onContainerResponse.
	 */
	private void loadUserProfiles() {
		((OHCApplication) getActivity().getApplication()).getTaskHandler().getProfileContainerHelper()
				.getUserProfileList(this, getActivity().getContentResolver());
	}

	@Override
	public void onContainerResponse(int errorcode, Object response) {
		List<Profile> profiles = (List<Profile>) response;
		if (getActivity() == null || profiles == null) {
			return;
		}
		boolean missedBrushingNotificationSetting = SharedPreferencesHelper.getInstance(getActivity())
				.getMissedBrushingNotificationSetting();

		if (SharedPreferencesHelper.getInstance(getActivity())
				.getBrushingRoutineReminder() && missedBrushingNotificationSetting) {

			if (getActivity() != null) {

				for (int i = 0; i < profiles.size(); i++) {
					String userName = profiles.get(i).getUserName();
					int alarmId = SharedPreferencesHelper.getInstance(getActivity())
							.getIntWithProfile(userName);
					BrushingReminders.cancelMissedBrushingAlarms(alarmId);
					SharedPreferencesHelper.getInstance(getActivity())
							.setLastNotificationTimeMillis(userName, System.currentTimeMillis());
					BrushingReminders.scheduleAllMissedBrushing(userName, alarmId);
				}
			}

		} else {
			BrushingReminders.rescheduleForProfiles(profiles);
		}


	}

	/**
	 * The string given to newInstance selects the explanation shown; this one passes "Analytics",
	 * the COPPA variant passes "Coppa".
	 */
	private void showAnalyticsWhatDoesThisMean(View view) {
		WhatDoesThisMeanFragment whatDoesThisMeanFragment = new WhatDoesThisMeanFragment();
		HamburgerMenu.getCurrentInstance().loadDetailFragment(whatDoesThisMeanFragment.newInstance("Analytics"), true);
	}

	private void showCoppaWhatDoesThisMean(View view) {
		WhatDoesThisMeanFragment whatDoesThisMeanFragment = new WhatDoesThisMeanFragment();
		HamburgerMenu.getCurrentInstance().loadDetailFragment(whatDoesThisMeanFragment.newInstance("Coppa"), true);
	}

	/**
	 * Returns null for a string that URLUtil does not accept as a URL; otherwise the name is
	 * guessed from the URL path, so a path ending in /pack.zip gives pack.zip.
	 */
	public String getFileNameFromUrl(String url) {
        // Validate the URL format
        if (URLUtil.isValidUrl(url)) {
            // Extract the filename from the URL
            return URLUtil.guessFileName(url, null, null);
        } else {
            // Invalid URL format
            return null;
        }
    }

    /**
     * Registers the download receiver and enqueues a download of the given URL.
     */
    private void enqueueDownload(String url) {

        // Registered with RECEIVER_EXPORTED because the completion broadcast comes from the system
        // download service, not from this app.
        getActivity().registerReceiver(downloadReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);

		DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(url));

		String fileName = getFileNameFromUrl(url);

		OHCLogger.d("file name:  ", fileName);

		// Saved in the app's external Downloads directory. The receiver rebuilds the path from
		// this same directory and the file name, so the two must stay in step.
		downloadRequest.setDestinationInExternalFilesDir(requireContext(),
				Environment.DIRECTORY_DOWNLOADS,  fileName);

		// Wifi, phone
		downloadRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);

		// No cell data in roaming
		downloadRequest.setAllowedOverRoaming(false);

		// Start the download
		downloadId = downloadManager.enqueue(downloadRequest);
		OHCLogger.d(TAG, "Download  started");
	}

    /**
     * Handles the completion of the download whose id matches downloadId. A manifest file is
     * parsed to pick the device language and fetch or reuse its zip. The completed file is then
     * validated as a zip: an invalid file is deleted and the manifest is fetched again up to the
     * retry limit, and a valid one is extracted.
     */
    private class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                // The broadcast extra defaults to -1 when missing, which never equals an id
                // returned by enqueue, so such broadcasts are ignored.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                if (downloadId != SettingsFragment.this.downloadId){
                    return ;
                }

                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);

                // The query is filtered by one id, so at most one row is expected; with no row
                // nothing is handled.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(columnIndex);

                    OHCLogger.i("handleData()", "Reason: " +cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON)));

                    if (status == DownloadManager.STATUS_SUCCESSFUL) {

                        String fileUrl = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));

                        // Keeps the text after the last slash. For example, a local path ending in
                        // /Download/pack.zip gives pack.zip, which is then resolved again inside
                        // the app's Downloads directory.
                        String fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1, fileUrl.length());

                        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + fileName);

                        // Signals the download is a manifest
                        // Extract data and check local files to find updates
                        if (fileName.contains(".xml")) {
                            // parse the manifest and retrive languages.

                            FileInputStream fileInputStream = null;
                            try {
                                fileInputStream = new FileInputStream(file);
                                List<Language> listLanguages = parseLanguageList(fileInputStream);

                                // find device language
                                Language language = findDeviceLanguage(listLanguages);

                                // If device language is supported...
                                if (language != null) {
                                    // download the zip file
									String downLoadFileName = getFileNameFromUrl(language.getUrl());

                                    File downLoadedFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + downLoadFileName);

                                    // If the chosen language's zip is already on disk, the
                                    // manifest download record is removed and the existing zip is
                                    // validated and extracted. Otherwise the zip is enqueued,
                                    // which replaces downloadId.
                                    if (downLoadedFile.exists()){
										downloadManager.remove(downloadId);
                                        if (isValidZipFile(downLoadedFile.getAbsolutePath()))
                                            extractZip(downLoadFileName);
                                    } else {
                                        enqueueDownload(language.getUrl());
									}
                                }
                            } catch (FileNotFoundException fileNotFound){

                            } finally {
                                if (fileInputStream != null) {
                                    try {
                                        fileInputStream.close();
                                    } catch (IOException e) {
                                    }
                                }
                            }
                        }

                        // check zip file
                        if (!isValidZipFile(file.getAbsolutePath())) {
                            // remove invalid file and re-download
                            file.delete();

                            // Counts invalid results. With a limit of N, the 1st through Nth
                            // invalid files each enqueue the manifest again, and the next one
                            // resets the count to 0 and stops.
                            downloadRetryCount++;
                            downloadManager.remove(downloadId);

                            if (downloadRetryCount > BBDownLoaderConstants.DOWNLOAD_COUNT) {
                                downloadRetryCount = 0;
                                OHCLogger.d("Download status : ", "Download failed");
                            } else {
                                enqueueDownload(manifestUrl);
                            }

                        } else {
                            OHCLogger.d(TAG, "DownloadFileReciver Download success");
                            extractZip(fileName);
                        }

                        // Clean up cursor to avoid memory leaks
                        closeCursor(cursor);

                    } else if (status == DownloadManager.STATUS_FAILED) {
                        // Handle download failure
						OHCLogger.e("DownloadFileReciver", "Download failed");
                        // Clean up cursor to avoid memory leaks
                        closeCursor(cursor);
                    } else {
                        // Clean up cursor to avoid memory leaks
                        closeCursor(cursor);
                    }
                }
            }
        }
    }

    /**
     * Closes the query cursor in each status branch of onReceive.
     */
    private void closeCursor(Cursor cursor) {
        cursor.close();
    }

	/**
	 * Parses locale supporting manifest files.
	 */

	private List<Language> parseLanguageList(InputStream inputStream) {
		Language language = new Language();
		List<Language> list = new ArrayList<Language>();

		try {
			XmlPullParser parser = null;
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			parser = factory.newPullParser();
			parser.setInput(inputStream, null);
			int event = parser.getEventType();
			String text = "";

			while (event != XmlPullParser.END_DOCUMENT) {
				// getName is null for TEXT events, so it is compared only in the tag branches
				// below.
				String name = parser.getName();

				switch (event) {

					case XmlPullParser.START_TAG:
						if (name.equalsIgnoreCase("language")) {
							// A fresh object per language element. Child tags seen outside any
							// language element are written into a leftover object that is never
							// added to the list.
							language = new Language();
						}
						break;
					case XmlPullParser.TEXT:
						text = parser.getText();
						break;
					case XmlPullParser.END_TAG:
						if (name.equalsIgnoreCase("language")) {
							list.add(language);
						} else if (name.equalsIgnoreCase("name")) {
							language.setName(text);
						} else if (name.equalsIgnoreCase("url")) {
							language.setUrl(text);
						} else if (name.equalsIgnoreCase("alias")) {
							language.setAlias(text);
						} else if (name.equalsIgnoreCase("version")) {
							language.setRemoteVersion(text);
						}
						break;
				}

				event = parser.next();
			}

		} catch (XmlPullParserException xPullParserExp) {
		} catch (IOException ioExp) {
		}

		return list;
	}

	/**
	 * Searches in the language list for device running language.
	 */
	private Language findDeviceLanguage(List<Language> languageList) {
		String deviceLanguage = Locale.getDefault().toString();

		for (Language language : languageList) {
			OHCLogger.d("Device language: ", deviceLanguage);
			if (deviceLanguage.equalsIgnoreCase(language.getName())) {
				return language;
			}
		}

		return null;
	}

	/**
	 * Extracts the .zip
	 * @param fileName
	 *	.zip file name to be extracted.
	 */
	private void extractZip(String fileName) {
		Bundle bb = new Bundle();
		bb.putString("file_name", fileName);
		bb.putString("DOWNLOAD_FOLDER_NAME", "1");
        String stringPAth = new ZipExtractLoader(getActivity(), bb).loadInBackground();
        OHCLogger.d(TAG, "Zip file path:: " + stringPAth);
	}

	/**
	 * Validates the .zip file.
	 * @param path
	 * 	.zip file path.
	 */
	public static boolean isValidZipFile(String path) {
		ZipFile zipFile;
		try {
			zipFile = new ZipFile(path);
		} catch (ZipException ze) {
			OHCLogger.d(TAG, ze.getMessage());
			return false;
		} catch (IOException e) {
			OHCLogger.d(TAG, e.getMessage());
			return false;
		}
		try {
			zipFile.close();
		} catch (IOException e) {
		}

		return true;
	}

    /**
     * The runtime permission is asked for only on API 33 and later, and only when it has not been
     * granted yet; older versions need no runtime grant.
     */
    private void requestNotificationPermission() {
        // Request the notification permission if it is not granted yet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

	/**
	 * Hides the progress bar.
	 */
	private void hideProgressBar() {
		progressBarLayout.setVisibility(View.GONE);
	}

	/**
	 * Clears stored moment information through the common data container. Completion arrives in
	 * onMomentInfoReset, which also hides the progress bar.
	 */
	private void resetMomentInfo() {
		OHCLogger.e(TAG, "Reset Moment Info Start Time :: " + DateTimeUtils.getCurrentDateTime());
		OHCApplication.getInstance()
				.getTaskHandler()
				.getCommonDataContainerHelper()
				.resetMomentInformation((errorCode, response) -> onMomentInfoReset(errorCode, response), getActivity().getContentResolver());
	}

	/**
	 * Called when moment info deletion is completed
	 * @param errorcode
	 * @param response
	 */

	private void onMomentInfoReset(int errorcode, Object response) {
		OHCLogger.e(TAG, "Reset Moment Info End Time :: " + DateTimeUtils.getCurrentDateTime());
		hideProgressBarOnUiThread();
		if (response == null) {
			OHCLogger.e(TAG, "No Moment Info is Deleted as response is null");
		} else {
			OHCLogger.e(TAG, "Moment Info is Deleted Successfully for records count :: " + ((int) response));
		}
	}

	/**
	 * Hides the progress bar in UI thread.
	 */
	private void hideProgressBarOnUiThread() {
		if (getActivity() != null) {
			getActivity().runOnUiThread(() -> hideProgressBar());
		}
	}

    @Override
    public void onPrimaryAction() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

	@Override
	public void onAgeSelected(int age) {

	}

	/**
	 * First step of revoking COPPA consent: it shows the progress bar and stores COPPA consent as
	 * false. coppaConsentCallback continues the chain.
	 */
	private void storeCoppaConsent() {
		progressBarLayout.setVisibility(View.VISIBLE);
		SonicareConsentManger.getSonicareConsentManger(getContext()).storeCOPPAConsent(Consent.COPPA.getConsentDefinition(),
				false, coppaConsentCallback);
	}

	/**
	 * The dialog is always dismissed, but only a click on the pin_code_text4 view goes on to the
	 * revocation alert.
	 */
	private void handleParentPinDialogClick(View view, OHCDialog dialog) {
		dialog.dismiss();
		if (view.getId() == ResourceIds.pin_code_text4) {
			showParentalAlert();
		}
	}

	/**
	 * The isAdded and isVisible checks stop the cached dialog fragment from being shown a second
	 * time, which would throw. Its positive button starts storeCoppaConsent.
	 */
	private void showParentalAlert() {
		if (parentalAlertDialog == null) {
			parentalAlertDialog = new ParentalAlertDialog.Builder()
					.setTitle(((CustomResource) getResources()).getResString("decline_data_backup_title"))
					.setMessage(((CustomResource) getResources()).getResString("decline_data_backup_desc"))
					.setNegativeButtonText(((CustomResource) getResources()).getResString("cancel"))
					.setPositiveButtonText(((CustomResource) getResources()).getResString("revoke_consent"))
					.setPositiveButtonListener(() -> storeCoppaConsent())
					.build();
		}
		if (!parentalAlertDialog.isAdded() && !parentalAlertDialog.isVisible()) {
			parentalAlertDialog.show(getChildFragmentManager(), "");
		}
	}

	/**
	 * Non-cancelable dialog; only continue does anything, adding the EU data profile picker to
	 * HamburgerMenu under the tag EuData.
	 */
	private void showEuDataDialog() {
		OHCDialog ohcDialog = new OHCDialog(this.getActivity(), 2, new ClickHelper() {
			@Override
			public void privacyPolicy(boolean agree, int type) {

			}

			@Override
			public void onClickContinue(boolean agree) {
				EUDataSelectProfileFragment euDataSelectProfileFragment = new EUDataSelectProfileFragment();
				HamburgerMenu.getCurrentInstance().addFragment(euDataSelectProfileFragment, "EuData");
			}

			@Override
			public void onClickNothanks(boolean agree) {

			}

			@Override
			public void onClickClose(boolean agree) {

			}

			@Override
			public void onAgree(boolean agree) {

			}
		}, 0);
		ohcDialog.setCanceledOnTouchOutside(false);
		ohcDialog.setCancelable(false);
		ohcDialog.show();
	}

	/**
	 * Delayed so that the scroll happens after the content has been laid out, since fullScroll
	 * scrolls to the measured bottom.
	 */
	private void scrollToBottom() {
		scrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		}, 300);
	}

	/**
	 * Local broadcast, so only receivers in this process registered with LocalBroadcastManager get
	 * the reminder update.
	 */
	private void sendBrushHeadReminderAction() {
		Intent intent = new Intent("ACTION_UPDATE_BRUSHHEAD_REMINDER");
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
	}

	/**
	 * When a parent PIN exists, a PIN dialog is built whose clicks go to
	 * handleParentPinDialogClick. Otherwise HamburgerMenu shows its set-PIN layout instead.
	 */
	private void verifyParentPin() {
		if (SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).getIsParentPinSet()) {
			OHCDialog ohcDialog = new OHCDialog(this.getActivity(), 3, (view, dialog) -> handleParentPinDialogClick(view, dialog));
		} else {
			HamburgerMenu.getCurrentInstance().showSetParentPinLayout("");
		}
	}

	/**
	 * The COPPA row is shown only for a logged-in user with both COPPA flags stored as true. Then
	 * the switch is set on, and the checked-change listener it now has re-applies the stored
	 * state, which is also true. In every other case the row is hidden and the other COPPA fields
	 * stay null.
	 */
	private void setupCoppaConsent() {
		if (UserSessionHelper.isUserLoggedIn()
				&& SharedPreferencesHelper.getInstance(getContext()).getCOPPAConsentStatus()
				&& SharedPreferencesHelper.getInstance(getContext()).getCOPPAConsentConfirmationConsentStatus()) {
			coppaConsentLayout = (LinearLayout) settingsView.findViewById(ResourceIds.coppa_consent_layout);
			progressBarLayout = (RelativeLayout) settingsView.findViewById(ResourceIds.progressBarLayout);
			coppaConsentSwitch = (Switch) settingsView.findViewById(ResourceIds.coppa_consent_switch);
			coppaConsentTitle = (TextView) settingsView.findViewById(ResourceIds.coppa_consent_title);
			coppaConsentTitle.setText(((CustomResource) getResources()).getResString("Coppa_Consent_Title"));
			coppaConsentDescription = (TextView) settingsView.findViewById(ResourceIds.coppa_consent_description);
			coppaConsentDescription.setText(((CustomResource) getResources()).getResString("Coppa_Consent_Short_Desc"));
			coppaConsentSwitch.setOnCheckedChangeListener(switchListener);
			coppaConsentSwitch.setChecked(true);
			coppaConsentSwitch.setOnClickListener(clickListener);
			coppaConsentLayout.setVisibility(View.VISIBLE);
		} else {
			coppaConsentLayout = (LinearLayout) settingsView.findViewById(ResourceIds.coppa_consent_layout);
			coppaConsentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * When no dialog is tracked, a non-cancelable one is created and shown. When one is tracked
	 * but no longer showing, the reference is dropped so the next tap creates a new one; while it
	 * is showing, taps are ignored.
	 */
	private void showConsentDialog(ClickHelper clickHelper) {
		if (currentDialog == null) {
			currentDialog = new OHCDialog(activity, 2, clickHelper, 0);
			if (!currentDialog.isShowing()) {
				currentDialog.setCanceledOnTouchOutside(false);
				currentDialog.setCancelable(false);
				currentDialog.show();
			}
		} else if(!currentDialog.isShowing()){
			currentDialog = null;
		}
	}
}
