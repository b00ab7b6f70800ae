package com.philips.cl.di.ohc.kids.parentsdashboard;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.Unit;
import app.config.ConfigCallback;
import app.config.ConfigManager;

import com.google.gson.Gson;
import com.philips.cl.di.ohc.kids.Dimen;
import com.philips.cl.di.ohc.kids.KidsStyleRes;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.Localization.NetworkHelper;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.config.ConfigurationUpdateType;
import com.philips.cl.di.ohc.kids.dsc.moments.restore.PrimaryDataRestoreStates;
import com.philips.cl.di.ohc.kids.dsc.network.NetworkFailureCallback;
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu;
import com.philips.cl.di.ohc.kids.kidsdashboard.KidsDashboardFragment;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.uiUtils.FragmentNavigationUtils;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.uiUtils.SyncErrorDialogHelper;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.BrushingSessionHelper;
import com.philips.cl.di.ohc.kids.utils.CalendarHelper;
import com.philips.cl.di.ohc.kids.utils.ComposeContentHelper;
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;
import com.philips.platform.pif.DataInterface.USR.enums.UserLoggedInState;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class ParentsDashboardFragment extends BaseFragment implements CallerDataCallback, AwardsListener {
    /**
     * Analytics payload built in buildDayMaps, keyed "Profile 1", "Profile 2" and so on in profile
     * order; each day pass puts the same keys again, so it ends with one list per profile.
     */
    public TreeMap profileDataMap;
    /**
     * Backup banner states; their ordinals are the ints handed to the view model's setBackupState
     * and handed back to onBackupBannerClick, so reordering the constants changes what each stored
     * value means.
     */
    public enum BRStates {IN_PROGRESS, COMPLETED, FAILED, OPTED_OUT};
    private final String tag = ParentsDashboardFragment.class.getSimpleName();

    private List dummyItems;
    /**
     * Set by any approve or deny callback and cleared by an evening cell tap; saveSelectedSession
     * writes nothing while it is false.
     */
    private boolean sessionSelected;
    /**
     * The last approval target, kept so the session-update answer can call updateCreditsRequested
     * for the same profile and state.
     */
    private String selectedProfileUuid;
    private String selectedState;
    private int selectedProfileIndex;
    /**
     * Profile ID to that profile's session list, sorted by date time, or to a single placeholder
     * session for a profile with none; read by updateSessionState, collectBrushTypes, buildDayMaps
     * and the reward screen.
     */
    private Hashtable profileSessions;
    /**
     * Profiles in the order the profile list answer gave them; an index into this list is the
     * profile index used by the day rows, the kids info cards and the approval controls.
     */
    private List profiles;
    /**
     * Position of the profile now being evaluated in the startup milestone chain;
     * milestoneReceiver moves it on by one per answer.
     */
    private int evalProfileIndex;
    /**
     * Filled in profile order during the profile list answer; brushingSessionCallback reads it at
     * loadedProfileCount to identify a profile whose session list came back empty.
     */
    private ArrayList profileItems;
    private RecyclerView profileRecycler;
    /**
     * One map per day, index 0 being today; each maps a profile ID to that day's session array,
     * read as morning at 0 and evening at 1.
     */
    private ArrayList dayMaps;
    private DaysAdapter adapter;
    private RelativeLayout coverLayer;
    /**
     * Number of session answers received since the last complete set; goes back to 0 once it
     * equals profiles.size().
     */
    private int loadedProfileCount = 0;
    /**
     * Profile ID to the day-keyed map from buildSessionMap; buildDayMaps passes it to
     * BrushingSessionHelper to fetch one day's sessions.
     */
    private Map profileDayMap = new HashMap();
    private View dashboardView;
    private int pendingIndex = 0;
    private ScrollView rootScrollView;
    /**
     * Overlay copy of the tapped child's info card, moved onto that child's card in the column by
     * positionKidsInfo.
     */
    private KidsInfoView selectedKidsInfo;
    private ParentApprovalControl morningApproval;
    private ParentApprovalControl eveningApproval;
    /**
     * Session written by saveSelectedSession when the cover layer is tapped; set by the cell click
     * listeners from the tapped day's map.
     */
    private BrushingSession selectedSession;
    /**
     * Set true at the start of each showNextNotification call and false when that dialog is
     * confirmed.
     */
    private boolean showDialogs = true;
    private List kidsInfoViews;
    private ImageView infoButton;
    private ComposeView backupStatusView;
    private ParentDashboardViewmodel viewModel;
    private Handler handler;
    private Date startDate;
    private FragmentActivity hostActivity;
    private ComposeView notificationBannerView;
    /**
     * True while an add-reward evaluation is pending, so milestoneReceiver opens the reward
     * screen; false during the startup chain, where the receiver checks milestones and moves to
     * the next profile.
     */
    private boolean awaitingAllMilestones;
    private NotificationManager notificationManager;

    // List that keeps track of the number unapproved sessions for
    // each profile.
    private HashMap requestedCounts = new HashMap(4);
    private LinearLayout profilesLayout;
    private OHCDialog termsDialog;

    /**
     * A tap from the UI sets the final state, credited on approve and rejected on deny, and shows
     * that result; a call with fromUI false puts the session back to requested and reactivates the
     * control. The profile index and UUID are stored before the state change so the later save
     * answer updates the right child. An empty session UUID does nothing.
     */
    ParentApprovalControl.ApprovalListener morningApprovalListener =
            new ParentApprovalControl.ApprovalListener() {
        @Override
        public void onApprove(String profileUUID, int profileIndex, boolean fromUI) {
            if (!TextUtils.isEmpty(profileUUID)) {

                selectedProfileIndex = profileIndex;
                selectedProfileUuid = profileUUID;
                sessionSelected = true;

                SoundEffects.getInstance().playSound(SoundEffects.parentdash_btn_yes);
                if (fromUI) {
                  selectedState = "credited";
                  updateSessionState(profileUUID, profileIndex, selectedState);
                  morningApproval.showAccepted();
                }
                else {

                  selectedState = "requested";
                  updateSessionState(profileUUID, profileIndex, selectedState);
                  morningApproval.showActive(profileUUID, profileIndex);
                }
            }

        }

        @Override
        public void onDeny(String profileUUID, int profileIndex, boolean fromUI) {
            if (!TextUtils.isEmpty(profileUUID)) {
                selectedProfileIndex = profileIndex;
                selectedProfileUuid = profileUUID;
                sessionSelected = true;

                SoundEffects.getInstance().playSound(SoundEffects.parentdash_btn_no);
                if (fromUI) {
                    selectedState = "rejected";
                    updateSessionState(profileUUID, profileIndex, selectedState);
                    morningApproval.showRejected();
                }
                else {
                    selectedState = "requested";
                    updateSessionState(profileUUID, profileIndex, selectedState);
                    morningApproval.showActive(profileUUID, profileIndex);
                }
            }
        }
    };

    /**
     * Same handling as morningApprovalListener, shown on the evening control instead.
     */
    ParentApprovalControl.ApprovalListener eveningApprovalListener =
            new ParentApprovalControl.ApprovalListener() {
        @Override
        public void onApprove(String profileUUID, int profileIndex, boolean fromUI) {
            if (!TextUtils.isEmpty(profileUUID)) {

                selectedProfileUuid = profileUUID;
                selectedProfileIndex = profileIndex;
                sessionSelected = true;

                SoundEffects.getInstance().playSound(SoundEffects.parentdash_btn_yes);
                if (fromUI) {
                    selectedState = "credited";
                    updateSessionState(profileUUID, profileIndex, selectedState);
                    eveningApproval.showAccepted();
                }
                else {
                  selectedState = "requested";
                    updateSessionState(profileUUID, profileIndex, selectedState);
                    eveningApproval.showActive(profileUUID, profileIndex);
                }
            }
        }

        @Override
        public void onDeny(String profileUUID, int profileIndex, boolean fromUI) {
            if (!TextUtils.isEmpty(profileUUID)) {

                selectedProfileUuid = profileUUID;
                selectedProfileIndex = profileIndex;
                sessionSelected = true;

                SoundEffects.getInstance().playSound(SoundEffects.parentdash_btn_no);
                if (fromUI) {
                    selectedState = "rejected";
                    updateSessionState(profileUUID, profileIndex, selectedState);
                    eveningApproval.showRejected();
                }
                else {
                    selectedState = "requested";
                    updateSessionState(profileUUID, profileIndex, selectedState);
                    eveningApproval.showActive(profileUUID, profileIndex);
                }
            }
        }
    };

    /**
     * profiles and profileSessions start empty, so lookups made before the first profile answer
     * find no entries.
     */
    public ParentsDashboardFragment() {
        profiles = new ArrayList();
        profileSessions = new Hashtable();
    }

    @Override
    protected View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(hostActivity);
        dashboardView = inflater.inflate(LayoutIds.parents_dashboard, null);
        return dashboardView;
    }

  /**
   * Shows a dialog for the first entry of anim and removes that entry from the list, so the
   * caller's list is one shorter afterwards; an empty list shows nothing. Confirming records an
   * analytics action, sets showDialogs to false and closes the dialog.
   */
  public void showNextNotification(ArrayList<Byte> anim) {

    showDialogs = true;

    if (anim == null && hostActivity == null)
    {
      return;
    }

    if (anim.size() == 0)
    {
      return;
    }
    final NotificationDialog dialog = new NotificationDialog(hostActivity, KidsStyleRes.AlertDialogCustom, anim.get(0));
    anim.remove(0);
    dialog.setListener(new NotificationDialog.ActionListener() {
      @Override
      public void onConfirmed() {
        AnalyticsTracker.trackAction("sendData", "specialEvents",
                "ParentNotificationCloseButtonPressed");
        if (dialog.isShowing())   {
          showDialogs = false;
          dialog.dismiss();
        }
      }
    });
    if (showDialogs)
    dialog.show();
  }

    @Override
    protected View createBannerView() {
        return null;
    }

  /**
   * Fills dummyItems with twenty labels, Item 0 to Item 19.
   */
  private void fillDummyItems() {
    dummyItems = new ArrayList();

    for (int i = 0; i < 20; i++) {
      dummyItems.add("Item " + i);
    }
  }

  /**
   * Raises the cover layer over the list, so the next tap on it goes to coverClickListener, which
   * saves the decision and hides it again.
   */
  private void showCoverLayer() {
    coverLayer.setVisibility(View.VISIBLE);
    coverLayer.bringToFront();

  }

    /**
     * Hides the cover layer and raises the day list again so its cells take taps.
     */
    private void hideCoverLayer() {
      coverLayer.setVisibility(View.INVISIBLE);
      profileRecycler.bringToFront();
    }


  /**
   * Starts the add-reward path: awaitingAllMilestones set true makes milestoneReceiver open the
   * reward screen. The profile is handed to the activity as shared data before the evaluation
   * request goes out as a broadcast carrying the profile ID.
   */
  private void evaluateProfileMilestones(Profile profile) {
    awaitingAllMilestones = true;
    ((OrlandoMainActivity) hostActivity).setSharedData(profile);
    Intent evalIntent = new Intent("com.philips.sonicare4kids.EVALUATE_PROFILE");
    evalIntent.putExtra("allMilestoneOnly", true);
    evalIntent.putExtra("evalProfile", profile.getProfileID());
    hostActivity.sendBroadcast(evalIntent);
  }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Inherited flag marking that the parents' dashboard is showing.
        insideParentDashboard = true;

        OHCApplication.getInstance().appTentiveHelper.EventEngageData(activity.getApplicationContext(),
                "Parent Dashboard Page loaded");

        // If the information center is the top back-stack entry when this screen is created, it is
        // popped so it doesn't stay stacked above the dashboard.
        if(hostActivity != null){
            int fragmentCount = hostActivity.getSupportFragmentManager().getBackStackEntryCount();
            if ( (fragmentCount > 0) && (hostActivity.getSupportFragmentManager().getBackStackEntryAt(fragmentCount-1).getName()
                                                     .equalsIgnoreCase("information_center_fragment"))) {
                hostActivity.getSupportFragmentManager().popBackStack();
            }
        }
        // Created before checkCoppaPendingConsent and the profile list request, since both paths
        // call into notificationManager.
        notificationManager = new NotificationManager(hostActivity, this);

        viewModel = new ViewModelProvider(this).get(ParentDashboardViewmodel.class);
        profilesLayout = dashboardView.findViewById(ResourceIds.layout_kids_profile);

        kidsInfoViews = new ArrayList();

        profileRecycler = dashboardView.findViewById(ResourceIds.hList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false);
        profileRecycler.setLayoutManager(mLayoutManager);
        profileRecycler.setHasFixedSize(true);
        // Plays the scroll sound on every scroll callback, which fires many times during one drag.
        profileRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                SoundEffects.getInstance().playSound(SoundEffects.parentdash_sfx_subviewscroll);

            }
        });

        fillDummyItems();

        // The cover layer's click listener saves the pending decision and hides the overlay
        // controls.
        coverLayer = dashboardView.findViewById(ResourceIds.list_cover_layer);
        coverLayer.setOnClickListener(coverClickListener);

        rootScrollView = dashboardView.findViewById(ResourceIds.rootScrollView);
        selectedKidsInfo = (KidsInfoView) dashboardView.findViewById(ResourceIds.kids_info_view_selected);

        morningApproval = (ParentApprovalControl) dashboardView.findViewById(ResourceIds.parent_approval_control_morning);
        morningApproval.setOnApprovalClickListener(morningApprovalListener);

        eveningApproval = (ParentApprovalControl) dashboardView.findViewById(ResourceIds.parent_approval_control_evening);
        eveningApproval.setOnApprovalClickListener(eveningApprovalListener);

        infoButton = (ImageView) dashboardView.findViewById(ResourceIds.info_btn_id);
        infoButton.setOnClickListener(infoClickListener);

        backupStatusView = dashboardView.findViewById(ResourceIds.backup_status_view);
        // The backup banner reports its state as an int that matches a BRStates ordinal.
        ComposeContentHelper.INSTANCE.setBackupBannerComposable(backupStatusView,
                                                                backupState -> onBackupBannerClick((Integer) backupState));

        notificationBannerView = dashboardView.findViewById(ResourceIds.notification_banner_view);
        // The brush-head banner reports its banner state and the profile it concerns.
        ComposeContentHelper.INSTANCE.
                setBrushHeadNotificationContent(notificationBannerView,
                                                hostActivity.getApplicationContext(),
                                                (bannerState, profile) -> onBannerAction((BannerStates) bannerState,
                                                                                         (Profile) profile));

        // The view model and views looked up above must exist before the profile list answer
        // arrives, and startDataRestore sets the first backup state on that view model.
        checkCoppaPendingConsent();
        requestUserProfileList();
        AnalyticsTracker.trackPage("ParentDashBoard");
        startDataRestore();
    }

  /**
   * Does nothing once the fragment is detached, and returns null as the Unit result.
   */
  private Unit onBannerAction(BannerStates bannerStates,
                                    Profile profile) {
    SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);
    if(getActivity()!= null && isAdded()){
        // The presenter's profile callback moves that profile to the front of the list handed to
        // the view model.
        BrushHeadDialogPresenter presenter = new BrushHeadDialogPresenter(getActivity(),
                                          profileId -> moveProfileToFront((String) profileId));
        if(bannerStates == BannerStates.TRADE_UP) {
            presenter.showTradeUpDialog();
        }else if (bannerStates == BannerStates.GENERIC_BRUSH_HEAD_REMINDER){
            presenter.showBrushHeadReplacementDialog();
        }else if (bannerStates == BannerStates.BRUSH_HEAD_REPLACEMENT){
            // Only this state passes the banner's profile on to its dialog.
            presenter.showBrushHeadReminderDialog(profile);
        }
    }
    return null;
  }

  /**
   * Called from the brush head dialog with a profile ID, compared ignoring case. The matched
   * profile's brush head minutes go to 0 and it is moved to index 0 of a copy of profiles that
   * goes to the view model; the rows keep reading profiles by index. With no match nothing changes.
   */
  private Unit moveProfileToFront(String currentProfileID) {
    Profile currentProfile = null;
    for(int i=0; i <profiles.size(); i++){
      Profile profile = (Profile) profiles.get(i);

      if(profile.getProfileID().equalsIgnoreCase(currentProfileID)) {
        currentProfile = (Profile) profiles.get(i);
        currentProfile.setBrushHeadMinutes(0);
        break;
      }
    }

    if (currentProfile != null && profiles.size() > 0)
    {
      List<Profile> bannerProfiles = new ArrayList<Profile>(profiles);
      bannerProfiles.remove(currentProfile);
      bannerProfiles.add(0,currentProfile);
      viewModel.updateProfileList(bannerProfiles);
    }

    return null;
  }

  /**
   * Maps the banner's int back to BRStates by ordinal: completed or in progress opens the consent
   * entry in the settings menu, failed shows the sync error dialog when the helper finds one is
   * needed, and opted out goes to support or registration. Returns null for the Kotlin Unit
   * callback.
   */
  private Unit onBackupBannerClick(int backupState) {
        SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
        if(backupState == BRStates.COMPLETED.ordinal() || backupState == BRStates.IN_PROGRESS.ordinal()) {
            hamburgerMenu.showConsentInSettingsMenu();
        }else if(backupState == BRStates.FAILED.ordinal()) {
            try {
                // getActivity() is null once the fragment is detached; any exception here is
                // dropped and the tap does nothing.
                SyncErrorDialogHelper.INSTANCE.showErrorDialogIfNeeded(getActivity().getSupportFragmentManager());
            }catch (Exception e){

            }
        }else if(backupState == BRStates.OPTED_OUT.ordinal()){
            openSupportOrRegistration();
        }
        return null;
    }

    // Request code 51: a brushing session was updated; 19: the profile list was loaded.
    @Override
    public void onContainerResponse(int requestCode, Object resultData) {
        if(hostActivity != null) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The inner post is queued behind the running task, so the list refresh and
                    // count update run after this runnable returns.
                    if (requestCode == 51) {
                        hostActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                // Uses the profile index, state and UUID stored by the last
                                // approve or deny call.
                                updateCreditsRequested(selectedProfileIndex, selectedState, selectedProfileUuid);
                            }
                        });
                    } else if (requestCode == 19) {
                        if (resultData != null) {
                            if(hostActivity != null) {
                                // Replaces the current profile list outright; a list whose first
                                // entry is null is dropped before any view is rebuilt.
                                profiles = (List) resultData;
                                if (profiles == null) {
                                    return;
                                }

                                if (profiles.size() > 0) {
                                    if (profiles.get(0) == null) {
                                        return;
                                    }
                                }

                                // Rebuilt before the session requests, so kidsInfoViews holds one
                                // card per profile in the same order by the time the day rows are
                                // made.
                                populateKidsInfoViews();
                                notificationManager.checkBrushHeads(profiles);

                                Profile profile;
                                profileItems = new ArrayList<>();
                                ContentResolver contentResolver = hostActivity.getContentResolver();

                                // Each request answers through brushingSessionCallback;
                                // profileItems is filled in this same order, and that callback
                                // reads it by answer count to name a profile whose answer is
                                // empty.
                                for (int i = 0; i < profiles.size(); i++) {
                                    profile = (Profile) profiles.get(i);
                                    profileItems.add(profile);
                                    taskHandler.getBrushingSessionContainerHelper().getAllBrushingSessions(
                                            brushingSessionCallback, profile, contentResolver);
                                }
                                viewModel.updateProfileList((List<Profile>) profiles);
                                // Starts the milestone chain at the current evalProfileIndex.
                                evaluateNextProfile(profileItems);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onAwardsLoaded(ArrayList awardList) {

    if ((awardList != null) && (awardList.size() > 0)) {
      SoundEffects.getInstance().playSound(SoundEffects.parentdash_sfx_notification);
      hostActivity.runOnUiThread(() -> showNextNotification(awardList)); // answers come on the DB thread
    }
  }

    /**
     * Lowers the child's pending credit count after a session was saved, then refreshes both that
     * child's card and the overlay card. The UUID kept in preferences is the last session handled:
     * when it is empty or equals this session, a credited or rejected state takes one off the
     * count and requested keeps it; for another session the count drops by one whatever the state.
     * A count of 0 stays 0. For example, with 2 pending, another session's UUID stored and state
     * requested, the count becomes 1.
     */
    private void updateCreditsRequested(int profileIndex, String state, String uuid) {
        final KidsInfoView kidsInfo = (KidsInfoView) kidsInfoViews.get(profileIndex);
        Profile profile = (Profile) profiles.get(profileIndex);
        String prefUuid = SharedPreferencesHelper.getInstance(hostActivity).getUUID();

        int creditsRequested = 0;
        if(prefUuid.equalsIgnoreCase("") || prefUuid.equalsIgnoreCase(uuid)) {
            int current = profile.getCreditsRequested();
            if (!state.equalsIgnoreCase("requested")) {
                if (current > 0) {
                    creditsRequested = current - 1;
                }
            } else {
                creditsRequested = current;
            }
            profile.setCreditsRequested(creditsRequested);
            // Both branches store this session's uuid, so ParentApprovalControl can tell a
            // second tap on the same session from a tap on another one.
            SharedPreferencesHelper.getInstance(hostActivity).setUUID(uuid);
        } else  {
            int current = profile.getCreditsRequested();
            if (current > 0) {
                creditsRequested = current - 1;
            }
            OHCLogger.e("requestSecond", "" + creditsRequested);
            profile.setCreditsRequested(creditsRequested);
            SharedPreferencesHelper.getInstance(hostActivity).setUUID(uuid);
        }

        selectedKidsInfo.setKidsProfile(profile);
        kidsInfo.setKidsProfile(profile);

        // For the active profile, the details are reloaded without brushing history and handed to
        // the activity as its shared data.
        if (profile.getProfileID().equals(SharedPreferencesHelper.getInstance(hostActivity).getActiveProfileId())) {
            taskHandler.getProfileContainerHelper().getProfileDetailsForIdWithoutBrushingHistory(
                new CallerDataCallback() {
                    @Override
                    public void onContainerResponse(int requestCode, Object resultData) {
                        Profile profile = (Profile) resultData;
                        ((OrlandoMainActivity)hostActivity).setSharedData(profile);
                    }
                }, profile.getProfileID(),  hostActivity.getContentResolver());
        }
    }

    /**
     * Finds the session with the given UUID in the profile's list from profileSessions and sets
     * its state; with no match nothing changes. Only credited sends events: an analytics action
     * with the profile ID and an engagement event whose custom data is the brush type and profile
     * ID as JSON. Any state other than credited or rejected, compared ignoring case, becomes
     * requested.
     */
    private void updateSessionState(String brushingUuid, int profileIndex, String state) {
    Profile profile = (Profile) profiles.get(profileIndex);
    List sessionList = (List) profileSessions.get(profile.getProfileID());
    BrushingSession session = null;
    // Takes the matched session's brush type before any state check, so the JSON payload carries
    // it.
    BrushingCreditApData brushingDataUpdate = new BrushingCreditApData();

    for (Iterator iterator = sessionList.iterator(); iterator.hasNext(); ) {
      BrushingSession candidate = (BrushingSession) iterator.next();
      if (candidate.getUuid().equals(brushingUuid)) {
        session = candidate;
        brushingDataUpdate.setBrushType(session.getBrushType());
        break;
      }
    }

    if (session == null) return;

    if (state.equalsIgnoreCase("credited")) {

      Map<String, String> map = new HashMap<String, String>();
      map.put("characterProfileId", profile.getProfileID());
      AnalyticsTracker.trackAction("sendData", map);

      session.setSessionState("credited");
      Gson gson = new Gson();
      brushingDataUpdate.setProfileId(profile.getProfileID());
      String customJson = gson.toJson(brushingDataUpdate);

      OHCApplication.getInstance().appTentiveHelper
              .EventEngageData(activity.getApplicationContext(),"Brushing credit given");

      OHCApplication.getInstance().appTentiveHelper.addAppCustomPersonData(
              activity.getApplication().getApplicationContext(),
              "Brushing credit given", customJson.toString(),
              "Brushing credit given");
        } else if (state.equalsIgnoreCase("rejected")) {
      session.setSessionState("rejected");

        } else {
        session.setSessionState("requested");
      }
  }

    /**
     * Places the evening control over the tapped evening cell and the morning control directly
     * above it. Positions are screen coordinates made relative to the root scroll view, and the
     * control is centred on the cell: a cell at x 300 that is 100 wide, under a 160-wide control
     * with the root at x 0, gives a left margin of 300 - 30 = 270.
     */
    private void positionEveningControl(View selectedView) {
        int[] location = new int[2];
        selectedView.getLocationOnScreen(location);

        int[] dashboardLocation = new int[2];
        rootScrollView.getLocationOnScreen(dashboardLocation);

            int listWidth = selectedView.getMeasuredWidth();
            int approvalWidth = eveningApproval.getMeasuredWidth();

            int left = location[0] - dashboardLocation[0];
            left -= ((approvalWidth - listWidth)/2);
            int top = location[1] - dashboardLocation[1];

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    eveningApproval.getLayoutParams();
            params.leftMargin = left;
            params.topMargin = top;
            int marginRight = params.rightMargin;
            int rightMax = rootScrollView.getRight();
            // When the control would run past the root's right edge, the overflow becomes a
            // negative right margin: with the right edge at 1080, a cell at x 1000 and a width of
            // 160, the margin is -80. The morning control takes the same margin.
            if ((location[0] + approvalWidth) > rightMax) {
                marginRight = (rightMax - (location[0] + approvalWidth));
                params.rightMargin = marginRight;
            }
            eveningApproval.setLayoutParams(params);

            // The morning control's top is the evening top less the two spacing dimensions and the
            // morning control's measured height.
            top = top - (int) (
                    (getResources().getDimension(Dimen.parent_dashboard_brushing_morning_margin_bottom))
                            + (getResources().getDimension(Dimen.parent_dashboard_brushing_evening_margin_top)))
                    - morningApproval.getMeasuredHeight();

            params = (RelativeLayout.LayoutParams)
                    morningApproval.getLayoutParams();
            params.leftMargin = left;
            params.topMargin = top;
            params.rightMargin = marginRight;
            morningApproval.setLayoutParams(params);
        }

    /**
     * Shows the tapped child's profile on the overlay card and moves it onto that child's card in
     * the column, with coordinates relative to the root scroll view.
     */
    private void positionKidsInfo(int profileIndex) {
        KidsInfoView kidsInfo = (KidsInfoView) kidsInfoViews.get(profileIndex);
        Profile profile = (Profile) profiles.get(profileIndex);

        selectedKidsInfo.setKidsProfile(profile);

        int[] location = new int[2];
        kidsInfo.getLocationOnScreen(location);

        int[] dashboardLocation = new int[2];
        rootScrollView.getLocationOnScreen(dashboardLocation);

        int top = location[1] - dashboardLocation[1];
        int left = location[0] - dashboardLocation[0];

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    selectedKidsInfo.getLayoutParams();
        params.leftMargin = left;
        params.topMargin = top;

        int rootBottom = rootScrollView.getBottom();
        int kidsInfoHeight = selectedKidsInfo.getMeasuredHeight();

        // If the card would run past the root's bottom, the overflow becomes a negative bottom
        // margin.
        if ((location[1] + kidsInfoHeight) > rootBottom) {
            params.bottomMargin = rootBottom - (location[1] + kidsInfoHeight);
        }

        selectedKidsInfo.setLayoutParams(params);
    }

    /**
     * Mirror of positionEveningControl: the morning control is centred on the tapped morning cell
     * with its bottom level with the cell's bottom, and the evening control sits below it.
     */
    private void positionMorningControl(View selectedView) {
        int[] location = new int[2];
        selectedView.getLocationOnScreen(location);

        int[] parentLocation = new int[2];
        rootScrollView.getLocationOnScreen(parentLocation);

        int listWidth = selectedView.getMeasuredWidth();
        int listHeight = selectedView.getMeasuredHeight();
        int approvalWidth = morningApproval.getMeasuredWidth();
        int approvalHeight = morningApproval.getMeasuredHeight();

        int left = location[0] - parentLocation[0];
        left -= ((approvalWidth - listWidth)/2);
        // Aligns bottoms: with a cell 80 tall and a control 200 tall, the control starts 120 above
        // the cell's top.
        int top = location[1] - parentLocation[1] - (approvalHeight - listHeight);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                morningApproval.getLayoutParams();
        params.leftMargin = left;
        params.topMargin = top;
        int marginRight = params.rightMargin;
        int rightMax = rootScrollView.getRight();
        if ((location[0] + approvalWidth) > rightMax) {
            marginRight = (rightMax - (location[0] + approvalWidth));
            params.rightMargin = marginRight;
        }
        morningApproval.setLayoutParams(params);

        // The evening top is the morning top plus the morning height and the two spacing
        // dimensions.
        top = top + approvalHeight + (int) (
                (getResources().getDimension(Dimen.parent_dashboard_brushing_morning_margin_bottom))
                        + (getResources().getDimension(Dimen.parent_dashboard_brushing_evening_margin_top)));

        params = (RelativeLayout.LayoutParams)
                eveningApproval.getLayoutParams();
        params.leftMargin = left;
        params.topMargin = top;
        params.rightMargin = marginRight;
        eveningApproval.setLayoutParams(params);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof FragmentActivity)
            hostActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(this.refreshReceiver);
        LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(this.milestoneReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(hostActivity).registerReceiver(milestoneReceiver,
                new IntentFilter("com.philips.sonicare4kids.EVALUATED_PROFILE_ALL_MILESTONES"));
        LocalBroadcastManager.getInstance(hostActivity).registerReceiver(refreshReceiver,
                new IntentFilter("ACTION_UPDATE_BRUSHHEAD_REMINDER"));
        // Hides the soft keyboard one second after resume, on the main looper.
        handler = new Handler(hostActivity.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UiUtils.hideSoftKeyboard(hostActivity);
            }
        }, 1000);
        // At most one update dialog per resume, and only with a network: terms comes first, and
        // privacy waits for a later resume when terms was shown, since its flag stays set.
        boolean isConfigShown = false;
        if (NetworkHelper.isNetworkAvailable(requireContext()) && SharedPreferencesHelper.getInstance(requireContext()).getShowTermsUpdateDialog()){
            isConfigShown = true;
            showTermsUpdateDialog();
        }
        if (!isConfigShown && NetworkHelper.isNetworkAvailable(requireContext()) && SharedPreferencesHelper.getInstance(requireContext()).getShowPrivacyUpdateDialog()){
            showPrivacyUpdateDialog();
        }
    }

  /**
   * One step of the startup milestone chain, which does nothing while the stored milestone
   * preference is empty. Otherwise it asks for an evaluation of the profile at evalProfileIndex
   * with awaitingAllMilestones false, so milestoneReceiver checks milestones, moves the index on
   * and calls back here. Once the index passes the end, the receiver is unregistered and the chain
   * stops; a null entry at the index stops it without unregistering.
   */
  private void evaluateNextProfile(ArrayList profiles) {

    if ((TextUtils.isEmpty(SharedPreferencesHelper.getInstance(hostActivity).getMileStoneForProfile())))
    return;
    if (profiles != null)
    {

      if (evalProfileIndex < profiles.size())
      {
      if (profiles.get(evalProfileIndex) != null)
      {
        awaitingAllMilestones = false;
        Intent evalIntent = new Intent("com.philips.sonicare4kids.EVALUATE_PROFILE");
        evalIntent.putExtra("allMilestoneOnly", true);
        evalIntent.putExtra("evalProfile", ((Profile)profiles.get(evalProfileIndex)).getProfileID());
        hostActivity.sendBroadcast(evalIntent);
      }
      }
      else
      {
        LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(milestoneReceiver);
      }
    }
  }

  /**
   * Groups sessions by the text before the first T of their local date time, so a value of the
   * form day T time is filed under its day. Sessions with no local date time are skipped and a
   * null list gives an empty map; each day's list keeps the input order.
   */
  private static Map buildSessionMap(ArrayList sessions) {
        Map newMap = new HashMap();
        List profileList;
        BrushingSession session;
        String day;

        if (sessions != null) {
            for (Object value : sessions) {
                session = (BrushingSession) value;
                if (session.getDateTimeLocal() == null) {
                    continue;
                }
                String[] parts = session.getDateTimeLocal().split("T");
                day = parts[0];
                if (newMap.containsKey(day)) {
                    profileList = (List) newMap.get(day);
                    profileList.add(session);
                } else {
                    profileList = new ArrayList();
                    profileList.add(session);
                    newMap.put(day, profileList);
                }
            }
        }

        return newMap;
    }


  /**
   * Tag on a day item's layout holding one DayRow per profile in profile order; bindDay binds only
   * layouts that carry it, so the header item is left as built.
   */
  class DayRowTag
  {
    List rows;


    DayRowTag()
    {
      rows = new ArrayList(5);
    }
  }

  /**
   * Adapter for the horizontal day list: position 0 is a header item with one timing label per
   * child, and position n is day n - 1 counted back from today, with one row of morning and
   * evening cells per child. Row heights in every item match the first kids info card, so the rows
   * line up with the cards beside the list.
   */
  public class DaysAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList dayMaps;
    List profiles;
    Date startDate;
    final byte headerType = 0;
    final byte dayType = 1;

    /**
     * Fills each child's row for one day: a date label, either the today string or a short
     * month-day format, cells hidden before the child's start day, and the morning and evening
     * sessions from that day's map. A cell is clickable only when its session is requested, and it
     * carries its day index and session UUID as tags for the click listeners.
     */
    public void bindDay(DayViewHolder holder, int position) {

      LinearLayout daySessionLayout = ((LinearLayout)holder.layout);
      Object o = daySessionLayout.getTag();
      // CalendarHelper.language is a shared static; a DEFAULT value is replaced by en_GB here, and
      // the tag is split on the underscore into language and country, so it needs a country part.
      if (CalendarHelper.language.equalsIgnoreCase("DEFAULT")) {
        CalendarHelper.language = "en_GB";
      }
      String []brushingLocale = CalendarHelper.language.split("_");
      if (o instanceof DayRowTag) {

        DayRowTag rowHolder = (DayRowTag) o;
        // Position 1 is dayMaps index 0, today; position 3 is index 2, two days back.
        int dayIndex = position - 1;
        HashMap dayMap = (HashMap)dayMaps.get(dayIndex);
        Date date = CalendarHelper.add(new Date(), Calendar.DAY_OF_YEAR, -dayIndex);
        Date today = Calendar.getInstance().getTime();
        String dateString;
        if(CalendarHelper.isSameDay(date,today)){
          dateString = ((CustomResource) getResources()).getResString("date_today");
        }else{
          SimpleDateFormat formatter = new SimpleDateFormat("MMM dd", new Locale(brushingLocale[0],brushingLocale[1]));
          dateString = formatter.format(date);
          String systemLanguage = SharedPreferencesHelper.getInstance(hostActivity).
                  getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
          // Japanese and Chinese dates drop the leading zero and take the day suffix
          if(systemLanguage.equalsIgnoreCase("ja_JP") || systemLanguage.equalsIgnoreCase("zh_CN")){
            String[] splitStr = dateString.split(" ");
            if(splitStr[1].startsWith("0")){
              splitStr[1] = splitStr[1].replace("0","");
              splitStr[1] = splitStr[1] + "\u65E5";
            }else{
              splitStr[1] = splitStr[1] + "\u65E5";
            }

            dateString = splitStr[0] + splitStr[1];
          }
        }

        // Parses only the day part of the start date; text after yyyy-MM-dd is ignored by parse.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", new Locale(brushingLocale[0],brushingLocale[1]));

        for (int i = 0; i < rowHolder.rows.size(); i++) {
          DayRow row = (DayRow)rowHolder.rows.get(i);
          // Row i belongs to profiles entry i, the same order used when the rows were made in
          // onCreateViewHolder.
          Profile p = (Profile)profiles.get(i);
          BrushingSession[] sessions = (BrushingSession[])dayMap.get(p.getProfileID());

          row.dateText.setText(dateString);

          row.morningView.setClickable(false);
          row.eveningView.setClickable(false);

          boolean show;
          try {
            // Cells for days before the child's start date are hidden, not removed, so every row
            // keeps its place; an unparsable start date shows them.
            show = !date.before(formatter.parse(p.getStartDateLocal()));
          } catch (ParseException e) {
            OHCLogger.e(tag,"Error while parsing date in getView!!"+e.getStackTrace());
            show = true;
          }
          if (show) {
            row.morningView.setVisibility(View.VISIBLE);
            row.eveningView.setVisibility(View.VISIBLE);
            row.dateText.setVisibility(View.VISIBLE);
          } else {
            row.morningView.setVisibility(View.INVISIBLE);
            row.eveningView.setVisibility(View.INVISIBLE);
            row.dateText.setVisibility(View.INVISIBLE);
          }

          // Cleared first because view holders are reused across days, and a day without sessions
          // must not keep an earlier day's cells.
          row.eveningView.setBrushingSession(null);
          row.morningView.setBrushingSession(null);

          // For a day with no session array this row stays cleared and the next kid's row is
          // bound.
          if (sessions == null)
            continue;

          BrushingSession session = sessions[0];
          if (session != null) {
            row.morningView.setBrushingSession(session);
            // Only requested sessions take taps; credited or rejected ones are shown but locked.
            if (sessions[0].getSessionState().equals("requested")) {
              row.morningView.setClickable(true);
            }
            row.morningView.setTag(ResourceIds.TAG_BRUSHING_DAY_INDEX, Integer.valueOf(dayIndex));
            row.morningView.setTag(ResourceIds.TAG_BRUSHING_UUID, sessions[0].getUuid());
          }
          session = sessions[1];
          if (session != null) {
            row.eveningView.setBrushingSession(session);
            if (sessions[1].getSessionState().equals("requested")) {
              row.eveningView.setClickable(true);
            }
            row.eveningView.setTag(ResourceIds.TAG_BRUSHING_DAY_INDEX, Integer.valueOf(dayIndex));
            row.eveningView.setTag(ResourceIds.TAG_BRUSHING_UUID, sessions[1].getUuid());
          }
        }
      }
    }

    @Override
    public int getItemCount() {
      return dayMaps.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

      bindDay((DayViewHolder)holder, position);

    }

    @Override
    public int getItemViewType(int position) {
      if (position == 0) {
        return headerType;
      }
      return dayType;

    }

    @Override
    public DayViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        DayViewHolder viewHolder;
      int kidsInfoHeight;
      int itemViewType = getItemViewType(viewType);
      if (itemViewType == headerType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

            if (profiles != null) {
                if (profiles.size() > 0) {
                    for (int i = 0; i < profiles.size(); i++) {
                        View dayView = LayoutInflater.from(context).inflate(LayoutIds.brushing_days_timing,
                                null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Height of the first kids info card, or 0 when there are no cards yet.
                        kidsInfoHeight = getKidsInfoHeight();
                        params.height = kidsInfoHeight;
                        if(i > 0) {
                            params.topMargin = (int) getResources().getDimension(Dimen.parent_dashboard_kids_info_margin_top);
                        }
                        dayView.setLayoutParams(params);
                        layout.addView(dayView);
                    }
                }
            }

            viewHolder = new DayViewHolder(layout);

      } else {
        LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);

            DayRow rowHolder;
            DayRowTag rowTagHolder;
            if (profiles != null) {
                if (profiles.size() > 0) {
                    rowTagHolder = new DayRowTag();
                    for (int i = 0; i < profiles.size(); i++) {
                        View dayView = LayoutInflater.from(context).inflate(LayoutIds.brushing_session_days_view,
                                null);
                        dayView.setTag(Integer.valueOf(i));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        kidsInfoHeight = getKidsInfoHeight();
                        params.height = kidsInfoHeight;
                        if(i > 0) {
                            params.topMargin = (int) getResources().getDimension(Dimen.parent_dashboard_kids_info_margin_top);
                        }
                        dayView.setLayoutParams(params);
                        layout.addView(dayView);
                        rowHolder = new DayRow();

                        TextView textDate = dayView.findViewById(ResourceIds.textDate);
                        textDate.setText(((CustomResource) getResources()).getResString("date_today"));
                        rowHolder.dateText = textDate;

                        BrushingSessionView morningSessionView =
                                dayView.findViewById(ResourceIds.brushingSessionMorning);

                // These tags are what the click listeners read back: profile ID, profile index,
                // and timing, 0 for morning and 1 for evening.
                morningSessionView.setTag(ResourceIds.TAG_BRUSHING_PROFILE,
                        ((Profile)profiles.get(i)).getProfileID());
                morningSessionView.setTag(ResourceIds.TAG_KIDS_PROFILE_INDEX,
                        Integer.valueOf(i));
                morningSessionView.setTag(ResourceIds.TAG_BRUSHING_TIMING,
                        Integer.valueOf(0));
                morningSessionView.setOnClickListener(sessionClickListener);
                rowHolder.morningView = morningSessionView;

                        BrushingSessionView eveningSessionView =
                                dayView.findViewById(ResourceIds.brushingSessionEvening);

                eveningSessionView.setTag(ResourceIds.TAG_BRUSHING_PROFILE,
                        ((Profile)profiles.get(i)).getProfileID());
                eveningSessionView.setTag(ResourceIds.TAG_KIDS_PROFILE_INDEX,
                        Integer.valueOf(i));
                eveningSessionView.setTag(ResourceIds.TAG_BRUSHING_TIMING,
                        Integer.valueOf(1));
                // Evening cells have their own listener, which positions the controls differently
                // and clears sessionSelected.
                eveningSessionView.setOnClickListener(eveningSessionClickListener);
                rowHolder.eveningView = eveningSessionView;
                        rowTagHolder.rows.add(rowHolder);
                    }
                    layout.setTag(rowTagHolder);
                }
            }

            viewHolder = new DayViewHolder(layout);
      }

        return viewHolder;
    }

    public DaysAdapter(Context context, ArrayList dayMaps, List profiles, Date startDate) {
    this.context = context;
    this.dayMaps = dayMaps;
    this.profiles = profiles;
    this.startDate = startDate;
  }

  }

  /**
   * Orders sessions by their date time string ignoring case, which is earliest first when the
   * strings share one fixed year-first format.
   */
  Comparator sessionDateComparator = new Comparator()
  {
    public int compareSessions(BrushingSession o1, BrushingSession o2)
    {
      return o1.getDateTime().compareToIgnoreCase(o2.getDateTime());
    }


    @Override
    public int compare(Object o1, Object o2) {
      return compareSessions((BrushingSession)o1, (BrushingSession)o2);
    }
  };

  /**
   * Receives one profile's sessions per request. An empty or null answer is matched to
   * profileItems at loadedProfileCount and gets a single recorded placeholder session dated at the
   * profile's start date; a non-empty answer is sorted and filed under the first session's profile
   * UUID. When the count reaches the number of profiles, the day list is built and the count goes
   * back to 0 for the next reload.
   */
  CallerDataCallback brushingSessionCallback = new CallerDataCallback()
  {
    @Override
    public void onContainerResponse(int requestCode, Object resultData) {
      ArrayList sessions = (ArrayList)resultData;
      ArrayList newSessions;
      if ((sessions == null) || (sessions.size() == 0))
      {
        // Profiles without sessions get a placeholder recorded session from their start date
        newSessions = new ArrayList();
        Profile profile = (Profile)profileItems.get(loadedProfileCount);
        String profileId = profile.getProfileID();
        BrushingSession session = new BrushingSession();
        session.setProfileUUID(profileId);
        // The placeholder takes the profile ID as its session UUID too.
        session.setUuid(profileId);
        session.setDurationBrushing(0);
        session.setDateTime(profile.getStartDate());
        session.setSessionState("recorded");
        session.setIntensityNumber(0);
        session.setBrushedMor(false);
        session.setBrushedNight(false);
        session.setDurationRoutine(0);
        session.setRoutineNumber(0);
        newSessions.add(session);
        // sessions is null or empty here, so this map is empty and the placeholder lands in no
        // day.
        Map dayMap = buildSessionMap(sessions);
        profileDayMap.put(profileId, dayMap);
        profileSessions.put(profile.getProfileID(),newSessions);
            loadedProfileCount++;
            }
      else
      {
        loadedProfileCount++;
        Collections.sort((List) sessions, sessionDateComparator);
        // After sorting, the earliest session names the profile, so every session in one answer is
        // taken to share that profile UUID.
        String profileId =  ((BrushingSession) sessions.get(0)).getProfileUUID();
        Map dayMap = buildSessionMap((ArrayList)sessions);
        profileDayMap.put(profileId, dayMap);
      profileSessions.put(profileId,sessions);
      }

      if (loadedProfileCount == profiles.size())
      {
        setupSessionAdapter();
        loadedProfileCount = 0;
      }
    }
  };

  /**
   * Morning cell tap: moves the overlay card and both approval controls over the cell, makes the
   * morning control active and the evening one pending for this session UUID, records that day's
   * morning session as selectedSession and raises the cover layer.
   */
  private View.OnClickListener sessionClickListener =
    new View.OnClickListener()
    {
      public void onClick(View v)
      {
        HashMap map;
        BrushingSession[] sessions;
        if ((v instanceof BrushingSessionView)) {
          SoundEffects.getInstance().playSound(SoundEffects.parentdash_sfx_widget_intro);
          BrushingSessionView sessionView = (BrushingSessionView)v;
          int profileIndex = ((Integer)sessionView.getTag(ResourceIds.TAG_KIDS_PROFILE_INDEX)).intValue();
          String brushingUuid = (String)sessionView.getTag(ResourceIds.TAG_BRUSHING_UUID);
          positionKidsInfo(profileIndex);
          positionMorningControl(sessionView);
          morningApproval.showActive(brushingUuid, profileIndex);
          eveningApproval.showPending(brushingUuid, profileIndex);
          // The day index tag is set in bindDay only for a cell that holds a session, and only
          // cells with a requested session are clickable.
          int day = (int) sessionView.getTag(ResourceIds.TAG_BRUSHING_DAY_INDEX);
          map = (HashMap) dayMaps.get(day);
          Profile profile = (Profile)profiles.get(profileIndex);
          sessions = (BrushingSession[])map.get(profile.getProfileID());
          selectedSession = ((BrushingSession[])map.get(profile.getProfileID()))[0];
          showCoverLayer();
        }
    }
    };

    /**
     * Closes the menu list and adds the information center under the name that onActivityCreated
     * checks when popping it.
     */
    private View.OnClickListener infoClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                    HamburgerMenu.getCurrentInstance().closeListMenu();
                    FragmentNavigationUtils.addFragment(hostActivity, new InformationCenterFragment(),
                            "information_center_fragment");
                }
            };

  /**
   * Evening cell tap: the same steps as the morning one with the controls swapped, and it clears
   * sessionSelected so nothing is saved until approve or deny is tapped. selectedSession is the
   * evening session, or the morning one when the day has no evening session.
   */
  private View.OnClickListener eveningSessionClickListener =
    new View.OnClickListener()
    {
      public void onClick(View v)
      {
        HashMap map;
        BrushingSession[] sessions;
        if ((v instanceof BrushingSessionView)) {
          SoundEffects.getInstance().playSound(SoundEffects.parentdash_sfx_widget_intro);
          BrushingSessionView sessionView = (BrushingSessionView)v;
          int profileIndex = ((Integer)sessionView.getTag(ResourceIds.TAG_KIDS_PROFILE_INDEX)).intValue();
          String brushingUuid = (String)sessionView.getTag(ResourceIds.TAG_BRUSHING_UUID);
          positionKidsInfo(profileIndex);
          positionEveningControl(sessionView);
          morningApproval.showPending(brushingUuid, profileIndex);
          eveningApproval.showActive(brushingUuid, profileIndex);
          sessionSelected = false;
          int day = (int) sessionView.getTag(ResourceIds.TAG_BRUSHING_DAY_INDEX);
          map = (HashMap) dayMaps.get(day);
          Profile profile = (Profile)profiles.get(profileIndex);
          sessions = (BrushingSession[])map.get(profile.getProfileID());

          if (((BrushingSession[])map.get(profile.getProfileID()))[1] != null) {
            selectedSession = ((BrushingSession[])map.get(profile.getProfileID()))[1];
          }
          else {
            selectedSession = ((BrushingSession[])map.get(profile.getProfileID()))[0];
          }
          showCoverLayer();
        }
      }
    };


  /**
   * Saves the pending decision first, then hides the cover so the list takes taps again.
   */
  private View.OnClickListener coverClickListener =
    new View.OnClickListener()
    {
      public void onClick(View v)
      {
        SoundEffects.getInstance().playSound(SoundEffects.parentdash_sfx_widget_outro);

        saveSelectedSession();
        hideCoverLayer();
      }
    };

    /**
     * Writes selectedSession only when a decision was made and the session now reads rejected or
     * credited; the answer comes back through onContainerResponse, which refreshes the list and
     * the credit counts.
     */
    private void saveSelectedSession()
    {
        if ((sessionSelected) && (
                (selectedSession.getSessionState().equalsIgnoreCase("rejected"))
                        || (selectedSession.getSessionState().equalsIgnoreCase("credited"))))
        {
            taskHandler.getBrushingSessionContainerHelper().updateBrushingSession(this, selectedSession,
                    hostActivity.getContentResolver());
        }
    }

    /**
     * Per profile, the brush types across its sessions, sorted and deduplicated ignoring case, so
     * types differing only in case count once; a session with no type adds unknown. Reads
     * profileSessions, so every profile's sessions must have arrived before this runs.
     */
    private Map<String, Set<String>> collectBrushTypes() {
        Map<String,Set<String>> uniqueBrushTypesPerProfile = new HashMap<>();
        for (Object profileObj : profiles) {
            Profile profile = (Profile) profileObj;
            Set<String> brushTypes =
                    new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            for (Object sessionObj : (ArrayList) profileSessions.get(profile.getProfileID())) {
                BrushingSession session = (BrushingSession) sessionObj;
                if (session.getBrushType() == null) {
                    brushTypes.add("unknown");
                } else {
                    brushTypes.add(session.getBrushType());
                }
            }
            uniqueBrushTypesPerProfile.put(profile.getProfileID(),brushTypes);
        }
        return uniqueBrushTypesPerProfile;
    }

    /**
     * Raises the pending-confirmation notification only for a logged-in user whose stored consent
     * status is true and whose consent DateTimeUtils reports as still pending.
     */
    private void checkCoppaPendingConsent() {
        if (UserSessionHelper.getPimInterface().getUserDataInterface().getUserLoggedInState() == UserLoggedInState.USER_LOGGED_IN) {
            if (SharedPreferencesHelper.getInstance(activity).getCOPPAConsentStatus()) {
                if(DateTimeUtils.isCoppaPendingConsent(activity)){
                    notificationManager.onNotificationEvent("kDICOPPAConfirmationPending");
                }
            }
        }
    }

    /**
     * Rebuilds the column of kids info cards from profiles, one per profile in order, tagging the
     * profile image and add-reward button with the profile index their click listeners read. Cards
     * after the first get the same top margin the day rows use. A profile whose card throws is
     * left out of both the layout and kidsInfoViews.
     */
    private void populateKidsInfoViews() {
        if(profiles == null) return;
        profilesLayout.removeAllViews();
        kidsInfoViews.clear();
        for (int i = 0; i < profiles.size(); i++) {
            try {
                Profile profile = (Profile)profiles.get(i);

                KidsInfoView kidsInfo = new KidsInfoView(hostActivity);
                kidsInfo.setKidsProfile(profile);
                kidsInfo.findViewById(ResourceIds.imageProfile).setTag(i);
                kidsInfo.findViewById(ResourceIds.buttonAddReward).setTag(i);
                kidsInfo.findViewById(ResourceIds.imageProfile)
                        .setOnClickListener(profileImageClickListener);
                kidsInfo.findViewById(ResourceIds.buttonAddReward)
                        .setOnClickListener(addRewardClickListener);

                if (i > 0) {
                    kidsInfo.setMargin((int) this.getResources().getDimension(
                            Dimen.parent_dashboard_kids_info_margin_top), 1);
                }
                profilesLayout.addView(kidsInfo);
                kidsInfoViews.add(kidsInfo);
            }
            catch (Exception ex){
            }
        }
    }

    /**
     * The view tag holds the profile index set in populateKidsInfoViews.
     */
    public View.OnClickListener profileImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null) return;
            int profileId = (int) v.getTag();
            openKidsDashboard((Profile) profiles.get(profileId));
        }
    };


    /**
     * Hands the profile to the activity as shared data before replacing this fragment with the
     * kids dashboard.
     */
    public void openKidsDashboard(Profile profile) {
        KidsDashboardFragment kidsDashboard = new KidsDashboardFragment();
        ((OrlandoMainActivity)hostActivity).setSharedData(profile);
        FragmentNavigationUtils.replaceFragment(hostActivity, kidsDashboard, "kids_dashboard_fragment");
    }

    /**
     * Unregisters and then registers the milestone receiver, so it is registered once even after
     * the startup chain removed it, then starts the reward evaluation for the tapped profile.
     */
    public View.OnClickListener addRewardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null) return;
            SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);
            int profileId = (int) v.getTag();
            LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(milestoneReceiver);
            LocalBroadcastManager.getInstance(hostActivity).registerReceiver(milestoneReceiver,
                    new IntentFilter("com.philips.sonicare4kids.EVALUATED_PROFILE_ALL_MILESTONES"));
            evaluateProfileMilestones((Profile) profiles.get(profileId));
        }
    };

  /**
   * Handles each evaluated-milestones broadcast on the UI thread. In the reward path it opens
   * AddRewardFragment with all session lists and the helper's all-milestone value; in the startup
   * chain it passes that value to notificationManager for the current profile index, then steps to
   * the next profile.
   */
  private BroadcastReceiver milestoneReceiver = new BroadcastReceiver()
  {
    public void onReceive(Context arg0, Intent arg1)
    {

        hostActivity.runOnUiThread(new Runnable() {

          @Override
          public void run()
          {
          if (awaitingAllMilestones)
        {
            AddRewardFragment frag = new AddRewardFragment();
            int allMilestones = ((OHCApplication)hostActivity.getApplication()).
                    getMilestoneHelper().getAllMilestone();
            frag.setBrushingSessions(profileSessions);
            Bundle bundle = new Bundle();
            bundle.putInt("all_milestone", allMilestones);
            frag.setArguments(bundle);
            ((OrlandoMainActivity)hostActivity).addFragment(frag, "reward_fragment");

        }
          else
        {
          int allMilestones = ((OHCApplication)hostActivity.getApplication()).
                  getMilestoneHelper().getAllMilestone();
          notificationManager.checkMilestones(allMilestones,profileItems,milestoneReceiver,
                          evalProfileIndex);
          evalProfileIndex++;
          evaluateNextProfile(profileItems);
        }
          }});
    }
  };

  /**
   * On a brush-head reminder update, makes the banner visible and republishes the current profiles
   * to the view model.
   */
  private BroadcastReceiver refreshReceiver = new BroadcastReceiver()
  {
      public void onReceive(Context arg0, Intent arg1)
      {
            viewModel.setVisible(true);
            viewModel.updateProfileList((List<Profile>) profiles);
      }
    };

    /**
     * Runs once every profile's sessions are in: builds the day maps, hands them to
     * notificationManager, then creates the adapter on the UI thread. With an empty day list, such
     * as when there are no profiles, the list keeps its previous adapter.
     */
    private void setupSessionAdapter() {
        dayMaps = new ArrayList();
        buildDayMaps();
        notificationManager.onSessionsLoaded(dayMaps);

        if (dayMaps.size() > 0) {
            if(hostActivity != null) {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new DaysAdapter(hostActivity, dayMaps, profiles, startDate);
                        profileRecycler.setAdapter(adapter);
                    }
                });
            }
        }
    }

    /**
     * Builds dayMaps from today back to the earliest start date among the profiles. startDate is
     * that day less one and endDate is today at midnight, so if the earliest start is three days
     * ago the loop makes four maps: today and the three days before it. For each day and profile
     * it looks up the sessions, adds their requested count to requestedCounts and records
     * analytics data; any exception ends the build with the maps added so far.
     */
    private void buildDayMaps()
    {
        if (profiles.size() == 0) return;

        try {
            Map<String,Set<String>> uniqueBrushTypesPerProfile = collectBrushTypes();

            String allStartDates = getEarliestStartDate();

            String startDay;
            // Start dates may carry a time after T; only the day part is kept.
            if(allStartDates.indexOf('T') != -1) {
                startDay = allStartDates.substring(0, allStartDates.indexOf('T'));
            }else{
                startDay = allStartDates;
            }

            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            startDate = formatter.parse(startDay);
            startDate = CalendarHelper.add(startDate, Calendar.DAY_OF_YEAR, -1);
            // Formatting and parsing again drops the time of day, so the loop compares whole days.
            Date endDate = formatter.parse(formatter.format(new Date()));

            // One day map per day, from today back to the earliest profile start date
            profileDataMap = new TreeMap<>();
            while(endDate.after(startDate)) {

                HashMap<String, BrushingSession[]> dayMap = new HashMap<>();
                int profileIndex = 1;
                for (Object profileObj : profiles) {
                    Profile profile = (Profile) profileObj;
                    ArrayList<ParentPageApData> profileData = new ArrayList<>();
                    ArrayList sessionList = (ArrayList) profileSessions.get(profile.getProfileID());
                    Map profileDayMap = (Map) this.profileDayMap.get(profile.getProfileID());
                    BrushingSession[] sessions =
                            BrushingSessionHelper.getBrushingSessionForDate(formatter.format(endDate), profileDayMap);
                    ParentPageApData parentPageApData = new ParentPageApData();

                    parentPageApData.setSessionCount(sessionList.size());
                    // The sorted type set joined with commas, for the analytics payload.
                    String brushTypes = String.join(",", uniqueBrushTypesPerProfile.get(profile.getProfileID()));
                    parentPageApData.setBrushingTypes(brushTypes);

                    profileData.add(parentPageApData);

                    String profileId = profile.getProfileID();
                    countRequestedSessions(profileId, sessions);

                    dayMap.put(profileId, sessions);
                    profileDataMap.put("Profile " + profileIndex, profileData);
                    profileIndex++;
                }

                ParentPageProfileApData profileApData = new ParentPageProfileApData();
                profileApData.setProfileCount(profiles.size());
                profileApData.setmMap(profileDataMap);
                String profileJsonData = new Gson().toJson(profileApData);
                // The analytics data is sent once per day pass, not once per build.
                OHCApplication.getInstance().appTentiveHelper.addAppCustomPersonData(
                        activity.getApplication().getApplicationContext(),
                        "Parent Dashboard Page loaded",
                        profileJsonData.toString(),
                        "Parent Dashboard Page loaded");

                endDate = CalendarHelper.add(endDate, Calendar.DAY_OF_YEAR, -1);
                dayMaps.add(dayMap);
            }
        }
        catch (Exception e)
        {
            OHCLogger.d("PARENT DASHBOARD", "Exception caught in method orderBrushingSession is "+e.toString());

        }
    }

    /**
     * Measured height of the first card, which stays 0 until layout has measured it.
     */
    private int getKidsInfoHeight() {
        KidsInfoView gv;
        if((kidsInfoViews==null) || (kidsInfoViews.size()<=0)) return 0;
        gv = (KidsInfoView) kidsInfoViews.get(0);
        int checkHeight = gv.getMeasuredHeight();
        return checkHeight;
    }

    /**
     * Sorts the local start dates as strings and returns the first, which is the earliest when all
     * share a year-first format; buildDayMaps returns early on an empty profile list before
     * calling this.
     */
    private String getEarliestStartDate()
    {
        List dates = new ArrayList();
        Profile profile;

        for (int i = 0; i < profiles.size(); i++) {
            profile = (Profile) profiles.get(i);
            dates.add(profile.getStartDateLocal());
        }

        Collections.sort(dates);
        return (String)dates.get(0);
    }

  // Adds the number of sessions awaiting approval to the profile's running count
  private void countRequestedSessions(String profileId, BrushingSession[] sessions) {

    int requestCount = 0;
    if (sessions == null || sessions.length == 0) return; // no sessions, so no requests

    for(int i = 0; i < sessions.length; i++) {
        BrushingSession session = sessions[i];
        if (session != null &&
                "requested".equals(session.getSessionState())) {
          requestCount++;
        }
    }

    if (requestCount > 0) {
        Integer count = (Integer) requestedCounts.get(profileId);
        // A missing or non-positive count is replaced, not added to; across days, one requested
        // session today and two yesterday leave 3 for that profile.
        if ((count == null) || (count <= 0)) {
            requestedCounts.put(profileId, requestCount);
        } else {
            requestedCounts.put(profileId, count + requestCount);
        }
    }

  }

    /**
     * Views of one child's row in a day item; the cells are rebound whenever the item shows
     * another day.
     */
    class DayRow {
        TextView dateText;
        BrushingSessionView morningView;
        BrushingSessionView eveningView;
    }

    /**
     * Holds the vertical layout of one item, header or day.
     */
    protected class DayViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;

        public DayViewHolder(LinearLayout view) {
            super(view);
            layout = view;
        }
    }

  /**
   * Sets the first backup banner state. It is opted out unless the user is logged in with data
   * consent. It is failed when offline or when the restore manager reports no internet access, and
   * in progress otherwise. The listener is set whenever the DSC manager exists (a user logged in).
   */
  private void startDataRestore() {
    if(UserSessionHelper.isUserLoggedIn() && SharedPreferencesHelper.getInstance(getContext()
                                                      .getApplicationContext()).isDataConsentGiven()) {
      if(OHCApplication.getInstance().getDataCoreManager().getRestoreManager()
              .getRestoreState() == PrimaryDataRestoreStates.NO_INTERNET_ACCESS ||
                      !(NetworkHelper.isNetworkAvailable(getContext()))) {
        viewModel.setBackupState(BRStates.FAILED.ordinal());
      } else {
        viewModel.setBackupState(BRStates.IN_PROGRESS.ordinal());
      }

    } else {
      viewModel.setBackupState(BRStates.OPTED_OUT.ordinal());
    }
    if (OHCApplication.getInstance().getDataCoreManager() != null) {
      OHCApplication.getInstance().getDataCoreManager().getRestoreManager().setSyncListener(restoreCallback);
    }
    UiUtils.restoreData("borealisbrushing");
  }

    /**
     * Stores the current terms version and clears the show flag before showing, so the dialog
     * comes up once even if this screen resumes again; back and outside taps can't dismiss it.
     */
    private void showTermsUpdateDialog() {
        termsDialog = new OHCDialog(requireActivity(), ConfigurationUpdateType.TERMS_AND_CONDITIONS.ordinal(), configCallback);
        termsDialog.setCancelable(false);
        termsDialog.setCanceledOnTouchOutside(false);
        ConfigManager.getInstance(requireContext()).storeConfigTermsVersion();
        SharedPreferencesHelper.getInstance(requireContext()).setShowTermsUpdateDialog(false);
        termsDialog.show();
    }

    /**
     * Same steps as the terms dialog, for the privacy policy.
     */
    private void showPrivacyUpdateDialog() {
        Dialog dialog = new OHCDialog(requireActivity(),
                ConfigurationUpdateType.PRIVACY_POLICY.ordinal(),configCallback);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ConfigManager.getInstance(requireContext()).storeConfigPrivacyVersion();
        SharedPreferencesHelper.getInstance(requireContext()).setShowPrivacyUpdateDialog(false);
        dialog.show();
    }

    /**
     * When a dialog reports its type, opens the matching screen from the hamburger menu; a failure
     * there is dropped.
     */
    ConfigCallback configCallback = new ConfigCallback() {
        @Override
        public void onError() {

        }

        @Override
        public void onVersion(int type) {
            try{
                if(type == ConfigurationUpdateType.TERMS_AND_CONDITIONS.ordinal()) {
                    getHamburgerMenu().showTermsConditions();
                }else if(type == ConfigurationUpdateType.PRIVACY_POLICY.ordinal()){
                    getHamburgerMenu().showPrivacyPolicy();
                }
            }catch (Exception e){

            }
        }
    };

    /**
     * Restore outcome: failure sets the banner to failed; success while attached sets completed,
     * reloads the profile list through the code 19 path and removes this listener.
     */
    NetworkFailureCallback restoreCallback = new NetworkFailureCallback() {
        @Override
        public void onFailure(int errorCode) {
            viewModel.setBackupState(BRStates.FAILED.ordinal());
            OHCLogger.d(tag, "onDataRestoreFailed :: Brushing data restore failed :: " + errorCode);
        }

        @Override
        public void onSuccess() {
            if (hostActivity != null) {
                viewModel.setBackupState(BRStates.COMPLETED.ordinal());
                OHCLogger.d(tag, "onDataRestored :: Brushing data restored");
                requestUserProfileList();
                OHCApplication.getInstance().getDataCoreManager().getRestoreManager().setSyncListener(null);
            }
        }
    };


    /**
     * The list arrives in this fragment's onContainerResponse.
     */
    private void requestUserProfileList() {
        taskHandler.getProfileContainerHelper().getUserProfileList(this, hostActivity.getContentResolver());
    }

    /**
     * With a network, opens registration when either consent status is set, the consent update
     * screen when both confirmation statuses are set and neither consent status is, and
     * registration otherwise; offline it shows a toast.
     */
    public void openSupportOrRegistration() {
        if (NetworkHelper.isNetworkAvailable(getActivity())){
            boolean nonKrhinConsentConfirmationStatus =
                    SharedPreferencesHelper.getInstance(getActivity()).getCOPPAConsentStatus();
            boolean krhinConsentConfirmationStatus =
                    SharedPreferencesHelper.getInstance(getActivity()).getCOPPAConsentConfirmationConsentStatus();
            boolean nonKrhinConfirmationStatus =
                    SharedPreferencesHelper.getInstance(getActivity()).getCoppaV1Status();
            boolean krhinConfirmationStatus
                    = SharedPreferencesHelper.getInstance(getActivity()).getCoppaConfirmationV1Status();
            if(nonKrhinConsentConfirmationStatus || krhinConsentConfirmationStatus){
                HamburgerMenu.getCurrentInstance().showUserRegistrationLayout(tag);
            }else if(nonKrhinConfirmationStatus && krhinConfirmationStatus){
                HamburgerMenu.getCurrentInstance().showConsentUpdateScreen("Support");
            }else {
                HamburgerMenu.getCurrentInstance().showUserRegistrationLayout(tag);
            }
        }
        else{
            Toast.makeText(getContext(), "Failed to connect to server, Please try again after sometime",
                    Toast.LENGTH_LONG).show();
        }
    }
}
