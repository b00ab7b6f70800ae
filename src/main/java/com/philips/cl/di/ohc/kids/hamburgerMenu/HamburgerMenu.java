/*
 * Runs a two-level slide-out menu for the main activity by shifting one wide strip. The strip
 * holds the first menu panel, the main content and a second panel, and it moves to 0, to the first
 * panel's width, or to both panels' widths. Menu clicks go through parental-PIN, login, nudge and
 * consent checks, and then either load a detail fragment into the second panel or ask the host
 * listener to show a screen. Two flags record the slide state and must change with each animation.
 * Container callbacks keyed by request id feed the credit badge and a duplicate-profile pass that
 * reports through MitigationCallback.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fwupgrade.FwUpgradeFragment;

import com.google.gson.Gson;
import com.philips.cdp.prodreg.launcher.PRUiHelper;
import com.philips.cl.di.ohc.kids.BoolRes;
import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.ble.BleHandleInfo;
import com.philips.cl.di.ohc.kids.coppa.ConsentConfirmationFragment;
import com.philips.cl.di.ohc.kids.coppa.ConsentFragment;
import com.philips.cl.di.ohc.kids.coppa.CoppaConsentFragment;
import com.philips.cl.di.ohc.kids.coppa.ParentalConsentFragment;
import com.philips.cl.di.ohc.kids.gdpr.GdprConsentHelper;
import com.philips.cl.di.ohc.kids.hamburgerMenu.account.AccountManagementFragment;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.smiggle.Smiggle;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.uiUtils.ProgressController;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;
import com.philips.platform.appinfra.AppInfraInterface;
import com.philips.platform.appinfra.consentmanager.FetchConsentsCallback;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface;
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService;
import com.philips.platform.pif.DataInterface.USR.enums.UserLoggedInState;
import com.philips.platform.pif.DataInterface.USR.listeners.LogoutSessionListener;
import com.philips.platform.pif.chi.ConsentError;
import com.philips.platform.pif.chi.datamodel.ConsentDefinitionStatus;
import com.philips.platform.pif.chi.datamodel.ConsentStates;
import com.philips.platform.uappframework.listener.ActionBarListener;

import developeroptions.DeveloperOptionsFragment;

import app.sync.NudgeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Receives container responses for profile and smiggle data. Action-bar requests are accepted but
 * have no effect. Other code reaches the instance through the static field.
 */
public class HamburgerMenu implements CallerDataCallback, ActionBarListener {

    private ArrayList<Profile> mProfiles;
    /**
     * Holds smiggles from request 26 in reversed order. checkAndMitigate scans them from the
     * front, so its first match is the last matching item of the original response.
     */
    private ArrayList<Smiggle> mSmiggles;
    /**
     * Holds the duplicate profiles from request 111. Its size is the count that updateCounter must
     * reach before mitigation is reported complete.
     */
    private ArrayList<Profile> duplicateProfileList;
    /**
     * Set only in fetchProfileList. The 19 and 26 branches of onContainerResponse call through it,
     * so fetchProfileList must have run first.
     */
    private TaskHandler mTaskHandler;
    /**
     * Counts request-16 answers from profile updates in the current mitigation pass. It is reset
     * to zero when a pass starts.
     */
    private int updateCounter;
    /**
     * Supplied by fetchProfileList. It is called when request 111 answers and when a mitigation
     * pass ends.
     */
    private MitigationCallback mMitigationCallback;
    private IHamburgerMenuListener mHamburgerMenuListener;
    /**
     * Holds the last instance built or passed to setCurrentInstance, and is shared by every caller
     * of getCurrentInstance.
     */
    private static HamburgerMenu mHamburgerMenu;
    private boolean mIsPhone = false;
    private LinearLayout mFirstLevelMenu = null;
    private FrameLayout mSecondLevelMenu = null;
    private FrameLayout mMainLayout = null;
    private boolean mIsInsideParentDashboard = false;
    /**
     * Pixel width of the first panel, two fifths of the display. It is also the slide offset that
     * shows only this panel.
     */
    private int mFirstMenuWidth = 0;
    /**
     * Width of the second panel: the full display on phones, or what is left beside the first
     * panel on tablets. Added to mFirstMenuWidth, it gives the offset that shows both panels.
     */
    private int mSecondMenuWidth = 0;
    /**
     * True while any panel is slid out. Every path that animates the strip has to keep this flag
     * and isSecondLevelMenuShown in step with the movement.
     */
    private boolean isHamburgerMenuShown = false;
    private boolean isSecondLevelMenuShown = false;
    private Fragment mDetailFragment;
    private RelativeLayout mParentsDashboardMenu = null;
    private LinearLayout mKidsProfileMenu = null;
    private LinearLayout mSettingsMenu = null;
    private LinearLayout mSupportMenu = null;
    private LinearLayout mAboutMenu = null;
    private LinearLayout mAccountManagementMenu = null;
    private LinearLayout mFWUpdateMenu = null;
    private LinearLayout mLogoutMenu = null;
    private LinearLayout mDeveloperOptionsMenu = null;
    private LinearLayout mAboutPrivacyRulesMenu = null;
    private LinearLayout mTotalLayout = null;
    /**
     * Null until the first profile-list response arrives. A null list skips the "create profile
     * first" check, while a loaded but empty list triggers it.
     */
    List<Profile> mProfilesList = null;
    private TextView countButton;
    /**
     * Recomputed on each profile-list response and shown on countButton.
     */
    private int totalCreditCount = 0;
    /**
     * The service whose locale setupPRLocale reads from service discovery.
     */
    private final String userRegServiceID = "userreg.janrain.api";
    private TextView txtOnboardingNotificationBadge;
    private static final String TAG = "HamburgerMenu";

    /**
     * To load detail fragment in second level menu container
     * @param fragment fragment to be loaded in second level menu container
     * @param addToBackstack boolean value to add fragment to backstack or not
     */
    public void loadDetailFragment(Fragment fragment, boolean addToBackstack) {
        // Tapping the main content while a menu is open closes it. The listener is attached here
        // and removed again in closeListMenu.
        mMainLayout.setOnClickListener(mMainLayoutListener);
        mDetailFragment = fragment;
        // Every screen loaded through this method shares one tag, so each new one takes the place
        // of the last.
        FragmentManager fragmentManager = mHamburgerMenuListener.getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // The fragment is added the first time and replaced afterwards. Pending transactions are
        // flushed before the replace, so it acts on the fragment that is really attached rather
        // than one still queued.
        Fragment detailFragment = fragmentManager.findFragmentByTag("menu_detail_fragment");
        if (detailFragment == null) {
            ft.add(ResourceIds.second_menu_container, fragment, "menu_detail_fragment");
        } else {
            fragmentManager.executePendingTransactions();
            ft.replace(ResourceIds.second_menu_container, fragment, "menu_detail_fragment");
        }
        // Only when asked is the transaction put on the back stack, so it can later be reversed by
        // popping. Otherwise the replaced screen is simply discarded.
        if (addToBackstack) {
            ft.addToBackStack("menu_detail_fragment");
        }
        // commitAllowingStateLoss lets this run even after the activity has saved its state. The
        // cost is that the change may not be restored afterwards.
        ft.commitAllowingStateLoss();
    }

    /**
     * Both overloads are empty, so title and back-button requests have no effect here.
     */
    @Override
    public void updateActionBar(int resId, boolean showBackButton) {
    }

    @Override
    public void updateActionBar(String title, boolean showBackButton) {
    }

    /**
     * To load detail fragment in second level menu container
     * @param fragment fragment to be loaded in second level menu container
     */
    public void loadDetailFragment(Fragment fragment) {
        // Never adds the screen to the back stack.
        loadDetailFragment(fragment, false);
    }

    /**
     * Creates the hamburger menu and lays out its menu panels
     * @param hamburgerMenuListener listener giving access to the hosting activity
     */
    public HamburgerMenu(IHamburgerMenuListener hamburgerMenuListener) {
        // Uses the parameter, because mHamburgerMenuListener is only assigned after the layout
        // math below.
        mIsPhone = getDeviceType(hamburgerMenuListener);
        mFirstLevelMenu = hamburgerMenuListener.getActivity().findViewById(ResourceIds.first_menu_container);
        mMainLayout = hamburgerMenuListener.getActivity().findViewById(ResourceIds.main_activity_container);
        mSecondLevelMenu = hamburgerMenuListener.getActivity().findViewById(ResourceIds.second_menu_container);
        mTotalLayout = hamburgerMenuListener.getActivity().findViewById(ResourceIds.total_layout);

        // Sizes the strip. With a 1000 px display, the main area is 1000, the first panel is
        // 2*1000/5 = 400, and the second is 1000 on a phone or 600 on a tablet, so the strip is
        // 2400 or 2000. Integer division rounds down: a 1080 px display gives 432.
        ViewGroup.LayoutParams mainlayoutParams = mMainLayout.getLayoutParams();
        mainlayoutParams.width = UiUtils.getDisplayWidth();
        mMainLayout.setLayoutParams(mainlayoutParams);
        ViewGroup.LayoutParams layoutParams = mFirstLevelMenu.getLayoutParams();
        layoutParams.width = 2 * UiUtils.getDisplayWidth() / 5;
        mFirstMenuWidth = layoutParams.width;
        mFirstLevelMenu.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = mSecondLevelMenu.getLayoutParams();
        if (mIsPhone) {
            layoutParams1.width = UiUtils.getDisplayWidth();
        } else {
            layoutParams1.width = UiUtils.getDisplayWidth() - mFirstMenuWidth;
        }
        mSecondMenuWidth = layoutParams1.width;
        mSecondLevelMenu.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams2 = mTotalLayout.getLayoutParams();
        layoutParams2.width = UiUtils.getDisplayWidth()+ mFirstMenuWidth + mSecondMenuWidth ;
        mTotalLayout.setLayoutParams(layoutParams2);
        // The listener and static instance are set before initializeMenus, whose first line reads
        // the listener.
        mHamburgerMenuListener = hamburgerMenuListener;
        mHamburgerMenu = this;
        initializeMenus();
    }

    /**
     * To apply sliding animation on opening or closing hamburger menu
     * @param xCoOrdinate target offset of the sliding layout
     */
    private void applyMovementAnimation(int xCoOrdinate) {
        // Slides the strip to the given offset: 0 hides both panels, mFirstMenuWidth shows the
        // first, and the sum of both widths shows both. The second-level flag is passed as it is
        // now. showDetailMenu, closeDetailMenu and closeListMenu update it only after this call,
        // so the task sees the previous state.
        Integer[] params = { xCoOrdinate, 200 };
        MenuSlideTask menuSlideTask = new MenuSlideTask(mTotalLayout, isSecondLevelMenuShown);
        menuSlideTask.execute(params);
    }

    /**
     * To change the background of clicked menu icon
     * @param view current view clicked
     */
    private void changeViewBackgroundOnClickEvent(View view) {
        // Only these eight rows take the highlight. A click on any other row, such as developer
        // options or privacy rules, matches none of them and clears every highlight.
        ViewGroup[] layouts = { mParentsDashboardMenu, mKidsProfileMenu,
                mSettingsMenu, mSupportMenu, mAboutMenu,
                mAccountManagementMenu, mFWUpdateMenu, mLogoutMenu };
        // A null view, as closeListMenu sends, clears every row. The loop below would clear them
        // too, since no row equals null.
        if (view == null) {
            for (int i = 0; i < layouts.length; i++) {
                layouts[i].setBackgroundResource(0);
            }
        }
        for (int i = 0; i < layouts.length; i++) {
            ViewGroup layout = layouts[i];
            if (view == layout) {
                view.setBackgroundResource(KidsResourceIds.btn_menu_highlight);
            } else {
                layout.setBackgroundResource(0);
            }
        }
    }

    /**
     * interface to respond back on mitigation completion
     *
     */
    public interface MitigationCallback {
        /**
         * Called once duplicate handling is finished, whether or not any duplicates were found.
         */
        void onMitigationComplete();
    }

    /**
     * Assigns each duplicate profile to the first smiggle adopted after the profile's start date
     */
    private void checkAndMitigate() {
        // duplicateProfileList is read right after this request, so it holds whatever the most
        // recent request-111 response stored.
        findDuplicates();
        // With no duplicates, the callback fires at once. Otherwise completion comes from the
        // request-16 answers counted in onContainerResponse.
        if (duplicateProfileList.size() > 0) {
            updateCounter = 0;
            for (int i = 0; i < duplicateProfileList.size(); i++) {
                String profileStartDate = duplicateProfileList.get(i).getStartDate();
                for (int j = 0; j < mSmiggles.size(); j++) {
                    String smiggleAdoptionDate = mSmiggles.get(j).getAdoptionDate();
                    // Both strings are parsed with the same pattern, which matches Z as a literal,
                    // so the two dates are read the same way and can be compared directly.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    Date profileDate = null;
                    Date smiggleDate = null;
                    try {
                        smiggleDate = simpleDateFormat.parse(smiggleAdoptionDate);
                        profileDate = simpleDateFormat.parse(profileStartDate);
                    } catch (ParseException e) {
                        // a pair with a date that cannot be parsed is skipped
                        continue;
                    }
                    // A negative difference means the profile started before the smiggle was
                    // adopted. A profile starting at 10:00 and a smiggle adopted at 11:00 the same
                    // day give -3,600,000 ms, so the profile gets that smiggle's UUID. Only the
                    // first such smiggle in list order is taken before the inner loop stops.
                    long diff = (profileDate.getTime() - smiggleDate.getTime());
                    if (diff < 0) {
                        String smiggleUUID = mSmiggles.get(j).getUuid();
                        Profile profile = duplicateProfileList.get(i);
                        profile.setSmiggle(smiggleUUID);
                        // The update reports back to this object, and each answer is counted in
                        // the 16 branch of onContainerResponse.
                        mTaskHandler.getProfileContainerHelper().updateProfile(profile, this, mHamburgerMenuListener.getActivity().getContentResolver());
                        break;
                    }
                }

            }
        } else {
            mMitigationCallback.onMitigationComplete();
        }
    }

    /**
     * To find duplicate profiles from profile list
     */
    private void findDuplicates() {
        // The answer comes back to onContainerResponse as request 111.
        mTaskHandler.getProfileContainerHelper().getDuplicateProfiles(this, mHamburgerMenuListener.getActivity().getContentResolver());
    }

    /**
     * To get current instance of the class
     * @return HamburgerMenu Object
     */
    public static HamburgerMenu getCurrentInstance() {
        // Null until the constructor has run once.
        return mHamburgerMenu;
    }

    /**
     * To get device type, mobile or tablet
     * @param hamburgerMenuListener interface between the activity and HamburgerMenu class
     * @return boolean value of deviceType
     */
    private boolean getDeviceType(IHamburgerMenuListener hamburgerMenuListener) {
        // Read from a boolean resource, so the value follows the resource qualifiers of the
        // running device.
        return hamburgerMenuListener.getActivity().getResources().getBoolean(BoolRes.isPhone);
    }

    /**
     * To show or hide About Privacy Rules option
     */
    private void handleAboutPrivacyPolicyMenuVisibility() {
        // Each path that cannot reach service discovery hides the row, so the row is shown only
        // after a successful home-country lookup.
        if (mHamburgerMenuListener == null || mHamburgerMenuListener.getActivity() == null) {
            mAboutPrivacyRulesMenu.setVisibility(View.GONE);
            return;
        }
        AppInfraInterface appInfra = ((OHCApplication) mHamburgerMenuListener.getActivity().getApplication()).getmAppInfraInterface();
        if (null == appInfra) {
            mAboutPrivacyRulesMenu.setVisibility(View.GONE);
            return;
        }
        ServiceDiscoveryInterface serviceDiscoveryInterface = appInfra.getServiceDiscovery();
        if (null == serviceDiscoveryInterface) {
            mAboutPrivacyRulesMenu.setVisibility(View.GONE);
            return;
        }
        // The row keeps its earlier visibility until one of these callbacks runs.
        serviceDiscoveryInterface.getHomeCountry(new ServiceDiscoveryInterface.OnGetHomeCountryListener() {
            @Override
            public void onSuccess(String hCountry, ServiceDiscoveryInterface.OnGetHomeCountryListener.SOURCE source) {
                // Case is ignored, so "cn" also shows the row. The click handler and label are set
                // only in this branch.
                if (hCountry.equalsIgnoreCase("CN")) {
                    mAboutPrivacyRulesMenu.setVisibility(View.VISIBLE);
                    setAboutPrivacyRulesClickListener();
                    setPrivacyRulesText();
                } else {
                    mAboutPrivacyRulesMenu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES error, String message) {
                mAboutPrivacyRulesMenu.setVisibility(View.GONE);
            }
        });
    }

    /**
     * To find the About Privacy Rules menu and set its visibility
     */
    private void initializeAboutPrivacyPolicyMenu() {
        // Called from initializeMenus before the other rows are looked up.
        mAboutPrivacyRulesMenu = mHamburgerMenuListener.getActivity().findViewById(ResourceIds.about_privacy_rules_menu);
        handleAboutPrivacyPolicyMenuVisibility();
    }

    /**
     * Called when clicked on Account Management Menu button
     */
    private void initiateManageAccountFlow() {
        // Users flagged as on the new platform go straight to account management. Others are
        // logged out and then shown the re-login screen tagged for account management.
        if (SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).isLoggedInOnNewUDIPlatform()) {
            loadDetailFragment(new AccountManagementFragment());
        } else {
            // On failure, the bar is hidden here. On success, showReLoginFragment takes over and
            // shows the bar again.
            showProgressBar();
            UserSessionHelper.getPimInterface().getUserDataInterface().logoutSession(new LogoutSessionListener() {
                @Override
                public void logoutSessionSuccess() {
                    showReLoginFragment("menu_detail_account_management_fragment");
                }

                @Override
                public void logoutSessionFailed(com.philips.platform.pif.DataInterface.USR.enums.Error error) {
                    hideProgressBar();
                }
            });
        }
    }

    private void hideProgressBar() {
        // Only host activities that implement ProgressController get the call; any other host sees
        // nothing.
        if (mHamburgerMenuListener.getActivity() instanceof ProgressController) {
            ((ProgressController) mHamburgerMenuListener.getActivity()).hideProgressbar();
        }
    }

    private boolean isPendingConsentForNewUDIPlatform() {
        // True only when all three hold: a logged-in session, the new-platform flag, and a stored
        // legal consent status of true.
        return UserSessionHelper.isUserLoggedIn() && SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).isLoggedInOnNewUDIPlatform() &&
                SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).getLegalConsentStatus();
    }

    /**
     * To manage the visibility of Account Management Menu
     */
    private void manageLoggedInMenuVisibility() {
        updateManageAccountVisibility();
        updateLogoutMenuVisibility();
    }
    /**
     * To switch to respective intended fragment based on hamburger menu click
     *
     * @param tag current fragment id which represents the name of the fragment
     */
    private void navigateAfterParentPIN(String tag) {
        // Inside the parent dashboard, a logged-in user skips the PIN. The dashboard row just
        // closes the menu and other rows open directly. A logged-out user is sent to re-login with
        // the same tag.
        if (mIsInsideParentDashboard) {
            if (UserSessionHelper.isUserLoggedIn()) {
                if (tag.equalsIgnoreCase("parent_dashboard_fragment")) {
                    closeListMenu();
                } else {
                    proceedNextToParentalFeature(tag);
                }
            } else {
                showReLoginFragment(tag);
            }
        } else {
            // Outside the dashboard, the nudge value picks the path. RED_NUDGE is tested first,
            // any other value above NO_NUDGE opens the nudge flow, and everything else goes to
            // onboarding.
            int nudgeDisplayValue = UiUtils.getNudgeDisplayValue();
            if (nudgeDisplayValue == HamburgerNudgeDisplayStates.RED_NUDGE.ordinal()) {
                showReLoginFragment(tag);

            } else if (nudgeDisplayValue > HamburgerNudgeDisplayStates.NO_NUDGE.ordinal()) {

                proceedOnNudgeClick(tag);

            } else {
                proceedToOnboarding(tag);
            }
        }
    }

    /**
     * To proceed further after parental PIN verification
     *
     * @param tag tag fragment id which represents the name of the fragment
     */
    private void proceedNextToParentalFeature(String tag) {

        // Tags map to screens. Support and about open in the second panel, opening it only if it
        // is closed. Account management goes through initiateManageAccountFlow. Any other tag,
        // including the dashboard tag, asks the host to show the parent dashboard.
        if (tag.equalsIgnoreCase("menu_detail_fragment")) {

            loadDetailFragment(new SupportMenuDetailFragment());
            if (!isSecondLevelMenuShown) {
                showDetailMenu();
            }
        } else if (tag.equalsIgnoreCase("menu_detail_about_us_fragment")) {

            loadDetailFragment(new AboutUsFragment());
            if (!isSecondLevelMenuShown) {
                showDetailMenu();
            }
        } else if (tag.equalsIgnoreCase("menu_detail_account_management_fragment")) {
            initiateManageAccountFlow();
        } else {
            OHCLogger.d(TAG, "ParentDashboard called from :: HamburgerMenu");
            mHamburgerMenuListener.showParentDashboard();
        }
    }


    /**
     * A logged-in user gets the nudge dialog when no parent PIN is set, when the V510 login flag
     * is set, or when either COPPA consent flag is stored. Only otherwise are V1 consents fetched.
     * A logged-out user always gets the nudge dialog.
     */
    private void proceedOnNudgeClick(String pageName) {
        if (UserSessionHelper.isUserLoggedIn()) {
            if(!SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).getIsParentPinSet()){
                showNudgeDialog(pageName);
            } else if(SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).isLoggedInOnV510()) {
                showNudgeDialog(pageName);
            } else if (SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).getCOPPAConsentStatus() ||
                    SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).getCOPPAConsentConfirmationConsentStatus()) {
                showNudgeDialog(pageName);
            } else {
                showProgressBar();
                GdprConsentHelper.fetchCoppaV1Consents(mHamburgerMenuListener.getActivity(), new FetchConsentsCallback() {
                    @Override
                    public void onGetConsentsSuccess(List<ConsentDefinitionStatus> list) {
                        hideProgressBar();
                        OHCLogger.d(TAG, "onGetConsentsSuccess for V1: " + new Gson().toJson(list));
                        // Reads the first two entries, so the fetch must return at least two. When
                        // both are active, a dialog whose pin_code_text4 click opens the consent
                        // update screen appears instead of the nudge.
                        if (list.get(0).getConsentState() == ConsentStates.active && list.get(1).getConsentState() == ConsentStates.active) {
                            new OHCDialog(mHamburgerMenuListener.getActivity(), 3, (view, dialog1) -> {
                                if (view.getId() == ResourceIds.pin_code_text4) {
                                    showConsentUpdateScreen("Nudge");
                                }
                                SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
                                dialog1.dismiss();
                            });
                        } else {
                            showNudgeDialog(pageName);
                        }
                    }

                    @Override
                    public void onGetConsentsFailed(ConsentError consentError) {
                        // On failure, only the progress bar is hidden and the error logged; the
                        // user is shown nothing.
                        hideProgressBar();
                        OHCLogger.e(TAG, "onGetConsentsFailed : " + new Gson().toJson(consentError));
                    }
                });
            }
        } else{
            showNudgeDialog(pageName);
        }

    }

    /**
     * To check user is registered or not
     *
     * @param pageName tag of the page which represents the name of the fragment
     */
    private void proceedToOnboarding(String pageName) {
        // Checks run in order. A loaded but empty profile list blocks the parent dashboard with a
        // toast. A set parent PIN leads to the PIN dialog for logged-in users, or re-login
        // otherwise. With no PIN set, the set-PIN flow starts.
        if (mProfilesList != null && mProfilesList.isEmpty() && pageName.equalsIgnoreCase("parent_dashboard_fragment")) {
            AnalyticsTracker.trackAction("sendData", "inAppNotification", "NoProfileCreatedMessage");
            Toast.makeText(mHamburgerMenuListener.getActivity(), ((CustomResource) mHamburgerMenuListener.getActivity().getResources()).getResString("create_profile_first"), Toast.LENGTH_SHORT).show();
        } else if (SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity().getApplicationContext()).getIsParentPinSet()) {
            if (UserSessionHelper.isUserLoggedIn()) {
                // The feature opens only when the dialog reports a click on the view with id
                // pin_code_text4; any other click just dismisses it. The menu is closed right
                // away, without waiting for the dialog.
                new OHCDialog(mHamburgerMenuListener.getActivity(), 3, (view, dialog1) -> {
                    if (view.getId() == ResourceIds.pin_code_text4) {
                        proceedNextToParentalFeature(pageName);
                    }
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
                    dialog1.dismiss();
                });
                closeListMenu();
            } else {
                showReLoginFragment(pageName);
                closeListMenu();
            }
        } else {
            showSetParentPinLayout("");
        }
    }

    /**
     * To show the privacy policy rules when the About Privacy Rules menu is clicked
     */
    private void setAboutPrivacyRulesClickListener() {
        // Needs the host activity; without it, no listener is attached.
        if (mHamburgerMenuListener == null || mHamburgerMenuListener.getActivity() == null)
            return;

        if (null == mAboutPrivacyRulesMenu) {
            mHamburgerMenuListener.getActivity().findViewById(ResourceIds.about_privacy_rules_menu);
        }

        // Each click clears the stored previous page, replaces the detail screen, and opens the
        // second panel only if it is closed.
        mAboutPrivacyRulesMenu.setOnClickListener(view -> {
            UiUtils.disableViewToPreventMultipleClick(mAboutPrivacyRulesMenu);
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
            changeViewBackgroundOnClickEvent(mAboutPrivacyRulesMenu);
            if (mHamburgerMenuListener != null && mHamburgerMenuListener.getActivity() != null) {
                SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).setPreviousPage("");
            }
            loadDetailFragment(new AboutPrivacyPolicyRulesFragment());
            if (!isSecondLevelMenuShown) {
                showDetailMenu();
            }
        });
    }

    /**
     * To display the content of About and Privacy Rules options in hamburger menu
     */
    private void setPrivacyRulesText() {
        // The label comes from the localized CustomResource strings and uses the same light font
        // as the rows set in initializeMenus.
        if(mHamburgerMenuListener == null) {
            return;
        }
        TextView mAboutPrivacyRules = (TextView) mHamburgerMenuListener.getActivity().findViewById(ResourceIds.about_privacy_rules_text);
        mAboutPrivacyRules.setText(((CustomResource) mHamburgerMenuListener.getActivity().getResources()).getResString("about_privacy_rules_title"));
        FontTypeFace.getInstance().setTypeface(mAboutPrivacyRules, "fonts/CentraleSans-Light.otf");
    }

    /**
     * To load second level menu
     */
    private void showDetailMenu() {
        // Attaches the tap-to-close listener, slides to both panels' combined width, and marks
        // both as shown.
        mMainLayout.setOnClickListener(mMainLayoutListener);
        int msg = mFirstMenuWidth + mSecondMenuWidth;
        applyMovementAnimation(msg);
        isHamburgerMenuShown = true;
        isSecondLevelMenuShown = true;
    }

    /**
     * To load Developer options fragment in second level menu
     */
    private void showDeveloperOptionsFragment() {
        // Unlike most row handlers, this always calls showDetailMenu, even when the second panel
        // is already open.
        loadDetailFragment(new DeveloperOptionsFragment());
        showDetailMenu();
    }

    /**
     * To load FW Upgrade fragment in second level menu
     */
    private void showFwUpgradeFragment() {
        loadDetailFragment(new FwUpgradeFragment());
        showDetailMenu();
    }

    /**
     * Only onContinue acts; choosing later or the other option leaves everything as it is.
     */
    private void showNudgeDialog(String pageName) {
        new NudgeDialog(mHamburgerMenuListener.getActivity(), new NudgeDialog.NudgeDialogListener() {
            // Shared by the dialog built in onContinue. A click on pin_code_text4 opens
            // registration tagged "Nudge", and any click plays the sound and dismisses the dialog.
            private void DialogBtnClickActions(View v, OHCDialog dialog) {
                if (v.getId() == ResourceIds.pin_code_text4) {
                    showUserRegistrationLayout("Nudge");
                }
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
                dialog.dismiss();
            }

            @Override
            public void onContinue() {
                // A logged-in user with a PIN meets three outcomes. An empty profile list blocks
                // the dashboard; COPPA consent that is stored and not rejected leads to
                // onboarding; otherwise a dialog offers registration. A logged-in user without a
                // PIN starts PIN setup. A logged-out user has the menu closed and goes to
                // onboarding.
                if (UserSessionHelper.isUserLoggedIn()) {
                    if (SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity().getApplicationContext()).getIsParentPinSet()) {
                        if (mProfilesList != null && mProfilesList.isEmpty() && pageName.equalsIgnoreCase("parent_dashboard_fragment")) {
                            AnalyticsTracker.trackAction("sendData", "inAppNotification", "NoProfileCreatedMessage");
                            Toast.makeText(mHamburgerMenuListener.getActivity(), ((CustomResource) mHamburgerMenuListener.getActivity().getResources()).getResString("create_profile_first"), Toast.LENGTH_SHORT).show();
                        } else if (SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).getCOPPAConsentStatus()
                                && !SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).isCOPPAConsentRejected()) {
                            proceedToOnboarding(pageName);
                        } else {
                            new OHCDialog(mHamburgerMenuListener.getActivity(), 3, (view, dialog1) -> {
                                DialogBtnClickActions(view, dialog1);
                            });
                            closeListMenu();
                        }
                    } else {
                        showSetParentPinLayout("");
                    }
                } else {
                    closeListMenu();
                    proceedToOnboarding(pageName);
                }
            }

            @Override
            public void onLater() {
            }

            @Override
            public void onOtherChoice() {
            }
        });
    }

    /**
     * To display progressbar on reLogin
     */
    private void showProgressBar() {
        // As with hideProgressBar, hosts that do not implement ProgressController see nothing.
        if (mHamburgerMenuListener.getActivity() instanceof ProgressController) {
            ((ProgressController) mHamburgerMenuListener.getActivity()).showProgressbar();
        }

    }

    /**
     * To manage visibility of Firmware Update Menu
     */
    private void updateFWUpdateMenuVisibility() {
        // If the BLE helper or its connected-device list is missing, the row keeps its current
        // visibility.
        String aBTMacAddress = "";
        if (OHCApplication.getS4kBleHelper() != null) {
            if (OHCApplication.getS4kBleHelper().getConnectedDevices() != null) {
                List<String> connectedDeviceList = OHCApplication.getS4kBleHelper().getConnectedDevices();
                // Only the first connected device is checked. The row shows when that device's
                // cached handle info reports an upgrade and the firmware-upgrade preference is
                // enabled.
                aBTMacAddress = connectedDeviceList.size() > 0 ? connectedDeviceList.get(0) : "";
                BleHandleInfo handleInfo = OHCApplication.getS4kBleHelper().getHandleInfoCache(aBTMacAddress);
                if (handleInfo != null && (handleInfo.fwUpgradeAvailable && SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).isFwUpgradeEnabled())) {
                    mFWUpdateMenu.setVisibility(View.VISIBLE);
                } else {
                    mFWUpdateMenu.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * To manage visibility of Logout Menu
     */
    private void updateLogoutMenuVisibility() {
        // Logout is offered exactly when a user session is logged in.
        if (UserSessionHelper.isUserLoggedIn()) {
            mLogoutMenu.setVisibility(View.VISIBLE);
        } else {
            mLogoutMenu.setVisibility(View.GONE);
        }
    }

    /**
     * To manage visibility of Account Management Menu
     */
    private void updateManageAccountVisibility() {
        // Account management needs both a logged-in user and a set parent PIN.
        if (UserSessionHelper.isUserLoggedIn()) {
            if (SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity().getApplicationContext()).getIsParentPinSet()) {
                mAccountManagementMenu.setVisibility(View.VISIBLE);
            } else {
                mAccountManagementMenu.setVisibility(View.GONE);
            }
        } else {
            mAccountManagementMenu.setVisibility(View.GONE);
        }
    }

    /**
     * To load required fragment in main activity container layout
     * @param fragment current fragment
     * @param fragmentTag tag fragment id which represents the name of the fragment
     */
    public void addFragment(Fragment fragment, final String fragmentTag) {
        // Follows the same add-or-replace rule as loadDetailFragment, but in the main container
        // and keyed by the caller's tag. The entry is always added to the back stack.
        FragmentManager fragmentManager = mHamburgerMenuListener.getActivity().getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentByTag(fragmentTag);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            fragmentManager.executePendingTransactions();
            fragmentTransaction.replace(ResourceIds.main_activity_container, fragment,
                    fragmentTag);
        } else {
            fragmentTransaction.add(ResourceIds.main_activity_container, fragment,
                    fragmentTag);
        }
        fragmentTransaction.addToBackStack(fragmentTag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * To close second level menu
     */
    public void closeDetailMenu() {
        // A null list means profiles were never loaded, so they are requested now; the result
        // lands in mProfileListCallback.
        if (mProfilesList == null) {
            getProfile();
        }
        // Slides back to show only the first panel, so isHamburgerMenuShown stays true.
        applyMovementAnimation(mFirstMenuWidth);
        isSecondLevelMenuShown = false;
    }

    /**
     * To close hamburger menu
     */
    public void closeListMenu() {
        // Removing the tap listener pairs with the places that attach it, so taps on the main area
        // do nothing while the menu is closed.
        mMainLayout.setOnClickListener(null);
        applyMovementAnimation(0);
        isSecondLevelMenuShown = false;
        isHamburgerMenuShown = false;
        changeViewBackgroundOnClickEvent(null);
    }

    /**
     * To request duplicate profiles and report back on mitigation completion
     * @param callBack interface reference to respond on mitigation completion
     */
    public void fetchProfileList(MitigationCallback callBack) {
        // Sets mTaskHandler, which onContainerResponse later needs for requests 19 and 26. The
        // duplicate-profile answer arrives as request 111.
        mMitigationCallback = callBack;
        mTaskHandler = ((OHCApplication) mHamburgerMenuListener.getActivity().getApplicationContext()).getTaskHandler();
        mTaskHandler.getProfileContainerHelper().getDuplicateProfiles(this, mHamburgerMenuListener.getActivity().getContentResolver());
    }

    /**
     * To fetch the user profile list when coming from the choose region screen
     */
    public void fromChooseRegion() {
        // Sends the same request as getProfile; the response updates mProfilesList and the credit
        // badge.
        TaskHandler taskHandler = ((OHCApplication) mHamburgerMenuListener.getActivity().getApplication()).getTaskHandler();
        taskHandler.getProfileContainerHelper().getUserProfileList(mProfileListCallback, mHamburgerMenuListener.getActivity().getContentResolver());
    }

    /**
     * To get user profile list
     */
    public void getProfile() {
        TaskHandler taskHandler = ((OHCApplication) mHamburgerMenuListener.getActivity().getApplication()).getTaskHandler();
        taskHandler.getProfileContainerHelper().getUserProfileList(mProfileListCallback, mHamburgerMenuListener.getActivity().getContentResolver());
    }

    /**
     * To handle back press on menus
     * @return true, if any one of the menus is shown, else false
     */
    public boolean handleBackKey() {
        // Each press undoes one level: the second panel closes first, then the first. Returning
        // false lets the caller handle the key.
        if (isSecondLevelMenuShown) {
            closeDetailMenu();
            return true;
        } else if (isHamburgerMenuShown) {
            closeListMenu();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty, so the developer options row keeps the visibility it has in the layout.
     */
    public void handleDeveloperOptionsVisibility() {
    }

    /**
     * Initialize all the menu details
     */
    public void initializeMenus() {
        // The credit badge starts hidden and is shown only when a profile-list response has a
        // nonzero sum.
        countButton = mHamburgerMenuListener.getActivity().findViewById(ResourceIds.countid);
        countButton.setVisibility(View.INVISIBLE);
        txtOnboardingNotificationBadge = mHamburgerMenuListener.getActivity().findViewById(ResourceIds.txtOnboardingNotificationBadge);
        updateOnboardingNotificationBadgeVisibility();

        //Parent's Dashboard Menu title
        TextView parentDashboard = (TextView) mHamburgerMenuListener.getActivity().findViewById(
                ResourceIds.text_parent_dashboard_orlando);
        // Each label is set from the localized string table and given the same light font, one row
        // after another below.
        parentDashboard.setText(((CustomResource) mHamburgerMenuListener.getActivity().getResources()).getResString("Parents_Title"));
        FontTypeFace.getInstance().setTypeface(parentDashboard, "fonts/CentraleSans-Light.otf");

        TextView mKidsDashBoardText = mHamburgerMenuListener.getActivity().findViewById(
                ResourceIds.kids_dashboard_text);
        mKidsDashBoardText.setText(((CustomResource) mHamburgerMenuListener.getActivity().getResources()).getResString("Kid_Profiles_Title"));
        FontTypeFace.getInstance().setTypeface(mKidsDashBoardText, "fonts/CentraleSans-Light.otf");

        TextView mSettings = (TextView) mHamburgerMenuListener.getActivity().findViewById(ResourceIds.settings_text);
        mSettings.setText(((CustomResource) mHamburgerMenuListener.getActivity().getResources()).getResString("Settings_Title"));
        FontTypeFace.getInstance().setTypeface(mSettings, "fonts/CentraleSans-Light.otf");

        TextView mSupport = (TextView) mHamburgerMenuListener.getActivity().findViewById(ResourceIds.support_text);
        mSupport.setText(((CustomResource) mHamburgerMenuListener.getActivity().getResources()).getResString("Help_Title"));
        FontTypeFace.getInstance().setTypeface(mSupport, "fonts/CentraleSans-Light.otf");

        TextView mAbout = (TextView) mHamburgerMenuListener.getActivity().findViewById(ResourceIds.about_text);
        mAbout.setText(((CustomResource) mHamburgerMenuListener.getActivity().getResources()).getResString("About_title"));
        FontTypeFace.getInstance().setTypeface(mAbout, "fonts/CentraleSans-Light.otf");

        TextView mAccountManagementText = (TextView) mHamburgerMenuListener.getActivity().findViewById(
                ResourceIds.account_management_text);
        mAccountManagementText.setText(((CustomResource) mHamburgerMenuListener.getActivity().getResources()).getResString("Manage_Account_Title"));
        FontTypeFace.getInstance().setTypeface(mAccountManagementText, "fonts/CentraleSans-Light.otf");

        TextView mFWUpdateText = (TextView) mHamburgerMenuListener.getActivity().findViewById(ResourceIds.fw_update_text);
        mFWUpdateText.setText(((CustomResource) mHamburgerMenuListener.getActivity().getResources()).getResString("FW_Update_Title"));
        FontTypeFace.getInstance().setTypeface(mFWUpdateText, "fonts/CentraleSans-Light.otf");

        TextView mLogout = (TextView) mHamburgerMenuListener.getActivity().findViewById(ResourceIds.logout_text);
        mLogout.setText(((CustomResource) mHamburgerMenuListener.getActivity().getResources()).getResString("Logout_Title"));
        FontTypeFace.getInstance().setTypeface(mLogout, "fonts/CentraleSans-Light.otf");

        // Runs before the row listeners below. It sets mAboutPrivacyRulesMenu, and the service
        // discovery callback may later attach that row's handler.
        initializeAboutPrivacyPolicyMenu();

        mParentsDashboardMenu = (RelativeLayout) mHamburgerMenuListener.getActivity().findViewById(
                ResourceIds.parents_settings_menu);
        // Each row handler first disables its view through UiUtils to stop repeated clicks, then
        // plays the click sound and updates the highlight before navigating.
        mParentsDashboardMenu.setOnClickListener(view -> {
            UiUtils.disableViewToPreventMultipleClick(mParentsDashboardMenu);
            changeViewBackgroundOnClickEvent(mParentsDashboardMenu);
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
            UiUtils.hideSoftKeyboard(mHamburgerMenuListener.getActivity());
            navigateAfterParentPIN("parent_dashboard_fragment");
        });

        mKidsProfileMenu = (LinearLayout) mHamburgerMenuListener.getActivity().findViewById(
                ResourceIds.kids_settings_menu);
        // Profiles open in the main area, so the menu closes instead of opening a second panel.
        mKidsProfileMenu.setOnClickListener(view -> {
            UiUtils.disableViewToPreventMultipleClick(mKidsProfileMenu);
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
            UiUtils.hideSoftKeyboard(mHamburgerMenuListener.getActivity());
            changeViewBackgroundOnClickEvent(mKidsProfileMenu);
            mHamburgerMenuListener.showProfiles();
            closeListMenu();
        });

        mSettingsMenu = (LinearLayout) mHamburgerMenuListener.getActivity().findViewById(
                ResourceIds.settings_settings_menu);
        // Settings need no PIN check and open straight into the second panel, sliding it out only
        // if it is closed.
        mSettingsMenu.setOnClickListener(view -> {
            UiUtils.disableViewToPreventMultipleClick(mSettingsMenu);
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
            changeViewBackgroundOnClickEvent(mSettingsMenu);
            loadDetailFragment(new SettingsFragment());
            if (!isSecondLevelMenuShown) {
                showDetailMenu();
            }
        });

        mSupportMenu = (LinearLayout) mHamburgerMenuListener.getActivity().findViewById(
                ResourceIds.support_settings_menu);
        // Support and about go through the PIN and nudge checks, each with its own tag.
        mSupportMenu.setOnClickListener(view -> {
            UiUtils.disableViewToPreventMultipleClick(mSupportMenu);
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
            AnalyticsTracker.trackPage("Digitalcare:Home");
            changeViewBackgroundOnClickEvent(mSupportMenu);
            navigateAfterParentPIN("menu_detail_fragment");
        });

        mAboutMenu = (LinearLayout) mHamburgerMenuListener.getActivity().findViewById(
                ResourceIds.about_settings_menu);
        mAboutMenu.setOnClickListener(view -> {
            UiUtils.disableViewToPreventMultipleClick(mAboutMenu);
            AnalyticsTracker.trackPage("HamburgerMenu:About");
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
            changeViewBackgroundOnClickEvent(mAboutMenu);
            SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).setPreviousPage("");
            navigateAfterParentPIN("menu_detail_about_us_fragment");

        });

        mAccountManagementMenu = (LinearLayout) mHamburgerMenuListener.getActivity().findViewById(
                ResourceIds.account_management_menu);
        mAccountManagementMenu.setOnClickListener(view -> {
            UiUtils.disableViewToPreventMultipleClick(mAccountManagementMenu);
            AnalyticsTracker.trackPage("HamburgerMenu:AccountManagement");
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
            changeViewBackgroundOnClickEvent(mAccountManagementMenu);
            navigateAfterParentPIN("menu_detail_account_management_fragment");
        });

        mFWUpdateMenu = (LinearLayout) mHamburgerMenuListener.getActivity().findViewById(
                ResourceIds.fw_update_menu);
        mFWUpdateMenu.setOnClickListener(view -> {
            UiUtils.disableViewToPreventMultipleClick(mFWUpdateMenu);
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
            changeViewBackgroundOnClickEvent(mFWUpdateMenu);
            showFwUpgradeFragment();
        });

        mLogoutMenu = (LinearLayout) mHamburgerMenuListener.getActivity().findViewById(
                ResourceIds.logout_menu);
        // The menu closes before logout starts. On success, an OrlandoMainActivity host is marked
        // for refresh and reloads its main fragment; a failure is ignored.
        mLogoutMenu.setOnClickListener(view -> {
            UiUtils.disableViewToPreventMultipleClick(mLogoutMenu);
            AnalyticsTracker.trackPage("HamburgerMenu:Logout");
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
            changeViewBackgroundOnClickEvent(mLogoutMenu);
            closeListMenu();
            UserSessionHelper.getPimInterface().getUserDataInterface().logoutSession(new LogoutSessionListener() {
                @Override
                public void logoutSessionSuccess() {
                    if (mHamburgerMenuListener.getActivity() instanceof OrlandoMainActivity) {
                        ((OrlandoMainActivity) mHamburgerMenuListener.getActivity()).setScreenRefreshRequired(true);
                        ((OrlandoMainActivity) mHamburgerMenuListener.getActivity()).loadMainFragment();
                    }
                }

                @Override
                public void logoutSessionFailed(com.philips.platform.pif.DataInterface.USR.enums.Error error) {

                }
            });
        });

        mDeveloperOptionsMenu = (LinearLayout) mHamburgerMenuListener.getActivity().findViewById(
                ResourceIds.developer_options_menu);
        // This row is not among those changeViewBackgroundOnClickEvent highlights, so a click here
        // clears every highlight.
        mDeveloperOptionsMenu.setOnClickListener(view -> {
            UiUtils.disableViewToPreventMultipleClick(mDeveloperOptionsMenu);
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
            changeViewBackgroundOnClickEvent(mDeveloperOptionsMenu);
            showDeveloperOptionsFragment();
        });
    }

    /**
     * To set whether the parent dashboard is currently shown
     * @param isInsideParentDashboard true, if the parent dashboard is shown
     */
    public void isInsideParentDashboard(boolean isInsideParentDashboard) {
        // Read by navigateAfterParentPIN to skip the PIN while the dashboard is already showing.
        this.mIsInsideParentDashboard = isInsideParentDashboard;
    }

    /**
     * To check whether Hamburger menu is open or not
     * @return true, if hamburger is open, else false
     */
    public boolean isMenuShown() {
        return isHamburgerMenuShown;
    }

    /**
     * To show coppa consent update screen
     * @param fragment fragment
     */
    public void launchParentalConsentFromPopup(Fragment fragment){
        // Works like loadDetailFragment plus a slide to both panels. It adds no back stack entry
        // and does not set the shown flags. Any exception is logged and swallowed.
        try {
            mMainLayout.setOnClickListener(mMainLayoutListener);
            mDetailFragment = fragment;
            FragmentManager fragmentManager = mHamburgerMenuListener.getActivity().getSupportFragmentManager();
            int _msg = mFirstMenuWidth + mSecondMenuWidth;
            applyMovementAnimation(_msg);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment detailFragment = fragmentManager.findFragmentByTag("menu_detail_fragment");
            if (detailFragment == null) {
                ft.add(ResourceIds.second_menu_container, fragment,
                        "menu_detail_fragment");
            } else {
                fragmentManager.executePendingTransactions();
                ft.replace(ResourceIds.second_menu_container, fragment,
                        "menu_detail_fragment");
            }
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            OHCLogger.e(HamburgerMenu.class.getSimpleName(), e.getMessage(), e);
        }
    }

    /**
     * To load Brushing Routines fragment in second level menu
     */
    public void loadBrushingRoutineMenu() {
        loadDetailFragment(new BrushingRoutineFragment());
        showDetailMenu();
    }

    /**
     * To load coppa flow fragment to second level menu container
     * @param fragment current fragment
     */
    public void loadCoppaFlowFragment(Fragment fragment) {
        // Uses its own COPPAFLOW tag, so it is looked up and replaced apart from
        // "menu_detail_fragment" screens. It is always put on the back stack.
        mMainLayout.setOnClickListener(mMainLayoutListener);
        mDetailFragment = fragment;
        FragmentManager fragmentManager = mHamburgerMenuListener.getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        Fragment detailFragment = fragmentManager.findFragmentByTag("COPPAFLOW");
        if (detailFragment == null) {
            ft.add(ResourceIds.second_menu_container, fragment, "COPPAFLOW");
        } else {
            fragmentManager.executePendingTransactions();
            ft.replace(ResourceIds.second_menu_container, fragment, "COPPAFLOW");
        }
        ft.addToBackStack("COPPAFLOW");
        ft.commitAllowingStateLoss();
    }

    /**
     * To load detail fragment and show second level menu
     *
     * @param fragment fragment to be loaded in second level menu container
     */
    public void loadDetailFragmentForExistingUserLogin(Fragment fragment) {
        // Opens the panel only when it is closed, so an open panel keeps its position.
        loadDetailFragment(fragment);
        if (!isSecondLevelMenuShown) {
            showDetailMenu();
        }
    }

    /**
     * To load FAQ Menu in detail layout
     */
    public void loadFAQMenu() {
        loadDetailFragment(new SupportFaqFragment());
        showDetailMenu();
    }

    /**
     * To load language list fragment in second level menu
     * @param fragment current fragment
     */
    public void loadLanguageListFragmentFragment(Fragment fragment) {
        // Sets isSecondLevelMenuShown but leaves isHamburgerMenuShown as it was.
        mMainLayout.setOnClickListener(mMainLayoutListener);
        mDetailFragment = fragment;
        FragmentManager fragmentManager = mHamburgerMenuListener.getActivity().getSupportFragmentManager();

        int _msg = mFirstMenuWidth + mSecondMenuWidth;
        applyMovementAnimation(_msg);
        isSecondLevelMenuShown = true;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment detailFragment = fragmentManager.findFragmentByTag("language_list_fragment");
        // The back stack entry lets a later pop undo this screen.
        ft.addToBackStack("language_list_fragment");
        if (detailFragment == null) {
            ft.add(ResourceIds.second_menu_container, fragment, "language_list_fragment");
        } else {
            fragmentManager.executePendingTransactions();
            ft.replace(ResourceIds.second_menu_container, fragment, "language_list_fragment");
        }

        ft.commitAllowingStateLoss();
    }

    /**
     * To launch the main screen of registration
     * @param fragment current registration fragment to be launched
     */
    public void loadRegistrationFragment(final Fragment fragment) {
        mMainLayout.setOnClickListener(mMainLayoutListener);
        mDetailFragment = fragment;
        // Adds on every call without checking for an existing fragment. It uses commit, which
        // throws if the activity has already saved its state.
        FragmentTransaction ft = mHamburgerMenuListener.getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(ResourceIds.second_menu_container, fragment,
                "user_registration_fragment");
        ft.commit();
    }

    /**
     * To load Settings menu in second level menu
     */
    public void loadSettingsMenu() {
        loadDetailFragment(new SettingsFragment());
        showDetailMenu();
    }

    /**
     * To load Support menu in second level menu
     */
    public void loadSupportMenu() {
        loadDetailFragment(new SupportMenuDetailFragment());
        showDetailMenu();
    }

    // 19: profile list, 26: all smiggles, 16: profile updated, 111: duplicate profiles
    @Override
    public void onContainerResponse(int requestId, Object object) {
        // Requests 19 and 26 form a chain: the profile list triggers the smiggle fetch, and the
        // smiggle list starts checkAndMitigate. Both lists are reversed before use.
        if (requestId == 19) {
            mProfiles = (ArrayList<Profile>) object;
            Collections.reverse(mProfiles);
            mTaskHandler.getSmiggleContainerHelper().getAllSmiggles(this, mHamburgerMenuListener.getActivity().getContentResolver());
        } else if (requestId == 26) {
            mSmiggles = (ArrayList<Smiggle>) object;
            Collections.reverse(mSmiggles);
            checkAndMitigate();
        } else if (requestId == 16) {
            // Completion fires when the count equals the number of duplicates; with 3 duplicates,
            // the third answer triggers it.
            ++updateCounter;
            if (updateCounter == duplicateProfileList.size()) {
                mMitigationCallback.onMitigationComplete();
            }
        } else if (requestId == 111) {
            // Both branches complete mitigation right away; finding any duplicates also sends an
            // analytics action.
            duplicateProfileList = (ArrayList<Profile>) object;
            if (((ArrayList<Profile>) object).size() > 0) {
                AnalyticsTracker.trackAction("sendData", "technicalError", "Multiple Profiles refer to same smiggle ");
                mMitigationCallback.onMitigationComplete();
            } else {
                mMitigationCallback.onMitigationComplete();
            }
        }

    }

    /**
     * To open Parent Dashboard Menu
     */
    public void openParentDashboardFromProfiles(){
        // Public entry that runs the same checks as a click on the dashboard row.
        navigateAfterParentPIN("parent_dashboard_fragment");
    }

    /**
     * To remove registration fragment
     */
    public void removeRegistrationFragment() {
        // Nothing happens when no registration fragment is attached.
        FragmentManager fragmentManager = mHamburgerMenuListener.getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment registrationFragment = fragmentManager
                .findFragmentByTag("user_registration_fragment");
        if (registrationFragment != null) {
            ft.remove(registrationFragment);
            ft.commit();
        }
    }

    /**
     * To set reference to current hamburger menu instance
     * @param hamburgerMenu reference variable of hamburgerMenu
     */
    public void setCurrentInstance(HamburgerMenu hamburgerMenu) {
        // The flags are reset on this object, not on the one passed in.
        mHamburgerMenu = hamburgerMenu;
        isHamburgerMenuShown = false;
        isSecondLevelMenuShown = false;
    }

    /**
     * To set locale to product registration
     */
    public void setupPRLocale() {
        // Needs service discovery to be available, and the returned map must contain the entry for
        // userRegServiceID.
        final ServiceDiscoveryInterface serviceDiscoveryInterface = ((OHCApplication) mHamburgerMenuListener.getActivity().getApplication()).getmAppInfraInterface().getServiceDiscovery();
        final ArrayList<String> serviceIDList = new ArrayList<>();
        serviceIDList.add(userRegServiceID);

        serviceDiscoveryInterface.getServicesWithLanguagePreference(serviceIDList, new ServiceDiscoveryInterface.OnGetServiceUrlMapListener() {
            @Override
            public void onSuccess(Map<String, ServiceDiscoveryService> serviceDiscoveryServiceList) {
                ServiceDiscoveryService serviceDiscoveryService;
                serviceDiscoveryService = serviceDiscoveryServiceList.get(userRegServiceID);
                String locale = serviceDiscoveryService.getLocale();
                if (locale != null) {
                    PRUiHelper.getInstance().setLocale(locale);
                    String[] parts = null;
                    // For a locale such as en_US, the parts are en and US, so the country code set
                    // is US.
                    parts = locale.split("_");
                    PRUiHelper.getInstance().setCountryCode(parts[1].trim().toUpperCase());
                }

            }

            @Override
            public void onError(ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES error, String message) {
                // errors are ignored
            }
        },null);
    }

    /**
     * To show coppa consent update screen
     */
    public void showCOPPAConsent() {
        // Slides only when the second panel is closed, then loads the parental consent fragment
        // under the COPPAFLOW tag.
        if (!isSecondLevelMenuShown) {
            int msg = mFirstMenuWidth + mSecondMenuWidth;
            applyMovementAnimation(msg);
            isSecondLevelMenuShown = true;
        }
        loadCoppaFlowFragment(new ParentalConsentFragment());
    }

    /**
     * To display Consent option in settings screen
     */
    public void showConsentInSettingsMenu() {
        // The settings screen receives scroll_to_bottom = true, and showDetailMenu is always
        // called.
        mDetailFragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putBoolean("scroll_to_bottom", true);
        mDetailFragment.setArguments(args);

        loadDetailFragment(mDetailFragment);
        showDetailMenu();
    }

    /**
     * To show consent update screen
     * @param pageName string value of fragment name
     */
    public void showConsentUpdateScreen(String pageName) {
        // The page name reaches the consent fragment as fromPageName.
        mDetailFragment = new CoppaConsentFragment();
        Bundle args = new Bundle();
        args.putString("fromPageName", pageName);
        mDetailFragment.setArguments(args);
        loadDetailFragment(mDetailFragment);
        if (!isSecondLevelMenuShown) {
            showDetailMenu();
        }
    }

    /**
     * To load Help menu FAQ option
     */
    public void showFAQs() {
        // Stores registration call 1 before sliding both panels out and loading the FAQ screen.
        SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).setCurrentRegistrationCall(1);
        int _msg = mFirstMenuWidth + mSecondMenuWidth;
        applyMovementAnimation(_msg);
        isHamburgerMenuShown = true;
        isSecondLevelMenuShown = true;
        loadDetailFragment(new SupportFaqFragment());
    }

    /**
     * To show hamburger menu
     */
    public void showHamburgerMenu() {
        SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
        // Acts as a toggle. Opening first refreshes the badge and the firmware, account and logout
        // rows so they match current state. It then slides the first panel out and requests
        // profiles for the credit badge.
        if (!isHamburgerMenuShown){

            updateOnboardingNotificationBadgeVisibility();
            updateFWUpdateMenuVisibility();
            manageLoggedInMenuVisibility();
            handleDeveloperOptionsVisibility();

            AnalyticsTracker.trackAction("hamburgerMenu:show", null, null);

            applyMovementAnimation(mFirstMenuWidth);
            mMainLayout.setOnClickListener(mMainLayoutListener);

            isHamburgerMenuShown = true;
            getProfile();
        } else {
            closeListMenu();
        }
    }

    /**
     * Attached while a menu is open, so a tap on the main area closes everything.
     */
    private View.OnClickListener mMainLayoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isHamburgerMenuShown) {
                closeListMenu();
            }
        }
    };

    /**
     * To respond back to the callback interface
     */
    private CallerDataCallback mProfileListCallback = new CallerDataCallback() {
        @Override
        public void onContainerResponse(int requestId, final Object object) {
            // Views are changed only on the UI thread, so the response is posted there.
            mHamburgerMenuListener.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int yourCount = 0;
                    if (object != null) {
                        mProfilesList = (List<Profile>) object;
                        yourCount = mProfilesList.size();
                    }
                    // A null or empty response hides the badge. Otherwise, credits requested of 3
                    // and -2 sum to 5 and the badge shows 5, while a sum of 0 hides it.
                    if (yourCount == 0) {
                        /*Empty Profile list */
                        countButton.setVisibility(View.INVISIBLE);
                    } else {
                        totalCreditCount = 0;
                        for (int i = 0; i < yourCount; i++) {
                            /*Sum of the absolute requested credits of all profiles*/
                            totalCreditCount += Math.abs(mProfilesList.get(i).getCreditsRequested());
                        }
                        if (totalCreditCount == 0) {
                            countButton.setVisibility(View.INVISIBLE);
                        } else {
                            countButton.setVisibility(View.VISIBLE);
                            countButton.setText(Integer.toString(totalCreditCount));
                        }
                    }
                }
            });
        }
    };

    /**
     * To show parent dashboard fragment
     */
    public void showParentDashboard() {
        // Asks the host directly and skips every PIN and login check.
        OHCLogger.d(TAG, "ParentDashboard called from :: HamburgerMenu 2");
        mHamburgerMenuListener.showParentDashboard();
    }

    /**
     * To show Privacy policy in second level menu
     */
    public void showPrivacyPolicy() {
        // The preference flag is stored before the About screen is loaded.
        SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity().getApplicationContext()).setPrivacyPolicy(Boolean.TRUE);
        // When the first menu is closed, the strip goes straight to both levels. When only the
        // first level is open, it also slides to the combined width of both levels.
        if (!isHamburgerMenuShown) {
            int _msg = mFirstMenuWidth + mSecondMenuWidth;
            applyMovementAnimation(_msg);
        } else {
            if (!isSecondLevelMenuShown) {
                applyMovementAnimation(mFirstMenuWidth + mSecondMenuWidth);
            }
        }
        isHamburgerMenuShown = true;
        isSecondLevelMenuShown = true;
        loadDetailFragment(new AboutUsFragment());
        if (!isSecondLevelMenuShown) {
            showDetailMenu();
        }
    }

    /**
     * To show product registration fragment in second level menu
     */
    public void showProductRegistrationLayout() {
        // Logged-in users get the locale set and the product registration screen. Everyone else is
        // sent to user registration with an empty page name.
        SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).setCurrentRegistrationCall(2);
        if (UserSessionHelper.getPimInterface().getUserDataInterface().getUserLoggedInState()==UserLoggedInState.USER_LOGGED_IN ){
            setupPRLocale();
            int _msg = mFirstMenuWidth + mSecondMenuWidth;
            applyMovementAnimation(_msg);
            isHamburgerMenuShown = true;
            isSecondLevelMenuShown = true;
            loadDetailFragment(new ProductRegistrationFragment());
        } else {
            showUserRegistrationLayout("");
        }
    }

    /**
     * To display relogin fragment in second level menu container
     */
    public void showReLoginFragment(String screenName){
        // The arguments carry isReLogin = true and the caller's screen tag; the fragment goes into
        // the second panel through loadRegistrationFragment.
        showProgressBar();
        UserRegistrationFragment userRegistrationFragment = new UserRegistrationFragment();
        Bundle args = new Bundle();
        args.putBoolean("isReLogin", true);
        args.putString("screen", screenName);
        userRegistrationFragment.setArguments(args);
        loadRegistrationFragment(userRegistrationFragment);
    }

    /**
     * To display consent screen
     */
    public void showSecondConsentScreen() {
        // Slides only if the second panel is closed, then puts a registration fragment flagged
        // Consent into the shared detail slot.
        if (!isSecondLevelMenuShown) {
            int _msg = mFirstMenuWidth + mSecondMenuWidth;
            applyMovementAnimation(_msg);
            isSecondLevelMenuShown = true;
        }
        mMainLayout.setOnClickListener(mMainLayoutListener);
        mDetailFragment = new UserRegistrationFragment();
        Bundle args = new Bundle();
        args.putBoolean("Consent", true);
        mDetailFragment.setArguments(args);
        FragmentManager fragmentManager = mHamburgerMenuListener.getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment detailFragment = fragmentManager.findFragmentByTag("menu_detail_fragment");
        if (detailFragment == null) {
            ft.add(ResourceIds.second_menu_container, mDetailFragment,
                    "menu_detail_fragment");
        } else {
            fragmentManager.executePendingTransactions();
            ft.replace(ResourceIds.second_menu_container, mDetailFragment,
                    "menu_detail_fragment");
        }
        ft.commitAllowingStateLoss();

    }

    /**
     * To display set parent pin fragment in second level menu container
     * @param pageName current page name
     */
    public void showSetParentPinLayout(String pageName) {
        SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).setCurrentRegistrationCall(1);
        // Logged-in users without stored legal consent get the PIN screen with both panels out.
        // Otherwise isHamburgerMenuShown is set and the registration path decides.
        if (UserSessionHelper.isUserLoggedIn() &&
                !SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).getLegalConsentStatus()) {
            int _msg = mFirstMenuWidth + mSecondMenuWidth;
            applyMovementAnimation(_msg);
            isHamburgerMenuShown = true;
            isSecondLevelMenuShown = true;
            AnalyticsTracker.trackPage("hamburgermenu:support:setparentpin");
            loadDetailFragment(new SetParentPinFragment());
        } else {
            isHamburgerMenuShown = true;
            showUserRegistrationLayout("");
        }
    }

    /**
     * To show terms and conditions in second level menu
     */
    public void showTermsConditions() {
        // Follows the same sliding rules as showPrivacyPolicy, but stores the terms-and-conditions
        // preference instead.
        SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity().getApplicationContext()).setTermsConditions(true);
        if (!isHamburgerMenuShown) {
            int _msg = mFirstMenuWidth + mSecondMenuWidth;
            applyMovementAnimation(_msg);
        } else {
            if (!isSecondLevelMenuShown) {
                applyMovementAnimation(mFirstMenuWidth + mSecondMenuWidth);
            }
        }
        isHamburgerMenuShown = true;
        isSecondLevelMenuShown = true;
        loadDetailFragment(new AboutUsFragment());
        if (!isSecondLevelMenuShown) {
            showDetailMenu();
        }
    }

    /**
     * To display the registration page in second level menu container
     * @param pageName current page name
     */
    public void showUserRegistrationLayout(final String pageName) {
        if (!isSecondLevelMenuShown) {
            int _msg = mFirstMenuWidth + mSecondMenuWidth;
            applyMovementAnimation(_msg);
            isSecondLevelMenuShown = true;
        }
        // For a logged-in user not in the pending-consent state, legal consent is stored as true
        // first. Stored COPPA consent without confirmation gives the consent screen once 24 hours
        // have passed since consent, and the confirmation screen before that. With both flags, the
        // confirmation screen loads; with neither, a consent screen carrying the page name. Other
        // users start the COPPA flow.
        if (UserSessionHelper.isUserLoggedIn() && !isPendingConsentForNewUDIPlatform()) {
            SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).setLegalConsentStatus(true);
            boolean mCoppaConsentStatus = SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).getCOPPAConsentStatus();
            boolean mCoppaConsentConfirmationStatus = SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).getCOPPAConsentConfirmationConsentStatus();
            OHCLogger.e("HamburgerMenu" ,"Home Country before setting US :: "
                    +SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).getHomeCountry());
            long consentTimestamp = SharedPreferencesHelper.getInstance(mHamburgerMenuListener.getActivity()).getConsentGivenTimestamp();
            boolean is24Hours = DateTimeUtils.check24HoursPassed(new Date(consentTimestamp));
            if(mCoppaConsentStatus && !mCoppaConsentConfirmationStatus){
                    if(is24Hours){
                        // Loads through the static instance, which is this object unless
                        // setCurrentInstance pointed it elsewhere.
                        getCurrentInstance().loadDetailFragment(new ConsentFragment());
                    }else{
                        getCurrentInstance().loadDetailFragment(new ConsentConfirmationFragment());
                    }
            } else if(mCoppaConsentStatus && mCoppaConsentConfirmationStatus){
                getCurrentInstance().loadDetailFragment(new ConsentConfirmationFragment());
            } else {
                Fragment consentFragment = new ConsentFragment();
                Bundle args = new Bundle();
                args.putString("fromPageName", pageName);
                consentFragment.setArguments(args);
                getCurrentInstance().loadDetailFragment(consentFragment);
            }

        } else{
            showCOPPAConsent();
        }
    }

    public void updateOnboardingNotificationBadgeVisibility() {
        // The badge shows for any nudge value above NO_NUDGE, red for RED_NUDGE and green
        // otherwise; it is hidden when there is no nudge.
        int nudgeDisplayValue  = UiUtils.getNudgeDisplayValue();

        if(nudgeDisplayValue > HamburgerNudgeDisplayStates.NO_NUDGE.ordinal()){
            txtOnboardingNotificationBadge.setVisibility(View.VISIBLE);
            if(nudgeDisplayValue == HamburgerNudgeDisplayStates.RED_NUDGE.ordinal()){
                txtOnboardingNotificationBadge.setBackground(mHamburgerMenuListener.getActivity().getDrawable(KidsResourceIds.circle_shape_red));
            } else {
                txtOnboardingNotificationBadge.setBackground(mHamburgerMenuListener.getActivity().getDrawable(KidsResourceIds.circle_shape_green));
            }
        } else{
            txtOnboardingNotificationBadge.setVisibility(View.INVISIBLE);
        }
    }

}
