/*
 * Hosts the Unity game view full screen and layers native Android pieces over it: a one-time
 * splash image, a progress bar and a hamburger menu that takes touches and back presses first.
 * onCreate builds the Unity player and the layout, then starts the Bluetooth, InterApp and
 * localization helpers and registers broadcast receivers. onDestroy undoes those steps. The
 * lifecycle, focus, configuration and key callbacks are forwarded to the UnityPlayer. A static
 * flag limits the splash to one showing per process. Profile changes that arrive through
 * onNewIntent are passed to Unity as commands on the next onResume.
 */
package com.philips.sonicare4kids.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import apptentive.com.android.feedback.Apptentive;
import apptentive.com.android.feedback.ApptentiveActivityInfo;

import com.philips.cl.di.ohc.kids.Localization.BBDownLoaderConstants;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.Localization.Language;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.ble.BleService;
import com.philips.cl.di.ohc.kids.hamburgerMenu.AllowBackPress;
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu;
import com.philips.cl.di.ohc.kids.hamburgerMenu.notifications.NotificationsReceiver;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.uiUtils.ProgressController;
import com.philips.cl.di.ohc.kids.uiUtils.SyncErrorDialogHelper;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.CalendarHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.uid.thememanager.AccentRange;
import com.philips.platform.uid.thememanager.ContentColor;
import com.philips.platform.uid.thememanager.NavigationColor;
import com.philips.platform.uid.view.widget.ProgressBar;
import com.philips.sonicare4kids.AspectRatioHelper;
import com.philips.sonicare4kids.AspectRatioType;
import com.philips.sonicare4kids.InterAppS4KInitializer;
import com.philips.sonicare4kids.LocalizationWrapper;
import com.philips.sonicare4kids.OHBTWrapper;
import com.philips.sonicare4kids.R;
import com.philips.sonicare4kids.hamburgermenu.HamburgerMenuListener;
import com.philips.sonicare4kids.receiver.NativeBroadcastReceiver;
import com.philips.sonicare4kids.receiver.SettingsChangeListener;
import com.belvofen.androidplugins.InterApp;
import com.belvofen.androidplugins.InterAppApi;
import com.belvofen.androidplugins.LocalizationPlugin;
import com.belvofen.androidplugins.interfaces.LanguageStatusDelegate;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class GamingActivity extends FragmentActivity implements ProgressController, IUnityPlayerLifecycleEvents, ApptentiveActivityInfo {

    private static final String TAG = GamingActivity.class.getSimpleName();
    /**
     * Request code passed to OHBTWrapper when asking the user to turn Bluetooth on.
     */
    final int BLUETOOTH_ENABLE_REQUEST = 1001;
    /**
     * Names of the Unity game object and method that receive back presses through
     * UnitySendMessage; they must match the names used on the Unity side.
     */
    private static final String BACK_BUTTON_GAMEOBJECT = "BackButtonManager";
    private static final String BACK_BUTTON_MESSAGE = "OnAndroidBackButtonPressed";
    protected UnityPlayer unityPlayer;
    InterAppS4KInitializer s4KInitializer = null;
    private ProgressBar progressBarMain;
    private Handler mHandler;
    private HamburgerMenu mHamburgerMenu;
    private LocalizationWrapper mLocalizationWrapper;
    private NotificationsReceiver notificationsReceiver;
    /**
     * Static, so it outlives a recreated activity: the splash appears only on the first onCreate
     * in a process.
     */
    private static boolean showedSplashScreen;
    private ImageView splashImageView;
    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy; any
     * matching local broadcast closes this activity.
     */
    private BroadcastReceiver mAppFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private SettingsChangeListener settingsChangeListener;
    private NativeBroadcastReceiver nativeBroadcastReceiver;


    /**
     * Called from onPause. Nulling the field makes later calls do nothing, so the splash is
     * removed at most once.
     */
    private void HideSplashScreen() {
        if (splashImageView != null) {
            ((FrameLayout) findViewById(R.id.main_activity_container)).removeView(splashImageView);
            splashImageView = null;
        }
    }

    private void ShowSplashScreen() {
        ViewGroup mMain_activity_container = (FrameLayout) findViewById(R.id.main_activity_container);
        Display mDisplay = getWindowManager().getDefaultDisplay();
        // The display's aspect ratio picks the splash drawable. For a ratio other than the four
        // checked below, no drawable is set and the view is added empty.
        AspectRatioType type = AspectRatioHelper.getAspectRatio(mDisplay);

        splashImageView = new ImageView(this);
        splashImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (type == AspectRatioType.Ratio4_3 || type == AspectRatioType.Ratio3_2) {
            splashImageView.setImageResource(R.drawable.splash_screen_4_3);
        } else if (type == AspectRatioType.Ratio16_10) {
            splashImageView.setImageResource(R.drawable.splash_screen_16_10);
        } else if (type == AspectRatioType.Ratio16_9) {
            splashImageView.setImageResource(R.drawable.splash_screen_16_9);
        }

        // Unity's view is already in the container by now, so the splash, added later to the
        // FrameLayout, draws on top of it until onPause removes it.
        mMain_activity_container.addView(splashImageView);

        showedSplashScreen = true;
    }

    /**
     * ACTION_MULTIPLE key events go straight to Unity. All other events take the normal path,
     * which reaches onKeyDown and onBackPressed.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return unityPlayer.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
        return super.dispatchKeyEvent(event);
    }

    private void initViewWithUnity() {
        FrameLayout mMain_activity_container = (FrameLayout) findViewById(R.id.main_activity_container);
        // While the hamburger menu is shown, a touch only closes the menu and is consumed, so the
        // game never sees it. Otherwise the event is injected into Unity.
        unityPlayer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!HamburgerMenu.getCurrentInstance().isMenuShown()) {
                    return unityPlayer.injectEvent(event);
                } else {
                    HamburgerMenu.getCurrentInstance().closeListMenu();
                    return true;
                }
            }

        });
        mMain_activity_container.addView(unityPlayer);

    }

    private CustomResource customResource;

    /**
     * Created lazily on the first call from the base resources' assets, display metrics and
     * configuration. Every later caller, including layout inflation, gets that same CustomResource
     * instance.
     */
    @Override
    public Resources getResources() {
        if (customResource == null)
            customResource = new CustomResource(super.getAssets(), super.getResources().getDisplayMetrics(), super.getResources().getConfiguration(), this);

        return customResource;
    }

    /**
     * Resolves the stored language choice to a code, points CalendarHelper at it and loads the
     * matching pack through LocalizationPlugin. Example: a stored "Au" with IS_AUTOMATIC true and
     * a last selection of "DEFAULT" stays "DEFAULT", so CalendarHelper gets "en_US" and default
     * resources are used. If the last selection is anything else, the recently applied automatic
     * language replaces it.
     */
    private void updateLocale() {
        SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper.getInstance(this);
        String language = SharedPreferencesHelper.getInstance(this).getCurrentLangauage("LOCALIZATION_LANGUAGE");
        if (language.equalsIgnoreCase("Au")) {
            if (SharedPreferencesHelper.getInstance(this).getIsAutomatic("IS_AUTOMATIC") == true) {
                language = SharedPreferencesHelper.getInstance(this).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
                if (!language.equalsIgnoreCase("DEFAULT")) {
                    language = preferencesHelper.getRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED");
                }
            } else {
                language = SharedPreferencesHelper.getInstance(this).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
            }
        }
        CalendarHelper.language = language;
        // Only CalendarHelper is remapped. The local variable stays "DEFAULT", but the version and
        // path derived from it are used only in the non-en_US branch.
        if (language.equalsIgnoreCase("DEFAULT"))
            CalendarHelper.language = "en_US";
        String langVersion = SharedPreferencesHelper.getInstance(this).getLanguagePackVersion(language);
        String folderPath = getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "Localization" + File.separator + language + File.separator + language;
        languagePackPath = new File(folderPath);
        folderPath = languagePackPath.getAbsolutePath();
        // An explicit en_US choice also falls back to the default resources instead of loading a
        // pack.
        if (!CalendarHelper.language.equalsIgnoreCase("en_US")) {
            LocalizationPlugin.registerLoadStatusDelegate(mLanguageStatusDelegate);
            LocalizationPlugin.updateLanguage("file://" + folderPath, langVersion);
        } else {
            LocalizationPlugin.switchToDefaultResources();
        }
    }
private File languagePackPath;
    /**
     * Load status reported by LocalizationPlugin is ignored.
     */
    private LanguageStatusDelegate mLanguageStatusDelegate = new LanguageStatusDelegate() {
        @Override
        public void languageLoadStatus(int i) {

        }
    };

    @Override
    public void hideProgressbar() {
        progressBarMain.setVisibility(View.GONE);
    }

    /**
     * Order matters: a COPPAFLOW fragment that allows back gets the default behaviour. Otherwise
     * the hamburger menu may consume the press. If it doesn't, the top back-stack fragment is
     * popped and Unity is told as well. Any exception ends the handling silently.
     */
    @Override
    public void onBackPressed() {
        try {
            AllowBackPress fragment = (AllowBackPress) getSupportFragmentManager().findFragmentByTag("COPPAFLOW");
            if (fragment != null && fragment.allowBackPress()) {
                super.onBackPressed();
            } else if (!HamburgerMenu.getCurrentInstance().handleBackKey()) {
                if (getSupportFragmentManager() != null && getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                }
                UnityPlayer.UnitySendMessage(BACK_BUTTON_GAMEOBJECT, BACK_BUTTON_MESSAGE, "Back");
            }
        } catch (Exception ignore) {
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Unity needs configuration changes too, because the activity handles them itself instead
        // of being recreated for them.
        unityPlayer.configurationChanged(newConfig);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        com.philips.platform.uid.thememanager.UIDHelper.init(new com.philips.platform.uid.thememanager.ThemeConfiguration(this, ContentColor.ULTRA_LIGHT, NavigationColor.ULTRA_LIGHT, AccentRange.GROUP_BLUE));
        OHCApplication.getInstance().configureBle();

        // From API 33 the receiver is registered as not exported, so other apps' broadcasts don't
        // reach it. The older branch registers the same actions without the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.BRUSHING_NOTIFICATION");
            intentFilter.addAction("android.intent.action.MISSED_BRUSHING_NOTIFICATION");
            notificationsReceiver = new NotificationsReceiver();
            registerReceiver(notificationsReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.BRUSHING_NOTIFICATION");
            intentFilter.addAction("android.intent.action.MISSED_BRUSHING_NOTIFICATION");
            notificationsReceiver = new NotificationsReceiver();
            registerReceiver(notificationsReceiver, intentFilter);
        }

        // Window surface and pixel format are set before the UnityPlayer is created, as Unity's
        // own player activity does.
        getWindow().takeSurface(null);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        // The player must exist before initViewWithUnity, and the layout must be inflated first so
        // the container can be found.
        unityPlayer = new UnityPlayer(this);
        setContentView(R.layout.activity_main);
        progressBarMain = (ProgressBar) findViewById(R.id.progressBarMain);
        mHandler = new Handler(getMainLooper());
        UiUtils.initialize(this);
        mHamburgerMenu = new HamburgerMenu(new HamburgerMenuListener(this));
        findViewById(R.id.addBrushingFrame).setVisibility(View.GONE);
        initViewWithUnity();

        OHBTWrapper.initializeWrapper();
        s4KInitializer = new InterAppS4KInitializer();
        // The hamburger menu is built first because the initializer receives it. InterApp is
        // initialized only after the initializer is ready.
        s4KInitializer.initialize(this, mHamburgerMenu);
        InterApp.getInstance().Initialize(s4KInitializer);
        mLocalizationWrapper = new LocalizationWrapper();
        mLocalizationWrapper.startListening(this);
        // Runs after the localization wrapper has started listening.
        updateLocale();
        verifyBluetoothEnabled();
        SyncErrorDialogHelper.INSTANCE.setAppContext(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mAppFinishReceiver, new IntentFilter("com.philips.sonicare4kids.ACTION_FINISH_GAMING_ACTIVITY"));
        if (!showedSplashScreen) {
            ShowSplashScreen();
        }

        // Same API 33 split as the notification receiver, for the broadcasts that drive profile
        // and game screens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentFilter intentFilter1 = new IntentFilter();
            intentFilter1.addAction("com.philips.sonicare4kids.SHOW_GAMING_SCREEN");
            intentFilter1.addAction("com.philips.sonicare4kids.EVALUATE_PROFILE");
            intentFilter1.addAction("com.philips.sonicare4kids.UPDATE_PARENTAL_AWARDS_ACTIVE_PROFILE");
            intentFilter1.addAction("com.philips.sonicare4kids.SHOW_GAMING_SPARKLY_ADVENTURE");
            nativeBroadcastReceiver = new NativeBroadcastReceiver();
            registerReceiver(nativeBroadcastReceiver, intentFilter1, RECEIVER_NOT_EXPORTED);
        } else {
            IntentFilter intentFilter1 = new IntentFilter();
            intentFilter1.addAction("com.philips.sonicare4kids.SHOW_GAMING_SCREEN");
            intentFilter1.addAction("com.philips.sonicare4kids.EVALUATE_PROFILE");
            intentFilter1.addAction("com.philips.sonicare4kids.UPDATE_PARENTAL_AWARDS_ACTIVE_PROFILE");
            intentFilter1.addAction("com.philips.sonicare4kids.SHOW_GAMING_SPARKLY_ADVENTURE");
            nativeBroadcastReceiver = new NativeBroadcastReceiver();
            registerReceiver(nativeBroadcastReceiver, intentFilter1);
        }

        // Sound and music setting changes use a third receiver with the same registration split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction("com.philips.sonicare4kids.UPDATE_SOUND_SETTINGS");
            intentFilter2.addAction("com.philips.sonicare4kids.UPDATE_MUSIC_SETTINGS");
            settingsChangeListener = new SettingsChangeListener();
            registerReceiver(settingsChangeListener, intentFilter2, RECEIVER_NOT_EXPORTED);
        } else {
            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction("com.philips.sonicare4kids.UPDATE_SOUND_SETTINGS");
            intentFilter2.addAction("com.philips.sonicare4kids.UPDATE_MUSIC_SETTINGS");
            settingsChangeListener = new SettingsChangeListener();
            registerReceiver(settingsChangeListener, intentFilter2);
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {
        // Pending downloads recorded in OrlandoMainActivity's list are cancelled. Languages still
        // marked as downloading have their in-progress flag cleared, so no pack stays marked as in
        // progress after the activity is gone.
        super.onDestroy();
        if (notificationsReceiver != null) {
            unregisterReceiver(notificationsReceiver);
        }
        DownloadManager mgr = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        if (OrlandoMainActivity.mDownloadingCodeList != null) {
            for (int i = 0; i < OrlandoMainActivity.mDownloadingCodeList.size(); i++)
                mgr.remove(OrlandoMainActivity.mDownloadingCodeList.get(i));
        }
        ArrayList<Language> languageList = (ArrayList) SharedPreferencesHelper.getInstance(this).getLanguageListObject();
        if (languageList != null) {
            for (int i = 0; i < languageList.size(); i++) {
                if (languageList.get(i).getStatus().equalsIgnoreCase(BBDownLoaderConstants.DOWNLOADING)) {
                    SharedPreferencesHelper.getInstance(this).setLanguagePackDownloadInProgress(languageList.get(i).getLanguageCode(), false);
                }
            }
        }
        stopService(new Intent(this, BleService.class));
        mLocalizationWrapper.stopListening(this);
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mAppFinishReceiver);
        } catch (Exception ignore) {
        }
        OHBTWrapper.detachAllS4kDevice();
        // Both receivers are assigned together in onCreate, so they are unregistered together.
        if (nativeBroadcastReceiver != null && settingsChangeListener != null) {
            unregisterReceiver(nativeBroadcastReceiver);
            unregisterReceiver(settingsChangeListener);
        }
        // Unity is shut down last, after the native services and receivers it talks to have been
        // released.
        unityPlayer.quit();
    }

    /**
     * Volume keys always adjust the music stream, show the system volume UI and are consumed.
     * Every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            default: {
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUnityPlayerQuitted() {

    }

    /**
     * onResume follows this call. With an activeProfile extra, the intent is marked RELAUNCH and
     * stored so onResume sends Unity the profile commands. Without it, the profile screen of
     * OrlandoMainActivity is opened instead, and the current intent is left as it was.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        OHCLogger.d(TAG, "****** onNewIntent GamingActivity ******");
        Serializable currentOrActiveProfileObj = intent.getSerializableExtra("activeProfile");
        if (currentOrActiveProfileObj != null) {
            intent.putExtra("RELAUNCH", true);
            setIntent(intent);
            Profile modifiedProfile = (Profile) currentOrActiveProfileObj;
            s4KInitializer.setActiveProfile(modifiedProfile);
        } else {
            Intent intent1 = new Intent(GamingActivity.this, OrlandoMainActivity.class);
            intent1.putExtra("SHOW_PROFILES", true);
            startActivity(intent1);
        }

        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing also removes the splash, so it never comes back after the activity's first
        // pause.
        unityPlayer.pause();
        AnalyticsTracker.stopCollectLifecycleData();
        HideSplashScreen();
        // Paired with the registration in onResume, so Apptentive only holds this activity while
        // it is in the foreground.
        Apptentive.unregisterApptentiveActivityInfoCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UiUtils.unMuteAudio(getApplicationContext());
        AnalyticsTracker.startCollectLifecycleData(this);
        unityPlayer.resume();
        // Makes this menu the one HamburgerMenu.getCurrentInstance returns, which the touch
        // listener and onBackPressed depend on.
        mHamburgerMenu.setCurrentInstance(mHamburgerMenu);
        // Set only by onNewIntent. The loadSparklyAdventure extra chooses between opening that
        // adventure and refreshing both profile views in Unity.
        if (getIntent().getBooleanExtra("RELAUNCH", false)) {
            unityPlayer.requestFocus();
            if (getIntent().getBooleanExtra("loadSparklyAdventure", false)) {
                InterApp.getInstance().SendUnityCommand(InterAppApi.ApplicationCommand.ShowSparklyAdventure);
            } else {
                InterApp.getInstance().SendUnityCommand(InterAppApi.ApplicationCommand.UpdateProfile);
                InterApp.getInstance().SendUnityCommand(InterAppApi.ApplicationCommand.UpdateProfileSmiggle);
            }

        }

        OHCApplication.getS4kBleHelper().makeAppReadyForScan();
        Apptentive.registerApptentiveActivityInfoCallback(this);

    }

    @SuppressLint("WrongConstant")
    @SuppressWarnings("deprecation")
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onUnityPlayerUnloaded() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Unity pauses or resumes rendering and audio based on window focus, so focus changes are
        // forwarded.
        unityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public void showProgressbar() {
        progressBarMain.setVisibility(View.VISIBLE);
    }

    /**
     * Prompts the user through OHBTWrapper only when Bluetooth is off; if it is already on, this
     * just logs.
     */
    public void verifyBluetoothEnabled() {
        OHCLogger.d(TAG, "Verifying Bluetooth is enabled");
        if (!OHBTWrapper.isBluetoothEnabled()) {
            OHBTWrapper.requestForEnablingBluetooth(BLUETOOTH_ENABLE_REQUEST, this);
        }
    }

    /**
     * Apptentive uses the returned activity as the host for its interactions while the callback is
     * registered.
     */
    @Override
    public Activity getApptentiveActivityInfo() {
        return this;
    }
}
