/*
 * Builds each screen from a shared base layout: a header with back and hamburger buttons, a
 * restore-failed icon and the kid's photo and name, then the subclass's content view and optional
 * banner placed into fixed containers. Lifecycle order matters: onAttach keeps the activity,
 * onCreate registers a local receiver for "badge_visibility", onCreateView inflates and wires the
 * views, onActivityCreated reads the task handler and shared profile, and onDestroy unregisters
 * the receiver. The hamburger icon is refreshed on every resume and on each badge broadcast. The
 * host must be an OrlandoMainActivity, since several steps cast to it.
 */
package app.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.core.content.ContextCompat;

import app.profiles.ProfileContainerFragment;
import app.profiles.PrintablesFragment;

import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu;
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerNudgeDisplayStates;
import com.philips.cl.di.ohc.kids.hamburgerMenu.OrlandoHamburgerMenuListener;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.parentsdashboard.InformationCenterFragment;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.uiUtils.SyncErrorDialogHelper;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

/**
 * Base fragment for handling the header (back button, hamburger menu) by default.
 */
public abstract class BaseFragment extends Fragment {
    protected ImageButton backButton;
    private static final String TAG = "b";
    protected ImageButton hamburgerButton;
    protected HamburgerMenu hamburgerMenu;
    protected RelativeLayout bannerLayout;
    private View rootView;
    private RelativeLayout fragmentRoot;
    /**
     * Set in onAttach only when the context is an Activity; onCreateView hands it to the hamburger
     * menu listener, so it has to be set before the view is built.
     */
    public Activity activity;
    protected TaskHandler taskHandler;
    /**
     * Read on each hamburger click and passed to the menu; this class never changes it, so it
     * stays false unless a subclass sets it.
     */
    protected boolean insideParentDashboard = false;
    /**
     * Registered in onCreate and unregistered in onDestroy; it stays null when there was no
     * context at onCreate, which onDestroy checks for.
     */
    private BadgeVisibilityReceiver badgeReceiver;
    protected ImageView restoreFailedIcon;
    /** The kid shown by the screen: the activity's shared profile, read in onActivityCreated. */
    protected Profile profile;
    /**
     * Assigned the same Profile object as profile in onActivityCreated; both stay null while the
     * shared data is not a Profile.
     */
    protected Profile profileArg;
    /** The header above the content (layout_header in base_fragment): the kid's photo and name. */
    protected View headerView;
    protected ImageView userImage;
    protected TextView userNameText;

    static String logTag() {
        return TAG;
    }

    /** Abstract methods to be necessary implemented by all extended classes */
    protected abstract View createContentView();
    /**
     * May return null for no banner; onCreateView calls it twice, so it should give the same
     * answer both times.
     */
    protected abstract View createBannerView();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so taskHandler, profile and profileArg are still unset
        // while createContentView and createBannerView run.
        taskHandler = ((OrlandoMainActivity) getActivity()).getTaskHandler();
        Object shared = ((OrlandoMainActivity) getActivity()).getSharedData();
        // Shared data may be any object; only a Profile is taken, otherwise both profile fields
        // keep their current values.
        if (shared instanceof Profile) {
            profile = profileArg = (Profile) shared;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity) {
            activity = (Activity)context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext is available here because onAttach runs before onCreate.
        registerBadgeReceiver();

    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root is returned unattached and the
        // fragment manager adds it to the container.
        rootView = inflater.inflate(LayoutIds.base_fragment, null);

        backButton = rootView.findViewById(ResourceIds.back_btn_id);
        hamburgerButton = rootView.findViewById(ResourceIds.hamburger_menu);
        restoreFailedIcon = rootView.findViewById(ResourceIds.iv_restore_failed);
        headerView = rootView.findViewById(ResourceIds.layout_header);
        userImage = rootView.findViewById(ResourceIds.imageProfile);
        userNameText = rootView.findViewById(ResourceIds.header_title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
                // Stores this fragment's tag as the previous page before the activity runs its
                // menu back handling.
                SharedPreferencesHelper.getInstance(getActivity()).setPreviousPage(getTag());
                ((OrlandoMainActivity) getActivity()).handleMenuBack();
            }

        });

        // Built with the activity kept by onAttach; the cast fails if the host is not an
        // OrlandoMainActivity.
        hamburgerMenu = new HamburgerMenu(new OrlandoHamburgerMenuListener((OrlandoMainActivity)activity));
        hamburgerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hamburgerMenu.showHamburgerMenu();
                // The dashboard flag is handed over on each click, so changes to
                // insideParentDashboard made after view creation still reach the menu.
                hamburgerMenu.isInsideParentDashboard(insideParentDashboard);
            }
        });

        // The information center screen gets a transparent root, so whatever lies behind it shows
        // through.
        if (this instanceof InformationCenterFragment) {
            rootView.findViewById(ResourceIds.root_base).setBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(
                            getActivity(),
                            android.R.color.transparent));
        }

        // profile Back button
        if(this instanceof ProfileContainerFragment || this instanceof PrintablesFragment) {
            backButton.setVisibility(View.GONE);
        }

        fragmentRoot = rootView.findViewById(ResourceIds.frag_root_layout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The subclass content fills frag_root_layout in both directions; createContentView must
        // not return null, since addView rejects a null child.
        fragmentRoot.addView(createContentView(), params);

        bannerLayout =  rootView.findViewById(ResourceIds.banner_layout);
        // The first call's result is only tested for null and the second call's result is the one
        // added, so an implementation that makes a new view on each call builds one that is
        // discarded.
        if(createBannerView() != null)
            bannerLayout.addView(createBannerView());
        // Bound only after restoreFailedIcon has been looked up above.
        bindRestoreFailedClick();
        return rootView;
    }

    public HamburgerMenu getHamburgerMenu() {
        return hamburgerMenu;
    }

    /**
     * Base behaviour records this fragment's tag as the previous page and returns false.
     */
    public boolean handleBackPressed() {
        SharedPreferencesHelper.getInstance(getActivity()).setPreviousPage(getTag());
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate had no context to register with, or when the fragment no longer
        // has a context.
        if (this.badgeReceiver != null) {

            if (this.getContext() != null) {

                LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(this.badgeReceiver);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the icon each time the screen returns, in addition to the broadcast path.
        refreshHamburgerBadge();
    }

    private void showDataSyncError(View v) {
        // Any exception, including the IllegalStateException from requireActivity when detached,
        // is logged instead of ending the click with a crash.
        try {
            SyncErrorDialogHelper.INSTANCE
                    .showErrorDialogIfNeeded(requireActivity().getSupportFragmentManager());
        } catch (Exception exception) {
            OHCLogger.e(TAG, "Exception in showing Data Sync Error Dialog");
        }

    }

    /**
     * Non-static inner class, so each instance is tied to its own fragment and refreshes that
     * fragment's header.
     */
    public class BadgeVisibilityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            OHCLogger.e(TAG, "Inside ManageBadgeVisibilityReceiver onReceive() ");
            if ((intent.getAction().equals("badge_visibility"))) {
                OHCLogger.e(TAG, "Inside ManageBadgeVisibilityReceiver onReceive() with action badge_visibility");
                refreshHamburgerBadge();
            }
        }
    }

    /**
     * Needs hamburgerButton and hamburgerMenu from onCreateView. The nudge value is compared with
     * enum ordinals: equal to RED_NUDGE's ordinal gives the red selector, any other value above
     * NO_NUDGE's ordinal gives the other notification selector, and NO_NUDGE's ordinal or lower
     * gives the plain one. The menu's onboarding badge is updated in every case while attached.
     */
    protected void refreshHamburgerBadge() {
        OHCLogger.e(TAG, "Inside manageHamburgerBadgeVisibility");
        if(getActivity() != null) {
            int displayState = UiUtils.getNudgeDisplayValue();
            if (displayState > HamburgerNudgeDisplayStates.NO_NUDGE.ordinal()) {
                if (displayState == HamburgerNudgeDisplayStates.RED_NUDGE.ordinal()) {
                    OHCLogger.e(TAG, "Inside If isHamburgerNudgeVisible true  for red");
                    hamburgerButton.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                            KidsResourceIds.menu_btn_notification_selector_red));
                } else {
                    OHCLogger.e(TAG, "Inside If isHamburgerNudgeVisible true  for green");
                    hamburgerButton.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                            KidsResourceIds.menu_btn_notification_selector));
                }
            } else {
                OHCLogger.e(TAG, "Inside If isHamburgerNudgeVisible false");
                hamburgerButton.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                        KidsResourceIds.menu_btn_selector));

            }
            getHamburgerMenu().updateOnboardingNotificationBadgeVisibility();
        }
    }

    /**
     * Posts the work to the UI thread, so it may be called from any thread, and does nothing when
     * detached. The icon shows only when visible is true, a user is logged in and data consent is
     * given; for example, visible true without consent hides it.
     */
    protected void updateRestoreFailedVisibility(boolean visible) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (visible && UserSessionHelper.isUserLoggedIn()
                            && SharedPreferencesHelper.getInstance(getActivity()).isDataConsentGiven()){
                        restoreFailedIcon.setVisibility(View.VISIBLE);
                    } else {
                        restoreFailedIcon.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent within this app's process.
     */
    private void registerBadgeReceiver() {
        if(getContext() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("badge_visibility");
            this.badgeReceiver = new BadgeVisibilityReceiver();
            LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(this.badgeReceiver, intentFilter);
        }
    }

    private void bindRestoreFailedClick() {
        // A tap asks the sync error helper to show its dialog if it decides one is needed.
        restoreFailedIcon.setOnClickListener(view -> showDataSyncError(view));
    }
}
