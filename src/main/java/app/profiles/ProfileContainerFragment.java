/*
 * Shows the signed-in family's child profiles in a swipeable pager, with buttons to play, edit or
 * delete the selected profile and to open the parent dashboard. Work starts when the activity is
 * created: the profile list is loaded and returned through onContainerResponse, which fills the
 * pager or falls back to the main screen when the list is empty. Play, delete and parent-PIN steps
 * pass through dialogs whose clicks come back to onClick(View, OHCDialog). Restore and sync
 * listeners registered in onResume drive a blocking progress view, the restore-failed indicator
 * and which buttons are visible. A terms/privacy badge is driven by a remote configuration fetch.
 */
package app.profiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.philips.cl.di.ohc.kids.BoolRes;
import com.philips.cl.di.ohc.kids.Dimen;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.Localization.NetworkHelper;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.dsc.moments.restore.PrimaryDataRestoreStates;
import com.philips.cl.di.ohc.kids.dsc.network.NetworkFailureCallback;
import com.philips.cl.di.ohc.kids.dsc.sync.SyncErrorState;
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profile.ProfileContainer;
import com.philips.cl.di.ohc.kids.parentsdashboard.ParentsDashboardFragment;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.uiUtils.ScaledViewPager;
import com.philips.cl.di.ohc.kids.uiUtils.SyncErrorDialogHelper;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.userprofile.EditProfileFragment;
import com.philips.cl.di.ohc.kids.utils.CalendarHelper;
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.RuntimeAppStorage;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;
import com.philips.platform.pif.DataInterface.USR.enums.UserLoggedInState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.LocalDateTime;

import app.base.BaseFragment;
import app.config.ConfigManager;
import app.config.ConfigVersions;

/**
 * Acts both as the click listener for its OHCDialogs and as the receiver of every asynchronous
 * data result it requests, so both entry points are routed by view id or task id.
 */
public class ProfileContainerFragment extends BaseFragment implements OHCDialog.DialogClickListener, CallerDataCallback {

	private ScaledViewPager viewPager;
	private Button playButton;
	private Button editButton;
	private Button deleteButton;
	private Button parentDashboardButton;
	/**
	 * Inflated in createContentView; setupViews and later lookups read their views from it, so
	 * they must not run before the content view exists.
	 */
	private View rootView5;

	private ProfilePagerAdapter pagerAdapter;
	/**
	 * Set to this in setupViews and passed to dialogs, the pager adapter and data requests made
	 * from inside anonymous listeners, where this would refer to the listener.
	 */
	private ProfileContainerFragment callbackFragment;
	private FragmentActivity hostActivity;
	private ImageView badgeImage;
	private static final String TAG = "k";
	/**
	 * Records which button asked for the parent PIN; the PIN dialog's confirm click checks it to
	 * choose between deleting and opening the parent dashboard. It is only ever set by the delete
	 * button.
	 */
	private int pendingActionId;
	private Handler handler;
	/**
	 * Mirrored into SharedPreferencesHelper whenever it changes, so another screen can read
	 * whether a terms or privacy update dialog is due.
	 */
	private boolean showTermsUpdateDialog = false;
	private boolean showPrivacyUpdateDialog =false;

	@Override
	protected View createBannerView() {
		return null;
	}

	@Override
	protected View createContentView() {
        rootView5 = LayoutInflater.from(hostActivity).inflate(LayoutIds.profiles_container_layout, null);
		// The restore-failed indicator is shown for any stored sync error state other than
		// RESTORE_SUCCESSFUL.
		updateRestoreFailedVisibility(SharedPreferencesHelper.getInstance(hostActivity).getErrorStateEnum() != SyncErrorState.RESTORE_SUCCESSFUL);
        return rootView5;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		hostActivity = (OrlandoMainActivity)hostActivity;
		handler = new Handler();
		// The result comes back asynchronously through onContainerResponse, which builds the
		// pager.
		this.taskHandler.getProfileContainerHelper().getUserProfileList(this, hostActivity.getContentResolver());
		AnalyticsTracker.trackPage("Home");
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		if (activity instanceof FragmentActivity) {
			hostActivity = (FragmentActivity) activity;
		}
	}

	/**
	 * Buttons from every dialog this fragment opens arrive here; each branch dismisses its dialog.
	 */
	@Override
	public void onClick(View view, OHCDialog dialog) {
		/**
		 * Close button
		 */
		if(view.getId()==ResourceIds.close_button){
			SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
			dialog.dismiss();
		}else if(view.getId()==ResourceIds.create_acct_btn){
			SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
			// Creating an account here leads the user to set a parent PIN before any PIN-protected
			// action.
			hamburgerMenu.showSetParentPinLayout("");
			dialog.dismiss();
		}else if(view.getId()==ResourceIds.back_btn_id){
			SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
			dialog.dismiss();
		}else if(view.getId()==ResourceIds.pin_code_text4){
			//Handle Possible calls from strategy which requires parent pin
			dialog.dismiss();
			// After a correct PIN, a pending delete opens a further confirmation dialog whose
			// yes_btn click reaches deleteActiveProfile below; any other pending value opens the
			// parent dashboard.
			if(pendingActionId==ResourceIds.delete_profile){
				SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
				AnalyticsTracker.trackAction("sendData", "inAppNotification", "Parent passcode entry");
				AnalyticsTracker.trackAction("sendData","inAppNotification","DeleteUserProfileMessage");
				new OHCDialog((OrlandoMainActivity)hostActivity, 4, callbackFragment);
			}else{
				//No pending action other than parent dashboard
				OHCLogger.d(TAG, "ParentDashboard called from :: ProfileContainerFragment");
				((OrlandoMainActivity)hostActivity).addFragment(new ParentsDashboardFragment(), "parent_dashboard_fragment");
			}
		}else if(view.getId()==ResourceIds.yes_btn){
			SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
			dialog.dismiss();
			
			// Deletion runs only after the dialog is dismissed, so the profile is gone before the
			// pager reloads.
			deleteActiveProfile();
		} else if (view.getId() == ResourceIds.no_btn) {
			SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
			dialog.dismiss();
		}
	}
	/**
	 * Loads the active profile by its stored id, marks it with delete status 1 and hands it to
	 * removeProfile with this fragment as callback. It then sets the stored active index to 1.
	 */
	private void deleteActiveProfile(){
		String profileId = SharedPreferencesHelper.getInstance(hostActivity.getApplicationContext()).getActiveProfileId();
		Profile profile = new ProfileContainer().getProfileDetailsForId(hostActivity.getContentResolver(), profileId);
		profile.setDeleteStatus(1);
		taskHandler.getProfileContainerHelper().removeProfile(profile, this, hostActivity.getContentResolver());
		SharedPreferencesHelper.getInstance(hostActivity.getApplicationContext()).setActiveProfileIndex(1);
	}

    @Override
    public void onContainerResponse(final int taskId, Object response) {
		// Results can arrive after detach; with no host activity every result is dropped.
		Activity activity = hostActivity;
		if (activity == null) {
			return;
		}

		// A single Profile result: the UI-thread part stores the profile on the activity, records
		// the play event, broadcasts the gaming-screen intent limited to this app's own package
		// and finishes the activity. The brushing recalculation and award steps below run on the
		// calling thread and are not ordered against that runnable.
		if(taskId == 133){
			final Profile profile = (Profile)response;
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					((OrlandoMainActivity)hostActivity).setSharedData(profile);
					trackPlayEvent(profile);
					Intent broadcast = new Intent("com.philips.sonicare4kids.SHOW_GAMING_SCREEN");
					broadcast.setPackage(hostActivity.getPackageName());
					broadcast.putExtra("activeProfile", profile);
					hostActivity.sendBroadcast(broadcast);
					hostActivity.finish();
				}
			});

			// Recalculation is skipped only when the previous one is under an hour old and in the
			// same session; see needsBrushingRecalculation.
			if(needsBrushingRecalculation(profile)) {
				// Brushing data is out of date, recalculate it
				taskHandler.getBrushingSessionContainerHelper().updateBrushingBrushingMath(new CallerDataCallback(){
					@Override
					public void onContainerResponse(
							int taskId, Object response) {
						updateSessionDuration(profile,taskId, response);
					}
				}, profile, hostActivity.getContentResolver());
			}
			// Generating notification and crediting Smiggle money for old Awards
			makeAwardsNotified(profile);

		}else if (taskId == 15){
			// This result only triggers a fresh load of the profile list, whose answer returns as
			// task 19.
			this.taskHandler.getProfileContainerHelper().getUserProfileList(this, hostActivity.getContentResolver());
		}else if(taskId == 19){
			final ArrayList<Profile> profiles = (ArrayList<Profile>)response;
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// An empty list means there is nothing to choose, so the main fragment is
					// loaded instead of the pager.
					if (profiles.size() < 1) {
						((OrlandoMainActivity)hostActivity).loadMainFragment();
					}else{
						((OrlandoMainActivity)hostActivity).setProfiles(profiles);
						setupViews();
					}
				}
			});
		} else {
            ((OrlandoMainActivity)hostActivity).loadMainFragment();
		}
	}
    
    /**
     * Builds the pager and buttons from the profile list stored on the activity; setProfiles must
     * run first. The guard returns early when the fragment is no longer attached, though
     * callbackFragment is assigned before it.
     */
    private void setupViews() {
    	callbackFragment = this;
        if (hostActivity == null || getContext() == null || !isAdded()) {
            return;
        }
        viewPager = (ScaledViewPager) rootView5.findViewById(ResourceIds.myviewpager);
        deleteButton = (Button) rootView5.findViewById(ResourceIds.delete_profile);
        deleteButton.setText(((CustomResource) getResources()).getResString("delete_Button_Title"));
        playButton = (Button) rootView5.findViewById(ResourceIds.play_profile);
        playButton.setText(((CustomResource) getResources()).getResString("play_Button_Title"));
        editButton = (Button) rootView5.findViewById(ResourceIds.edit_profile);
        editButton.setText(((CustomResource) getResources()).getResString("edit_Button_Title"));
        editButton.setOnClickListener(clickListener);
        if(SharedPreferencesHelper.getInstance(getContext()).isUCLAUser())
			editButton.setVisibility(View.GONE);
        String lang = SharedPreferencesHelper.getInstance(activity).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
        // Longer Japanese and, on phones, Ukrainian labels get smaller text sizes of 14 and 15.
        if(lang.equalsIgnoreCase("ja_JP")) {
        	editButton.setTextSize(14);
        	deleteButton.setTextSize(14);
        }
        if (hostActivity.getResources().getBoolean(BoolRes.isPhone) && lang.equalsIgnoreCase("uk_UA")){
            editButton.setTextSize(15);
            deleteButton.setTextSize(15);
        }
		List<Profile> profiles = ((OrlandoMainActivity) hostActivity).getProfiles();
		pagerAdapter = new ProfilePagerAdapter((OrlandoMainActivity)hostActivity, callbackFragment, profiles);
		pagerAdapter.setHamburgerMenu(hamburgerMenu);
		pagerAdapter.setViewPager(viewPager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(pagerAdapter);
		// Keeps up to 8 pages on each side of the current one alive, so swiping through most
		// profile lists does not rebuild pages.
		viewPager.setOffscreenPageLimit(8);
		// getDimension already returns pixels, and the result is multiplied by density again; for
		// example a value resolving to 12.0 px at density 2.0 gives a margin of 24.
		int pageMargin = (int) (hostActivity.getResources().getDimension(Dimen.profile_container_fragment_margin) * hostActivity.getResources().getDisplayMetrics().density);
		viewPager.setPageMargin(pageMargin);
        
        playButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        badgeImage = (ImageView) rootView5.findViewById(ResourceIds.imgBadge);
        parentDashboardButton = (Button) rootView5.findViewById(ResourceIds.parent_dashboard_btn);
        parentDashboardButton.setText(((CustomResource) getResources()).getResString("Parents_Title"));
        parentDashboardButton.setOnClickListener(clickListener);
		FontTypeFace.getInstance().setTypeface(playButton, "fonts/CentraleSans-XBold.otf");
		FontTypeFace.getInstance().setTypeface(editButton, "fonts/CentraleSans-XBold.otf");
		FontTypeFace.getInstance().setTypeface(deleteButton, "fonts/CentraleSans-XBold.otf");
		// Starts at page 0; scrollToActiveProfile then moves to the stored active profile after a
		// short delay.
		viewPager.setCurrentItem(0);
		scrollToActiveProfile();
		checkRestoreState();
    }

    /**
     * Updates the restore failure state or shows the restore progress depending on the current restore state.
     */
	private void checkRestoreState() {
		// Nothing happens for logged-out users or before the data core manager exists.
		if (UserSessionHelper.isUserLoggedIn() && OHCApplication.getInstance().getDataCoreManager() != null) {
			if (OHCApplication.getInstance().getDataCoreManager().getRestoreManager().getRestoreState() == PrimaryDataRestoreStates.NO_INTERNET_ACCESS) {
				updateRestoreFailedVisibility(true);
				return;
			}
			if (OHCApplication.getInstance().getDataCoreManager().getRestoreManager().getRestoreState() == PrimaryDataRestoreStates.DATA_RESTORE_FAILED) {
				updateRestoreFailedVisibility(true);
			} else if(UserSessionHelper.isUserLoggedIn() && (	OHCApplication.getInstance().getDataCoreManager().getRestoreManager().getRestoreState() == PrimaryDataRestoreStates.PROFILE_DATA_RESTORE_IN_PROGRESS 
							|| OHCApplication.getInstance().getDataCoreManager().getRestoreManager().getRestoreState() == PrimaryDataRestoreStates.REWARDS_DATA_RESTORE_IN_PROGRESS)) {
                // When progress was already shown once this session, this passes false, which
                // hides any blocking progress and re-enables the buttons instead of showing it
                // again.
                showRestoreProgress(!RuntimeAppStorage.isRestoreProgressDialogShown());
			}
		}
	}
	/**
	 * Handle button clicks
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// While the hamburger menu is open, any button click only closes the menu.
			if (hamburgerMenu.isMenuShown()) {
				hamburgerMenu.closeListMenu();
				return;
			}
			if( v.getId()==ResourceIds.play_profile ){
				SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
		 		// The profile list is fetched first; the active profile's details are requested
		 		// only when that fetch reports completion, and they return through
		 		// onContainerResponse.
		 		HamburgerMenu.getCurrentInstance().fetchProfileList(new HamburgerMenu.MitigationCallback() {
					@Override
					public void onMitigationComplete() {
						taskHandler.getProfileContainerHelper().getProfileDetailsForIdWithoutBrushingHistory(callbackFragment,
								SharedPreferencesHelper.getInstance(hostActivity).getActiveProfileId(),hostActivity.getContentResolver());
					}
				});
			}else if (v.getId() == ResourceIds.delete_profile) {
				SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
				//Asking for parent pin
				pendingActionId = v.getId();
				// Three paths: PIN set and logged in asks for the PIN; PIN set but logged out goes
				// to re-login; no PIN set shows a dialog that can lead to setting one.
				if (SharedPreferencesHelper.getInstance(hostActivity.getApplicationContext()).getIsParentPinSet()) {
					if (UserSessionHelper.isUserLoggedIn()) {
						new OHCDialog((OrlandoMainActivity) hostActivity, 3, callbackFragment);
					} else {
						hamburgerMenu.showReLoginFragment("parent_dashboard_fragment");
					}
				} else {
					AnalyticsTracker.trackAction("sendData", "specialEvents",
							"deleteProfileButtonPressed");
					AnalyticsTracker.trackAction("sendData", "inAppNotification",
							"ParentPinRequiredMessage");
					new OHCDialog((OrlandoMainActivity) hostActivity, 2, callbackFragment);
				}
			} else if (v.getId() == ResourceIds.parent_dashboard_btn) {
				HamburgerMenu.getCurrentInstance().openParentDashboardFromProfiles();
			}else if(v.getId()==ResourceIds.edit_profile){
				SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
				HamburgerMenu.getCurrentInstance().closeListMenu();
				((OrlandoMainActivity) hostActivity).addFragment(new EditProfileFragment(), "edit_profile_fragment");
			}
		}

	};

	@Override
	public void onResume() {
		super.onResume();
		// Listeners are registered before synchronizeData starts, so callbacks from this sync
		// reach this fragment.
		if (isUserLoggedIn() && // Only registered user can sync their data
				SharedPreferencesHelper.getInstance(getContext()).isDataConsentGiven()) {
			OHCApplication.getInstance().getDataCoreManager().getRestoreManager();
			OHCApplication.getInstance().getDataCoreManager().getRestoreManager().setInitialSyncListener(initialSyncListener);
			OHCApplication.getInstance().getDataCoreManager().getRestoreManager().setRestoreListener(restoreListener);
			OHCApplication.getInstance().getDataCoreManager().getRestoreManager().setSyncListener(syncListener);

			UiUtils.synchronizeData();
		}
	}

	public void openSetParentPin(){
		hamburgerMenu.showSetParentPinLayout("");
	}
	
	/**
	 * Showing the buttons also re-runs the badge check, which may start a config fetch; hiding
	 * uses INVISIBLE, so the layout keeps its space. The edit button stays hidden for UCLA users
	 * even when enabled.
	 */
	public void setButtonsEnabled(boolean isEnabled) {
		if (isEnabled) {
			if(SharedPreferencesHelper.getInstance(getContext()).isUCLAUser())
				editButton.setVisibility(View.GONE);
			else
				editButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.VISIBLE);
			parentDashboardButton.setVisibility(View.VISIBLE);
			manageBadgeVisibility();
		} else {
			deleteButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			playButton.setVisibility(View.INVISIBLE);
			parentDashboardButton.setVisibility(View.INVISIBLE);
			hideBadgeOnUiThread();
		}
	}

    @Override
    public void onDestroyView() {
		// Clears the restore-failed indicator before the view hierarchy is destroyed.
		updateRestoreFailedVisibility(false);
        super.onDestroyView();
    }

	/**
	 * The config callback can arrive after the fragment is detached; then only the
	 * firmware-upgrade flag is cleared, since hideBadgeOnUiThread does nothing without an attached
	 * activity.
	 */
	private void handleConfigurationIfAttached(ConfigVersions config) {
		if (getActivity() == null || !isAdded()) {
			hideBadgeOnUiThread();
			ConfigManager.getInstance(hostActivity).setFwUpgradeEnabled(false);
			return;
		}
		handleConfiguration(config);
	}
	/**
	 * A null config hides the badge and disables firmware upgrade. Terms are checked before
	 * privacy and only one flag is set per call: if both updates are required, only the terms flag
	 * becomes true and the privacy flag keeps its stored value.
	 */
	private void handleConfiguration(ConfigVersions config) {
		if (config == null) {
			OHCLogger.e(TAG, "Configuration is null");
			hideBadgeOnUiThread();
			ConfigManager.getInstance(hostActivity).setFwUpgradeEnabled(false);
		} else {
			if (ConfigManager.getInstance(hostActivity).isTermsUpdateRequired(config.getTermsAndConditionsVersion())) {
				showBadgeOnUiThread();
				showTermsUpdateDialog = true;
				SharedPreferencesHelper.getInstance(getContext()).setShowTermsUpdateDialog(showTermsUpdateDialog);
			} else if (ConfigManager.getInstance(hostActivity).isPrivacyUpdateRequired(config.getPrivacyVersion())) {
				showBadgeOnUiThread();
				showPrivacyUpdateDialog = true;
				SharedPreferencesHelper.getInstance(getContext()).setShowPrivacyUpdateDialog(showPrivacyUpdateDialog);
			}else {
				hideBadgeOnUiThread();
				showTermsUpdateDialog = false;
				showPrivacyUpdateDialog = false;
				SharedPreferencesHelper.getInstance(getContext()).setShowPrivacyUpdateDialog(showPrivacyUpdateDialog);
				SharedPreferencesHelper.getInstance(getContext()).setShowTermsUpdateDialog(showTermsUpdateDialog);
			}
			// For a non-null config the firmware-upgrade flag always follows the config.
			ConfigManager.getInstance(hostActivity).setFwUpgradeEnabled(config.isFwUpgradeEnabled());
		}
	}

	private void hideBadgeOnUiThread() {
		// The context check matters because hideBadge writes both dialog flags to preferences
		// through getContext.
		if (getActivity() != null && isAdded() && getContext() != null) {
			getActivity().runOnUiThread(this::hideBadge);
		}
	}

	private void showBadgeOnUiThread() {
		if (getActivity() != null && isAdded()) {
			getActivity().runOnUiThread(this::showBadge);
		}
	}

	private void resetTermsDialogFlag() {
		showTermsUpdateDialog = false;
		SharedPreferencesHelper.getInstance(getContext()).setShowTermsUpdateDialog(showTermsUpdateDialog);
	}

	private void resetPrivacyDialogFlag() {
		showPrivacyUpdateDialog = false;
		SharedPreferencesHelper.getInstance(getContext()).setShowPrivacyUpdateDialog(showPrivacyUpdateDialog);
	}
	/**
	 * Runs at most once per profile. On an install that came from an update, a profile created
	 * before the update has all its session durations recalculated and SessionDurationCallback
	 * marks it done; otherwise it is marked done at once.
	 */
	private void updateSessionDuration(final Profile profile,int taskId, Object response){
		if (!SharedPreferencesHelper.getInstance(getContext()).isSessionDurationUpdatedForProfile(profile.getProfileID())) {
			if (((OrlandoMainActivity) activity).isInstallFromUpdate()) {
				if (!((OrlandoMainActivity) activity).isProfileCreatedAfterUpdate(profile)) {
					taskHandler.getBrushingSessionContainerHelper()
							.updateAllBrushingSessionDuration(profile, new SessionDurationCallback(this, profile), activity.getContentResolver());
				} else {
					SharedPreferencesHelper.getInstance(getContext()).setSessionDurationUpdatedForProfile(profile.getProfileID(), true);
				}
			} else {
				SharedPreferencesHelper.getInstance(getContext()).setSessionDurationUpdatedForProfile(profile.getProfileID(), true);
			}
		}
	}

	private void showBadge() {
		badgeImage.setVisibility(View.VISIBLE);
	}

	/**
	 * Hiding the badge also clears both persisted dialog flags, so the two always change together.
	 */
	private void hideBadge() {
		badgeImage.setVisibility(View.GONE);
		resetTermsDialogFlag();
		resetPrivacyDialogFlag();
	}

	/**
	 * A config fetch is started only when the network is available and the user is logged in;
	 * otherwise, or on any exception, the badge is hidden and firmware upgrade is disabled.
	 */
	private void manageBadgeVisibility() {
		try {
			if (NetworkHelper.isNetworkAvailable(getContext()) && isUserLoggedIn()) {
				ConfigManager.getInstance(getContext()).getConfig(this::handleConfigurationIfAttached);
			} else {
				ConfigManager.getInstance(getContext()).setFwUpgradeEnabled(false);
				hideBadgeOnUiThread();
			}
		} catch (Exception e) {
			OHCLogger.e(TAG, "Exception in manageBadgeVisibility: ");
			hideBadgeOnUiThread();
			ConfigManager.getInstance(hostActivity).setFwUpgradeEnabled(false);
		}
	}

	private boolean isUserLoggedIn() {
		// Asks the user-data interface directly, while other checks in this class use
		// UserSessionHelper.isUserLoggedIn.
		return UserSessionHelper.getPimInterface().getUserDataInterface().getUserLoggedInState() == UserLoggedInState.USER_LOGGED_IN;
	}
	private void makeAwardsNotified(Profile activeProfile) {
		try {
			if (activeProfile == null || activity == null) {
				return;
			}
			// The callback only logs the number of awards returned; a null response logs nothing.
			taskHandler.getProfileAwardContainerHelper().makeOldAwardsAsNotifiedAndCreditToSmiggle(activeProfile, new CallerDataCallback() {
				@Override
				public void onContainerResponse(int taskId, Object response) {
					if (response != null) {
						int totalAwards = (Integer)response;
						OHCLogger.d(TAG,"Total Awards auto notified is:"+totalAwards);
					}
				}
			}, activity.getApplication().getContentResolver(), activity.getApplicationContext());
		} catch (Exception e) {
		}
	}
	
	/**
	 * Defaults to true, so a missing or empty timestamp, a parse error or any other exception
	 * forces recalculation. Hours.hoursBetween truncates, e.g. last 10:00 and now 10:40 gives 0
	 * hours, so the session check decides; at 11:05 it gives 1 and recalculation runs.
	 */
	private boolean needsBrushingRecalculation(Profile activeProfile) {
		// Check whether Brushing times is upto date or not
		// If the last calculation is less than one hour old and in the same session, no need to refresh again.
		boolean  bRet = true;
		try {
			String lastBrushingSessionCalculatedTime = SharedPreferencesHelper.getInstance(hostActivity.getApplicationContext()).getLastBrushingSessionCalculatedTime(activeProfile.getProfileID()); 
			if (lastBrushingSessionCalculatedTime != null && !lastBrushingSessionCalculatedTime.isEmpty()) {
				LocalDateTime lastSessionCalcTime = DateTime.parse(lastBrushingSessionCalculatedTime).toLocalDateTime();
				LocalDateTime currentTime = new LocalDateTime();
				Hours hours = Hours.hoursBetween(lastSessionCalcTime, currentTime);
				if (hours.getHours() < 1) {
					if (CalendarHelper.isBothTimeInSameSession(lastBrushingSessionCalculatedTime, currentTime.toString("yyyy-MM-dd'T'HH:mm:ss'Z'")))
						bRet = false;
				}
			}
		} catch (Exception e) {
			OHCLogger.d(TAG, "Exception in recalculateBrushingSummary"+e.getMessage());
		}
		return bRet;
	}
	
	private void trackPlayEvent(final Profile profile){
		// Sent as a string together with the profile id under the playButtonPressed event.
		int profileAge = DateTimeUtils.getDateDifference(profile.getStartDateLocal());
		Map<String,String> eventMap = new HashMap<String, String>();
		eventMap.put("SpecialEvents", "playButtonPressed");
		eventMap.put("characterProfileId", profile.getProfileID());
		eventMap.put("profileAge", "" + profileAge);
		AnalyticsTracker.trackAction("sendData", eventMap);
	}

	/**
     * Scrolls to the active profile, or back to the first one when coming from profile creation.
     */
    private void scrollToActiveProfile() {
        if (handler != null) {
            // The 20 ms delay lets the adapter lay out its pages before the current item is
            // changed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hostActivity != null) {
                        // Coming back from profile creation resets to the first page; otherwise
                        // the pager smooth-scrolls to the stored active profile index.
                        if (SharedPreferencesHelper.getInstance(hostActivity).getPreviousPage().equals("add_profile_fragment")) {
                            resetToFirstProfile();
                        } else {
                            viewPager
                                    .setCurrentItem(SharedPreferencesHelper.getInstance(hostActivity.getApplicationContext()).getActiveProfileIndex(), true);
                        }
                    }
                }
            }, 20);
        }
    }

	/**
	 * Moves to the first profile, explicitly notifying the adapter of the selection, and hides the buttons.
	 */
	private void resetToFirstProfile() {
		viewPager.setCurrentItem(0);
		// setCurrentItem(0) may not fire a page-change event when the pager is already at 0, so
		// the adapter is told directly.
		pagerAdapter.onPageSelected(0);
		playButton.setVisibility(View.INVISIBLE);
		deleteButton.setVisibility(View.INVISIBLE);
		editButton.setVisibility(View.INVISIBLE);
		parentDashboardButton.setVisibility(View.INVISIBLE);
		hideBadgeOnUiThread();
	}

	final NetworkFailureCallback initialSyncListener = new NetworkFailureCallback() {
		@Override
		public void onSuccess() {
			/**
			 * no need to handle for now
			 */
		}

		@Override
		public void onFailure(int faileCode) {
			// A failed initial sync removes the blocking progress and reports a server error.
			showRestoreProgress(false);
			showSyncError(SyncErrorState.SERVER_ERROR);
		}
	};


	final NetworkFailureCallback syncListener = new NetworkFailureCallback() {
		@Override
		public void onSuccess() {
			// A successful sync clears the restore-failed indicator.
			updateRestoreFailedVisibility(false);
		}

		@Override
		public void onFailure(int i) {
			//Server or the illicitDataHandler returned error, marking as error
			showSyncError(SyncErrorState.SERVER_ERROR);
		}
	};

	/**
	 * Shows the sync error dialog when the helper decides it is needed, marks the restore as
	 * failed on screen and resets the restore state to NOT_STARTED. Errors while showing the
	 * dialog are logged so the indicator and state are still updated.
	 */
	private void showSyncError(final SyncErrorState inErrorEnum) {
		try {
			SyncErrorDialogHelper.INSTANCE.showErrorDialogIfNeeded(requireActivity().getSupportFragmentManager());
		} catch (Exception e) {
			OHCLogger.e(TAG, "Exception in showing Data Sync Error Dialog");
		}
		updateRestoreFailedVisibility(true);
		OHCApplication.getInstance().getDataCoreManager().getRestoreManager().setRestoreState(PrimaryDataRestoreStates.NOT_STARTED);
	}
	final NetworkFailureCallback restoreListener = new NetworkFailureCallback() {
		@Override
		public void onSuccess() {
			// Success can come after detach; the null check skips hiding progress then.
			if (hostActivity != null) {
				hostActivity.runOnUiThread(this::hideRestoreProgress);
			}
		}

		@Override
		public void onFailure(int i) {
			showRestoreProgress(false);
			showSyncError(SyncErrorState.SERVER_ERROR);
		}

		/**
		 * Hide restore progress
		 */
		private void hideRestoreProgress() {
			showRestoreProgress(false);
		}
	};

	/**
	 * Runs on the UI thread: shows or hides the activity's blocking progress, records that it was
	 * shown once, and disables the hamburger button while it is showing. Buttons are enabled only
	 * when progress is hidden and the adapter has at least one page; for example show=false with 0
	 * pages leaves them hidden.
	 */
	private void showRestoreProgress(final boolean show) {
		if(hostActivity != null) {
			hostActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (activity != null) {
						((OrlandoMainActivity) activity).showRestoreBlockingProgress(show);
						if (show) {
							RuntimeAppStorage.setRestoreProgressDialogShown(true);
						}
					}
					hamburgerButton.setEnabled(!show);//During Restore Need to disable the button

					if (pagerAdapter != null) {
						setButtonsEnabled(show ? false : (pagerAdapter.getCount() == 0 ? false : true));
					}
				}
			});
		}
	}
}
