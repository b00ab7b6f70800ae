/*
 * Android welcome screen that animates the add-profile area, title, get-started button, an
 * optional existing-profile button and a bouncing arrow into view, then routes the user either to
 * profile creation or to restoring existing data. onActivityCreated calls initViews, which builds
 * the views and the five shared Animation objects, and then starts the scale-in. From there
 * onAnimationEnd drives every later step: scale-in leads to showButtons, slide-up leads to the
 * arrow bounce, and the pulse adds AddProfileFragment. The existing-profile button opens a consent
 * dialog whose listener starts a restore through syncListener. A successful restore loads profiles
 * and opens the main fragment, while failures show a sync error dialog and reset the restore
 * state. mainActivity is set in onAttach and cleared in onDetach, and the asynchronous callbacks
 * check it before touching the host.
 */
package app.profiles;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.Localization.NetworkHelper;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.dsc.moments.restore.PrimaryDataRestoreStates;
import com.philips.cl.di.ohc.kids.dsc.network.NetworkFailureCallback;
import com.philips.cl.di.ohc.kids.dsc.sync.SyncErrorState;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.uiUtils.SyncErrorDialogHelper;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.uiUtils.parentalAlertDialog.ParentalAlertDialog;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.userprofile.AddProfileFragment;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

import app.base.BaseFragment;
import app.sync.ConsentFlowController;
import app.sync.ConsentResultListener;

import java.util.ArrayList;

/**
 * Implements AnimationListener so that a single onAnimationEnd can tell the five animations apart
 * and chain them. onActivityCreated registers this fragment as the listener on all five.
 */
public class PrintablesFragment
        extends BaseFragment
        implements Animation.AnimationListener {

    /**
     * Inflated in createContentView. initViews and onActivityCreated find every child view through
     * it.
     */
    private View rootView6;
    /**
     * Holds the host only while attached: it is set in onAttach when the context is a
     * FragmentActivity and nulled in onDetach. Background callbacks test it so they stop once the
     * fragment is detached.
     */
    private FragmentActivity mainActivity;

    private TextView tapHereText;
    private ImageView arrowPointer;
    private Button topImage;
    private Button tapHereButton;
    /**
     * Found by the same id as topImage, so both fields refer to one view. Likewise, tapHereText
     * and tapHereButton both refer to the tap_here_id view.
     */
    private Button getStartedLabel;
    private Button alreadyHaveProfileButton;
    private RelativeLayout addProfileLayout;
    /**
     * These animation instances are created once in initViews and reused. Each is matched by
     * instance in onAnimationEnd, and slideUp and slideDown are each started on two views.
     */
    private Animation scaleInAnimation;
    private Animation slideUpAnimation;
    private Animation slideDownAnimation;
    private Animation bounceAnimation;
    private Animation pulseAnimation;
    /**
     * Built lazily on the first call to showNoProfileDialog and kept for later calls.
     */
    private ParentalAlertDialog restoreDialog;

    private final View.OnClickListener clickListener = new View.OnClickListener() {

        public void onClick(View v) {
            // While the hamburger menu is open, a tap only closes it and is not treated as a
            // button press.
            if (hamburgerMenu.isMenuShown()) {
                hamburgerMenu.closeListMenu();
            } else {
                // Get started, either the button or the whole add-profile area: hides the other
                // controls and pulses the area to 1.2x for 500 ms. fillAfter keeps it enlarged,
                // and the pulse's end in onAnimationEnd opens AddProfileFragment.
                if ((v.getId() == ResourceIds.tap_here_id) || (v.getId() == ResourceIds.addprofile_id)) {

                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                    // The bounce repeats without end, so it must be cancelled, reset and cleared
                    // from the arrow before the arrow is hidden.
                    bounceAnimation.cancel();
                    bounceAnimation.reset();
                    arrowPointer.clearAnimation();
                    tapHereButton.setVisibility(View.INVISIBLE);
                    arrowPointer.setVisibility(View.INVISIBLE);
                    topImage.setVisibility(View.INVISIBLE);
                    alreadyHaveProfileButton.setVisibility(View.INVISIBLE);
                    AnalyticsTracker.trackAction("sendData", "specialEvents", "GetStartedButtonPressed");
                    animate(addProfileLayout, pulseAnimation, true, 500);
                }
                if (v.getId() == ResourceIds.already_have_a_profile) {
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                    AnalyticsTracker.trackAction("UseExistingProfile", null, null);

                    // Without a host activity there is no consent flow, so the click only plays
                    // the sound and records the action.
                    if (mainActivity != null) {
                        ConsentFlowController controller =
                                new ConsentFlowController(mainActivity);
                        controller.setListener(new ConsentResultListener() {

                            @Override
                            public void onStartSyncRequested() {
                                // Consent callbacks may arrive after the fragment is detached or
                                // off the UI thread, so they stop early when detached and
                                // otherwise post their work to the UI thread.
                                if (getActivity() == null) return;

                                getActivity().runOnUiThread(() -> runStartSync());

                            }

                            @Override
                            public void onOpenMainFragmentRequested() {
                                if (getActivity() == null) return;

                                getActivity().runOnUiThread(() -> runOpenMainFragment());

                            }

                            @Override
                            public void onConnectionError() {
                                // Error callbacks call handleSyncError directly, without posting
                                // to the UI thread. They hide the existing-profile button only
                                // when a user is logged in.
                                hideAlreadyHaveButton();
                                handleSyncError(SyncErrorState.CONNECTION_ERROR);
                            }

                            @Override
                            public void onServerError() {
                                hideAlreadyHaveButton();
                                handleSyncError(SyncErrorState.SERVER_ERROR);

                            }

                            private void runStartSync() {
                                startSync();
                            }

                            private void runOpenMainFragment() {
                                openMainFragment();
                            }
                        });

                        controller.displayConsentDialog();
                    }
                }
            }
        }
    };

    /**
     * Given to the restore manager by startSync. onFailure treats every errorCode the same way, as
     * a server error.
     */
    NetworkFailureCallback syncListener = new NetworkFailureCallback() {
        @Override
        public void onFailure(int errorCode) {
            hideProgressbar();
            handleSyncError(SyncErrorState.SERVER_ERROR);

        }

        @Override
        public void onSuccess() {

            // Acts only while attached. It clears the restore-failed indicator, then fetches
            // profiles, which leads to onProfilesLoaded.
            if (mainActivity != null) {

                updateRestoreFailedVisibility(false);
                loadProfiles();
            }
        }
    };

    @Override
    protected View createBannerView() {
        return null;
    }

    @Override
    protected View createContentView() {
        // Inflated without a parent because BaseFragment receives the returned view.
        rootView6 = LayoutInflater.from(mainActivity).inflate(LayoutIds.user_profiles_layout, null);
        // Shows the restore-failed indicator whenever the stored error state is anything other
        // than RESTORE_SUCCESSFUL.
        updateRestoreFailedVisibility(SharedPreferencesHelper.getInstance(mainActivity).getErrorStateEnum() != SyncErrorState.RESTORE_SUCCESSFUL);
        return rootView6;
    }

    @Override
    public boolean handleBackPressed() {
        // On an OrlandoMainActivity host, back exits the whole app and reports the press as
        // handled. The instanceof test already rejects null; in every other case false lets the
        // default handling run.
        if (mainActivity instanceof OrlandoMainActivity && mainActivity != null) {
            ((OrlandoMainActivity) mainActivity).finishApp();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets the stored active profile id each time this screen's activity is created.
        SharedPreferencesHelper.getInstance(getActivity()).setActiveProfileId("");
        // Must run before the animate call below, because the Animation objects are created there.
        initViews();
        tapHereText = rootView6.findViewById(ResourceIds.tap_here_id);
        tapHereText.setText(((CustomResource) getResources()).getResString("Get_Started_Btn_Title"));

        getStartedLabel = rootView6.findViewById(ResourceIds.top_image);
        getStartedLabel.setText(((CustomResource) getResources()).getResString("Get_Started_Lbl_Text"));
        alreadyHaveProfileButton = rootView6.findViewById(ResourceIds.already_have_a_profile);
        alreadyHaveProfileButton.setText(((CustomResource) getResources()).getResString("existing_profile_title"));
        // For the Japanese locale the label is drawn at 18 sp, the unit
        // TextView.setTextSize(float) uses.
        if (SharedPreferencesHelper.getInstance(activity).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST").equalsIgnoreCase("ja_JP"))
            getStartedLabel.setTextSize(18);

        // Scales the add-profile area from half size to full size over 700 ms. Its end in
        // onAnimationEnd reveals and slides in the controls.
        animate(addProfileLayout, scaleInAnimation, false, 700);
        scaleInAnimation.setAnimationListener(this);
        slideUpAnimation.setAnimationListener(this);
        slideDownAnimation.setAnimationListener(this);
        bounceAnimation.setAnimationListener(this);
        pulseAnimation.setAnimationListener(this);
        AnalyticsTracker.trackPage("Home");
    }

    private void initViews() {

        // View initialization
        arrowPointer = rootView6.findViewById(ResourceIds.arrow_pointer);

        topImage = rootView6.findViewById(ResourceIds.top_image);
        FontTypeFace.getInstance().setTypeface(topImage,
                "fonts/CentraleSans-XBold.otf");

        tapHereButton = rootView6.findViewById(ResourceIds.tap_here_id);
        FontTypeFace.getInstance().setTypeface(tapHereButton,
                "fonts/CentraleSans-XBold.otf");

        addProfileLayout = rootView6.findViewById(ResourceIds.addprofile_id);
        alreadyHaveProfileButton = rootView6.findViewById(ResourceIds.already_have_a_profile);
        FontTypeFace.getInstance().setTypeface(alreadyHaveProfileButton,
                "fonts/CentraleSans-XBold.otf");

        tapHereButton.setOnClickListener(clickListener);
        addProfileLayout.setOnClickListener(clickListener);
        alreadyHaveProfileButton.setOnClickListener(clickListener);

        // The controls stay hidden until the scale-in finishes, and onAnimationEnd then makes them
        // visible.
        topImage.setVisibility(View.INVISIBLE);
        tapHereButton.setVisibility(View.INVISIBLE);
        alreadyHaveProfileButton.setVisibility(View.INVISIBLE);
        arrowPointer.setVisibility(View.INVISIBLE);

        // Animation initialization
        scaleInAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // The float constructor uses absolute pixel deltas: this slides Y from 250 px above the
        // layout position to 30 px below it. slideDown starts 250 px below and also ends 30 px
        // below.
        slideUpAnimation = new TranslateAnimation(0.0f, 0.0f, -250.0f,
                30.0f);

        slideDownAnimation = new TranslateAnimation(0.0f, 0.0f, 250.0f,
                30.0f);

        // Moves between 10 and 20 px on Y. animate sets it to reverse endlessly, so the arrow
        // bobs.
        bounceAnimation = new TranslateAnimation(0.0f, 0.0f, 10.0f,
                20);

        pulseAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {


    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Animation does not override equals, so these checks compare instances.
        if (animation.equals(scaleInAnimation)) {
            tapHereButton.setVisibility(View.VISIBLE);
            topImage.setVisibility(View.VISIBLE);
            addProfileLayout.setVisibility(View.VISIBLE);
            // Offered only when nobody is logged in; showButtons applies the same test before
            // sliding it in.
            if (!UserSessionHelper.isUserLoggedIn())
                alreadyHaveProfileButton.setVisibility(View.VISIBLE);
            showButtons();
        }

        // The slide-up end shows the arrow and starts its bounce.
        if (animation.equals(slideUpAnimation)) {
            arrowPointer.setVisibility(View.VISIBLE);
            showArrowPointer();
        }

        if (animation.equals(pulseAnimation)) {

            // The cast assumes the host is OrlandoMainActivity. The pulse uses fillAfter, so the
            // enlarged layout stays until the new fragment is added.
            if (mainActivity != null) {
                ((OrlandoMainActivity) mainActivity).addFragment(new AddProfileFragment(), "add_profile_fragment");
            }
        }
    }

    /**
     * state becomes fillAfter. With false, the view returns to its layout position when the
     * animation ends, which the 30 px slide offsets rely on. The bounce is made endless and
     * reversing, the slides run once, and the scales keep their defaults; all of them run at
     * linear speed except the scales.
     */
    private void animate(View view, Animation animation,
                         boolean state, int duration) {

        if (animation.equals(bounceAnimation)) {

            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setInterpolator(new LinearInterpolator());
        } else if (animation.equals(slideUpAnimation) || animation.equals(slideDownAnimation)) {

            animation.setRepeatCount(0);
            animation.setInterpolator(new LinearInterpolator());
        }

        animation.setFillAfter(state);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    private void showButtons() {

        // All four run for 400 ms: the title and arrow drop in from above, and the two buttons
        // rise from below.
        animate(topImage, slideUpAnimation, false, 400);
        animate(arrowPointer, slideUpAnimation, false, 400);
        animate(tapHereButton, slideDownAnimation, false, 400);

        if (!UserSessionHelper.isUserLoggedIn()) {
            animate(alreadyHaveProfileButton, slideDownAnimation, false, 400);
        }
    }

    private void showArrowPointer() {

        // Each leg of the bounce takes 1000 ms, so one full 10→20→10 px cycle takes 2 s.
        // bringToFront keeps the title drawn over the arrow.
        animate(arrowPointer, bounceAnimation, false, 1000);
        topImage.bringToFront();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            mainActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onDetach() {
        mainActivity = null;
        super.onDetach();
    }

    private void loadProfiles() {
        // Needs mainActivity non-null, which the onSuccess check ensures. The result arrives in
        // onProfilesFetched.
        taskHandler.getProfileContainerHelper().getUserProfileList(this::onProfilesFetched, mainActivity.getContentResolver());
    }

    private void onProfilesFetched(int result, Object data) {
        ArrayList userProfilesList = (ArrayList) data;
        // Takes a copy of the host in a local first, so a detach between the null check and the
        // post cannot null it mid-call.
        FragmentActivity host = mainActivity;
        if (host == null) return;
        host.runOnUiThread(() -> onProfilesLoaded(userProfilesList));
    }

    private void onProfilesLoaded(ArrayList userProfilesList) {
        hideProgressbar();
        if (mainActivity == null) return;
        // An empty list shows the no-profile dialog, yet the main fragment still opens in both
        // cases.
        if (userProfilesList.isEmpty()) {
            showNoProfileDialog();
        }
        openMainFragment();
    }

    private void openMainFragment() {
        ((OrlandoMainActivity) mainActivity).setScreenRefreshRequired(true);
        ((OrlandoMainActivity) mainActivity).loadMainFragment();
    }

    private void showNoProfileDialog() {

        if (restoreDialog == null) {
            restoreDialog = new ParentalAlertDialog.Builder()
                    .setTitle(((CustomResource) getResources()).getResString("no_profile_found"))
                    .setMessage(((CustomResource) getResources()).getResString("no_profile_found_desc"))
                    .setNegativeButtonText(((CustomResource) getResources()).getResString("OK_Title"))
                    .build();

        }


        // Skips showing when the dialog is already added or visible, so repeated calls do not
        // stack copies; the page is tracked only when it is actually shown.
        if (!restoreDialog.isAdded() && !restoreDialog.isVisible()) {
            AnalyticsTracker.trackPage("Restore Not Available");
            restoreDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onDestroyView() {

        // Clears the restore-failed indicator before the view goes away.
        updateRestoreFailedVisibility(false);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        OHCLogger.e("UserProfileFragment","UserProfileFragment onResume Called()");
        // On every resume, hides the existing-profile button whenever a user is logged in;
        // refreshHamburgerBadge follows.
        hideAlreadyHaveButton();
        refreshHamburgerBadge();
    }

    private void hideAlreadyHaveButton() {
        if (UserSessionHelper.isUserLoggedIn()) {
            // GONE, unlike the INVISIBLE used elsewhere, also removes the button from the layout.
            alreadyHaveProfileButton.setVisibility(View.GONE);
        }
    }

    private void hideProgressbar() {

        if (mainActivity != null) {
            // Called from network callbacks, so the work is posted to the UI thread. It checks the
            // host again because a detach can happen before the runnable runs.
            mainActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mainActivity != null) {
                        ((OrlandoMainActivity) mainActivity).hideProgressbar();
                    }
                }
            });
        }
    }

    private void startSync() {

        // With no network, the restore manager is never called and the connection-error path runs
        // directly.
        if (NetworkHelper.isNetworkAvailable(getContext())) {
            UiUtils.synchronizeData();

            OHCApplication.getInstance().getDataCoreManager().getRestoreManager().restore(syncListener);
        } else {
            handleSyncError(SyncErrorState.CONNECTION_ERROR);
        }

    }

    private void handleSyncError(SyncErrorState syncErrorState) {
        // requireActivity throws IllegalStateException when the fragment is detached. Catching it
        // lets the indicator and restore-state updates below still run.
        try {
            SyncErrorDialogHelper.INSTANCE.showErrorDialogIfNeeded(requireActivity().getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateRestoreFailedVisibility(true);
        // Every error path ends with the restore manager set back to NOT_STARTED.
        OHCApplication.getInstance().getDataCoreManager().getRestoreManager().setRestoreState(PrimaryDataRestoreStates.NOT_STARTED);
    }
}
