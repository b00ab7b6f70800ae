/*
 * A profile-creation screen in which the user picks an avatar from the app's "avatar" asset
 * folder, or skips that step, then names the profile in a chain of dialogs. The screenState field
 * decides which button in buttonLayout is shown and how back presses behave. currentPage,
 * selectedBitmap and profileIconName carry the avatar choice into the create dialog. Each name is
 * checked for duplicates through asynchronous profile-container lookups whose results come back in
 * onContainerResponse. A saved profile is then stored in preferences, may get a brushing reminder,
 * and is reloaded and broadcast to open the gaming screen before the host activity finishes.
 * onAttach must set hostActivity before onViewCreated calls setupViews.
 */
package com.philips.cl.di.ohc.kids.userprofile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.BoolRes;
import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.uiUtils.ScaledViewPager;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.FilesHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.profiles.AvatarPagerAdapter;

import app.base.BaseFragment;

import app.brushing.BrushingReminders;

/**
 * Gets end events from the slide animations it listens to, and async profile results through
 * onContainerResponse.
 */
public class AddProfileFragment  extends BaseFragment implements Animation.AnimationListener, CallerDataCallback
{
    private static final String TAG = "AddProfileFragment";

    private ImageView saveAvatarButton;
    protected Bitmap selectedBitmap;

    /**
     * Pager index of the highlighted avatar; -1 means the pager was never loaded, so saving keeps
     * the earlier bitmap and label.
     */
    protected int currentPage = -1;
    /**
     * Value 1 is stored as the active profile index and is also added to the profile count to form
     * the new profile's index.
     */
    private final int initialMode = 1;

    private enum ScreenState {
        STATE_LAUNCHED,
        STATE_AVATAR_ACTIVE,
        STATE_NAME_ENTRY
    }

    /**
     * Drives button visibility in applyScreenState and the branch taken in handleBackPressed and
     * onResume.
     */
    private ScreenState screenState = ScreenState.STATE_LAUNCHED;
    private LinearLayout buttonLayout;
    private ImageView picRotateView;
    protected ImageView cropImageView;
    private Button skipButton;

    private Animation slideUpAnimation;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private RotateAnimation rotateAnimation;

    protected Bitmap defaultBitmap;
    /**
     * Label sent to analytics on creation: "Avatar:<name>" for a chosen avatar, "NoIcon" when
     * skipped.
     */
    protected String profileIconName = "";
    private ImageView arrowLeftView;
    private ImageView arrowRightView;
    private AvatarPagerAdapter avatarAdapter;
    ScaledViewPager avatarPager;
    protected List avatarPaths;
    private FragmentActivity hostActivity;
    private ImageView avatarButton;
    private OrlandoMainActivity mainActivity;
    private OHCDialog createProfileDialog;
    private OHCDialog saveProfileDialog;

    private View.OnClickListener menuClickListener = view -> AddProfileFragment.this
            .onMenuClick(view);

    /**
     * Shared by the avatar, save-avatar and skip buttons, and dispatches on view id; an open
     * hamburger menu takes the tap and only closes.
     */
    private final View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (hamburgerMenu.isMenuShown()) {
                hamburgerMenu.closeListMenu();
                return;
            }

            if (view.getId() == ResourceIds.avatar_btn_id) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                screenState = ScreenState.STATE_AVATAR_ACTIVE;
                applyScreenState(screenState, true);
                loadAvatars();
            } else if (view.getId() == ResourceIds.save_avatar_img_btn) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                saveSelectedAvatar();
            } else if (view.getId() == ResourceIds.skip_btn_id) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
                // A null bitmap makes the create dialog save an empty image path.
                selectedBitmap = null;
                profileIconName = "NoIcon";
                skipAvatarSelection();
            }
        }
    };

    protected View rootView;

    /**
     * Strips the folder and the extension, e.g. "avatar/lion.png" becomes "Avatar:lion"; a slash
     * or dot at index 0 is kept, since the checks need an index above 0, and null gives "Avatar".
     */
    protected String buildAvatarLabel(String avatarPath) {
        if (avatarPath != null) {
            String avatarName = avatarPath;
            if (avatarName.indexOf("/") > 0) {
                int begin = avatarName.lastIndexOf("/") + 1;
                avatarName = avatarName.substring(begin);
            }

            if(avatarName.indexOf(".") > 0) {
                int end = avatarName.lastIndexOf(".");
                avatarName = avatarName.substring(0, end);
            }

            avatarName = "Avatar:" + avatarName;
            return avatarName;
        } else {
            return "Avatar";
        }
    }

    /**
     * NAME_ENTRY has no case in applyScreenState, so every button is hidden while the naming
     * dialog is up.
     */
    protected void saveSelectedAvatar() {
        screenState = ScreenState.STATE_NAME_ENTRY;
        if (currentPage != -1) {
            selectedBitmap = UiUtils.getBitmapFromAsset(hostActivity, (String) avatarPaths.get(currentPage));
            profileIconName = buildAvatarLabel((String) avatarPaths.get(currentPage));
        }
        applyScreenState(screenState, true);
        showSaveProfileDialog();
    }

    /**
     * No slide animation here; the launched layout (frame and avatar button) comes back while the
     * state stays NAME_ENTRY until the dialog resolves.
     */
    protected void skipAvatarSelection() {
        screenState = ScreenState.STATE_NAME_ENTRY;
        applyScreenState(screenState, false);
        cropImageView.setVisibility(View.VISIBLE);
        resetCropImage();
        showLaunchedScreen();
        showSaveProfileDialog();
    }

    /**
     * Dialog type 1 confirms creation; yes saves, while no and close both go back to the naming
     * dialog.
     */
    private void showCreateProfileDialog() {
        createProfileDialog = new OHCDialog(hostActivity, 1, new OHCDialog.DialogClickListener() {
            @Override
            public void onClick(View view, OHCDialog ohcDialog) {
                if (view.getId() == ResourceIds.yes_btn) {
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                    File file;
                    String filename = "";
                    // The image path stays empty when no avatar was chosen or when the bitmap
                    // could not be written to a file.
                    if (selectedBitmap != null) {
                        file = FilesHelper.saveProfileBitmap(hostActivity.getApplicationContext(), selectedBitmap);
                        if (null != file) {
                            filename = file.getAbsolutePath();
                        }
                    }

                    final String profileName = (String) ((OrlandoMainActivity) hostActivity).getSharedData();
                    // A fresh random UUID identifies the new profile and is made active in
                    // preferences before the asynchronous save, so the later reload can find it by
                    // id.
                    String characterProfileId = UUID.randomUUID().toString();
                    SharedPreferencesHelper.getInstance(hostActivity).setActiveProfileId(characterProfileId);
                    SharedPreferencesHelper.getInstance(hostActivity).setProfileIdAndName(characterProfileId, profileName);
                    SharedPreferencesHelper.getInstance(hostActivity).setActiveProfileIndex(initialMode);
                    SharedPreferencesHelper.getInstance(hostActivity).setActiveProfileImagePath(filename);
                    SharedPreferencesHelper.getInstance(hostActivity).setActiveProfileName(profileName);

                    trackProfileCreated("userProfileCreated", profileIconName,characterProfileId,0);

                    // For example, with two existing profiles the new profile gets index 3.
                    int currentIndex = mainActivity.getProfiles().size() + initialMode;

                    SharedPreferencesHelper.getInstance(hostActivity).setIntWithProfile(profileName.trim(),currentIndex);

                    // Saving is asynchronous with this fragment as callback; the flow goes on in
                    // onContainerResponse, which also dismisses createProfileDialog.
                    taskHandler.getProfileContainerHelper().saveProfile(profileName, filename, AddProfileFragment.this, characterProfileId, hostActivity.getContentResolver(),hostActivity);
                    ohcDialog.dismiss();

                    boolean isNotificationOn = SharedPreferencesHelper.getInstance(hostActivity)
                            .getMissedBrushingNotificationSetting();
                    //Check for Notification settings is ON or OFF

                    boolean isNotificationScheduled = SharedPreferencesHelper.getInstance(hostActivity)
                            .getBrushingRoutineReminder();
                    // Reminders are set only when both settings are on, and the current time is
                    // recorded as the profile's last notification time.
                    if (isNotificationScheduled && isNotificationOn) {
                        SharedPreferencesHelper.getInstance(hostActivity).
                                setLastNotificationTimeMillis(profileName, System.currentTimeMillis());
                        BrushingReminders.scheduleLateMissedBrushing(profileName, currentIndex);
                    }

                } else if (view.getId() == ResourceIds.no_btn) {
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                    ohcDialog.dismiss();
                    showSaveProfileDialog();
                } else if (view.getId() == ResourceIds.close_button) {
                    SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                    ohcDialog.dismiss();
                    showSaveProfileDialog();
                }
            }
        });
    }

    /**
     * Age is sent as a string, so 0 becomes "0".
     */
    protected void trackProfileCreated(String specialEvents,String profileIconSelected, String userId, int profileAge){
        Map<String, String> profileCreationData = new HashMap<String, String>();

        profileCreationData.put("specialEvents", specialEvents);
        profileCreationData.put("profileIconSelected", profileIconSelected);
        profileCreationData.put("characterProfileId", userId);
        profileCreationData.put("profileAge", profileAge+"");
        AnalyticsTracker.trackAction("sendData", profileCreationData);
    }

    /**
     * Dialog type 5 reports a duplicate name; its buttons are handled in
     * onDuplicateNameDialogClick.
     */
    private void showDuplicateNameDialog() {
        AnalyticsTracker.trackAction("sendData", "inAppNotification", "DuplicateProfileNameMessage");

        new OHCDialog(hostActivity, 5, (view, dialog) -> onDuplicateNameDialogClick(view, dialog));
    }

    private void showSaveProfileDialog() {
        // Dialog type 0 asks for the name; a null or empty name is ignored and leaves the dialog
        // open, otherwise a by-name lookup starts and its result comes back in
        // onContainerResponse.
        saveProfileDialog = new OHCDialog(hostActivity, 0, new OHCDialog.DialogClickListener() {
            @Override
            public void onClick(View view, OHCDialog ohcDialog) {
                if (view.getId() == ResourceIds.save_profile_btn_id) {
                    String profileName = (String) (((OrlandoMainActivity) hostActivity).getSharedData());
                    if ((profileName != null) && (profileName.length() > 0)) {
                        ohcDialog.dismiss();
                        taskHandler.getProfileContainerHelper().getProfileDetailsForName(AddProfileFragment.this, profileName, hostActivity.getContentResolver());
                    }
                }
            }
        });

        // Cancelling the naming dialog returns the whole screen to its initial layout.
        saveProfileDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                screenState = ScreenState.STATE_LAUNCHED;
                showLaunchedScreen();
            }
        });
    }

    private void hideAvatarScroll() {
        RelativeLayout rl = (RelativeLayout) rootView.findViewById(ResourceIds.layout_avatar_scroll);
        rl.setVisibility(View.GONE);
    }

    /**
     * Builds the pager from the asset folder listing in the order AssetManager returns it;
     * failures while listing are only logged.
     */
    private void loadAvatars() {
        RelativeLayout rl = (RelativeLayout) rootView.findViewById(ResourceIds.layout_avatar_scroll);
        this.avatarPager = (ScaledViewPager) rl.findViewById(ResourceIds.avatar_select_pager);
        try {
            AssetManager am = hostActivity.getAssets();
            String[] avatarFileArray = am.list("avatar");
            avatarPaths = new ArrayList();
            int length = avatarFileArray.length;
            for (int i = 0; i < length; i++) {
                avatarPaths.add("avatar/" + avatarFileArray[i]);
            }

            avatarAdapter = new AvatarPagerAdapter(mainActivity, avatarPaths);
            avatarPager.setAdapter(avatarAdapter);
            avatarPager.setClipToPadding(false);
            avatarPager.setClipChildren(false);
            // Keeps two pages on each side alive so the shrunken neighbours stay visible around
            // the centre page.
            this.avatarPager.setOffscreenPageLimit(2);
            this.avatarPager.addOnPageChangeListener(pageChangeListener);
            // Posted so it runs after layout, when the pager has a real height to base the margin
            // on.
            rl.post(() -> applyPageMargin());
            // Read before initAvatarPager jumps to item 2; later changes arrive through
            // pageChangeListener.
            currentPage = this.avatarPager.getCurrentItem();
        } catch (Exception e) {
            OHCLogger.d(TAG, "Error in getting Avatar Images:" + e.toString());
        }

        avatarPager.setPageTransformer(true, new PageScaleTransformer());
        rl.setVisibility(View.VISIBLE);
        // Clears the placeholder so the avatar carousel is not drawn over it.
        cropImageView.setImageResource(0);
        initAvatarPager(avatarPager);
        setupArrowButtons();
    }

    private void setupArrowButtons() {
        arrowLeftView = (ImageView) rootView.findViewById(ResourceIds.arrow_left);
        arrowRightView = (ImageView) rootView.findViewById(ResourceIds.arrow_right);
        arrowLeftView.setOnClickListener(view -> onArrowLeftClick(view));
        arrowRightView.setOnClickListener(view -> onArrowRightClick(view));
    }

    /**
     * Scales pages by distance from centre: position 0 gives 1.0, ±0.2 gives 0.3 + 0.5 × 0.7 =
     * 0.65, and from ±0.4 outward the result is clamped at the 0.3 minimum.
     */
    public class PageScaleTransformer implements ViewPager.PageTransformer {

        float minScale = 0.3f;

        @Override
        public void transformPage(View page, float position) {
            float scaleFactor;

            if (position < 0) {
                scaleFactor = minScale + (1 + 5 * position/2) * (1 - minScale);
            } else {
                scaleFactor = minScale + (1 - 5 * position/2) * (1 - minScale);
            }
            scaleFactor = Math.max(minScale, scaleFactor);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }

    private void initAvatarPager(final ScaledViewPager pager) {
        // Nudge the pager back and forth so the page transformer is applied, then jump to the third avatar
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 5 ms delay lets the adapter and transformer attach first; the third avatar
                // is assumed to exist.
                pager.beginFakeDrag();
                pager.fakeDragBy(1.0f);
                pager.fakeDragBy(-1.0f);
                pager.endFakeDrag();
                pager.setCurrentItem(2);
            }
        }, 5);
    }

    /**
     * This screen has no banner.
     */
    @Override
    protected View createBannerView() {
        return null;
    }

    @Override
    protected View createContentView() {
        // Inflated without a parent; the base fragment decides where the view is placed.
        this.rootView = LayoutInflater.from(getActivity())
                .inflate(LayoutIds.add_profile_layout, null);
        return rootView;
    }

    /**
     * Needs hostActivity from onAttach; also creates the animations that onViewCreated plays right
     * after.
     */
    private void setupViews() {
        SoundEffects.getInstance().playSound(SoundEffects.userprofiles_sfx_newframe_intro);
        defaultBitmap = BitmapFactory.decodeResource(hostActivity.getResources(), KidsResourceIds.userprofile_no_image_bg);
        mainActivity = ((OrlandoMainActivity) getActivity());
        avatarButton = (ImageView) rootView.findViewById(ResourceIds.avatar_btn_id);
        avatarButton.setOnClickListener(avatarClickListener);

        saveAvatarButton = (ImageView) rootView.findViewById(ResourceIds.save_avatar_img_btn);
        saveAvatarButton.setOnClickListener(avatarClickListener);

        skipButton = (Button) rootView.findViewById(ResourceIds.skip_btn_id);
        // The saved language code is matched case-insensitively to size the skip text; unmatched
        // codes get 22sp, and ru_RU, bg_BG on non-phone devices keep the layout's own size.
        String localeselected = SharedPreferencesHelper.getInstance(hostActivity).getCurrentLangauage("LOCALIZATION_LANGUAGE_LAST");
        if (localeselected.equalsIgnoreCase(
                "Au")) {
            skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }else if (localeselected.equalsIgnoreCase(
                "fi_FI")) {
            if (hostActivity.getResources().getBoolean(BoolRes.isPhone)) {
                skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            } else {
                skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
        } else if (localeselected.equalsIgnoreCase(
                "nl_NL")) {
            skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (localeselected.equalsIgnoreCase(
                "cs_CZ")
                ) {
            skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (localeselected.equalsIgnoreCase(
                "sv_SE")) {
            skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (localeselected.equalsIgnoreCase(
                "nb_NO")) {
            skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (localeselected.equalsIgnoreCase(
                "de_DE")) {
            skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (localeselected.equalsIgnoreCase(
                "pt_PT")) {
            skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (localeselected.equalsIgnoreCase(
                "ru_RU") || localeselected.equalsIgnoreCase("bg_BG")) {
            if (hostActivity != null && hostActivity.getResources().getBoolean(BoolRes.isPhone)) {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int densityDpi = metrics.densityDpi;
                if (densityDpi == 480) {
                    skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
        } else if (localeselected.equalsIgnoreCase(
                "uk_UA")) {
            if (hostActivity != null && hostActivity.getResources().getBoolean(BoolRes.isPhone)) {
                skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }
        } else {
            skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
        // The resources object is cast to CustomResource to fetch the localized skip label.
        String skipBtnTitle = ((CustomResource) getResources()).getResString("Skip_Btn_Title");
        skipButton.setText(skipBtnTitle);
        FontTypeFace.getInstance().setTypeface(skipButton, "fonts/CentraleSans-XBold.otf");
        skipButton.setOnClickListener(avatarClickListener);
        buttonLayout = (LinearLayout) rootView.findViewById(ResourceIds.button_layout);
        picRotateView = (ImageView) rootView.findViewById(ResourceIds.pic_rotate_id);
        cropImageView = (ImageView) rootView.findViewById(ResourceIds.crop_image_id);
        // Type 1 is relative to self, so this spins one full turn about the view's centre.
        rotateAnimation = new RotateAnimation(0, 360, 1, (float) 0.5, 1, (float) 0.5);
        // Slides in from 200 px below; slide-out moves from 10 px above down to 200 px below.
        slideInAnimation = new TranslateAnimation((float) 0, (float) 0, (float) 200, (float) 0);
        slideOutAnimation = new TranslateAnimation((float) 0, (float) 0, (float) -10, (float) 200);
        slideUpAnimation = new TranslateAnimation((float) 0, (float) 0, (float) 200, (float) 0);
        // Only slide-up and slide-in report to this listener, and onAnimationEnd acts only on
        // slide-in.
        slideUpAnimation.setAnimationListener(this);
        slideInAnimation.setAnimationListener(this);

        backButton.setOnClickListener(menuClickListener);

        trackPageView();
    }

    protected void trackPageView() {
        AnalyticsTracker.trackPage("Home:SetUp Profile");
    }

    /**
     * OK reopens the naming dialog to try another name; close just dismisses and leaves the name
     * entry unresolved.
     */
    private void onDuplicateNameDialogClick(View view, OHCDialog dialog) {
        if (view.getId() == ResourceIds.ok_btn) {
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
            dialog.dismiss();
            showSaveProfileDialog();
        } else if (view.getId() == ResourceIds.close_button) {
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
            dialog.dismiss();
        }
    }

    /**
     * The negative margin overlaps pages so the scaled neighbours sit close; e.g. height 500 gives
     * margin 600, set as -600.
     */
    private void applyPageMargin() {
        int width = avatarPager.getWidth();
        int height = avatarPager.getHeight();
        int pageMargin = (height*6)/5;
        OHCLogger.d(TAG, "View Width:" + width + ", View Height:" + height + ", margin:" + pageMargin);

        avatarPager.setPageMargin(-pageMargin);
    }


    /**
     * Keeps currentPage in step with swipes and hides the arrow at each end of the list.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // This method will be invoked when the current page is scrolled
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // This method will be invoked when a new page becomes selected.
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            avatarAdapter.onPageSelected(position);

            if (position == 0)
            {
                arrowLeftView.setVisibility(View.INVISIBLE);
            } else if (position == avatarPaths.size() - 1)
            {
                arrowRightView.setVisibility(View.INVISIBLE);
            } else {
                // Arrows are only turned back on away from the ends, after an earlier end page hid
                // them.
                if (arrowLeftView.getVisibility() == View.INVISIBLE)
                    arrowLeftView.setVisibility(View.VISIBLE);
                if (arrowRightView.getVisibility() == View.INVISIBLE)
                    arrowRightView.setVisibility(View.VISIBLE);
            }
        }

        // Called when the scroll state changes:
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Re-reads the pager first so a swipe made since the last event is not undone; setCurrentItem
     * then fires onPageSelected.
     */
    private void onArrowLeftClick(View view)
    {
        currentPage = avatarPager.getCurrentItem();
        if (currentPage > 0) {
            avatarPager.setCurrentItem(--currentPage);
        }
    }

    private void onArrowRightClick(View view)
    {
        currentPage = avatarPager.getCurrentItem();
        // Stops at the last avatar; moving past it is ignored.
        if (currentPage < avatarPaths.size() - 1) {
            avatarPager.setCurrentItem(++currentPage);
        }
    }

    private void onMenuClick(View v) {
        SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
        handleBackPressed();
    }

    /**
     * The rotation runs at a steady speed and the slides overshoot; a repeat count of 0 plays
     * once.
     */
    private void playAnimation(View v, Animation animIn, int repeatCount, int duration) {
        if (animIn.equals(rotateAnimation))
            animIn.setInterpolator(new LinearInterpolator());
        else
            animIn.setInterpolator(new OvershootInterpolator());
        animIn.setRepeatCount(repeatCount);
        animIn.setDuration(duration);
        v.setAnimation(animIn);
        v.startAnimation(animIn);
    }

    /**
     * Restores the frame and avatar button and hides the carousel, without changing screenState.
     */
    private void showLaunchedScreen() {
        resetCropImage();
        picRotateView.setImageResource(KidsResourceIds.userprofile_image_frame);
        avatarButton.setVisibility(View.VISIBLE);
        hideAvatarScroll();
    }

    protected void resetCropImage()
    {
        cropImageView.setImageResource(KidsResourceIds.userprofile_no_image_bg);
    }

    /**
     * Hides every visible child of buttonLayout and then shows at most one button for the state,
     * so NAME_ENTRY leaves none.
     */
    private void applyScreenState(ScreenState state, boolean animate) {
        if (animate) {
            playAnimation(buttonLayout, slideOutAnimation, 0, 700);
        }

        int nChildCount = buttonLayout.getChildCount();
        for (int iWalk = 0; iWalk < nChildCount; iWalk++) {
            View child = buttonLayout.getChildAt(iWalk);
            if (child.getVisibility() == View.VISIBLE) {
                child.setVisibility(View.GONE);
            }
        }

        switch (state) {
            case STATE_LAUNCHED:
                avatarButton.setVisibility(View.VISIBLE);
                break;
            case STATE_AVATAR_ACTIVE:
                saveAvatarButton.setVisibility(View.VISIBLE);
                break;
        }

        if (animate) {
            playAnimation(buttonLayout, slideUpAnimation, 0, 800);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clears and resets the slide-in once it ends, so the layout holds no finished animation
        // and it can be replayed.
        if (animation.equals(slideInAnimation)) {
            buttonLayout.clearAnimation();
            slideInAnimation.cancel();
            slideInAnimation.reset();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // hostActivity stays null for a non-FragmentActivity context, and later calls rely on it.
        if (context instanceof FragmentActivity) {
            hostActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onContainerResponse(int caller, Object responseData) {
        // This branch closes the create dialog, sends a consent-gated "Kid" user-type event, and
        // reloads the profile by the active id set in the create dialog.
        if (caller == 13) {
            // Profile saved: load it and continue to the game
            createProfileDialog.dismiss();

            Map<String, String> subscribeAppEvent = new HashMap<String, String>();
            subscribeAppEvent.put("userType", "Kid");
            AnalyticsTracker.trackActionWithConsent("sendData", subscribeAppEvent);

            taskHandler.getProfileContainerHelper().getProfileDetailsForIdWithoutBrushingHistory(AddProfileFragment.this, SharedPreferencesHelper.getInstance(hostActivity).getActiveProfileId(), hostActivity.getContentResolver());
        } else if (caller == 21) {
                // Lookup by name: an existing profile means the name is taken
                final Profile profile = (Profile) responseData;

                FragmentActivity activity = hostActivity;
                // The fragment may have been detached by the time the lookup returns.
                if (activity == null) return;

            ((OrlandoMainActivity) activity).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (profile != null) {
                            showDuplicateNameDialog();
                        } else {
                            showCreateProfileDialog();
                        }
                    }
                });
        } else if (caller == 133) {
            // Hands the loaded profile to the activity and to an explicit in-package broadcast,
            // then finishes the host activity.
            final Profile profile = (Profile) responseData;
            FragmentActivity activity = hostActivity;
            ((OrlandoMainActivity) activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((OrlandoMainActivity) hostActivity).setSharedData(profile);
                    Intent gamingIntent = new Intent("com.philips.sonicare4kids.SHOW_GAMING_SCREEN");
                    gamingIntent.setPackage(hostActivity.getPackageName());
                    gamingIntent.putExtra("activeProfile", profile);
                    hostActivity.sendBroadcast(gamingIntent);
                    hostActivity.finish();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the initial state resets the placeholder, so a chosen avatar preview is kept when
        // the screen comes back to the foreground.
        if (screenState == ScreenState.STATE_LAUNCHED)
            resetCropImage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupViews must run first because it creates the animations played below.
        setupViews();
        playAnimation(picRotateView, rotateAnimation, 0, 800);
        playAnimation(buttonLayout, slideInAnimation, 0, 800);
    }

    @Override
    public boolean handleBackPressed() {
        // In the initial state the back press goes to the activity's menu navigation, with this
        // fragment's tag recorded as the previous page.
        if (screenState == ScreenState.STATE_LAUNCHED) {
            SharedPreferencesHelper.getInstance(hostActivity).setPreviousPage(getTag());
            ((OrlandoMainActivity) activity).handleMenuBack();
        } else {

            if (screenState == ScreenState.STATE_AVATAR_ACTIVE)
            {
                saveAvatarButton.setVisibility(View.GONE);
                hideAvatarScroll();
            }

            // Any other state goes back to the initial layout with the default image; the press is
            // always reported as handled.
            cropImageView.setImageBitmap(defaultBitmap);
            cropImageView.setVisibility(View.VISIBLE);
            screenState = ScreenState.STATE_LAUNCHED;
            applyScreenState(screenState, true);
        }
        return true;
    }
}
